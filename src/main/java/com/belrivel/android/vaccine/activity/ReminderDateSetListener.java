package com.belrivel.android.vaccine.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Listener handle reactions when the date for a reminder is selected from
 * the date picker.
 */
class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {
    final RemindDetailActivity activity;

    ReminderDateSetListener(RemindDetailActivity activity) {
        this.activity = activity;
    }


    /**
     * monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged: March arrives as
     * 2. The hour and minute already in calendar are kept.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // All three date fields are set before updateSelectedDate(), so it never sees a
        // half-changed date.
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, monthOfYear);
        activity.calendar.set(Calendar.DATE, dayOfMonth);
        activity.updateSelectedDate();
    }
}
