/*
 * Passes the chosen entry of a SpecificationActivity list dialog to helper.speak, then closes the
 * dialog.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class SpecificationChoiceListener implements DialogInterface.OnClickListener {

    final SpecificationActivity activity;

    SpecificationChoiceListener(SpecificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index, so it must fall inside segments.
        activity.helper.speak((String) activity.segments.get(which));
        dialog.dismiss();
    }

}
