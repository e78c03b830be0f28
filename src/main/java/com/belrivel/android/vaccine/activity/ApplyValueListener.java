/*
 * Dialog button handler that makes value the activity's editingStamp, opens pickDateTime and then
 * closes the dialog.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class ApplyValueListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;
    private final String value;

    ApplyValueListener(RemindDetailActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before pickDateTime so the picks that follow are tied to this value;
        // ReminderTimeSetListener clears it when the time dialog closes.
        activity.editingStamp = value;
        activity.pickDateTime();
        dialog.dismiss();
    }

}
