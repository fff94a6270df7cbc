/*
 * Gives every Robolectric test a new backend server and store, and points the app at it through
 * the app.server system property. It also resets the app's static singletons and flags, so no test
 * sees state left by an earlier one. The helpers start screens, type, click, pull lists and read
 * toasts, and each action that can send a request ends in settle(), which drains the main looper
 * and waits for HTTP and update-check threads. follow() chains screens by starting the intent the
 * previous screen asked for.
 */
package com.soldavan.newunion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixdevia.update.UpdateHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.renrovel.apptrack.AppTrack_2539;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.global.Constant;
import com.soldavan.newunion.http.HttpUtil;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.ui.module.account.lock.AlarmToLock;
import com.soldavan.newunion.util.SharePreferenceUtil;
import com.soldavan.newunion.util.pay.MobileSecurePayer;

import backend.BackendServer;
import backend.Store;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts a fresh backend stand-in for each test, points the app at it and clears the app's
 * process-wide state; helpers drive screens the way a user does and wait for the replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The backend's seeded user (stubs/backend/seed.json). */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected BackendServer server;
    protected Store store;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        store = server.store();
        // Set before any activity starts, so the app's requests go to this server. A test may
        // override it, and @After clears it.
        System.setProperty("app.server", server.url());
        SharePreferenceUtil.instance = null;
        // The old timer is stopped before its fields are nulled; otherwise its thread would keep
        // running into the next test.
        Field alarm = AlarmToLock.class.getDeclaredField("instance");
        alarm.setAccessible(true);
        if (alarm.get(null) != null) {
            ((AlarmToLock) alarm.get(null)).stopTimer();
        }
        clearStatic(AlarmToLock.class, "instance");
        clearStatic(AlarmToLock.class, "timerThread");
        // Dropping EventBus's default instance also drops subscribers left registered by earlier
        // tests' activities.
        clearStatic(EventBus.class, "defaultInstance");
        BaseApplication.productTypeMap.clear();
        BaseApplication.questions.clear();
        Constant.lockPending = false;
        // The analytics would go online after 30 s in the background; tests never let it.
        AppTrack_2539.setOpenIntervalSecond(Integer.MAX_VALUE);
    }

    @After
    public void stopBackend() {
        server.stop();
        EMChatManager.reset();
        System.clearProperty("app.server");
        MobileSecurePayer.setPaying(false);
    }

    /**
     * Nulls a private static field. A wrong field name throws and fails the setup.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the app has no request or update check out and nothing new came
     * for a while.
     */
    protected void settle() {
        // The inner loop runs the looper whenever it has work and ends only after 250 ms with
        // nothing posted. If awaitReplies then had to wait, the outer loop runs again to deliver
        // the callbacks those replies post. Every settle therefore takes at least 250 ms.
        do {
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() - quietSince < 250) {
                if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    quietSince = System.currentTimeMillis();
                }
                pause(10);
            }
        } while (awaitReplies());
    }

    /** Waits (10 s at most) while the app has a request or an update check out; tells whether it waited. */
    private static boolean awaitReplies() {
        boolean waited = false;
        // After 10 s it gives up even if work is still out, so a hung request cannot block a test
        // forever.
        for (long end = System.currentTimeMillis() + 10000; busy() && System.currentTimeMillis() < end; ) {
            waited = true;
            pause(20);
        }
        return waited;
    }

    private static boolean busy() {
        try {
            Field client = HttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            // An active thread in the pool of HttpUtil's static client means a request is still in
            // flight.
            if (((ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool()).getActiveCount() > 0) {
                return true;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A name prefix match also covers UpdateHelper's nested and anonymous thread classes.
            if (thread.getClass().getName().startsWith(UpdateHelper.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and settle then lets its
        // first requests finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /**
     * Starts the screen the given one asked for last, with the intent it was asked with.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a later follow or nextStarted sees the
        // next one. A different screen fails here, naming the intent it got.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    /**
     * Logs in on the login screen the way a user does; the screen stays as the app leaves it.
     */
    protected LoginOrRegActivity logIn(String phone, String password) {
        // A new login screen is started on every call, and its reply has been handled by the time
        // the method returns.
        LoginOrRegActivity login = start(LoginOrRegActivity.class);
        type(login, R.id.fragment_login_phone_et, phone);
        type(login, R.id.fragment_login_password_et, password);
        click(login, R.id.loginButton);
        return login;
    }

    /**
     * What a list does when the user pulls it down from its top (PULL_FROM_START) or up from its
     * end (PULL_FROM_END): the library calls its refresh listener in that mode; the list lays out
     * again before the reply comes, as a scroll does.
     */
    @SuppressWarnings("unchecked")
    protected void pull(PullToRefreshListView list, PullToRefreshBase.Mode mode) {
        try {
            // Setting the private mode tells the listener which end was pulled. Calling the
            // listener directly skips the touch gesture.
            Field current = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
            current.setAccessible(true);
            current.set(list, mode);
            Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            listener.setAccessible(true);
            ((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(list)).onRefresh(list);
            ListView rows = list.getRefreshableView();
            // A size one pixel larger than before forces a new layout pass, which makes the
            // ListView bind its rows the way a scroll does.
            rows.layout(0, 0, rows.getWidth() + 1, rows.getHeight() + 1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** pull while the device has no network, which comes back after it. */
    protected void pullOffline(PullToRefreshListView list, PullToRefreshBase.Mode mode) {
        ConnectivityManager network = (ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network stays missing for the whole pull, including its settle, and is restored only
        // afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        pull(list, mode);
        shadowOf(network).setActiveNetworkInfo(online);
    }

    /** pull on the list of a screen built on BaseRefreshActivity's layout. */
    protected void pull(Activity screen, PullToRefreshBase.Mode mode) {
        pull((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshView), mode);
    }

    protected Intent nextStarted(Activity from) {
        // This consumes the intent, just as follow does.
        return shadowOf(from).getNextStartedActivity();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        view.performClick();
        // Clicks often send requests, so every click waits for their replies.
        settle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String toast() {
        // The latest toast of the whole test, so an action that shows none leaves the previous
        // text in place.
        return ShadowToast.getTextOfLatestToast();
    }
}
