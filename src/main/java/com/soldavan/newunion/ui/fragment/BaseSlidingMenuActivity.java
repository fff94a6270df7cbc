/*
 * Base activity for screens with a sliding side menu, which holds a SlidingMenuFragment and is
 * toggled by the home button, plus an inactivity lock. When the "lock" preference is on, each
 * touch-down and each resume calls startTimer on the shared AlarmToLock. When it fires, onAlarm
 * opens GestureLockAty at once if the activity is between onStart and onStop. Otherwise onAlarm
 * sets Constant.lockPending, and onResume opens the lock screen later. onStart registers this
 * activity as the listener, and onDestroy releases the wake lock and stops the timer.
 */
package com.soldavan.newunion.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.renrovel.apptrack.AppTrack_2539;
import com.umeng.analytics.MobclickAgent;
import com.soldavan.newunion.R;
import com.soldavan.newunion.global.Constant;
import com.soldavan.newunion.ui.module.account.lock.AlarmToLock;
import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;
import com.soldavan.newunion.util.SharePreferenceUtil;
import com.soldavan.newunion.widget.SystemBarTintManager;

public class BaseSlidingMenuActivity extends SlidingFragmentActivity implements AlarmToLock.AlarmLockListener {
    protected Fragment menuFragment;
    private int titleResId = 0;
    private static final int defaultValue = 0;
    /**
     * True from onStart until onStop; onAlarm uses it to choose between locking now and deferring
     * the lock.
     */
    private boolean isForeground = false;
    /**
     * Null until the first onStart, hence the null check in onDestroy.
     */
    private AlarmToLock alarmLock;
    private long lockTimeout = (long) 10 * 60 * 1000;
    private Thread timerThread;

    /**
     * The system creates activities without arguments, so each subclass needs a no-argument
     * constructor that passes its title here.
     */
    public BaseSlidingMenuActivity(int titleId) {
        titleResId = titleId;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titleResId);

        // set the Behind View
        setBehindContentView(R.layout.menu_frame);
        // On first creation a new menu fragment is added. After recreation the one the fragment
        // manager restored is reused, so fragments do not stack up.
        if (savedInstanceState == null) {
            FragmentTransaction t = this.getSupportFragmentManager()
                    .beginTransaction();
            menuFragment = new SlidingMenuFragment();
            t.replace(R.id.menu_frame, menuFragment);
            t.commit();
        } else {
            menuFragment = this.getSupportFragmentManager()
                    .findFragmentById(R.id.menu_frame);
        }

        // customize the SlidingMenu
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        // The menu opens by dragging only from the edge of the screen.
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(this.getResources().getColor(R.color.navptextcolor));

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate only when there is saved state. It replaces the restored menu
        // fragment with a fresh one, so menuFragment ends up pointing at the new instance.
        super.onRestoreInstanceState(savedInstanceState);
        FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
        menuFragment = new SlidingMenuFragment();
        t.replace(R.id.menu_frame, menuFragment);
        t.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button opens the menu if it is closed and closes it if it is open.
            case android.R.id.home:
                toggle();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public BaseSlidingMenuActivity getSelf() {
        return BaseSlidingMenuActivity.this;
    }

    public boolean isLockEnabled() {
        // Read on every call, so a change to the preference applies at the next touch.
        return SharePreferenceUtil.getInstance(getApplication()).getBoolean("lock");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart takes the shared instance and makes this activity its listener, so the
        // activity started most recently receives the alarms.
        alarmLock = AlarmToLock.getInstance(this);
        alarmLock.setListener(this);
        isForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alarmLock != null) {
            alarmLock.releaseWakeLock();
            alarmLock.stopTimer();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN counts, so one gesture counts once; every event is still dispatched
        // normally.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                checkLock();
        }
        return super.dispatchTouchEvent(event);
    }

    private void checkLock() {
        if (isLockEnabled()) {
            alarmLock.startTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.b(this);
        AppTrack_2539
                .onResume(this);
        isForeground = true;
        // lockPending is set by onAlarm while in the background, so a deferred lock screen is shown
        // here; this code does not clear it.
        if (this.isLockEnabled() && Constant.lockPending) {
            Intent intent = new Intent(this.getSelf(), GestureLockAty.class);
            intent.putExtra("isSetting", "1");
            startActivity(intent);

        }
        // Runs whether or not a lock screen was just started.
        checkLock();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.a(this);
        AppTrack_2539
                .onPause(this);
    }

    @Override
    public void onAlarm() {

        // An alarm while in the background is only recorded, because starting the lock activity
        // then would surface it over other apps.
        if (isForeground) {
            Intent intent = new Intent(this.getSelf(), GestureLockAty.class);
            intent.putExtra("isSetting", "1");
            startActivity(intent);
        } else {
            Constant.lockPending = true;
        }

    }

}
