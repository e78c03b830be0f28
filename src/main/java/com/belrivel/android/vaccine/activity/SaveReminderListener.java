package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;
import android.widget.Toast;

// event listener
class SaveReminderListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;

    SaveReminderListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Does not call database.save. Only savePendingTimes() runs before the toast and finish().
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.savePendingTimes();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        activity.finish();
    }
}
