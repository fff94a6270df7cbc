/*
 * Covers binding a card, viewing it and changing its branch through the app's screens against the
 * seeded backend. Screens chain through follow(), and the branch search comes back through
 * returnTo(), which delivers the finished screen's result to its caller as Android would. Spinner
 * picks choose bank, province and city, and the codes they produce are checked in the stored card
 * afterwards.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.AccountSecurityActivity;
import com.soldavan.newunion.ui.module.account.BankCarActivity;
import com.soldavan.newunion.ui.module.account.BankCarEditActivity;
import com.soldavan.newunion.ui.module.account.BindingBankCarActivity;
import com.soldavan.newunion.ui.module.account.RealNameActivity;
import com.soldavan.newunion.ui.module.account.SelectJiXinActivity;

import backend.Store;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Binding a bank card, viewing it and changing its branch.
 */
public class BankCardTest extends AppTestBase {

    /** The security overview, reached from the account tab after the app's own login. */
    private AccountSecurityActivity securityOverview() {
        MainActivity main = start(MainActivity.class);
        logIn(PHONE, PASSWORD);
        settle();
        click(main, R.id.fragment_account_security_r);
        return follow(main, AccountSecurityActivity.class);
    }

    /**
     * settle lets the selection listener and any request it starts run before the next step.
     */
    private void pick(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        settle();
    }

    /** Searches the branches on the screen the caller opened and picks the first one found. */
    private void chooseBranch(Activity caller, String keyword) {
        // The caller must just have started the search, so that its intent is the next one. The
        // search button sends the query, and clicking item 0 with a null view picks the first
        // result and finishes the search.
        SelectJiXinActivity select = follow(caller, SelectJiXinActivity.class);
        type(select, R.id.editText1, keyword);
        click(select, R.id.activity_bingdingbankcar_bt);
        ((ListView) select.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        returnTo(caller, select);
    }

    private void returnTo(Activity caller, Activity from) {
        assertTrue(from.isFinishing());
        // The search was started with this intent, so Robolectric matches it to the caller's
        // pending request and calls its onActivityResult.
        shadowOf(caller).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private void bind(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the word. Only Buttons are clicked,
        // so labels with the same word are skipped, and every matching Button is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, "绑定", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                click(view);
            }
        }
    }

    @Test
    public void aCardBoundFromTheSecurityOverviewIsSet() {
        // Without a card the user counts as unbound, so the overview shows it as unset.
        store.user(PHONE).card = null;
        AccountSecurityActivity security = securityOverview();
        assertEquals("未设置", text(security, R.id.activity_accountsecurity_bingdingcar_tv));
        click(security, R.id.activity_accountsecurity_bingdingcar);
        BindingBankCarActivity binding = follow(security, BindingBankCarActivity.class);
        assertEquals("张三", text(binding, R.id.activity_bingdingbankcar_username_tv));

        // Position 1 of the bank and province spinners. The search intent then carries the city
        // and bank code "102", and the stored card ends with 110000 and 110100 as province and
        // city.
        pick(binding, R.id.activity_bingdingbankcar_bankname_sp, 1);
        pick(binding, R.id.activity_bingdingbankcar_bankprovicename_sp, 1);
        click(binding, R.id.activity_bingdingbankcar_banknameji_sp_ll);
        assertEquals("北京市", shadowOf(binding).peekNextStartedActivity().getStringExtra("bankcity"));
        assertEquals("102", shadowOf(binding).peekNextStartedActivity().getStringExtra("bankName"));
        chooseBranch(binding, "海淀");
        assertEquals("中国工商银行北京海淀支行", text(binding, R.id.activity_bingdingbankcar_banknameji_sp_tv));
        type(binding, R.id.activity_bingdingbankcar_banknum_et, "6222020200998877665");
        bind(binding);

        assertEquals("银行卡绑定成功", toast());
        assertTrue(binding.isFinishing());
        assertEquals("已设置", text(security, R.id.activity_accountsecurity_bingdingcar_tv));
        Store.Card card = store.user(PHONE).card;
        // Joining all fields lets one assertion show the whole card when it fails.
        assertEquals("中国工商银行|102|6222020200998877665|中国工商银行北京海淀支行|110000|110100",
                card.bankName + "|" + card.bankId + "|" + card.cardNo + "|" + card.branch + "|" + card.province + "|" + card.city);
    }

