package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;

/**
 * Cancel button of the remark dialog. It only dismisses the dialog.
 */
class CurrentLogActivity$1 implements DialogInterface.OnClickListener {
    final CurrentLogActivity activity;

    CurrentLogActivity$1(CurrentLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
