package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;

/**
 * Negative button of the activity-ended dialog. It also only closes the dialog.
 */
class CurrentActivity$2 implements DialogInterface.OnClickListener {
    final CurrentActivity activity;

    CurrentActivity$2(CurrentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