    @Test
    public void bindingWantsARealNameAndEveryField() {
        // This user has no real name, so the binding screen asks for one. The positive button
        // finishes binding and starts RealNameActivity.
        logIn("13900000001", PASSWORD);
        settle();
        BindingBankCarActivity binding = start(BindingBankCarActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还没有实名认证,是否现在去认证", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(binding.isFinishing());
        assertEquals(RealNameActivity.class.getName(), nextStarted(binding).getComponent().getClassName());

        store.user(PHONE).card = null;
        logIn(PHONE, PASSWORD);
        settle();
        binding = start(BindingBankCarActivity.class);
        // With nothing chosen, the bank check comes first, both on bind and on opening the branch
        // search.
        bind(binding);
        assertEquals("银行名称不能为空", toast());
        click(binding, R.id.activity_bingdingbankcar_banknameji_sp_ll);
        assertEquals("银行名称不能为空", toast());
        // Picking a province before any bank gives a toast worded differently from the bind check.
        pick(binding, R.id.activity_bingdingbankcar_bankprovicename_sp, 3);
        assertEquals("银行名称不能空", toast());
        pick(binding, R.id.activity_bingdingbankcar_bankname_sp, 3);
        pick(binding, R.id.activity_bingdingbankcar_bankcity_sp, 1);
        // With bank, province and city set, the missing branch is the next failing check.
        bind(binding);
        assertEquals("支行不能为空", toast());

        // Back from the branch search hands the typed words over as the branch
        click(binding, R.id.activity_bingdingbankcar_banknameji_sp_ll);
        SelectJiXinActivity select = follow(binding, SelectJiXinActivity.class);
        // An empty search is refused with a toast.
        click(select, R.id.activity_bingdingbankcar_bt);
        assertEquals("请输入搜索内容", toast());
        type(select, R.id.editText1, "深圳分行营业部");
        // Back with words typed finishes the search and returns those words as the branch.
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnTo(binding, select);
        assertEquals("深圳分行营业部", text(binding, R.id.activity_bingdingbankcar_banknameji_sp_tv));
        type(binding, R.id.activity_bingdingbankcar_banknum_et, "622202020");
        // A too-short card number is refused: nothing is stored and the screen stays open.
        bind(binding);
        assertEquals("银行卡号格式不正确", toast());
        assertFalse(binding.isFinishing());
        assertNull(store.user(PHONE).card);

        type(binding, R.id.activity_bingdingbankcar_banknum_et, "6222020200998877665");
        bind(binding);
        // Position 3 of province and bank yields 440000, 440300 and 308 in the stored card.
        assertEquals("440000|440300|308", store.user(PHONE).card.province + "|" + store.user(PHONE).card.city + "|" + store.user(PHONE).card.bankId);
    }

    @Test
    public void aCityPickedBeforeTheBankIsKept() {
        store.user(PHONE).card = null;
        logIn(PHONE, PASSWORD);
        settle();
        BindingBankCarActivity binding = start(BindingBankCarActivity.class);
        // Province and city are chosen first, and picking the bank afterwards must keep that city
        // (position 1 of province 3) on the search intent.
        pick(binding, R.id.activity_bingdingbankcar_bankprovicename_sp, 3);
        pick(binding, R.id.activity_bingdingbankcar_bankcity_sp, 1);
        assertEquals("银行名称不能空", toast());
        pick(binding, R.id.activity_bingdingbankcar_bankname_sp, 1);
        click(binding, R.id.activity_bingdingbankcar_banknameji_sp_ll);
        assertEquals("深圳市", shadowOf(binding).peekNextStartedActivity().getStringExtra("bankcity"));
    }

    @Test
    public void theCardScreenTakesAnUnknownProvinceAndLeavesTheEventBusWhenClosed() {
        // A province code with no known city leaves cityName off the edit intent instead of
        // failing.
        store.user(PHONE).card.province = "990000";
        logIn(PHONE, PASSWORD);
        settle();
        // A controller is kept so that pause, stop and destroy can be driven, showing that the
        // screen registers with EventBus only while it lives.
        ActivityController<BankCarActivity> controller = Robolectric.buildActivity(BankCarActivity.class).setup();
        settle();
        BankCarActivity card = controller.get();
        click(card, R.id.activity_bancar_xiugai_ll);
        assertNull(nextStarted(card).getStringExtra("cityName"));
        assertTrue(EventBus.getDefault().isRegistered(card));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(card));
    }

    @Test
    public void theBoundCardShowsItsBankAndTail() {
        AccountSecurityActivity security = securityOverview();
        assertEquals("已设置", text(security, R.id.activity_accountsecurity_bingdingcar_tv));
        click(security, R.id.activity_accountsecurity_bingdingcar);
        BankCarActivity card = follow(security, BankCarActivity.class);
        assertEquals("中国工商银行", text(card, R.id.activity_bankcar_name));
        // The tail shows the last four digits of the seeded card, and the icon is checked by the
        // resource it was created from.
        assertEquals("尾号:3445", text(card, R.id.activity_bankcar_number));
        ImageView icon = (ImageView) card.findViewById(R.id.activity_bankcar_image);
        assertEquals(R.drawable.bank_icbc, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The edit screen gets the city name and bank code as extras and shows the stored branch.
        click(card, R.id.activity_bancar_xiugai_ll);
        BankCarEditActivity edit = follow(card, BankCarEditActivity.class);
        assertEquals("北京市", edit.getIntent().getStringExtra("cityName"));
        assertEquals("102", edit.getIntent().getStringExtra("banCode"));
        assertEquals("北京分行营业部", text(edit, R.id.activity_bankcaredit_zhihang_name));
    }

    @Test
    public void aNewBranchIsStoredAndReachesTheCardScreen() {
        // An empty stored branch makes the edit screen show its empty-branch view and refuse to
        // save.
        store.user(PHONE).card.branch = "";
        logIn(PHONE, PASSWORD);
        settle();
        BankCarActivity card = start(BankCarActivity.class);
        click(card, R.id.activity_bancar_xiugai_ll);
        BankCarEditActivity edit = follow(card, BankCarEditActivity.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.activity_bankcaredit_zhihang_name_tv).getVisibility());
        click(edit, R.id.nextButton);
        assertEquals("支行不能为空", toast());

        click(edit, R.id.activity_bingdingbankcar_banknameji_sp_ll);
        chooseBranch(edit, "海淀");
        // Saving stores the chosen branch, shows it as the current name and clears the search
        // field.
        click(edit, R.id.nextButton);
        assertEquals("支行修改成功", toast());
        assertEquals("中国工商银行北京海淀支行", store.user(PHONE).card.branch);
        assertEquals("中国工商银行北京海淀支行", text(edit, R.id.activity_bankcaredit_zhihang_name));
        assertEquals("", text(edit, R.id.activity_bingdingbankcar_banknameji_sp_tv));

        // The card screen, still open underneath, passes the new branch on its next edit intent
        // without being restarted.
        click(card, R.id.activity_bancar_xiugai_ll);
        assertEquals("中国工商银行北京海淀支行", nextStarted(card).getStringExtra("branchBankName"));
    }
}
