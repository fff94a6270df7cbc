/*
 * Drives the current-activity screens through the app's own UI against the freshly seeded backend
 * that AppTestBase starts for each test. Each test opens a screen, either from the account tab's
 * strip or directly with start, then clicks, reads the latest toast and inspects the backend store
 * to see whether a claim or a log row was written. Row helpers come from MessagesTest. Every
 * assertion relies on click, start and pull ending in settle(), so the server's replies have
 * already reached the views.
 */
package com.soldavan.newunion;

import static com.soldavan.newunion.MessagesTest.rowText;
import static com.soldavan.newunion.MessagesTest.rows;
import static com.soldavan.newunion.MessagesTest.showsNoData;
import static com.soldavan.newunion.MessagesTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.ActivityServiceActivity;
import com.soldavan.newunion.ui.module.account.CurrentActivity;
import com.soldavan.newunion.ui.module.account.CurrentLogActivity;
import com.soldavan.newunion.util.StringUtil;

import backend.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The current activity, claiming its award, its rules and the reward log.
 */
public class ActivityTest extends AppTestBase {

    /** Logs in and opens the current activity from the account tab's strip. */
    private CurrentActivity openFromTheAccountTab(MainActivity main) {
        // The strip must be visible before it is clicked, because performClick fires regardless of
        // visibility and would otherwise hide the case where the tab shows no strip.
        View strip = main.findViewById(R.id.fragment_account_youhuiandjiangli_currentactivity);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(store.activity.title, text(main, R.id.fragment_account_title_tv));
        click(strip);
        // The fragment starts the screen on the hosting MainActivity, so follow takes the intent
        // recorded there and starts CurrentActivity with it.
        return follow(main, CurrentActivity.class);
    }

    @Test
    public void theAccountTabsStripShowsTheAwardWhichIsClaimedOnce() {
        MainActivity main = start(MainActivity.class);
        logIn(PHONE, PASSWORD);
        CurrentActivity current = openFromTheAccountTab(main);
        // 30 for taking part and 10 for the friend who registered while it runs
        assertEquals("40", text(current, R.id.activity_current_liulang_tv));
        // The period is built from the store's own times through the same StringUtil.formatDate,
        // so the check holds whatever times the seed holds.
        assertEquals(StringUtil.formatDate(store.activity.startTime) + "至" + StringUtil.formatDate(store.activity.endTime),
                text(current, R.id.activity_current_time_tv));
        click(current, R.id.activity_current_liulang_lingqu_more_bt);
        // The "more" button only starts another screen; its intent is checked for the activity's
        // actId but is not followed.
        assertEquals(store.activity.actId, nextStarted(current).getStringExtra("actId"));

        // A successful claim disables the button and makes the store record the whole shown amount
        // (40) with one log row; the delta of 0 makes the double comparison exact.
        click(current, R.id.activity_current_liulang_lingqu_bt);
        assertEquals("领取成功", toast());
        assertFalse(current.findViewById(R.id.activity_current_liulang_lingqu_bt).isClickable());
        assertEquals(40, store.user(PHONE).awardClaimed, 0);
        assertEquals(1, store.awardLogs.size());

        // Finishing and reopening fetches the activity again, so "0" here comes from the server
        // and not from the old screen's state.
        current.finish();
        current = openFromTheAccountTab(main);
        assertEquals("0", text(current, R.id.activity_current_liulang_tv));
        assertFalse(current.findViewById(R.id.activity_current_liulang_lingqu_bt).isClickable());
        // performClick calls the listener even on a non-clickable view, so this checks that the
        // screen answers with a toast and writes no second claim or log.
        click(current, R.id.activity_current_liulang_lingqu_bt);
        assertEquals("你没有流量可以领取", toast());
        assertEquals(40, store.user(PHONE).awardClaimed, 0);
        assertEquals(1, store.awardLogs.size());

        click(current, R.id.activity_current_activity_protorl);
        // The rules screen closes with its own back button, and the current screen closes with its
        // top bar.
        ActivityServiceActivity rules = follow(current, ActivityServiceActivity.class);
        assertEquals("活动细则", text(rules, R.id.title));
        click(rules, R.id.img_top_let);
        assertTrue(rules.isFinishing());
        click(current, R.id.huodongtopbar);
        assertTrue(current.isFinishing());
    }

