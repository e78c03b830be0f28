package com.belrivel.android.vaccine.activity;

import android.view.View;

/**
 * Listener to handle click on the button to close this activity.
 */
class AboutusFinishListener implements View.OnClickListener {
    final AboutusActivity activity;

    AboutusFinishListener(AboutusActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the AboutusActivity given in the constructor, whichever view was clicked.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
