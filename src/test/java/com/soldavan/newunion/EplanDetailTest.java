/*
 * Checks the E-plan screens for loan "106" against the backend Store that the app reads and
 * writes. The tests cover what the detail shows, how its bid dialog validates and books a bid, and
 * how InvestMentDetailEplanActivity2 hands a bid back through an activity result. Tests change
 * Store fields before opening a screen to set up a case, then read both the screen and the Store
 * afterwards. Every figure asserted comes from the seeded loan: 200000 in total with 70000
 * invested, hence 35% and 130000 left.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity2;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailLastDataActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailLastProgressActivity;
import com.soldavan.newunion.util.StringUtil;

import backend.Store;

import org.junit.Test;

/**
 * The E-plan's detail screen, its bid, its "more details" screen and its latest data and
 * progress, reached from its row on the home list after logging in.
 */
public class EplanDetailTest extends InvestTestBase {

    /**
     * Opens the E-plan's row on the home list and returns its detail screen; Store changes made
     * before calling are what the screen shows.
     */
    private InvestMentDetailEplanActivity eplan() {
        return open("106", InvestMentDetailEplanActivity.class);
    }

    @Test
    public void anEplanRowShowsThePlanAsTheBackendHoldsIt() {
        InvestMentDetailEplanActivity eplan = eplan();

        assertEquals("E计划-30天", text(eplan, R.id.activity_investmentdetaileplan_title_tv));
        // 35 is 70000 invested out of the 200000 total.
        assertEquals(35, progress(eplan, R.id.activity_investmentdetaileplan_progress));
        assertEquals("9.00", text(eplan, R.id.activity_investmentdetaileplan_rate_tv));
        assertEquals("1.5%", text(eplan, R.id.activity_investmentdetaileplan_rateflow_tv));
        assertEquals("30天", text(eplan, R.id.activity_investmentdetaileplan_month_tv) + text(eplan, R.id.activity_investmentdetaileplan_month_tv2));
        assertEquals("200000.00元", text(eplan, R.id.activity_investmentdetaileplan_account_tv));
        // The E-plan formats its deadline with StringUtil.formatTime, while the ordinary loan
        // detail uses formatRemainTime.
        assertEquals(StringUtil.formatTime(store.loan("106").remainTimeEnd), text(eplan, R.id.activity_investmentdetaileplan_time_tv));
        assertTrue(eplan.findViewById(R.id.onclickinvestdetailepplanbtn).isClickable());
    }

    @Test
    public void anEplanBidTakesARedPacketOnlyFromItsThreshold() {
        InvestMentDetailEplanActivity eplan = eplan();
        Dialog bid = bidDialog(eplan, R.id.onclickinvestdetailepplanbtn);
        assertEquals("剩余可投金额130000.00元", text(bid, R.id.activity_bidnow_shengxiaamount_tv));
        // The amount is prefilled with 10000.00, the user's whole usable balance shown beside it,
        // well under the 130000 left.
        assertEquals("10000.00", text(bid, R.id.activity_bidnow_amount_et));
        assertEquals("10000.00元", text(bid, R.id.activity_bidnow_myamount_tv));
        // a lone point is no amount
        amount(bid, ".");
        // The field ends up empty, and the following bid of 30 falls under the 50 minimum.
        assertEquals("", text(bid, R.id.activity_bidnow_amount_et));
        bid(bid, "30");
        assertEquals("投资金额最低不能低于50元", toast());

        amount(bid, "500");
        click(bid.findViewById(R.id.activity_bidnow_hongbao_ly));
        // Under 1000 the dialog itself refuses to open the red-packet picker, whereas the ordinary
        // loan lets the backend refuse the bid.
        assertEquals("你投标金额低于1000.0,所以不能使用红包!", toast());
        amount(bid, "10000");
        pick(bid, R.id.activity_bidnow_hongbao_ly, 0);
        assertEquals("红包金额: 50.00元", text(bid, R.id.activity_bidnow_hongbao_tv));
        click(bid.findViewById(R.id.activity_bidnow_bt));

        assertEquals("投标成功", toast());
        assertFalse(bid.isShowing());
        // 10000 usable, less the 10000 bid, plus the 50 red packet, leaves 50.
        assertEquals(50, store.user(PHONE).usable, 0.001);
        // 70000 + 10000 = 80000 invested, so progress moves from 35 to 40.
        assertEquals(80000, store.loan("106").invested, 0.001);
        // The picker's first red packet is Store entry 2, which is now marked used.
        assertTrue(store.redPackets.get(2).used);
        assertEquals(40, progress(eplan, R.id.activity_investmentdetaileplan_progress));
    }

    @Test
    public void anEplanWithABidPasswordAsksForItAndTheLastBidFillsIt() {
        // Both fields are set before the screen opens: the password makes the dialog show its
        // password row, and 199970 invested leaves exactly 30.
        store.loan("106").bidPassword = "1234";
        store.loan("106").invested = 199970;
        InvestMentDetailEplanActivity eplan = eplan();
        Dialog bid = bidDialog(eplan, R.id.onclickinvestdetailepplanbtn);
        assertEquals(View.VISIBLE, bid.findViewById(R.id.activity_bidnow_yuebiao_mima_ll).getVisibility());
        bid(bid, "30");
        assertEquals("约标密码不能为空", toast());
        password(bid, "1111");
        bid(bid, "30");
        assertEquals("约标密码不正确", toast());
        // A wrong password books nothing.
        assertEquals(199970, store.loan("106").invested, 0.001);
        password(bid, "1234");
        bid(bid, "30");
        assertEquals("投标成功", toast());

        // The 30 fills the 200000, so the loan moves to status "3", the bar to 100 and the button
        // to a disabled "还款中".
        assertEquals("3", store.loan("106").borrowStatus);
        assertEquals(100, progress(eplan, R.id.activity_investmentdetaileplan_progress));
        assertEquals("还款中", text(eplan, R.id.onclickinvestdetailepplanbtn));
        assertFalse(eplan.findViewById(R.id.onclickinvestdetailepplanbtn).isClickable());
    }

