package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;

/**
 * Positive button of the activity-ended dialog. It only closes the dialog.
 */
class CurrentActivity$1 implements DialogInterface.OnClickListener {
    final CurrentActivity activity;

    CurrentActivity$1(CurrentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
