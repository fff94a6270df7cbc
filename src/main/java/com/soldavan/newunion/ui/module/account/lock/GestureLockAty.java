/*
 * Screen for drawing a gesture pattern, either to unlock the app or to set a new pattern. The
 * isSetting extra picks the mode once in initViews. LocusPassWordView reports each finished
 * drawing to onComplete with a state; onComplete checks the stored pattern when unlocking, or
 * saves the pattern after two matching drawings. The forgot link clears the pattern and opens
 * login, and back is blocked only while unlocking.
 */
package com.soldavan.newunion.ui.module.account.lock;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.global.Constant;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.ui.module.account.RealNameActivity;

/**
 * 手势密码：isSetting 为 "1" 时解锁，"0"（首次登录后）和 "2"（设置中）时设置新的手势，需画两次
 */
public class GestureLockAty extends BaseActivity implements LocusPassWordView.OnCompleteListener,
        View.OnClickListener {

    private LocusPassWordView lockView;
    private TextView hintText;
    /**
     * True when isSetting is "1"; any other value, null included, means setting a pattern.
     */
    private boolean unlocking;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_lock;
    }

    @Override
    public void initViews() {
        // 手势页面本身不计时
        suspendLock();
        unlocking = "1".equals(getIntent().getStringExtra("isSetting"));
        hintText = (TextView) findViewById(R.id.gesture_lock_hint);
        lockView = (LocusPassWordView) findViewById(R.id.gesture_lock_view);
        lockView.setOnCompleteListener(this);
        View forgotText = findViewById(R.id.gesture_lock_forgot);
        forgotText.setOnClickListener(this);
        if (unlocking) {
            hintText.setText("请绘制手势密码解锁");
        } else {
            forgotText.setVisibility(View.GONE);
            // resetPassword is called only in setting mode, before the first drawing reaches
            // onComplete.
            lockView.resetPassword();
            hintText.setText("请绘制新的手势密码");
        }
    }

    @Override
    public void onResume() {
        // 待解锁标志留到解锁成功，避免本页面 onResume 再次打开解锁页
        boolean pending = Constant.lockPending;
        Constant.lockPending = false;
        super.onResume();
        // Restored after the base call, so only the base onResume sees the flag cleared.
        Constant.lockPending = pending;
    }

    @Override
    public void onComplete(String mPattern, int lockState) {
        // Error states turn the hint red, so every new drawing starts back at white.
        hintText.setTextColor(Color.WHITE);
        switch (lockState) {
            case LocusPassWordView.STATE_CHECK:
                // Compared with the pattern stored through saveLockPassword when it was set.
                if (mPattern.equals(getPrefs().getLockPassword())) {
                    // Paired with the suspendLock call in initViews, just before the screen
                    // closes.
                    resumeLock();
                    finish();
                } else {
                    hintText.setTextColor(Color.RED);
                    hintText.setText("手势密码错误,请重新绘制");
                    lockView.showErrorDefault();
                }
                break;
            case LocusPassWordView.STATE_FIRST_INPUT:
                hintText.setText("请再次绘制手势密码");
                break;
            case LocusPassWordView.STATE_MISMATCH:
                hintText.setTextColor(Color.RED);
                hintText.setText("两次绘制不一致,请重新绘制");
                break;
            case LocusPassWordView.STATE_MATCH:
                // The pattern and the "lock" flag are stored together; onClick later sets "lock"
                // back to false.
                getPrefs().saveLockPassword(mPattern);
                getPrefs().putBoolean("lock", true);
                showToast("手势密码设置成功");
                // 还没有实名认证的用户接着去实名认证
                if ("1".equals(getIntent().getStringExtra("realNameString"))) {
                    startActivity(new Intent(this, RealNameActivity.class));
                }
                finish();
                break;
            case LocusPassWordView.STATE_ERROR:
                hintText.setTextColor(Color.RED);
                hintText.setText("至少连接4个点,请重新绘制");
                break;
        }
    }

    /**
     * 忘记手势密码：清除手势，重新登录后再设置
     */
    @Override
    public void onClick(View v) {
        // This screen is not finished here, so it stays below the login screen on the back stack.
        getPrefs().remove("lockpassword");
        getPrefs().putBoolean("lock", false);
        Intent intent = new Intent(this, LoginOrRegActivity.class);
        intent.putExtra("gestureLockAty", "1");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 解锁页不能返回
        if (!unlocking) {
            super.onBackPressed();
        }
    }
}
