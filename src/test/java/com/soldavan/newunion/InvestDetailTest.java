/*
 * Covers an ordinary loan from its detail screen, through its bid dialog, to
 * InvestMentDetailActivity2's more-details screen, checking each screen against the Store the
 * app's backend reads and writes. Most tests use loan "105": 100000 in total with 35000 invested,
 * so 35% and 65000 left. The seeded user holds 10000 usable, and there are 4 bid records in all. A
 * bid is checked twice: in the dialog's toast and state, and in the Store's loan, user, coupon,
 * red-packet and bid lists. A bid made from more details reaches the detail only through the
 * activity result the test hands over. The last test drives two list adapters directly to check
 * row reuse.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.soldavan.newunion.adapter.InvestMentDetailListAdapter;
import com.soldavan.newunion.adapter.InvestMentListAdapter2;
import com.soldavan.newunion.model.InvestMent;
import com.soldavan.newunion.model.InvestMentDetailList;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity2;
import com.soldavan.newunion.util.StringUtil;

import backend.Store;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A loan's detail screen, its bid dialog and its "more details" screen, reached from a list row
 * of MainActivity after logging in.
 */
public class InvestDetailTest extends InvestTestBase {

    /**
     * Opens the loan's row from MainActivity and returns its detail screen; the Store may be
     * changed beforehand to set up a case.
     */
    private InvestMentDetailActivity detail(String id) {
        return open(id, InvestMentDetailActivity.class);
    }

    /** The bid dialog opened again after a rate coupon was picked in one closed unused. */
    private Dialog reopened(Activity screen, int button) {
        // Picking a coupon and then closing the dialog unused leaves nothing behind: the next
        // dialog starts afresh, and a new coupon pick in it behaves as on a first opening.
        Dialog closed = bidDialog(screen, button);
        pick(closed, R.id.activity_bidnow_jiaxijuan_ly, 0);
        click(closed.findViewById(R.id.closedialog));
        return bidDialog(screen, button);
    }

    @Test
    public void aLoanRowShowsTheLoanAsTheBackendHoldsIt() {
        InvestMentDetailActivity detail = detail("105");

        assertEquals("联保通-2015005", text(detail, R.id.activity_investmentdetail_title_tv));
        assertEquals(35, progress(detail, R.id.activity_investmentdetail_progress));
        // The ordinary detail shows the rate as stored, "10.5", without the E-plan's two decimals.
        assertEquals("10.5", text(detail, R.id.activity_investmentdetail_rate_tv));
        assertEquals("6个月", text(detail, R.id.activity_investmentdetail_month_tv) + text(detail, R.id.activity_investmentdetail_month_tv12));
        assertEquals("100000.00元", text(detail, R.id.activity_investmentdetail_account_tv));
        // This screen formats the deadline with formatRemainTime, not formatTime.
        assertEquals(StringUtil.formatRemainTime(store.loan("105").remainTimeEnd), text(detail, R.id.activity_investmentdetail_time_tv));
        assertEquals("示例担保公司", text(detail, R.id.activity_investmentdetail_jigou_tv));
        assertEquals("按月付息，到期还本", text(detail, R.id.activity_investmentdetail_repaid_tv));
        assertEquals("按固定比例金额分摊", text(detail, R.id.activity_investmentdetail_reward_tv));
        assertEquals("立即投资", text(detail, R.id.onclickinvestdetailbtn));
        assertTrue(detail.findViewById(R.id.onclickinvestdetailbtn).isClickable());
    }

    @Test
    public void theBidButtonIsOffForNewUserOnlyFullAndUnpublishedLoans() {
        // the seeded user has invested before, so the new-user loan is not for him
        InvestMentDetailActivity newUser = detail("111");
        // The new-user loan shows its rate as "9+2", and its button is disabled for this user.
        assertEquals("9+2", text(newUser, R.id.activity_investmentdetail_rate_tv));
        assertFalse(newUser.findViewById(R.id.onclickinvestdetailbtn).isClickable());

        // Loan 102 is already full, so the bar is at 100 and the button shows "还款中" and is
        // disabled.
        InvestMentDetailActivity full = detail("102");
        assertEquals(100, progress(full, R.id.activity_investmentdetail_progress));
        assertEquals("还款中", text(full, R.id.onclickinvestdetailbtn));
        assertFalse(full.findViewById(R.id.onclickinvestdetailbtn).isClickable());

        // Setting pre to "3" makes loan 104 unpublished, so its button shows "待发布".
        store.loan("104").pre = "3";
        InvestMentDetailActivity unpublished = detail("104");
        assertEquals("待发布", text(unpublished, R.id.onclickinvestdetailbtn));
        assertFalse(unpublished.findViewById(R.id.onclickinvestdetailbtn).isClickable());
    }

