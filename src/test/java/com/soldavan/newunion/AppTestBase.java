package com.soldavan.newunion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.renrovel.apptrack.AppTrack_2539;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.global.Constant;
import com.soldavan.newunion.ui.module.account.lock.AlarmToLock;
import com.soldavan.newunion.util.SharePreferenceUtil;

import backend.BackendServer;
import backend.Store;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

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

    protected BackendServer server;
    protected Store store;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        store = server.store();
        System.setProperty("app.server", server.url());
        SharePreferenceUtil.instance = null;
        clearStatic(AlarmToLock.class, "instance");
        clearStatic(EventBus.class, "defaultInstance");
        BaseApplication.productTypeMap.clear();
        BaseApplication.questions.clear();
        Constant.testMode = false;
        // The analytics would go online after 30 s in the background; tests never let it.
        AppTrack_2539.setDelay(Integer.MAX_VALUE);
    }

    @After
    public void stopBackend() {
        server.stop();
        EMChatManager.reset();
        System.clearProperty("app.server");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the backend's replies have been handled and nothing new came
     * for a while.
     */
    protected void settle() {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 250) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    protected Intent nextStarted(Activity from) {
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
        settle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
