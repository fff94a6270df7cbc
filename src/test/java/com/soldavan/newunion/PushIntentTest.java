/*
 * Starts MainActivity with the extras a notification intent carries, advances the main looper past
 * MainActivity's delay, then checks which screen it started. paramKey picks the kind of push: "1"
 * is a page address, "2" a project JSON whose bidType picks the detail screen, and "3" a message
 * id; a separate huanxin extra opens the chat login. An ActivityController keeps one instance
 * alive, so it can receive later intents through newIntent or be recreated.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.soldavan.newunion.kefu.easemob.helpdeskdemo.activity.LoginActivity;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.SiteNoticeDetailActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What a push notification's intent opens from MainActivity, two seconds after it arrives.
 */
public class PushIntentTest extends AppTestBase {

    private static Intent push(String key, String value) {
        // Both the key and the value go in as strings, under the extras that MainActivity reads.
        return new Intent().putExtra("paramKey", key).putExtra("paramValue", value);
    }

    /** The two seconds MainActivity waits before it handles an intent. */
    private void waitTwoSeconds() {
        // Idling for three seconds, one more than the delay, makes sure the posted handling has
        // run; settle then drains what that handling queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    @Test
    public void anAnnouncementPushOpensItsPageAfterTwoSeconds() {
        String url = server.url() + "/page/notice/1";
        MainActivity main = start(MainActivity.class, push("1", url));
        // Nothing is started before the wait, which shows that the handling is delayed rather than
        // immediate.
        assertNull(nextStarted(main));
        waitTwoSeconds();

        BannerActivity page = follow(main, BannerActivity.class);
        assertEquals("公告", text(page, R.id.title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.activity_banner_webview_wv)).getLastLoadedUrl());
    }

    @Test
    public void aProjectPushOpensTheDetailItsBidTypeNamesAndNothingWithoutOne() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                push("2", "{\"bidType\":\"3\",\"id\":\"106\",\"schedules\":\"35\",\"isAddAward\":\"0\",\"isNewUserBorrow\":\"0\"}")).setup();
        MainActivity main = controller.get();
        waitTwoSeconds();
        Intent eplan = nextStarted(main);
        assertEquals(InvestMentDetailEplanActivity.class.getName(), eplan.getComponent().getClassName());
        assertEquals("3", eplan.getStringExtra("bidtype"));
        assertEquals("106", eplan.getStringExtra("id"));
        assertEquals("35", eplan.getStringExtra("progress"));
        assertEquals("0", eplan.getStringExtra("isAddAward"));
        assertEquals("0", eplan.getStringExtra("isNewUserBorrow"));

        // newIntent delivers the push to the same running instance; bidType "1" selects
        // InvestMentDetailActivity instead.
        controller.newIntent(push("2", "{\"bidType\":\"1\",\"id\":\"105\",\"schedules\":\"35\"}"));
        waitTwoSeconds();
        Intent detail = nextStarted(main);
        assertEquals(InvestMentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("bidtype"));

        // A project push without bidType starts nothing and leaves MainActivity running.
        controller.newIntent(push("2", "{\"id\":\"105\"}"));
        waitTwoSeconds();
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aMessagePushOpensTheMessageAndMarksItRead() {
        // The message belongs to the logged-in user, and opening it marks it read in the store.
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class, push("3", "902"));
        waitTwoSeconds();

        SiteNoticeDetailActivity detail = follow(main, SiteNoticeDetailActivity.class);
        assertEquals("回款通知", text(detail, R.id.activity_sitenoticedetail_title_tv));
        assertTrue(MessagesTest.message(store, "902").read);
    }

    @Test
    public void aChatPushOpensTheCustomerServiceLogin() {
        MainActivity main = start(MainActivity.class, new Intent().putExtra("huanxin", "1"));
        waitTwoSeconds();

        Intent chat = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("message_to", 0));
        // Besides opening LoginActivity with message_to 1, the push sends a broadcast; only the
        // latest one, with data 2, is checked.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent shown = broadcasts.get(broadcasts.size() - 1);
        assertEquals("notificationShowBroadReceiver", shown.getAction());
        assertEquals(2, shown.getIntExtra("data", 0));
    }

    @Test
    public void aPushIsHandledOnceWhenTheMainScreenIsRecreated() {
        String url = server.url() + "/page/notice/1";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, push("1", url)).setup();
        MainActivity main = controller.get();
        waitTwoSeconds();
        follow(main, BannerActivity.class);

        // recreate builds a new instance from the same intent. The push must not run a second
        // time, and the old instance must have left EventBus.
        controller.recreate();
        waitTwoSeconds();
        assertNull(nextStarted(controller.get()));
        assertFalse(EventBus.getDefault().isRegistered(main));
    }
}
