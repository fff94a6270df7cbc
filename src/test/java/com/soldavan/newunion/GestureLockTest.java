/*
 * Exercises the gesture lock around GestureLockAty: the first login sends the user to set a
 * pattern, a stored pattern is asked for when MainActivity starts, and AlarmToLock's countdown
 * brings the lock back after idle time. The pattern view is driven with real touch events at the
 * node centres it computes, which are read by reflection. The countdown's private remaining time
 * and static thread are reached the same way, so a test can end it early and wait for it. Stored
 * state lives in SharePreferenceUtil: the boolean "lock" and the lock password, kept as a string
 * of node numbers.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;
import com.soldavan.newunion.global.Constant;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.AnnouncementActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.ui.module.account.GesturespasswordActivity;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.ui.module.account.MoreSetupActivity;
import com.soldavan.newunion.ui.module.account.SecurityActivity;
import com.soldavan.newunion.ui.module.account.SiteNoticeActivity;
import com.soldavan.newunion.ui.module.account.WithdrawalActivity;
import com.soldavan.newunion.ui.module.account.lock.AlarmToLock;
import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;
import com.soldavan.newunion.ui.module.account.lock.LocusPassWordView;
import com.soldavan.newunion.ui.module.account.lock.Point;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.util.SharePreferenceUtil;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The gesture lock: setting a pattern, unlocking, the lock after a timeout, and the side menu.
 */
public class GestureLockTest extends AppTestBase {

    private SharePreferenceUtil prefs() {
        // Reads the same preferences the app writes, so a test sees a pattern as soon as it is
        // stored.
        return SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Checks that an intent opens the lock screen in the given "isSetting" mode. The tests expect
     * "1" at start-up, "0" to set a new pattern after a re-login, and "2" when the switch is
     * turned on again.
     */
    private static void assertLock(String isSetting, Intent intent) {
        assertEquals(GestureLockAty.class.getName(), intent.getComponent().getClassName());
        assertEquals(isSetting, intent.getStringExtra("isSetting"));
    }

    /** The pattern's node (1..9); the view places its nodes on its first draw. */
    private static Point node(LocusPassWordView view, int index) throws Exception {
        Field points = LocusPassWordView.class.getDeclaredField("points");
        points.setAccessible(true);
        // Node numbers run row by row: node 6 gives (6-1)/3 = 1 and (6-1)%3 = 2, so row 1, column
        // 2. The array is only filled once the view has drawn.
        return ((Point[][]) points.get(view))[(index - 1) / 3][(index - 1) % 3];
    }

    /** Draws the nodes with one finger, as the user does. */
    private static LocusPassWordView draw(GestureLockAty screen, int... nodes) throws Exception {
        LocusPassWordView view = (LocusPassWordView) screen.findViewById(R.id.gesture_lock_view);
        // Drawing once onto an off-screen bitmap of the view's size makes the view place its
        // nodes; the view must already be laid out, since a zero width or height makes
        // createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // The loop runs one step past the last node: step 0 is DOWN on the first node, each later
        // step is a MOVE onto the next, and the extra step, clamped by Math.min, is UP on the last
        // node again. For 1-2-3-6 that gives DOWN at 0 ms, MOVEs at 20, 40 and 60, and UP at 80.
        for (int i = 0; i <= nodes.length; i++) {
            Point p = node(view, nodes[Math.min(i, nodes.length - 1)]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, p.x, p.y, 0));
        }
        return view;
    }

    private static String hint(GestureLockAty screen) {
        // Reads the hint line under the pattern.
        return ((android.widget.TextView) screen.findViewById(R.id.gesture_lock_hint)).getText().toString();
    }

    /** Logs in for the first time and sets the pattern 1-2-3-6 on the set-up screen that opens. */
    private void logInWithPattern() throws Exception {
        // The first login starts the set-up screen, which finishes once the same pattern has been
        // drawn twice.
        GestureLockAty setup = follow(logIn(PHONE, PASSWORD), GestureLockAty.class);
        draw(setup, 1, 2, 3, 6);
        draw(setup, 1, 2, 3, 6);
        assertTrue(setup.isFinishing());
    }