    @Test
    public void aBidWithACouponAndARedPacketMovesTheMoneyAndShowsInTheAccount() {
        InvestMentDetailActivity detail = detail("105");
        Dialog bid = reopened(detail, R.id.onclickinvestdetailbtn);
        // 65000 is the 100000 total less the 35000 invested, and the amount is prefilled with the
        // 10000 balance.
        assertEquals("剩余可投金额65000.00元", text(bid, R.id.activity_bidnow_shengxiaamount_tv));
        assertEquals("10000.00", text(bid, R.id.activity_bidnow_amount_et));
        assertEquals("10000.00元", text(bid, R.id.activity_bidnow_myamount_tv));
        // The 50.0 minimum is shown as the amount field's hint.
        assertEquals("最低投标金额50.0元", ((EditText) bid.findViewById(R.id.activity_bidnow_amount_et)).getHint().toString());

        amount(bid, "2000");
        // The first coupon offered adds 1.5% and, once booked, is Store coupon entry 1; the first
        // red packet is worth 50 and is recorded as "703".
        pick(bid, R.id.activity_bidnow_jiaxijuan_ly, 0);
        assertEquals("加息1.5%", text(bid, R.id.activity_bidnow_jiaxijuan_tv));
        pick(bid, R.id.activity_bidnow_hongbao_ly, 0);
        assertEquals("红包金额: 50.00元", text(bid, R.id.activity_bidnow_hongbao_tv));
        click(bid.findViewById(R.id.activity_bidnow_bt));

        assertEquals("投标成功", toast());
        assertFalse(bid.isShowing());
        // 10000 - 2000 + 50 = 8050: the red packet is credited back to the usable balance.
        assertEquals(10000 - 2000 + 50, store.user(PHONE).usable, 0.001);
        // 35000 + 2000 = 37000, so progress reads 37.
        assertEquals(37000, store.loan("105").invested, 0.001);
        Store.Bid record = store.bids.get(store.bids.size() - 1);
        assertEquals("1.5", record.awardRate);
        assertEquals("703", record.redId);
        assertTrue(store.coupons.get(1).used);
        assertEquals(37, progress(detail, R.id.activity_investmentdetail_progress));

        // back on the main screen, the account tab shows the new balance
        detail.finish();
        // Cycling MainActivity through pause, stop and resume makes it load again, so the account
        // tab shows 8050.00.
        main.pause().stop().restart().start().resume();
        settle();
        click(main.get(), R.id.rb_account);
        assertEquals("8050.00", text(main.get(), R.id.fragment_account_availablebalance_tv));
    }

