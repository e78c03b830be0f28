package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveReminderConfirmListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;
    private final String value;

    SaveReminderConfirmListener(RemindDetailActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * Saves value with the activity's current timeStamp. savePendingTimes runs only when
     * collectPendingRemind() returns true. The toast uses the activity as context and is shown
     * before finish().
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.database.renameByTimestamp(value, activity.timeStamp);
        if(activity.collectPendingRemind()) activity.savePendingTimes();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        activity.finish();
    }

}
