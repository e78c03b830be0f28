/*
 * Opens a yes/no confirmation for deleting the reminder keyed by reminderId: the yes button hands
 * the id to DeleteReminderConfirmListener, the no button only closes the dialog.
 */
package com.belrivel.android.vaccine.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener to handle click event on the "delete" button of the reminder item.
 */
class DeleteReminderClickListener implements View.OnClickListener {
    final RemindListAdapter owner;
    private final String reminderId;

    DeleteReminderClickListener(RemindListAdapter owner, String reminderId){
        this.owner = owner;
        this.reminderId = reminderId;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the parent of the adapter's activity, so that activity must be
        // running inside a parent activity.
        AlertDialog.Builder ad = new AlertDialog.Builder(owner.activity.getParent());
        ad.setMessage("您确定要删除该条提醒吗?");
        ad.setPositiveButton("是", new DeleteReminderConfirmListener(this, reminderId));
        ad.setNegativeButton("否", new CancelDeleteListener(this));
        ad.create();
        ad.show();
    }
}
