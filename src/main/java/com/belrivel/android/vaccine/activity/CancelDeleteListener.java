package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

/**
 * Listener to handle click on the cancel button on the deletion dialog.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {

    final DeleteReminderClickListener owner;

    CancelDeleteListener(DeleteReminderClickListener owner) {
        this.owner = owner;
    }


    /**
     * Only closes the dialog. The reminder stays in the database and in the list.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
