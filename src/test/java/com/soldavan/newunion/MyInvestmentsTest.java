/*
 * Robolectric tests for the 我的投资 hub and the screens it opens (money flow, collections, bid query,
 * NU plans with their paid exit, and the auto-bid form), all backed by the fake backend Store.
 * openHub must run first: it logs in with MainActivity open, moves to the account tab and opens
 * the hub, keeping both screens in fields. open and reopen then tap a hub row and follow the
 * screen it starts. List helpers count and bind data rows past the pull-to-refresh header, while
 * filter, choose and pick work the title popup, the choice dialogs and the date dialog as a user
 * would. Assertions read both the screens and the Store objects the app changed.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.adapter.GirlAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.AutomaticbidActivity;
import com.soldavan.newunion.ui.module.account.FinancialManagementActivity;
import com.soldavan.newunion.ui.module.account.MoneyFlowWaterActivity;
import com.soldavan.newunion.ui.module.account.MyTouZiActivity;
import com.soldavan.newunion.ui.module.account.NuJiHuatActivity;
import com.soldavan.newunion.ui.module.account.WithdrawalActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity;

import backend.Store;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 我的投资: the hub, money flow, collections, bids and NU plans with their exit, and auto-bid.
 */
public class MyInvestmentsTest extends AppTestBase {

    /**
     * Both are set by openHub; reopen taps rows on hub, so open or openHub must come before it in
     * every test.
     */
    private MainActivity main;
    private MyTouZiActivity hub;

    private void press(View view) {
        // settle follows every click so that work the click left pending has run before the next
        // assertion.
        view.performClick();
        settle();
    }

    private void press(Activity a, int id) {
        press(a.findViewById(id));
    }

    /** Logs in with the home screen open (the login brings it to the account tab) and opens 我的投资. */
    private void openHub(String phone) {
        // MainActivity is started before the login so the account tab can be selected on it
        // afterwards, and the hub is reached from that tab's touzi row.
        main = start(MainActivity.class);
        logIn(phone, PASSWORD);
        settle();
        click(main, R.id.rb_account);
        press(main, R.id.fragment_account_touzi_ll);
        hub = follow(main, MyTouZiActivity.class);
    }

    private <T extends Activity> T open(String phone, int row, Class<T> screen) {
        openHub(phone);
        return reopen(row, screen);
    }

