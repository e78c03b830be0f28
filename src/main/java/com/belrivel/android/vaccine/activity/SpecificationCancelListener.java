/*
 * Cancel handler for a SpecificationActivity dialog that only dismisses it; the stored activity
 * reference goes unused.
 */
package com.belrivel.android.vaccine.activity;

import android.content.DialogInterface;

class SpecificationCancelListener implements DialogInterface.OnClickListener {
    final SpecificationActivity activity;

    SpecificationCancelListener(SpecificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
