/*
 * Walks the PHONE user from the account tab into recharge (ChongzhiActivity), withdrawal and their
 * record lists. The checks cover both screen texts and the store's users, recharges and
 * withdrawals. The `home` controller is kept so a test can pause and stop MainActivity while a
 * child screen is in front, then restart and resume it, which makes the account tab reload the
 * balance. MobileSecurePayer answers on another thread, so settleUntil keeps running the looper.
 * The list helpers here work on the ListView and correct for header and footer views.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.model.Customer;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.BindingBankCarActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiCodeActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiFailActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiRecordActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiSuccesslActivity;
import com.soldavan.newunion.ui.module.account.SelectCustomerActivity;
import com.soldavan.newunion.ui.module.account.WithdrawalActivity;
import com.soldavan.newunion.ui.module.account.WithdrawalRecordActivity;
import com.soldavan.newunion.util.pay.MobileSecurePayer;

import backend.Store;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Recharge through the payment stand-in, withdrawal, their records and the recharge screens
 * nothing starts.
 */
public class RechargeWithdrawTest extends AppTestBase {

    /**
     * It stays null until accountTab sets it, so home.pause or home.restart works only after
     * accountTab has been called.
     */
    private ActivityController<MainActivity> home;

    /** MainActivity on the account tab after the app's own login. */
    private MainActivity accountTab(String phone) {
        // setup() takes MainActivity through create, start and resume before the login.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        logIn(phone, PASSWORD);
        settle();
        // the gesture-lock offer the login made is not part of these jobs
        while (nextStarted(home.get()) != null) {
            settle();
        }
        return home.get();
    }