    @Test
    public void aRefusedBidChangesNothingAndSaysWhy() {
        InvestMentDetailActivity detail = detail("105");
        Dialog bid = bidDialog(detail, R.id.onclickinvestdetailbtn);
        // An empty amount, one below the 50.0 minimum and one above the 65000 left are all refused
        // by the dialog itself.
        bid(bid, "");
        assertEquals("投资金额不能为空", toast());
        bid(bid, "30");
        assertEquals("投资金额最低不能低于50.0元", toast());
        bid(bid, "70000");
        assertEquals("投资金额最高不能高于项目可投金额65000.00元", toast());
        // the backend's own checks: the balance and the red packet's threshold
        bid(bid, "20000");
        // 20000 is within what is left but over the 10000 balance, and only the backend checks the
        // balance.
        assertEquals("你的账户可用余额不足", toast());
        amount(bid, "500");
        pick(bid, R.id.activity_bidnow_hongbao_ly, 0);
        click(bid.findViewById(R.id.activity_bidnow_bt));
        // Here the red packet can be picked under 1000, and the backend refuses the bid instead,
        // unlike the E-plan dialog.
        assertEquals("红包需一次性投资满1000元才可使用", toast());

        // After every refusal the dialog stays open and the Store is unchanged: balance 10000,
        // 35000 invested, 4 bid records and red packet 2 unused.
        assertTrue(bid.isShowing());
        assertEquals(10000, store.user(PHONE).usable, 0.001);
        assertEquals(35000, store.loan("105").invested, 0.001);
        assertEquals(4, store.bids.size());
        assertFalse(store.redPackets.get(2).used);

        // The recharge link starts ChongzhiActivity from the detail screen.
        click(bid.findViewById(R.id.activity_bidnow_chongzhinow_tv));
        assertEquals(ChongzhiActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void aLoanWithABidPasswordAsksForIt() {
        // Loan 104 is seeded with a bid password, so its password row shows without any setup.
        Dialog bid = bidDialog(detail("104"), R.id.onclickinvestdetailbtn);
        assertEquals(View.VISIBLE, bid.findViewById(R.id.activity_bidnow_yuebiao_mima_ll).getVisibility());
        bid(bid, "1000");
        assertEquals("约标密码不能为空", toast());
        password(bid, "1111");
        bid(bid, "1000");
        assertEquals("约标密码不正确", toast());
        password(bid, "8888");
        bid(bid, "1000");
        assertEquals("投标成功", toast());
        // The right password books 1000, bringing loan 104 to 21000 invested.
        assertEquals(21000, store.loan("104").invested, 0.001);
    }

    @Test
    public void theLastPartUnderTheMinimumFillsTheLoan() {
        // 99980 invested leaves 20, which is under the 50 minimum, so the minimum becomes the
        // remaining 20.00 and the field is prefilled with it.
        store.loan("105").invested = 99980;
        InvestMentDetailActivity detail = detail("105");
        Dialog bid = bidDialog(detail, R.id.onclickinvestdetailbtn);
        assertEquals("20.00", text(bid, R.id.activity_bidnow_amount_et));
        bid(bid, "10");
        assertEquals("投资金额最低不能低于20.00元", toast());
        bid(bid, "20");
        assertEquals("投标成功", toast());

        assertEquals("3", store.loan("105").borrowStatus);
        assertEquals(100, progress(detail, R.id.activity_investmentdetail_progress));
        // Filling the loan sets status "3"; this detail then shows "满标待审", where the E-plan shows
        // "还款中".
        assertEquals("满标待审", text(detail, R.id.onclickinvestdetailbtn));
        assertFalse(detail.findViewById(R.id.onclickinvestdetailbtn).isClickable());
    }

    @Test
    public void theExperienceLoanIsPaidFromTheExperienceBalance() {
        store.loan("110").invested = 49500;
        InvestMentDetailActivity detail = detail("110");
        Dialog bid = bidDialog(detail, R.id.onclickinvestdetailbtn);
        // The experience loan draws on usableExp: the dialog labels and shows the 1000.00
        // experience balance and prefills 500.00.
        assertEquals("你的可用理财金余额", text(bid, R.id.activity_bidnow_amount_tv));
        assertEquals("1000.00元", text(bid, R.id.activity_bidnow_myamount_tv));
        assertEquals("500.00", text(bid, R.id.activity_bidnow_amount_et));
        click(bid.findViewById(R.id.closedialog));

        // The same balance shows in the more-details dialog, and the bid there takes 500 from
        // usableExp and leaves usable at 10000.
        bid = bidDialog(more(detail), R.id.onclickinvestdetailbtn2);
        assertEquals("1000.00元", text(bid, R.id.activity_bidnow_myamount_tv));
        bid(bid, "500");
        assertEquals("投标成功", toast());
        assertEquals(500, store.user(PHONE).usableExp, 0.001);
        assertEquals(10000, store.user(PHONE).usable, 0.001);
    }

    /**
     * Taps the "查看项目详情" text and follows to the screen it starts.
     */
    private InvestMentDetailActivity2 more(InvestMentDetailActivity detail) {
        clickText(detail, "查看项目详情");
        return follow(detail, InvestMentDetailActivity2.class);
    }

    @Test
    public void moreDetailsShowsTheLoanAndPagesItsBidRecords() {
        // Eleven extra records on top of the one seeded for loan 105 make 12, which is one more
        // than a page.
        for (int i = 0; i < 11; i++) {
            Store.Bid b = new Store.Bid();
            b.id = "9" + i;
            b.loanId = "105";
            store.bids.add(b);
        }
        InvestMentDetailActivity2 more = more(detail("105"));
        assertEquals("采购原材料", more.purposeTv.getText().toString());
        assertEquals(View.GONE, more.carLayout.getVisibility());
        assertEquals("立即投资", text(more, R.id.onclickinvestdetailbtn2));

        // bid records, newest first, ten a page
        ListView records = more.investListView.getRefreshableView();
        // The first page holds ten rows.
        assertEquals(10, rows(records));
        // The offline pull from the end comes first, and the following online pull still brings
        // the second page, for 12 rows in all.
        pullOffline(more.investListView, PullToRefreshBase.Mode.PULL_FROM_END);
        pull(more.investListView, PullToRefreshBase.Mode.PULL_FROM_END);
        assertEquals(12, rows(records));
        // The last data row sits before any footer views; as the oldest record it shows a masked
        // phone and no coupon, displayed as 0%.
        View last = row(records, records.getCount() - records.getFooterViewsCount() - 1);
        assertEquals("139****5678", text(last, R.id.investmentdetail22_item_phone_tv));
        assertEquals("0%", text(last, R.id.investmentdetail22_item_jiaxiquan_tv));
        pull(more.investListView, PullToRefreshBase.Mode.PULL_FROM_END);
        // A third pull finds no further page and says so in a toast.
        assertEquals("没有更多数据了!", toast());

        // the repayment plan is the whole plan, whatever page of records was shown
        click(more, R.id.investmentfilter2_repaymentplan);
        // Six rows, matching the loan's six months.
        assertEquals(6, more.repaymentListView.getAdapter().getCount());
    }

    @Test
    public void aCarLoanShowsItsCarAndAnNuPlanItsInvestments() {
        InvestMentDetailActivity2 car = more(detail("102"));
        // Loan 102 carries car details, shown in the car fields that loan 105 keeps hidden.
        assertEquals("车辆品牌型号: 示例轿车1.6L", car.carModelTv.getText().toString());
        assertEquals("是否质押 : 是", car.pledgeTv.getText().toString());

        InvestMentDetailActivity2 nu = more(detail("107"));
        // On plan 107 the two tabs are relabeled "项目介绍" and "常见问题".
        assertEquals("项目介绍", text(nu, R.id.investmentfilter2_thewindcontrolreport));
        assertEquals("常见问题", text(nu, R.id.investmentfilter2_repaymentplan));
        // The fee text joins a fixed label with the plan's rate of 0.10.
        assertEquals("利息管理费用：利息收益*0.10", nu.investFeeRateTv.getText().toString());
        // nobody has bid on it yet
        assertEquals(View.VISIBLE, nu.emptyTipTv.getVisibility());
        // The plan's investments tab lists the loans it holds; the first row is loan 105's title
        // with 5000.00.
        click(nu, R.id.investmentfilter2_investmentnujihualist);
        View asset = row(nu.nuJiHuaListView, 0);
        assertEquals("联保通-2015005", text(asset, R.id.investmentdetail23_item_date_tv));
        assertEquals("5000.00", text(asset, R.id.investmentdetail23_item_account_tv));
        click(nu.agreementTv);
        Intent agreement = nextStarted(nu);
        assertEquals(BannerActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement opens in BannerActivity, with a url extra that carries the plan's
        // borrowId.
        assertEquals("http://www.lending.example/protocolStatic.do?borrowId=107", agreement.getStringExtra("url"));

        // a plan with no investments yet shows the empty view
        InvestMentDetailActivity2 empty = more(detail("108"));
        click(empty, R.id.investmentfilter2_investmentnujihualist);
        // Plan 108 holds no investments, so its list is hidden.
        assertEquals(View.GONE, empty.nuJiHuaListView.getVisibility());
    }

    @Test
    public void aBidFromMoreDetailsGoesBackToTheDetailWhichRefreshes() {
        InvestMentDetailActivity detail = detail("105");
        InvestMentDetailActivity2 more = more(detail);
        // The bid is made in a dialog reopened on the more-details screen, with the coupon picked
        // again.
        Dialog bid = reopened(more, R.id.onclickinvestdetailbtn2);
        pick(bid, R.id.activity_bidnow_jiaxijuan_ly, 0);
        assertEquals("加息1.5%", text(bid, R.id.activity_bidnow_jiaxijuan_tv));
        bid(bid, "1000");

        assertEquals("投标成功", toast());
        // The more-details screen finishes after booking the bid: 35000 + 1000 = 36000.
        assertTrue(more.isFinishing());
        assertEquals(36000, store.loan("105").invested, 0.001);
        assertEquals("1.5", store.bids.get(store.bids.size() - 1).awardRate);
        // Delivers the finished screen's result to the detail by hand; after settling, the detail
        // shows the new 36%.
        shadowOf(detail).receiveResult(more.getIntent(), shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        settle();
        assertEquals(36, progress(detail, R.id.activity_investmentdetail_progress));
    }

    @Test
    public void aLoanWithoutAMinimumBidOpensItsBidDialog() {
        // With no minimum, 30 is accepted and booked as is: 35000 + 30 = 35030.
        store.loan("105").minTenderedSum = 0;
        Dialog bid = bidDialog(detail("105"), R.id.onclickinvestdetailbtn);
        bid(bid, "30");
        assertEquals("投标成功", toast());
        assertEquals(35030, store.loan("105").invested, 0.001);
    }

    @Test
    public void recordsPulledDownThenThePlanAndTheBidDialogAskedAtOnceAllShow() {
        InvestMentDetailActivity2 more = more(detail("105"));
        ListView records = more.investListView.getRefreshableView();
        assertEquals(1, rows(records));
        // A refresh is started, the list lays out again, and the repayment tab and bid dialog are
        // opened before the refresh's reply is settled.
        more.onRefresh(more.investListView);
        // the list lays out again before the reply comes
        records.layout(0, 0, 480, 800);
        more.findViewById(R.id.investmentfilter2_repaymentplan).performClick();
        Dialog bid = bidDialog(more, R.id.onclickinvestdetailbtn2);

        // Once settled, the refresh has left one record, the plan has all six rows and the dialog
        // shows the full 65000.
        assertEquals(1, rows(records));
        assertEquals(6, more.repaymentListView.getAdapter().getCount());
        assertEquals("剩余可投金额65000.00元", text(bid, R.id.activity_bidnow_shengxiaamount_tv));
    }

    @Test
    public void recordAndListRowsReusedForAnotherItemShowThatItemsValues() {
        // One record with a 1.5 coupon and one with none.
        InvestMentDetailList coupon = new InvestMentDetailList();
        coupon.setAwardtype("1.5");
        InvestMentDetailList none = new InvestMentDetailList();
        InvestMentDetailListAdapter records = new InvestMentDetailListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(coupon, none), "1");
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = records.getView(0, null, list);
        assertEquals("1.5%", text(row, R.id.investmentdetail22_item_jiaxiquan_tv));
        // Passing the first row as the convertView makes the adapter rebind it, and the coupon
        // column must change to 0% rather than keep 1.5%.
        records.getView(1, row, list);
        assertEquals("0%", text(row, R.id.investmentdetail22_item_jiaxiquan_tv));

        InvestMent loan = new InvestMent("1");
        loan.setAnnualInterestRate("10.5");
        loan.setProgress("35");
        // An institution of the literal text "null" must not stop the row from showing its rate.
        loan.setInstitution("null");
        View item = new InvestMentListAdapter2(RuntimeEnvironment.getApplication(), Arrays.asList(loan)).getView(0, null, list);
        assertEquals("10.5", text(item, R.id.investment_item_rate));
    }
}
