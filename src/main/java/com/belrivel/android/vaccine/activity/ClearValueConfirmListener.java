package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Clears one stored value after confirmation and keeps the screen in step with storage.
 */
class ClearValueConfirmListener implements DialogInterface.OnClickListener {
    final RemindDetailActivity activity;
    private final String reminderCode;
    private final LinearLayout layout;
    private final TextView valueView;

    ClearValueConfirmListener(RemindDetailActivity activity, String reminderCode, LinearLayout layout, TextView valueView) {
        this.activity = activity;
        this.reminderCode = reminderCode;
        this.layout = layout;
        this.valueView = valueView;
    }

    /**
     * Removes the stored entry for reminderCode, then hides its row and empties the text and its
     * key, so no stale value stays on screen and a time set there later is saved as new.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.database.deleteById(reminderCode);
        layout.setVisibility(View.GONE);
        valueView.setText("");
        valueView.setTag(null);
        dialog.dismiss();
    }

}