    private <T extends Activity> T reopen(int row, Class<T> screen) {
        // row is a hub view id, not a list index; settle lets the new screen's first load finish
        // before it is returned.
        click(hub, row);
        T t = follow(hub, screen);
        settle();
        return t;
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pullToRefreshView)).getRefreshableView();
    }

    private static int count(Activity a) {
        ListView l = list(a);
        // Once headers or footers are added, ListView's adapter wraps them, so both counts are
        // subtracted: with one header and ten items the adapter reports 11 and this returns 10.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    private static View row(Activity a, int i) {
        ListView l = list(a);
        // Passing null as the view to recycle binds a new view for data row i, even when that row
        // is off screen.
        return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
    }

    private static String cell(Activity a, int i, int id) {
        return ((TextView) row(a, i).findViewById(id)).getText().toString();
    }

    private void tap(Activity a, int i) {
        ListView l = list(a);
        int p = l.getHeaderViewsCount() + i;
        l.performItemClick(row(a, i), p, p);
        settle();
    }

    /** Taps a name in the filter popup that the title opens, as a finger does. */
    private void filter(Activity a, String name) {
        // The screen's title opens the filter popup, and the application shadow's latest popup is
        // taken as the one just opened.
        click(a, R.id.title);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View cell = find(popup.getContentView(), name);
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        // The centre of the cell in window coordinates, because the events go to the popup
        // window's root view and not to the cell itself.
        float x = at[0] + cell.getWidth() / 2f, y = at[1] + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap that the popup's own touch
        // handling routes to the cell, instead of calling performClick on the cell.
        popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Moves the main looper's clock on by a second so that delayed work posted by the popup
        // runs; the popup must be closed after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertFalse(popup.isShowing());
    }

    private static View find(View root, String text) {
        // Depth-first search that returns the first TextView (buttons included) whose whole text
        // equals the given text, or null when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Because the instanceof test sits in the loop condition, the loop ends at once for views
        // that are not groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a choice row of the auto-bid form and picks the item with that name. */
    private AlertDialog choose(Activity a, int rowId, String item) {
        click(a, rowId);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The item must be one of the dialog's items; clickOnItem takes its index in the item
        // array.
        int i = Arrays.asList(shadowOf(dialog).getItems()).indexOf(item);
        shadowOf(dialog).clickOnItem(i);
        return dialog;
    }

    /** Opens the validity picker, taps these days (or ">" for the next month) and presses 确定. */
    private AlertDialog pick(Activity a, String... taps) {
        click(a, R.id.activity_automaticbid_validity_rl);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each tap clicks the first view in the dialog with that text, in order, so a ">" between
        // days changes the month before the later days are tapped.
        for (String tap : taps) {
            find(dialog.getWindow().getDecorView(), tap).performClick();
        }
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        settle();
        // Callers use the returned dialog to tell a rejected choice, which leaves it showing, from
        // an accepted one, which closes it.
        return dialog;
    }

    private static String day(int monthsAhead, int day) {
        Calendar c = Calendar.getInstance();
        // day(0, 10) is the 10th of this month and day(1, 5) the 5th of next month, formatted as
        // yyyy-MM-dd to match the validity text.
        c.set(Calendar.DAY_OF_MONTH, day);
        c.add(Calendar.MONTH, monthsAhead);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void theHubShowsTheFundAndItsFundRowOpensTheInvestmentTab() {
        openHub(PHONE);
        assertEquals("我的投资", text(hub, R.id.title));
        assertEquals("1000.00", text(hub, R.id.activity_mytouzi_licaijijin_tv));

        click(hub, R.id.activity_mytouzi_licaijijin_ll);
        // The fund row starts MainActivity again, and page 1 of its view pager is the one showing
        // afterwards.
        assertEquals(MainActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        assertEquals(1, main.getViewPager().getCurrentItem());
    }

    @Test
    public void moneyFlowListsRechargesBidsAndWithdrawalsWithTheirRemarks() {
        openHub(PHONE);
        // A withdrawal of 100 is made first, so the newest movement is known: -100.00, with
        // 9900.00 left.
        WithdrawalActivity withdrawal = start(WithdrawalActivity.class);
        settle();
        type(withdrawal, R.id.activity_withdrawal_account_et, "100");
        type(withdrawal, R.id.activity_withdrawal_password_et, PASSWORD);
        press(withdrawal, R.id.activity_withdrawal_eterminethewithdrawal_btn);

        MoneyFlowWaterActivity flow = reopen(R.id.activity_mytouzi_zijinliushui_ll, MoneyFlowWaterActivity.class);
        assertEquals("资金流水", text(flow, R.id.title));
        // Five movements: the withdrawal plus the four the store already holds, newest first; the
        // last is +28000.00 with a balance of 28000.00.
        assertEquals(5, count(flow));
        // The signed amount is read from moneyflowingwater_item_time_tv and the balance from
        // moneyflowingwater_item_accountall_tv.
        assertEquals("-100.00", cell(flow, 0, R.id.moneyflowingwater_item_time_tv));
        assertEquals("余额: 9900.00", cell(flow, 0, R.id.moneyflowingwater_item_accountall_tv));
        assertEquals("-10000.00", cell(flow, 1, R.id.moneyflowingwater_item_time_tv));
        assertEquals("+28000.00", cell(flow, 4, R.id.moneyflowingwater_item_time_tv));
        assertEquals("余额: 28000.00", cell(flow, 4, R.id.moneyflowingwater_item_accountall_tv));

        // Tapping a movement opens a dialog with its remark; row 1 is the 10000.00 bid.
        tap(flow, 1);
        AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("投资 NU计划-12个月", shadowOf(remark).getMessage().toString());
    }

    @Test
    public void collectionsFilterByStatusAndOpenTheLoan() {
        // A bid on loan 106 is added, and the four collection rows below include it.
        Store.Bid eplan = new Store.Bid();
        eplan.id = "505";
        eplan.loanId = "106";
        eplan.userId = "1";
        eplan.amount = 1000;
        store.bids.add(eplan);
        FinancialManagementActivity c = open(PHONE, R.id.activity_mytouzi_shoukuanmingxi_ll, FinancialManagementActivity.class);
        assertEquals("收款明细", text(c, R.id.title));
        assertEquals(4, count(c));

        // 已收 leaves the one collected row, and 待收 then leaves the other three.
        filter(c, "已收");
        assertEquals(1, count(c));
        assertEquals("联保通-2015001", cell(c, 0, R.id.financialmanagement_item_title_tv));
        assertEquals("已收", cell(c, 0, R.id.financialmanagement_item_type_tv));

        filter(c, "待收");
        assertEquals(3, count(c));
        assertEquals("待收", cell(c, 0, R.id.financialmanagement_item_type_tv));
        // Row 0 is the added bid and opens InvestMentDetailEplanActivity for loan 106; row 1 opens
        // the ordinary detail for loan 103 with bidtype 8.
        tap(c, 0);
        Intent detail = nextStarted(c);
        assertEquals(InvestMentDetailEplanActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("106", detail.getStringExtra("id"));
        tap(c, 1);
        detail = nextStarted(c);
        assertEquals(InvestMentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("id"));
        assertEquals("8", detail.getStringExtra("bidtype"));
    }

    @Test
    public void bidQueryAndNuPlansListTheUsersBidsByStatus() {
        // The bid query and the NU plan list are the same activity opened from different hub rows,
        // and the title shows the current filter.
        NuJiHuatActivity bids = open(PHONE, R.id.activity_mytouzi_toubiaochaxun_ll, NuJiHuatActivity.class);
        assertEquals("投标查询", text(bids, R.id.title));
        assertEquals(3, count(bids));
        filter(bids, "还款中");
        assertEquals("还款中", text(bids, R.id.title));
        assertEquals(2, count(bids));
        tap(bids, 1);
        Intent detail = nextStarted(bids);
        assertEquals("102", detail.getStringExtra("id"));

        // The hub is still open behind the bid query, so reopen can tap its NU plan row.
        NuJiHuatActivity nu = reopen(R.id.activity_mytouzi_nujihua_ll, NuJiHuatActivity.class);
        assertEquals("NU计划", text(nu, R.id.title));
        assertEquals(1, count(nu));
        assertEquals("NU计划-12个月", cell(nu, 0, R.id.financialmanagement_item_title_tv));
    }

    @Test
    public void anNuPlanExitChargesItsFeeAndTheRowShowsIt() {
        NuJiHuatActivity nu = open(PHONE, R.id.activity_mytouzi_nujihua_ll, NuJiHuatActivity.class);
        // The first tap opens a dialog whose negative button sets the bid's isDebt to "1"; only
        // the second tap asks for confirmation of the fee.
        press(row(nu, 0).findViewById(R.id.financialmanagement_item_type_tv));
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        // The third bid in store.bids is the one this NU row is built from.
        assertEquals("1", store.bids.get(2).isDebt);
        press(row(nu, 0).findViewById(R.id.financialmanagement_item_type_tv));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次退出需要收取费用50.00元,确认要退出吗?", shadowOf(confirm).getMessage().toString());
        // Confirming charges the 50.00 fee, leaving usable at 19950; it also moves isDebt to "2"
        // and shows the row as 已退出.
        press(confirm.getButton(AlertDialog.BUTTON_POSITIVE));

        assertEquals("退出成功", toast());
        assertEquals("已退出", cell(nu, 0, R.id.financialmanagement_item_type_tv_have));
        assertEquals("2", store.bids.get(2).isDebt);
        assertEquals(19950, store.user(PHONE).usable, 0.001);
    }

    @Test
    public void autoBidSavesWhatTheNextQueryReturns() {
        AutomaticbidActivity auto = open(PHONE, R.id.activity_mytouzi_zidongtoubiao_ll, AutomaticbidActivity.class);
        // The form shows the usable amount, and its settings panel stays hidden until the switch
        // is pressed.
        assertEquals("10000.00元", text(auto, R.id.activity_automaticbid_account_tv));
        View panel = auto.findViewById(R.id.activity_automaticbid_switch_ll);
        assertTrue(panel.getVisibility() != View.VISIBLE);
        press(auto, R.id.activity_automaticbid_switch_bt);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The stored codes checked below come from these choices: 按月付息到期还本 gives returnType 1, the
        // term gives deadlines 4 and 6, the rate gives 12 and 15, and 车贷宝 (item 5 of six) gives
        // bidType 7.
        choose(auto, R.id.activity_automaticbid_reimbursementmeans_rl, "按月付息到期还本");
        choose(auto, R.id.activity_automaticbid_toborrow_rl, "＞3个月≤6个月");
        choose(auto, R.id.activity_automaticbid_annualearnings_rl, "年化收益12%到15%");
        AlertDialog types = choose(auto, R.id.activity_automaticbid_producttype_rl, "车贷宝");
        assertEquals("[不限, 联保通, 典当宝, E计划, 保利通, 车贷宝]", Arrays.toString(shadowOf(types).getItems()));
        click(auto, R.id.activity_automaticbid_rb);
        type(auto, R.id.activity_automaticbid_rb_account_tv, "100");
        // The days are tapped as 20 and then 10, yet the range reads from the 10th to the 20th,
        // and the dialog closes once two dates are chosen.
        assertFalse(pick(auto, "20", "10").isShowing());
        assertEquals(day(0, 10) + "到" + day(0, 20), text(auto, R.id.activity_automaticbid_validity_tv));
        press(auto, R.id.activity_automaticbid_add_bt);
        assertEquals("自动投标设置成功", toast());

        Store.AutoBid saved = store.user(PHONE).autoBid;
        // Fields joined in one string: bidStatus 2, bidAmountType 1 from the radio button, the
        // amount, the return type, the term bounds, the rate bounds, bidType and the two dates.
        assertEquals("2 1 100 1 4 6 12 15 7 " + day(0, 10) + " " + day(0, 20), saved.bidStatus + " " + saved.bidAmountType + " "
                + saved.bidAmount + " " + saved.returnType + " " + saved.deadlineStart + " " + saved.deadlineEnd + " "
                + saved.rateStart + " " + saved.rateEnd + " " + saved.bidType + " " + saved.beginDate + " " + saved.endDate);
        // switched off right after the first save: the setting's id is known
        press(auto, R.id.activity_automaticbid_switch_bt);
        assertEquals("自动投标已关闭", toast());
        // Switching off changes the same stored object, and saved shows bidStatus 1.
        assertEquals("1", saved.bidStatus);

        // Reopening the form and switching it on fills every field from the saved setting.
        AutomaticbidActivity again = reopen(R.id.activity_mytouzi_zidongtoubiao_ll, AutomaticbidActivity.class);
        press(again, R.id.activity_automaticbid_switch_bt);
        assertEquals("100", text(again, R.id.activity_automaticbid_rb_account_tv));
        assertEquals("按月付息到期还本", text(again, R.id.activity_automaticbid_reimbursementmeans_tv));
        assertEquals("＞3个月≤6个月", text(again, R.id.activity_automaticbid_toborrow_tv));
        assertEquals("年化收益12%到15%", text(again, R.id.activity_automaticbid_annualearnings_tv));
        assertEquals("车贷宝", text(again, R.id.activity_automaticbid_producttype_tv));
        assertEquals(day(0, 10) + "到" + day(0, 20), text(again, R.id.activity_automaticbid_validity_tv));
        // saved again without touching the product type, which stays
        press(again, R.id.activity_automaticbid_add_bt);
        assertEquals("2", saved.bidStatus);
        assertEquals("7", saved.bidType);
        click(again, R.id.activity_automaticbid_producttype_rl);
        // The product type dialog opens with item 5, 车贷宝, checked, which matches the kept bidType
        // 7.
        assertEquals(5, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }


    @Test
    public void moneyFlowPagesByTenAndShowsNoDataForAUserWithoutMovements() throws Exception {
        // Eight +10.00 movements with ids 901 to 908, dated the 1st to the 8th, go to the front of
        // store.flows; with the four existing ones the user has twelve: a page of ten and two
        // more.
        for (int i = 1; i <= 8; i++) {
            Store.Flow f = new Store.Flow();
            f.id = "90" + i;
            f.userId = "1";
            f.recordTime = "2015-01-0" + i + " 10:00:00";
            f.remarks = "充值";
            f.income = 10;
            store.flows.add(0, f);
        }
        MoneyFlowWaterActivity flow = open(PHONE, R.id.activity_mytouzi_zijinliushui_ll, MoneyFlowWaterActivity.class);
        assertEquals(10, count(flow));
        PullToRefreshListView pull = (PullToRefreshListView) flow.findViewById(R.id.pullToRefreshView);
        pullOffline(pull, PullToRefreshBase.Mode.PULL_FROM_END);
        pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals(12, count(flow));
        // Row 11, the last one, is the movement of the 8th, shown without seconds.
        assertEquals("+10.00", cell(flow, 11, R.id.moneyflowingwater_item_time_tv));
        assertEquals("2015-01-08 10:00", cell(flow, 11, R.id.moneyflowingwater_item_account_tv));
        pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        // The next page is empty, so the toast appears and the twelve rows stay; a pull from the
        // start goes back to page one.
        assertEquals("没有更多数据了!", toast());
        assertEquals(12, count(flow));
        pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(10, count(flow));

        // A new user without movements sees the no-data text in place of the list.
        store.addUser("13700000001", PASSWORD);
        MoneyFlowWaterActivity none = open("13700000001", R.id.activity_mytouzi_zijinliushui_ll, MoneyFlowWaterActivity.class);
        assertEquals(View.GONE, none.findViewById(R.id.pullToRefreshView).getVisibility());
        assertTrue(find(none.findViewById(R.id.moneyflowingwater_ll), "暂无数据").isShown());
    }

    @Test
    public void aStatusWithoutBidsShowsNoDataUntilAnotherIsPicked() {
        NuJiHuatActivity bids = open(PHONE, R.id.activity_mytouzi_toubiaochaxun_ll, NuJiHuatActivity.class);
        // No bid is in the 招标中 state, so the list is hidden and the no-data text shows; picking 全部
        // must remove that text and bring back all three bids.
        filter(bids, "招标中");
        assertEquals("招标中", text(bids, R.id.title));
        assertEquals(View.GONE, bids.findViewById(R.id.pullToRefreshView).getVisibility());
        assertTrue(find(bids.findViewById(R.id.financialmanagement_ll), "暂无数据").isShown());

        filter(bids, "全部");
        assertEquals(View.VISIBLE, bids.findViewById(R.id.pullToRefreshView).getVisibility());
        assertNull(find(bids.findViewById(R.id.financialmanagement_ll), "暂无数据"));
        assertEquals(3, count(bids));
    }

    @Test
    public void autoBidChecksTheAmountAndTheTwoDatesAndLeavesTheSharedProductTypesAlone() {
        AutomaticbidActivity auto = open(PHONE, R.id.activity_mytouzi_zidongtoubiao_ll, AutomaticbidActivity.class);
        press(auto, R.id.activity_automaticbid_switch_bt);
        // With the radio button on and no amount, saving is refused; 49.9 and a lone "." both get
        // the below-50 message, while 50 passes on to the date check.
        click(auto, R.id.activity_automaticbid_rb);
        press(auto, R.id.activity_automaticbid_add_bt);
        assertEquals("自动投标金额不能为空", toast());
        type(auto, R.id.activity_automaticbid_rb_account_tv, "49.9");
        press(auto, R.id.activity_automaticbid_add_bt);
        assertEquals("自动投标金额不能低于50", toast());
        type(auto, R.id.activity_automaticbid_rb_account_tv, ".");
        press(auto, R.id.activity_automaticbid_add_bt);
        assertEquals("自动投标金额不能低于50", toast());
        type(auto, R.id.activity_automaticbid_rb_account_tv, "50");
        press(auto, R.id.activity_automaticbid_add_bt);
        assertEquals("自动投标有效时间还没有设置", toast());

        // One day or three days keep the picker open with a toast, and nothing is saved until
        // exactly two days are given.
        assertTrue(pick(auto, "10").isShowing());
        assertEquals("要选择二个时间,你没选择时间或者只选择了一个时间", toast());
        assertTrue(pick(auto, "10", "11", "12").isShowing());
        assertEquals("只能选择二个时间,你选择的时候超过二个了", toast());
        assertNull(store.user(PHONE).autoBid);
        // Tapping 20, then ">" for the next month, then 5 gives a range that runs into the next
        // month.
        assertFalse(pick(auto, "20", ">", "5").isShowing());
        assertEquals(day(0, 20) + "到" + day(1, 5), text(auto, R.id.activity_automaticbid_validity_tv));
        // a repayment of 不限 leaves the product type picked before it
        choose(auto, R.id.activity_automaticbid_producttype_rl, "车贷宝");
        // Repayment 不限 is stored as returnType -1, while bidType stays 7 from the product type
        // picked before it.
        choose(auto, R.id.activity_automaticbid_reimbursementmeans_rl, "不限");
        press(auto, R.id.activity_automaticbid_add_bt);
        Store.AutoBid saved = store.user(PHONE).autoBid;
        assertEquals("50 -1 7", saved.bidAmount + " " + saved.returnType + " " + saved.bidType);

        // The static BaseApplication.productTypeMap is read after the form has run, and 8 and 100
        // must still map to their own names.
        assertEquals("NU计划", BaseApplication.productTypeMap.get("8"));
        assertEquals("新手标", BaseApplication.productTypeMap.get("100"));
    }

    @Test
    public void aFilterCellReusedForAnotherNameLosesTheHighlightAndTheFullWidth() {
        // An adapter over four names; the view it binds for position 3 has a background.
        GirlAdapter adapter = new GirlAdapter(RuntimeEnvironment.getApplication(), Arrays.asList("全部", "招标中", "还款中", "已还款"), 3, true);
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        View cell = adapter.getView(3, null, grid);
        assertTrue(cell.getBackground() != null);

        // Passing that cell as convertView for position 0 must return the same object, with its
        // background cleared and its layout width set to MATCH_PARENT.
        assertTrue(cell == adapter.getView(0, cell, grid));
        assertNull(cell.getBackground());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, cell.getLayoutParams().width);
    }
}
