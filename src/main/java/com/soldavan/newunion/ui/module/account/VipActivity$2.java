package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;

/**
 * No button of the real-name dialog. It dismisses the dialog and closes the VIP screen.
 */
class VipActivity$2
        implements DialogInterface.OnClickListener
{
    final VipActivity activity;

    VipActivity$2(VipActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.activity.finish();
    }
}
