package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;

class GesturespasswordActivity$1 implements CompoundButton.OnCheckedChangeListener {
    final GesturespasswordActivity activity;

    GesturespasswordActivity$1(GesturespasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Intent intent = new Intent();
            intent.setClass(activity, GestureLockAty.class);
            intent.putExtra("isSetting", "2");
            activity.startActivity(intent);
            return;
        }
        activity.getPrefs().putBoolean("lock", Boolean.valueOf(false));
    }
}
