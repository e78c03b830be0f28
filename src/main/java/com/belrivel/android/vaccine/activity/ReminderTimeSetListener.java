package com.belrivel.android.vaccine.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Listener to handle reactions when the time for a reminder is selected
 * from the time picker.
 */
class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener,
        DialogInterface.OnDismissListener {
    final RemindDetailActivity activity;


    ReminderTimeSetListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * hourOfDay is 0–23 and maps directly onto HOUR_OF_DAY. For example, 2 pm arrives as 14. The
     * date and seconds in calendar are untouched.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        activity.calendar.set(Calendar.MINUTE, minute);
        activity.updateSelectedDate();
    }

    /**
     * The time dialog closes last, set or cancelled, so the pick is complete: a later pick on a
     * new row must not rewrite the stored reminder.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.editingStamp = null;
    }
}
