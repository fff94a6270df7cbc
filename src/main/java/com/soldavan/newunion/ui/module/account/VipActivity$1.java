package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Yes button of the real-name dialog. It opens RealNameActivity and finishes the VIP screen, so
 * Back does not return to it.
 */
class VipActivity$1
        implements DialogInterface.OnClickListener
{
    final VipActivity activity;

    VipActivity$1(VipActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(this.activity, RealNameActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
