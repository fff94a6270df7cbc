/*
 * Shows and changes whether the gesture lock is on, which is stored as the boolean "lock"
 * preference. Each onStart brings the switch in line with that preference. Turning the switch on
 * opens GestureLockAty with isSetting "2" instead of writing the preference, while turning it off
 * writes false directly.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.InjectView;

import com.kyleduo.switchbutton.SwitchButton;
import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;

public class GesturespasswordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.activity_gesturespassword_switch_bt)
    public SwitchButton activity_gesturespassword_switch_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesturespassword;
    }

    @Override
    public void initViews() {
        topbar.setTitle("设置手势密码");
        topbar.setmLeftButtonOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the switch shows the stored value after a return from
        // GestureLockAty. On the first call the listener is attached after the state is set. Later
        // calls run with the earlier listener still attached, so a changed stored value fires it.
        showLockState();
        super.onStart();
    }

    private void showLockState() {
        if (getPrefs().getBoolean("lock")) {
            activity_gesturespassword_switch_bt.setChecked(true);
        } else {
            activity_gesturespassword_switch_bt.setChecked(false);

        }
        activity_gesturespassword_switch_bt.setOnCheckedChangeListener(new LockSwitchListener(this));

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    public void onClickEdit(View v) {
        Intent i = new Intent();
        i.setClass(GesturespasswordActivity.this, GestureLockAty.class);
        i.putExtra("isSetting", "2");
        startActivity(i);

    }

    static class LockSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final GesturespasswordActivity activity;

        LockSwitchListener(GesturespasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Switching on leaves "lock" untouched; the value read at the next onStart decides how
            // the switch shows.
            if (isChecked) {
                Intent intent = new Intent();
                intent.setClass(activity, GestureLockAty.class);
                intent.putExtra("isSetting", "2");
                activity.startActivity(intent);
                return;
            }
            activity.getPrefs().putBoolean("lock", false);
        }
    }
}