    /** The payer answers from its own thread: runs the looper until its answer has been handled. */
    private void settleUntil(BooleanSupplier done) {
        // This runs at most 40 rounds and stops as soon as done is true. If the condition never
        // holds, it carries on, and the asserts that follow fail instead of the test hanging.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            settle();
        }
        // One more settle handles whatever the payer's answer queued once it has been noticed.
        settle();
    }

    private String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This is null when no dialog has been shown yet, so callers can assert that no dialog
        // appeared.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    private String row(ListView list, int position, int id) {
        // The position is a data position; the list's adapter counts the headers, so they are
        // added before getView.
        View row = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int rows(ListView list) {
        // This counts data rows only, leaving out the list's own header and footer views.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aPaidRechargeRaisesTheBalanceOnTheAccountTab() {
        MainActivity main = accountTab(PHONE);
        assertEquals("10000.00", text(main, R.id.fragment_account_availablebalance_tv));
        click(main, R.id.fragment_account_chongji);
        ChongzhiActivity pay = follow(main, ChongzhiActivity.class);
        // Pausing and stopping home mimics a screen covered by pay; the later restart and resume
        // make the account tab refresh.
        home.pause().stop();
        // Only the first four and last four digits of the card number are shown.
        assertEquals("6222***********3445", text(pay, R.id.bankCardTxt));
        assertEquals("中国工商银行", text(pay, R.id.bankNameView));
        assertEquals("单笔限额50000", text(pay, R.id.amountTxt_jine_xian_tv));

        // the payer answers unpaid: its message in a dialog, the order stays pending
        type(pay, R.id.amountTxt, "200");
        click(pay, R.id.activity_chongzhi_eterminethechongzhi_btn);
        // The wait lasts until the payer's answer has produced the dialog.
        settleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("用户中途取消支付，交易状态码:1006", dialogMessage());
        assertNull(nextStarted(pay));
        Store.Recharge unpaid = store.recharges.get(store.recharges.size() - 1);
        // Result "0" marks the order as still pending, and the balance stays at 10000.
        assertEquals("0", unpaid.result);
        assertEquals(10000, store.user(PHONE).usable, 0);

        // This makes the payer's next answer a paid one.
        MobileSecurePayer.setPaying(true);
        click(pay, R.id.activity_chongzhi_eterminethechongzhi_btn);
        settleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ChongzhiSuccesslActivity success = follow(pay, ChongzhiSuccesslActivity.class);
        assertEquals("200", text(success, R.id.activity_chongzhisuccess_amount_tv));
        Store.Recharge paid = store.recharges.get(store.recharges.size() - 1);
        assertEquals("0|1", unpaid.result + "|" + paid.result);
        assertEquals(10200, store.user(PHONE).usable, 0);
        // A paid recharge stores an agreement number on the user's card: "AGR" followed by the
        // order number.
        assertEquals("AGR" + paid.orderNo, store.user(PHONE).card.noAgree);

        click(success, R.id.activity_chongzhisuccess_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(success).getComponent().getClassName());
        // Restarting and resuming home makes the account tab reload, showing 10000+200 as
        // 10200.00.
        home.restart().resume();
        settle();
        assertEquals("10200.00", text(main, R.id.fragment_account_availablebalance_tv));
    }

    @Test
    public void rechargeRefusesAWrongAmount() {
        MainActivity main = accountTab(PHONE);
        click(main, R.id.fragment_account_chongji);
        ChongzhiActivity pay = follow(main, ChongzhiActivity.class);
        // The cases cover an empty field, blanks only, zero and a non-numeric suffix; each is
        // refused by the screen with its own toast.
        String[][] cases = {{"", "金额不能为空"}, {"  ", "金额不能为空格符"}, {"0", "请输入正确的充值金额"}, {"1元", "请输入正确的充值金额"}};
        for (String[] c : cases) {
            type(pay, R.id.amountTxt, c[0]);
            click(pay, R.id.activity_chongzhi_eterminethechongzhi_btn);
            assertEquals(c[0], c[1], toast());
        }
        // Only the seeded recharge remains: no refused amount reaches the backend.
        assertEquals(1, store.recharges.size());
    }

    @Test
    public void rechargeRecordsAreTheUsersNewestFirstAndPaged() throws Exception {
        // T5 belongs to user "2", so the PHONE user has 10 of these plus one seeded recharge, 11
        // in all. Newest first gives T11 (unpaid), T10, T9 and so on, skipping T5, so row 6 is T4.
        for (int i = 1; i <= 11; i++) {
            Store.Recharge r = new Store.Recharge();
            r.orderNo = "T" + i;
            r.userId = i == 5 ? "2" : "1";
            r.rechargeTime = "2016-01-" + (10 + i) + " 09:30:00";
            r.money = i;
            r.result = i == 11 ? "0" : "1";
            store.recharges.add(r);
        }
        MainActivity main = accountTab(PHONE);
        click(main, R.id.fragment_account_chongji);
        ChongzhiActivity pay = follow(main, ChongzhiActivity.class);
        click(pay, R.id.img_top_right);
        ChongzhiRecordActivity records = follow(pay, ChongzhiRecordActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) records.findViewById(R.id.pullToRefreshView);
        ListView list = pull.getRefreshableView();
        assertEquals(10, rows(list));
        // The row's ids do not match their contents: type_tv holds the channel with a trailing
        // blank, time_tv the amount, account_tv the time and amount_tv the state.
        assertEquals("连连支付 ", row(list, 0, R.id.chongzhi_item_type_tv));
        assertEquals("+11.00", row(list, 0, R.id.chongzhi_item_time_tv));
        assertEquals("2016-01-21 09:30:00", row(list, 0, R.id.chongzhi_item_account_tv));
        assertEquals("未成功", row(list, 0, R.id.chongzhi_item_amount_tv));
        assertEquals("成功", row(list, 1, R.id.chongzhi_item_amount_tv));
        assertEquals("+4.00", row(list, 6, R.id.chongzhi_item_time_tv));

        pullOffline(pull, PullToRefreshBase.Mode.PULL_FROM_END);
        pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals(11, rows(list));
        // The eleventh row is the seeded recharge of 28000, the oldest, reached only on the second
        // page.
        assertEquals("+28000.00", row(list, 10, R.id.chongzhi_item_time_tv));
        pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals("没有更多数据了!", toast());
        assertEquals(11, rows(list));
        pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(10, rows(list));
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndIsRecorded() {
        MainActivity main = accountTab(PHONE);
        click(main, R.id.fragment_account_withdrawal);
        WithdrawalActivity draw = follow(main, WithdrawalActivity.class);
        home.pause().stop();
        assertEquals("中国工商银行(尾号:3445)", text(draw, R.id.activity_withdrawal_banknumber_tv));
        assertEquals("10000.00", text(draw, R.id.activity_withdrawal_account_tv));
        // Withdrawing 500 with the right trade password takes the balance from 10000 to 9500 and
        // finishes the screen with a toast.
        type(draw, R.id.activity_withdrawal_account_et, "500");
        type(draw, R.id.activity_withdrawal_password_et, "123456");
        click(draw, R.id.activity_withdrawal_eterminethewithdrawal_btn);
        assertEquals("提现申请成功", toast());
        assertTrue(draw.isFinishing());
        assertEquals(9500, store.user(PHONE).usable, 0);
        home.restart().resume();
        settle();
        assertEquals("9500.00", text(main, R.id.fragment_account_availablebalance_tv));

        // The header button of the finished withdrawal screen still opens the record list.
        click(draw, R.id.img_top_right);
        WithdrawalRecordActivity records = follow(draw, WithdrawalRecordActivity.class);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.pullToRefreshView)).getRefreshableView();
        assertEquals(1, rows(list));
        assertEquals("-500.00", row(list, 0, R.id.withdrawal_item_account));
        // A new withdrawal is listed as -500.00 and pending; its time is cut to 16 characters.
        assertEquals("审核中", row(list, 0, R.id.withdrawal_item_sum));
        assertEquals(store.withdrawals.get(0).applyTime.substring(0, 16), row(list, 0, R.id.withdrawal_item_time));
        // Refreshing from the start keeps the single withdrawal.
        pull(records, PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(1, rows(list));
    }

    @Test
    public void withdrawalChecksTheAmountTheTradePasswordAndTheBalance() {
        MainActivity main = accountTab(PHONE);
        click(main, R.id.fragment_account_withdrawal);
        WithdrawalActivity draw = follow(main, WithdrawalActivity.class);
        // Each case is {amount, password, toast}. In order, they hit the empty check, the format
        // checks, the screen's balance check (10000.01 is over 10000), the blank password and then
        // the wrong password.
        String[][] cases = {{"", "1", "请输入你的提现金额"}, {" ", "1", "请输入正确的提现金额"}, {"0", "1", "请输入正确的提现金额"},
                {".", "1", "请输入正确的提现金额"}, {"10000.01", "1", "你的账户可用余额不够"}, {"10", " ", "提现金额或交易密码不能为空"},
                {"10", "654321", "交易密码不正确"}};
        for (String[] c : cases) {
            type(draw, R.id.activity_withdrawal_account_et, c[0]);
            type(draw, R.id.activity_withdrawal_password_et, c[1]);
            click(draw, R.id.activity_withdrawal_eterminethewithdrawal_btn);
            assertEquals(c[2], toast());
        }
        // the backend checks the balance again: it may have changed since the screen opened
        store.user(PHONE).usable = 5;
        // The amount field still holds "10" from the last case. That is over the backend's 5, so
        // the backend refuses, the screen stays open and no withdrawal is recorded.
        type(draw, R.id.activity_withdrawal_password_et, "123456");
        click(draw, R.id.activity_withdrawal_eterminethewithdrawal_btn);
        assertEquals("你的账户可用余额不够", toast());
        assertFalse(draw.isFinishing());
        assertEquals(5, store.user(PHONE).usable, 0);
        assertTrue(store.withdrawals.isEmpty());
    }

    @Test
    public void withoutACardOrRecordsTheScreensSaySo() {
        // The seeded user 13900000001 has no bound card and no records.
        accountTab("13900000001");
        ChongzhiActivity pay = start(ChongzhiActivity.class);
        assertEquals("你还没有绑定银行卡,是否现在去绑定", dialogMessage());
        // The positive answer opens BindingBankCarActivity and finishes the recharge screen; the
        // negative answer below only finishes.
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(BindingBankCarActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
        assertTrue(pay.isFinishing());

        WithdrawalActivity draw = start(WithdrawalActivity.class);
        assertEquals("你还没有绑定银行卡,是否现在去绑定", dialogMessage());
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(draw.isFinishing());
        assertNull(nextStarted(draw));

        ChongzhiRecordActivity recharges = start(ChongzhiRecordActivity.class);
        // With no records, the list is hidden and its container holds two children.
        assertEquals(View.GONE, recharges.findViewById(R.id.pullToRefreshView).getVisibility());
        assertEquals(2, ((ViewGroup) recharges.findViewById(R.id.activity_chongzhirecord_ll)).getChildCount());
        WithdrawalRecordActivity withdrawals = start(WithdrawalRecordActivity.class);
        assertEquals(View.GONE, withdrawals.findViewById(R.id.pullToRefreshView).getVisibility());
        assertEquals(2, ((ViewGroup) withdrawals.findViewById(R.id.activity_withdrawalrecord_ll)).getChildCount());
    }

    @Test
    public void theScreensNothingStartsStillWork() {
        accountTab(PHONE);
        ChongzhiCodeActivity code = start(ChongzhiCodeActivity.class);
        type(code, R.id.phoneTxt, PHONE);
        click(code, R.id.getRandomCodeBtn);
        // Requesting a code makes the store keep a six-character code for the phone.
        assertEquals(6, store.code(PHONE).length());

        ChongzhiFailActivity fail = start(ChongzhiFailActivity.class);
        assertEquals("充值失败", text(fail, R.id.title));
        click(fail, R.id.activity_chongzhifail_btn);
        assertTrue(fail.isFinishing());

        SelectCustomerActivity agents = start(SelectCustomerActivity.class);
        ListView list = (ListView) agents.findViewById(R.id.activity_selcetcustomer_listview);
        // The list holds two agents; the row at position 1 is checked by its name text.
        assertEquals(2, list.getCount());
        assertEquals("客服小王", row(list, 1, R.id.selectcustomer_item_kefuname));
        // An item click needs no view here. Position 1 returns the agent with id "2" as RESULT_OK
        // and finishes the picker.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(agents).getResultCode());
        assertEquals("2", ((Customer) shadowOf(agents).getResultIntent().getSerializableExtra("customer")).getId());
        assertTrue(agents.isFinishing());
    }
}