    @Test
    public void anEndedActivityRefusesTheClaimAndWithoutOneTheScreenSaysSo() {
        // An end time in the past ends the activity before the screen opens. The award still
        // shows, but the "more" button becomes a non-clickable ended label and a claim fails
        // without touching the store.
        store.activity.endTime = "2000-01-01 00:00:00";
        logIn(PHONE, PASSWORD);
        CurrentActivity ended = start(CurrentActivity.class);
        assertEquals("30", text(ended, R.id.activity_current_liulang_tv));
        assertEquals("活动结束", text(ended, R.id.activity_current_liulang_lingqu_more_bt));
        assertFalse(ended.findViewById(R.id.activity_current_liulang_lingqu_more_bt).isClickable());
        click(ended, R.id.activity_current_liulang_lingqu_bt);
        assertEquals("领取失败", toast());
        assertEquals(0, store.user(PHONE).awardClaimed, 0);
        assertTrue(store.awardLogs.isEmpty());
        // the account tab hides its strip for an ended activity
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_account_youhuiandjiangli_currentactivity).getVisibility());

        // With no activity at all, the time line shows the no-activity text and the image is not
        // clickable.
        store.activity = null;
        CurrentActivity none = start(CurrentActivity.class);
        assertEquals("暂无活动", text(none, R.id.activity_current_time_tv));
        assertEquals("活动结束", text(none, R.id.activity_current_liulang_lingqu_more_bt));
        assertFalse(none.findViewById(R.id.activity_current_liulang_im).isClickable());

        // Nothing answers on port 1 of the loopback address, so the request fails. The screen
        // shows the busy toast and stays open; @After clears the property again.
        System.setProperty("app.server", "http://127.0.0.1:1");
        CurrentActivity offline = start(CurrentActivity.class);
        assertEquals("服务器繁忙,请稍后再试!", toast());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void theRewardLogPagesTheUsersAwardsAndShowsARowsRemark() throws Exception {
        // Seeds rows for i = 1 to 20, with award, insert time and remark all derived from i so
        // that order can be read back; the remark carries HTML bold tags.
        for (int i = 1; i <= 20; i++) {
            Store.AwardLog log = new Store.AwardLog();
            log.userId = store.user(PHONE).userId;
            log.insertTime = "2015-01-" + (10 + i) + " 10:00:00";
            log.award = i + 0.5;
            log.status = "已领取";
            log.remark = "流量<b>" + i + "M</b>";
            store.awardLogs.add(log);
        }
        MainActivity main = start(MainActivity.class);
        logIn(PHONE, PASSWORD);
        CurrentActivity current = openFromTheAccountTab(main);
        click(current, R.id.huodongjilu);
        CurrentLogActivity log = follow(current, CurrentLogActivity.class);
        assertEquals("奖励记录", text(log, R.id.title));
        // The first page holds 10 rows.
        assertEquals(10, rows(log).size());
        // An offline pull from the end loads nothing. Row 0 is the newest row (i = 20): the view
        // with the time id shows the remark's "20M", the account id view shows its insert time,
        // and the accountall id view shows its status.
        pullOffline((PullToRefreshListView) log.findViewById(R.id.pullToRefreshView), PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals("20M", rowText(log, 0, R.id.moneyflowingwater_item_time_tv));
        assertEquals("2015-01-30 10:00:00", rowText(log, 0, R.id.moneyflowingwater_item_account_tv));
        assertEquals("已领取", rowText(log, 0, R.id.moneyflowingwater_item_accountall_tv));
        // Online, the same pull appends the second page, giving 20 rows; a third pull finds an
        // empty page and toasts that there is no more.
        pull(log, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals(20, rows(log).size());
        pull(log, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals("没有更多数据了!", toast());
        // an award that comes after the empty page is on the page asked for next
        Store.AwardLog late = new Store.AwardLog();
        late.userId = store.user(PHONE).userId;
        late.insertTime = "2015-01-01 10:00:00";
        late.status = "已领取";
        late.remark = "";
        // Putting the new row first in the store places it after the 20 already served, so it is
        // what the next end pull asks for.
        store.awardLogs.add(0, late);
        pull(log, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals(21, rows(log).size());
        // Pulling from the start reloads only the first page, which drops the list back to 10 rows
        // with the i = 20 row first.
        pull(log, PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(10, rows(log).size());

        // Tapping that row shows its remark in a dialog with the bold tags rendered away, giving
        // "流量20M".
        tapRow(log, 0);
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("流量20M", shadowOf(remark).getMessage().toString());

        // Another user, who has no log rows, gets the no-data view in the log layout.
        logIn("13900000001", "123456");
        CurrentLogActivity none = start(CurrentLogActivity.class);
        assertTrue(showsNoData(none, R.id.currentLogactivity_ll));
    }
}