    /**
     * Taps the "查看项目详情" text and follows to the more-details screen it starts.
     */
    private InvestMentDetailEplanActivity2 more(InvestMentDetailEplanActivity eplan) {
        clickText(eplan, "查看项目详情");
        return follow(eplan, InvestMentDetailEplanActivity2.class);
    }

    @Test
    public void moreDetailsShowsThePlanAndItsOwnBidGoesBackToTheDetail() {
        InvestMentDetailEplanActivity eplan = eplan();
        InvestMentDetailEplanActivity2 more = more(eplan);
        // The web view loads the loan's page from the local test server, with a path built from
        // the loan id.
        assertEquals(server.url() + "/page/loan/106", shadowOf((WebView) more.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertEquals("商户短期周转", more.brandIntroText.getText().toString());
        assertEquals("E计划商户介绍。", more.productIntroText.getText().toString().trim());
        // The empty text is visible because loan 106 has no bid records yet.
        assertEquals(View.VISIBLE, more.emptyText.getVisibility());
        assertEquals(store.questions.size(), more.questionListView.getAdapter().getCount());
        assertEquals("什么是E计划?", text(row(more.questionListView, 0), R.id.investmentdetaileplanpostion24_itme_title_tv));

        store.loan("106").bidPassword = "1234";
        Dialog bid = bidDialog(more, R.id.onclickinvestdetailepplanbtn2);
        password(bid, "1234");
        bid(bid, "10000");
        assertEquals("投标成功", toast());
        assertTrue(more.isFinishing());
        // Robolectric does not deliver results on its own, so the finishing screen's result is
        // handed to the detail here; after settling, the detail shows the new 40.
        shadowOf(eplan).receiveResult(more.getIntent(), shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        settle();
        assertEquals(40, progress(eplan, R.id.activity_investmentdetaileplan_progress));

        // a second visit shows the new bid and the questions again
        more = more(eplan);
        // The records list sits inside the pull-to-refresh wrapper; rows are counted past any
        // header, and the first data row is at the header count.
        ListView records = more.pullToRefreshList.getRefreshableView();
        assertEquals(1, rows(records));
        assertEquals("10000.00", text(row(records, records.getHeaderViewsCount()), R.id.investmentdetail22_item_account_tv));
        // The questions are loaded again on this visit, not only on the first.
        assertEquals(store.questions.size(), more.questionListView.getAdapter().getCount());
    }

    @Test
    public void theLatestDataAndProgressListTheBackendsEntries() {
        InvestMentDetailEplanActivity eplan = eplan();
        // Each entry button starts its own screen, which is reached through the intent the detail
        // started.
        click(eplan, R.id.activity_investmentdetailreplan_last_data);
        InvestMentDetailLastDataActivity data = follow(eplan, InvestMentDetailLastDataActivity.class);
        ListView list = (ListView) data.findViewById(R.id.activity_investmentdetailreplanlastdata_listview);
        // The backend holds two latest-data entries for loan 106.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("商户门店照片", text(row(list, 0), R.id.investmentdetailreplanlastdata_item_title_tv));

        click(eplan, R.id.activity_investmentdetailreplan_last_progress);
        InvestMentDetailLastProgressActivity progress = follow(eplan, InvestMentDetailLastProgressActivity.class);
        list = (ListView) progress.findViewById(R.id.activity_investmentdetailreplanlastprogress_listview);
        assertEquals("资金已到位", text(row(list, 0), R.id.investmentdetailreplanlastprogress_item_title_tv));
        assertEquals("借款已于发布次日放款至商户。", text(row(list, 0), R.id.investmentdetailreplanlastprogress_item_content_tv));

        // nothing yet: the empty view instead of the list
        store.loan("106").lastProgress.clear();
        // Opening the progress screen after clearing lastProgress loads the now empty list afresh.
        click(eplan, R.id.activity_investmentdetailreplan_last_progress);
        progress = follow(eplan, InvestMentDetailLastProgressActivity.class);
        // With no entries, the list view is hidden.
        assertEquals(View.GONE, progress.findViewById(R.id.activity_investmentdetailreplanlastprogress_listview).getVisibility());
    }

    @Test
    public void recordsPulledDownThenTheBidDialogAskedAtOnceBothShow() {
        // One extra bid record for loan 106, so the records list starts with exactly one row.
        Store.Bid record = new Store.Bid();
        record.id = "91";
        record.loanId = "106";
        store.bids.add(record);
        InvestMentDetailEplanActivity2 more = more(eplan());
        ListView records = more.pullToRefreshList.getRefreshableView();
        assertEquals(1, rows(records));
        // onRefresh starts a reload, and the dialog is opened before its reply is settled.
        more.onRefresh(more.pullToRefreshList);
        // the list lays out again before the reply comes
        records.layout(0, 0, 480, 800);
        Dialog bid = bidDialog(more, R.id.onclickinvestdetailepplanbtn2);

        // After everything settles, the refresh has not doubled the row, and the dialog still
        // shows the full 130000 left.
        assertEquals(1, rows(records));
        assertEquals("剩余可投金额130000.00元", text(bid, R.id.activity_bidnow_shengxiaamount_tv));
        // a lone point is no amount here either
        amount(bid, ".");
        assertEquals("", text(bid, R.id.activity_bidnow_amount_et));
    }
}
