/*
 * Robolectric tests that drive the site-message and announcement screens through their
 * pull-to-refresh lists against a fake backend Store, checking rows, taps, paging and the empty
 * state. The static helpers all reach the ListView inside pullToRefreshView and shift each data
 * row by the list's header count, so row 0 is the first item. Each test logs in or starts a
 * screen, reads rows through freshly bound views, taps a row and follows the activity it starts.
 * For paging, a pull from the end loads the next page of ten and a pull from the start reloads the
 * first page. Store objects are read directly, so assertions see what the app wrote back.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.AnnouncementActivity;
import com.soldavan.newunion.ui.module.account.AnnouncementDetailActivity;
import com.soldavan.newunion.ui.module.account.SiteNoticeActivity;
import com.soldavan.newunion.ui.module.account.SiteNoticeDetailActivity;
import com.soldavan.newunion.util.StringUtil;

import backend.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Site messages and their detail, announcements and theirs.
 */
public class MessagesTest extends AppTestBase {

    /**
     * Every helper below goes through this, so each screen under test must carry the
     * pullToRefreshView id.
     */
    static ListView list(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshView)).getRefreshableView();
    }

    /**
     * Only data items are collected: the first getHeaderViewsCount positions and the last
     * getFooterViewsCount positions are header and footer views, so with one header, one footer
     * and ten items getCount is 12 and the loop reads positions 1 to 10.
     */
    static List<Object> rows(Activity screen) {
        ListView list = list(screen);
        List<Object> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getItemAtPosition(i));
        }
        return rows;
    }

    /** The text a row (0 = the first data row) shows in its view of the given id. */
    static String rowText(Activity screen, int row, int id) {
        ListView list = list(screen);
        int position = list.getHeaderViewsCount() + row;
        // A null convertView makes the adapter bind a fresh row for this item, so rows that are
        // off screen can still be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString().trim();
    }

    /** Taps the list's row (0 = the first data row). */
    static void tapRow(Activity screen, int row) {
        ListView list = list(screen);
        int position = list.getHeaderViewsCount() + row;
        // The header-shifted position is passed as both position and id to the list's item click
        // listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The list is hidden and the "no data" view stands in its place. */
    static boolean showsNoData(Activity screen, int container) {
        ViewGroup box = (ViewGroup) screen.findViewById(container);
        // The child count is checked first so that getChildAt(1) is only cast when it exists; the
        // no-data view must be the container's second child, with its text in its own first child.
        return screen.findViewById(R.id.pullToRefreshView).getVisibility() == View.GONE && box.getChildCount() == 2
                && "暂无数据".equals(((TextView) ((ViewGroup) box.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    /**
     * Returns the store's own object rather than a copy, so a test can hold it and later see the
     * read flag that the app's actions set; returns null when no message has that id.
     */
    static Store.Message message(Store store, String id) {
        for (Store.Message m : store.messages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    private int envelope(MainActivity main) {
        // Compares the drawable resource the envelope was created from, so the two envelope images
        // are told apart by resource id.
        return shadowOf(((ImageView) main.findViewById(R.id.fragment_account_email_im)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theEnvelopeOpensTheMessagesAndReadingTheLastUnreadOneClearsIt() {
        // Message 902 is fetched up front because it is the row the list shows first and the
        // unread one that this test opens.
        Store.Message unread = message(store, "902");
        MainActivity main = start(MainActivity.class);
        logIn(PHONE, PASSWORD);
        assertEquals(R.drawable.account_email_have_message, envelope(main));

        click(main, R.id.fragment_account_email_im);
        SiteNoticeActivity notices = follow(main, SiteNoticeActivity.class);
        assertEquals(2, rows(notices).size());
        assertEquals("回款通知", rowText(notices, 0, R.id.sitenotice_item_title_tv));
        assertEquals(StringUtil.formatDate(unread.sendTime), rowText(notices, 0, R.id.sitenotice_item_time_tv));
        assertEquals("投资成功", rowText(notices, 1, R.id.sitenotice_item_title_tv));

        // Row 0 is message 902, as the time check above shows.
        tapRow(notices, 0);
        SiteNoticeDetailActivity detail = follow(notices, SiteNoticeDetailActivity.class);
        assertEquals("回款通知", text(detail, R.id.activity_sitenoticedetail_title_tv));
        // The detail shows sendTime as stored, while the list formats it through
        // StringUtil.formatDate.
        assertEquals(unread.sendTime, text(detail, R.id.activity_sitenoticedetail_time_tv));
        assertEquals("联保通-2015001 已还款。", text(detail, R.id.activity_sitenoticedetail_content_tv).trim());
        assertTrue(unread.read);

        // the account tab asks again on the next login
        logIn(PHONE, PASSWORD);
        assertEquals(R.drawable.account_email_noe_message, envelope(main));
    }

    @Test
    public void siteMessagesPageByTenAndAnEmptyBoxShowsNoData() throws Exception {
        Store.User user = store.user(PHONE);
        // Ten new messages plus the user's existing two make twelve: a full first page of ten and
        // two rows on the second page.
        for (int i = 1; i <= 10; i++) {
            store.addMessage(user, "通知" + i, "<p>" + i + "</p>");
        }
        MainActivity main = start(MainActivity.class);
        logIn(PHONE, PASSWORD);
        click(main, R.id.maintopbar_top_left_im);
        click(main, R.id.fragment_slidingmenu_duanxin_tv_ll);
        SiteNoticeActivity notices = follow(main, SiteNoticeActivity.class);
        assertEquals(10, rows(notices).size());
        assertEquals("通知10", rowText(notices, 0, R.id.sitenotice_item_title_tv));

        pullOffline((PullToRefreshListView) notices.findViewById(R.id.pullToRefreshView), PullToRefreshBase.Mode.PULL_FROM_END);
        pull(notices, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        // 10 + 2 = 12, and the last row of the second page is message 901.
        assertEquals(12, rows(notices).size());
        assertEquals("901", rowText(notices, 11, R.id.sitenotice_item_id_tv));
        // A third page is empty, so the app reports that there is nothing more and keeps the
        // twelve rows.
        pull(notices, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals("没有更多数据了!", toast());
        assertEquals(12, rows(notices).size());
        pull(notices, PullToRefreshBase.Mode.PULL_FROM_START);
        settle();
        assertEquals(10, rows(notices).size());

        // This user has no messages, so the screen swaps the list for the no-data view inside
        // activity_site_notice_ll.
        logIn("13900000001", "123456");
        SiteNoticeActivity none = start(SiteNoticeActivity.class);
        assertTrue(showsNoData(none, R.id.activity_site_notice_ll));
    }

    @Test
    public void theSideMenusInformationCentreListsTheAnnouncementsAndOpensTheirPage() throws Exception {
        MainActivity main = start(MainActivity.class);
        logIn(PHONE, PASSWORD);
        click(main, R.id.maintopbar_top_left_im);
        click(main, R.id.fragment_slidingmenu_informationcenter_ll);
        AnnouncementActivity list = follow(main, AnnouncementActivity.class);
        assertEquals("资讯中心", text(list, R.id.title));
        assertEquals(3, rows(list).size());
        assertEquals("节假日安排", rowText(list, 0, R.id.announcement_item_title_tv));
        assertEquals("节假日提现安排。", rowText(list, 0, R.id.announcement_item_content_tv));

        tapRow(list, 0);
        AnnouncementDetailActivity detail = follow(list, AnnouncementDetailActivity.class);
        WebView web = (WebView) detail.findViewById(R.id.activity_annountmentdetail_content_wv);
        // The detail loads the server page of the tapped announcement, whose id here is 3.
        assertEquals(server.url() + "/page/notice/3", shadowOf(web).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // the page's loading note goes after two seconds
        for (long end = System.currentTimeMillis() + 5000; loading.isShowing() && System.currentTimeMillis() < end; ) {
            settle();
        }
        assertFalse(loading.isShowing());
    }

    @Test
    public void announcementsPageByTenKeepTheirRowsAtTheEndAndShowNoDataWhenThereAreNone() throws Exception {
        // Ids 4 to 13 join the three stored announcements, making 13: a page of ten, then three
        // more.
        for (int i = 4; i <= 13; i++) {
            Store.Announcement a = new Store.Announcement();
            a.id = String.valueOf(i);
            a.title = "公告" + i;
            a.alt = "<p>" + i + "</p>";
            a.publishTime = "2015-01-01 00:00:00";
            a.content = "<p>" + i + "</p>";
            store.announcements.add(a);
        }
        AnnouncementActivity list = start(AnnouncementActivity.class);
        assertEquals(10, rows(list).size());
        pullOffline((PullToRefreshListView) list.findViewById(R.id.pullToRefreshView), PullToRefreshBase.Mode.PULL_FROM_END);
        pull(list, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals(13, rows(list).size());
        // With nothing after 13 the rows stay, and the list is not replaced by the no-data view.
        pull(list, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals(13, rows(list).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.pullToRefreshView).getVisibility());
        pull(list, PullToRefreshBase.Mode.PULL_FROM_START);
        settle();
        // After the refresh, the first row is the last announcement added.
        assertEquals("公告13", rowText(list, 0, R.id.announcement_item_title_tv));
        assertEquals(10, rows(list).size());

        store.announcements.clear();
        AnnouncementActivity none = start(AnnouncementActivity.class);
        assertTrue(showsNoData(none, R.id.activity_announcementt_ll));
    }
}
