/*
 * Checks the main screen against the test backend in store and the HTTP server in server. It
 * covers the home list's row order, tab switching, the account tab's login redirect and the
 * back-twice exit. It also covers row taps and their extras, pull-to-refresh, the investment tab's
 * paging and filters, and the banner carousel. Gestures are fed as synthetic MotionEvents, and
 * settle or the main looper's idleFor runs the queued work before the checks. Two tests build the
 * home adapter or the carousel data directly to reach cases the backend data does not give.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.adapter.InvestMentHomeListAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.InvestMent;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.ui.module.home.ImageCycleView;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity;
import com.soldavan.newunion.util.SharePreferenceUtil;
import com.soldavan.newunion.widget.RefreshView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: the home tab, the tabs, the investment list and the web page.
 */
public class MainActivityTest extends AppTestBase {

    /**
     * Skips header and footer positions and casts every other row to InvestMent; with one header,
     * one footer and a count of 9, positions 1 to 7 give seven rows.
     */
    private List<InvestMent> rows(ListView list) {
        List<InvestMent> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.add((InvestMent) list.getItemAtPosition(i));
        }
        return rows;
    }

    private List<String> ids(List<InvestMent> rows) {
        List<String> ids = new ArrayList<>();
        for (InvestMent row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    @Test
    public void startShowsTheBannersAndTheProductsOfTheBackend() {
        MainActivity main = start(MainActivity.class);

        assertEquals(0, main.getViewPager().getCurrentItem());
        assertEquals(store.banners.size(), ((ViewPager) main.findViewById(R.id.adv_pager1)).getAdapter().getCount());
        List<InvestMent> rows = rows((ListView) main.findViewById(R.id.pullToRefreshView));
        // the featured NU plans row, the new-user and special projects, the separator, the rest
        assertEquals("8", rows.get(0).getCategory());
        assertEquals("111", rows.get(1).getId());
        assertEquals("110", rows.get(2).getId());
        assertEquals("10", rows.get(3).getCategory());
        // The remaining projects come in descending id order.
        assertEquals(ids(rows.subList(4, rows.size())).toString(), "[106, 105, 104]");
    }

    @Test
    public void theAccountTabAsksForALoginAndBackTwiceExits() {
        MainActivity main = start(MainActivity.class);

        click(main, R.id.rb_investment);
        assertEquals(1, main.getViewPager().getCurrentItem());
        main.getViewPager().setCurrentItem(0);
        // Moving the pager back to 0 also checks the home radio button, so the tabs follow the
        // pager.
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_home)).isChecked());

        click(main, R.id.rb_account);
        assertEquals(LoginOrRegActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Reaching the account page by paging also redirects to the login, not only the tab tap.
        main.getViewPager().setCurrentItem(2);
        assertEquals(LoginOrRegActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The first back only shows a toast; a second one sent straight after finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aHomeRowOpensItsDetailWithTheRowsExtras() {
        MainActivity main = start(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.pullToRefreshView);

        // Header count plus one is list row 1, the new-user project 111.
        int newUserRow = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(newUserRow, null, list), newUserRow, newUserRow);
        Intent detail = nextStarted(main);
        assertEquals(InvestMentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("111", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("isNewUserBorrow"));
        // The progress extra is integer percent from the row's figures: 100 * 2000 / 20000 = 10.
        assertEquals(String.valueOf(100 * 2000 / 20000), detail.getStringExtra("progress"));

        // Header count plus four is the first of the remaining rows, 106, which opens the E-plan
        // detail with its bid type.
        int eplanRow = list.getHeaderViewsCount() + 4;
        list.performItemClick(list.getAdapter().getView(eplanRow, null, list), eplanRow, eplanRow);
        detail = nextStarted(main);
        assertEquals(InvestMentDetailEplanActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("106", detail.getStringExtra("id"));
        assertEquals("3", detail.getStringExtra("bidtype"));
    }

    @Test
    public void pullingTheHomeListReloadsItAndTheProductTypesReachTheScreens() {
        MainActivity main = start(MainActivity.class);
        // The product types are loaded at start into productTypeMap and saved as JSON in the
        // preferences.
        assertEquals("联保通", BaseApplication.productTypeMap.get("1"));
        assertEquals("新手标", BaseApplication.productTypeMap.get("100"));
        assertTrue(SharePreferenceUtil.getInstance(main).getString("bidtype_json", "").contains("E计划"));

        // The status is changed in the backend before the pull, so the project's absence
        // afterwards shows the list was fetched again.
        store.loan("105").borrowStatus = "5";
        RefreshView refresh = (RefreshView) main.findViewById(R.id.refreshview);
        long t = SystemClock.uptimeMillis();
        // A drag down from y 10 to 600 and a release; after settle the view is back to normal, so
        // the refresh finished.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
        settle();

        assertEquals(RefreshView.STATE_NORMAL, refresh.getState());
        List<InvestMent> rows = rows((ListView) main.findViewById(R.id.pullToRefreshView));
        assertFalse(ids(rows).contains("105"));
    }

    @Test
    public void theInvestmentTabPagesAndFiltersTheBackendsList() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_investment);
        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.fragment_investment_pullToRefreshView);
        ListView list = pull.getRefreshableView();
        // page 1 holds ten of the eleven published projects; pulling up brings the last one
        assertEquals(10, rows(list).size());
        pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals(11, rows(list).size());
        pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(10, rows(list).size());

        click(main, R.id.investmentfilter_ongoing);
        for (InvestMent row : rows(list)) {
            assertEquals("2", row.getBorrowStatus());
        }
        // The ongoing filter leaves eight rows, each with status "2".
        assertEquals(8, rows(list).size());

        click(main, R.id.maintopbar_top_center_tv);
        GridView types = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.investmentfilter_item_gv);
        assertEquals(BaseApplication.productTypeMap.size(), types.getCount());
        // The map's iteration order is used as the grid position of the E-plan type.
        int eplan = new ArrayList<>(BaseApplication.productTypeMap.values()).indexOf("E计划");
        types.performItemClick(types.getChildAt(eplan), eplan, eplan);
        settle();
        assertEquals("E计划", ((TextView) main.findViewById(R.id.maintopbar_top_center_tv)).getText().toString());
        // Choosing a type puts its name in the top bar and leaves only that type's project.
        assertEquals("[106]", ids(rows(list)).toString());
    }

    @Test
    public void aBannerTapOpensItsPageInTheWebView() {
        MainActivity main = start(MainActivity.class);
        View pager = main.findViewById(R.id.adv_pager1);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point count as a tap on the first banner.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));

        BannerActivity banner = follow(main, BannerActivity.class);
        assertEquals("活动详情", text(banner, R.id.title));
        WebView web = (WebView) banner.findViewById(R.id.activity_banner_webview_wv);
        // The web page is the banner's link on the test server.
        assertEquals(server.url() + "/page/banner/1", shadowOf(web).getLastLoadedUrl());
        click(banner, R.id.img_top_let);
        assertTrue(banner.isFinishing());
    }

    @Test
    public void aNewUserRowWithoutAnInstitutionAndASlotTapWithoutAListenerKeepTheHomeList() {
        List<InvestMent> slots = new ArrayList<>();
        for (String month : new String[] {"1", "3", "6"}) {
            // Three slot rows built with "8" for months 1, 3 and 6, fed to the adapter as its
            // third argument.
            InvestMent slot = new InvestMent("8");
            slot.setMonth(month);
            slot.setAnnualInterestRate("8");
            slots.add(slot);
        }
        InvestMent newUser = new InvestMent("1");
        newUser.setIsNewUserBorrow("1");
        newUser.setAnnualInterestRate("9.00");
        newUser.setProgress("10");
        // The last argument, null, leaves the adapter without a slot listener.
        InvestMentHomeListAdapter adapter = new InvestMentHomeListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new InvestMent("8"), newUser)), slots, null);
        ListView list = new ListView(RuntimeEnvironment.getApplication());

        View row = adapter.getView(1, null, list);
        // A row with no institution shows empty guarantee text and hides the security view.
        assertEquals("", ((TextView) row.findViewById(R.id.investment_item_guarantee)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.investment_item_security).getVisibility());
        // performClick returns true only when a click listener ran, so the slot has one, and it
        // runs without a listener given.
        assertTrue(adapter.getView(0, null, list).findViewById(R.id.investment_item4_1).performClick());
    }

    @Test
    public void theCarouselMovesOnAfterACancelledTouchAndFollowsNewBanners() {
        MainActivity main = start(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.adv_pager1);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // A cancel in place of an up ends the touch; after four idle seconds the carousel has
        // moved on to item 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());

        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(server.url() + "/img/banner1.png");
        }
        ((ImageCycleView) main.findViewById(R.id.ad_view)).setData(images, new ArrayList<>(Arrays.asList("a", "b", "c")), null);
        assertEquals(3, ((android.view.ViewGroup) main.findViewById(R.id.viewGroup1)).getChildCount());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void anExpiredLoginAnsweredAfterTheUserLeftOpensNothing() {
        logIn(PHONE, PASSWORD);
        // The saved token no longer matches the backend's, so the next account request gets an
        // expired-login answer.
        store.user(PHONE).token = "expired";
        // a recharge leaves this flag, so the account tab asks for the balance at its start
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putString("chongzi", "1");
        // Cleared so that any started intent found below comes from this activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<MainActivity> controller;
        // The lock on store is held from setup to destroy, so any code that also locks store waits
        // until the activity is gone.
        synchronized (store) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.pause().stop().destroy();
        }
        settle();
        // After settle the answer has been handled, and the destroyed activity started no login
        // screen.
        assertNull(nextStarted(controller.get()));
    }
}
