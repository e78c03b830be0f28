/*
 * Carries out a confirmed reminder deletion by removing it from storage and from the list adapter,
 * then refreshing the list.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

/**
 * Listener to handle click on the confirm button of the reminder removal.
 */
class DeleteReminderConfirmListener implements DialogInterface.OnClickListener {
    final DeleteReminderClickListener owner;
    private final String reminderId;

    DeleteReminderConfirmListener(DeleteReminderClickListener owner, String reminderId) {
        this.owner = owner;
        this.reminderId = reminderId;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored row is removed first, then the adapter's copy, both keyed by reminderId as a
        // timestamp; notifyDataSetChanged makes the list redraw without the item.
        owner.owner.activity.reminderDao.deleteByTimestamp(reminderId);
        owner.owner.activity.adapter.removeByTimeStamp(reminderId);
        owner.owner.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

}