    /**
     * timerThread is static, so it is read and written with a null target.
     */
    private static Field timerThread() throws Exception {
        Field thread = AlarmToLock.class.getDeclaredField("timerThread");
        thread.setAccessible(true);
        return thread;
    }

    /** Lets the running lock countdown run out now, instead of in ten minutes. */
    private void timeOut() throws Exception {
        // Cuts remainingMillis to one second on the shared instance, waits up to five seconds for
        // the timer thread to end, then lets the main looper run what it posted; a countdown must
        // be running, or the join has no thread.
        AlarmToLock alarm = AlarmToLock.getInstance(RuntimeEnvironment.getApplication());
        Field remaining = AlarmToLock.class.getDeclaredField("remainingMillis");
        remaining.setAccessible(true);
        remaining.setLong(alarm, 1000);
        ((Thread) timerThread().get(null)).join(5000);
        settle();
    }

    @After
    public void stopCountdown() throws Exception {
        // Clears the static thread and stops the timer, so no countdown from one test runs on into
        // the next.
        timerThread().set(null, null);
        AlarmToLock.getInstance(RuntimeEnvironment.getApplication()).stopTimer();
    }

    @Test
    public void aPatternSetTwiceUnlocksTheNextStart() throws Exception {
        GestureLockAty setup = follow(logIn(PHONE, PASSWORD), GestureLockAty.class);
        assertEquals("请绘制新的手势密码", hint(setup));
        draw(setup, 1, 2, 3);
        // Three nodes are too few; four is the least the set-up accepts.
        assertEquals("至少连接4个点,请重新绘制", hint(setup));
        draw(setup, 1, 2, 3, 6);
        assertEquals("请再次绘制手势密码", hint(setup));
        draw(setup, 1, 4, 7, 8);
        // A second drawing that differs restarts the set-up, and nothing is stored until the two
        // drawings match.
        assertEquals("两次绘制不一致,请重新绘制", hint(setup));
        assertFalse(prefs().getBoolean("lock"));
        draw(setup, 1, 2, 3, 6);
        assertTrue(setup.isFinishing());
        assertTrue(prefs().getBoolean("lock"));
        // The pattern is stored as its node numbers in order.
        assertEquals("1236", prefs().getLockPassword());

        MainActivity main = start(MainActivity.class);
        Intent intent = nextStarted(main);
        // With the lock on, MainActivity at once asks for the lock screen in unlock mode.
        assertLock("1", intent);
        GestureLockAty lock = start(GestureLockAty.class, intent);
        LocusPassWordView view = draw(lock, 1, 4, 7, 8);
        assertEquals("手势密码错误,请重新绘制", hint(lock));
        assertEquals(Point.STATE_ERROR, node(view, 4).state);
        assertFalse(lock.isFinishing());
        // the error shows for a second, then the UI thread (and no other) clears it for a new try
        Thread.sleep(1500);
        assertEquals(Point.STATE_ERROR, node(view, 4).state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Point.STATE_NORMAL, node(view, 4).state);
        draw(lock, 1, 2, 3, 6);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aForgottenPatternIsSetAgainAfterALogin() throws Exception {
        logInWithPattern();
        GestureLockAty lock = follow(start(MainActivity.class), GestureLockAty.class);
        click(lock, R.id.gesture_lock_forgot);
        Intent intent = nextStarted(lock);
        // The forgot link starts the login with "gestureLockAty" set to "1" and turns the lock off
        // at once.
        assertEquals("1", intent.getStringExtra("gestureLockAty"));
        assertFalse(prefs().getBoolean("lock"));

        LoginOrRegActivity login = start(LoginOrRegActivity.class, intent);
        type(login, R.id.fragment_login_password_et, PASSWORD);
        // The login goes through with only the password typed.
        click(login, R.id.loginButton);
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After the re-login, the app starts MainActivity with RefreshData and then the lock
        // screen in set-up mode "0".
        assertTrue(main.getBooleanExtra("RefreshData", false));
        assertLock("0", nextStarted(login));
    }

    @Test
    public void theSwitchTurnsTheLockOffAndOn() throws Exception {
        logInWithPattern();
        GesturespasswordActivity settings = start(GesturespasswordActivity.class);
        SwitchButton on = (SwitchButton) settings.findViewById(R.id.activity_gesturespassword_switch_bt);
        assertTrue(on.isChecked());
        click(on);
        assertFalse(prefs().getBoolean("lock"));
        // Turning the switch off starts no screen; turning it on starts the lock in mode "2" so a
        // pattern is set again.
        assertNull(nextStarted(settings));
        click(on);
        assertLock("2", nextStarted(settings));
    }

    @Test
    public void theLockOpensAfterTheTimeoutInTheForegroundOrOnTheNextResume() throws Exception {
        logInWithPattern();
        // Clears the thread the login left, so the one timeOut later joins is the countdown
        // started after this point.
        timerThread().set(null, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        assertLock("1", nextStarted(main));

        timeOut();
        // In the foreground, the timeout opens the lock screen at once.
        assertLock("1", nextStarted(main));

        // the user goes on, then leaves the app
        long t = SystemClock.uptimeMillis();
        // A touch on MainActivity counts as activity, and then the app is paused and stopped
        // before the countdown runs out.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        controller.pause().stop();
        timeOut();
        // In the background, the timeout starts nothing and only sets Constant.lockPending; the
        // lock appears when the activity resumes, and unlocking clears the flag.
        assertNull(nextStarted(main));
        assertTrue(Constant.lockPending);
        controller.restart().start().resume();
        Intent intent = nextStarted(main);
        assertLock("1", intent);
        draw(start(GestureLockAty.class, intent), 1, 2, 3, 6);
        assertFalse(Constant.lockPending);
    }

    @Test
    public void theSideMenuShowsTheUserAndOpensEachEntry() throws Exception {
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        View menu = main.findViewById(R.id.menu_frame);
        assertFalse(menu.isShown());
        click(main, R.id.maintopbar_top_left_im);
        assertTrue(menu.isShown());
        assertEquals(PHONE, text(main, R.id.fragment_slidingmenu_name_tv));

        // ids and screens are paired by index; the name and the settings entry both open
        // MoreSetupActivity.
        int[] ids = {R.id.fragment_slidingmenu_name_tv, R.id.fragment_slidingmenu_informationcenter_ll,
                R.id.fragment_slidingmenu_duanxin_tv_ll, R.id.fragment_slidingmenu_chongzi_ll, R.id.fragment_slidingmenu_tixian_ll,
                R.id.fragment_slidingmenu_anquan_ll, R.id.fragment_slidingmenu_setting_ll};
        Class<?>[] screens = {MoreSetupActivity.class, AnnouncementActivity.class, SiteNoticeActivity.class,
                ChongzhiActivity.class, WithdrawalActivity.class, SecurityActivity.class, MoreSetupActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        click(main, R.id.fragment_slidingmenu_aboutus_ll);
        Intent about = nextStarted(main);
        assertEquals(BannerActivity.class.getName(), about.getComponent().getClassName());
        // About us reuses BannerActivity, and its "acttivityFlag" extra tells it which page to
        // show.
        assertEquals("关于我们", about.getStringExtra("acttivityFlag"));

        click(main, R.id.fragment_slidingmenu_investmentlist_ll);
        // The investment-list entry opens no screen: it switches the pager to TAB_INVESTMENT and
        // closes the menu.
        assertEquals(MainActivity.TAB_INVESTMENT, main.getViewPager().getCurrentItem());
        assertFalse(menu.isShown());
    }
}
