/*
 * Drives the account-security screens end to end under Robolectric. Each test logs in through
 * MainActivity and opens the overview from the account tab. It then walks one editor through its
 * validation messages in the order the client checks them. Finally it checks both the backend
 * store and what the overview shows once the editor's result comes back. Users other than the
 * default PHONE user are added to the store before logging in.
 */
package com.soldavan.newunion;

import static com.soldavan.newunion.LoginTest.assertCodeNotHeld;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.AccountSecurityActivity;
import com.soldavan.newunion.ui.module.account.AccountSecurityEditEmailActivity;
import com.soldavan.newunion.ui.module.account.AccountSecurityEditLoginPasswordActivity;
import com.soldavan.newunion.ui.module.account.AccountSecurityEditNameActivity;
import com.soldavan.newunion.ui.module.account.AccountSecurityEditPhoneActivity;
import com.soldavan.newunion.ui.module.account.AccountSecurityEdittradePasswordActivity;
import com.soldavan.newunion.ui.module.account.AccountSecurityForgottradePasswordActivity;
import com.soldavan.newunion.ui.module.account.BankCarActivity;
import com.soldavan.newunion.ui.module.account.BindingBankCarActivity;
import com.soldavan.newunion.ui.module.account.RealNameActivity;
import com.soldavan.newunion.ui.module.account.SecurityActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.util.SharePreferenceUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.Store;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The account and security screens, from the account tab's security row, against the backend's
 * profile of the user.
 */
public class AccountSecurityTest extends AppTestBase {

    /**
     * Set by overview or directly by a test; reopen and pref read it, so they only work after one
     * of those has run.
     */
    private MainActivity main;

    /** Logs in and opens the overview from the account tab's security row. */
    private AccountSecurityActivity overview(String user, String password) {
        main = start(MainActivity.class);
        logIn(user, password);
        // reopen clicks the row again on the same main activity, so a test can call it later to
        // see what a fresh overview loads from the backend.
        return reopen();
    }

    private AccountSecurityActivity reopen() {
        click(main, R.id.fragment_account_security_r);
        return follow(main, AccountSecurityActivity.class);
    }

    /**
     * Clicks a row and returns the class name of the activity it starts, without following into
     * it; used for screens a test doesn't drive.
     */
    private String opened(Activity from, int row) {
        click(from, row);
        return nextStarted(from).getComponent().getClassName();
    }

    /** Hands the editor's result back to the overview, as the system does when the editor closes. */
    private void back(Activity overview, Activity editor) {
        assertTrue(editor.isFinishing());
        // The overview goes through onStart before the result arrives. The editor's own intent is
        // passed back because receiveResult matches a result to the request that started it.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(overview);
        shadowOf(overview).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Taps the view that shows the label (the submit buttons the code finds by android:onClick only). */
    private void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains the label, ignoring case; it fails with an
        // index error when nothing matches.
        click(found.get(0));
    }

    /** Lets the send-code button's countdown run out. */
    private void waitForCountdown() {
        // Moves the paused main looper on by 61 seconds, so every timer due within that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private String pref(String key) {
        // A missing key comes back as the four-letter string null, not a Java null.
        return SharePreferenceUtil.getInstance(main).getString(key, "null");
    }

    /** A registered user (the backend's own registration rules) that logs in with this user name. */
    private Store.User newUser(String phone, String userName) {
        // Registers the user with the store's fixed password, which the tests then pass to
        // overview; the user name is set afterwards so later logins can use it.
        Store.User u = store.addUser(phone, "abc123");
        u.userName = userName;
        return u;
    }

    @Test
    public void theOverviewShowsTheBackendsProfileAndOpensEachEditor() {
        // The default PHONE user has every item set, so each row shows a value instead of an unset
        // label.
        AccountSecurityActivity overview = overview(PHONE, PASSWORD);

        assertEquals("张三", text(overview, R.id.activity_accountsecurity_realname_tv));
        assertEquals("demo@example.com", text(overview, R.id.activity_accountsecurity_email_tv));
        assertEquals("demo", text(overview, R.id.activity_accountsecurity_username_tv));
        assertEquals(PHONE, text(overview, R.id.activity_accountsecurity_phonebinding_tv));
        assertEquals("已设置", text(overview, R.id.activity_accountsecurity_bingdingcar_tv));
        // a verified name and a bound phone can't be changed
        assertFalse(overview.findViewById(R.id.activity_accountsecurity_realname).isClickable());
        // The arrow of a locked row is missing from the view tree, not just hidden, so
        // findViewById returns null.
        assertNull(overview.findViewById(R.id.activity_accountsecurity_pic11));
        assertFalse(overview.findViewById(R.id.activity_accountsecurity_phonebinding).isClickable());
        assertTrue(overview.findViewById(R.id.activity_accountsecurity_username).isClickable());

        click(overview, R.id.activity_accountsecurity_email);
        AccountSecurityEditEmailActivity email = follow(overview, AccountSecurityEditEmailActivity.class);
        assertEquals("邮箱修改", text(email, R.id.title));
        assertEquals("demo@example.com", text(email, R.id.activity_accountsecurity_editemail_tv));
        // The user-name editor receives the current name in the username extra.
        click(overview, R.id.activity_accountsecurity_username);
        assertEquals("demo", nextStarted(overview).getStringExtra("username"));
        assertEquals(AccountSecurityEditLoginPasswordActivity.class.getName(), opened(overview, R.id.activity_accountsecurity_loginpasword));
        assertEquals(AccountSecurityEdittradePasswordActivity.class.getName(), opened(overview, R.id.activity_accountsecurity_tradepasword));
        // With a bound card this row opens the card list; a user without one gets the binding
        // screen instead, as the next test shows.
        assertEquals(BankCarActivity.class.getName(), opened(overview, R.id.activity_accountsecurity_bingdingcar));
    }

    @Test
    public void aVerifiedRealNameReachesTheOverviewAndTheLoginAnswer() {
        // This user starts with no verified name and no bound card.
        AccountSecurityActivity overview = overview("13900000001", PASSWORD);
        assertEquals("未认证", text(overview, R.id.activity_accountsecurity_realname_tv));
        assertEquals("未设置", text(overview, R.id.activity_accountsecurity_bingdingcar_tv));
        assertEquals(BindingBankCarActivity.class.getName(), opened(overview, R.id.activity_accountsecurity_bingdingcar));
        click(overview, R.id.activity_accountsecurity_realname);
        RealNameActivity realName = follow(overview, RealNameActivity.class);

        // Validation checks the name, then the ID number, then its length; a 16-digit number fails
        // the length check.
        press(realName, "提交认证");
        assertEquals("真实姓名不能为空", toast());
        type(realName, R.id.activity_realname_et, "李四");
        press(realName, "提交认证");
        assertEquals("身份证号码不能为空", toast());
        type(realName, R.id.activity_realname_code_et, "4401011990010112");
        press(realName, "提交认证");
        assertEquals("身份证号码位数不对", toast());
        // None of the refused attempts reached the backend.
        assertNull(store.user("13900000001").realName);

        click(realName, R.id.address);
        // The address row opens the ID-type list; picking item 1 changes the type, which the
        // backend records as other.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("港澳回乡证", text(realName, R.id.activity_realname_validity_tv));
        // An 18-digit number passes under the new type, and the name, number and type are all
        // stored.
        type(realName, R.id.activity_realname_code_et, "440101199001011234");
        press(realName, "提交认证");
        assertEquals("实名认证成功", toast());
        Store.User u = store.user("13900000001");
        assertEquals("李四", u.realName);
        assertEquals("440101199001011234", u.idNo);
        assertEquals("other", u.idType);
        // The returned result alone updates the name row and locks it; reopen then checks the copy
        // loaded from the backend.
        back(overview, realName);
        assertEquals("李四", text(overview, R.id.activity_accountsecurity_realname_tv));
        assertFalse(overview.findViewById(R.id.activity_accountsecurity_realname).isClickable());

        overview = reopen();
        assertEquals("李四", text(overview, R.id.activity_accountsecurity_realname_tv));
        assertFalse(overview.findViewById(R.id.activity_accountsecurity_realname).isClickable());
        // With the preferences cleared, the real name can only come from the login answer.
        SharePreferenceUtil.getInstance(main).clear();
        logIn("13900000001", PASSWORD);
        assertEquals("李四", pref("realname"));
    }

    @Test
    public void theUserNameChangesOnceAndLogsIn() {
        AccountSecurityActivity overview = overview("13900000001", PASSWORD);
        click(overview, R.id.activity_accountsecurity_username);
        AccountSecurityEditNameActivity edit = follow(overview, AccountSecurityEditNameActivity.class);
        // A user with no separate user name sees the phone number as the current name.
        assertEquals("13900000001", text(edit, R.id.activity_accountsecurity_editusername_tv));

        press(edit, "确认修改");
        assertEquals("用户名不能为空", toast());
        // The default user already holds demo, so it is refused and the editor stays open.
        type(edit, R.id.activity_accountsecurity_editname_et, "demo");
        press(edit, "确认修改");
        assertEquals("该用户名不可用", toast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.activity_accountsecurity_editname_et, "lisi");
        press(edit, "确认修改");
        assertEquals("用户名修改成功", toast());
        assertEquals("lisi", store.user("13900000001").userName);
        back(overview, edit);
        assertEquals("lisi", text(overview, R.id.activity_accountsecurity_username_tv));
        // A name that has been changed once can't be changed again: the row is locked and its
        // arrow is removed.
        assertFalse(overview.findViewById(R.id.activity_accountsecurity_username).isClickable());
        assertNull(overview.findViewById(R.id.activity_accountsecurity_pic31));

        overview = reopen();
        assertEquals("lisi", text(overview, R.id.activity_accountsecurity_username_tv));
        assertFalse(overview.findViewById(R.id.activity_accountsecurity_username).isClickable());
        // Logging in with the new name shows the backend accepts it, and the login answer stores
        // nameState as 0.
        logIn("lisi", PASSWORD);
        assertEquals("0", pref("nameState"));
        assertEquals("lisi", pref("username"));
    }

    @Test
    public void anEmailAddressIsBoundWithTheCodeSentToIt() throws Exception {
        AccountSecurityActivity overview = overview("13900000001", PASSWORD);
        assertEquals("未绑定", text(overview, R.id.activity_accountsecurity_email_tv));
        click(overview, R.id.activity_accountsecurity_email);
        AccountSecurityEditEmailActivity edit = follow(overview, AccountSecurityEditEmailActivity.class);
        // Without an email the editor shows the bind title and hides the current-address line.
        assertEquals("绑定邮箱", text(edit, R.id.title));
        assertEquals(View.GONE, edit.findViewById(R.id.activity_accountsecurity_editemail_tv).getVisibility());

        click(edit, R.id.activity_accountsecurity_editemail_bt);
        assertEquals("邮箱不能为空", toast());
        // An address with no domain fails the format check on both the send button and the bind
        // button.
        type(edit, R.id.activity_accountsecurity_editemail_et, "li@");
        click(edit, R.id.activity_accountsecurity_editemail_bt);
        assertEquals("邮箱格式不对", toast());
        click(edit, R.id.activity_accountsecurity_editemailbinding_bt);
        assertEquals("邮箱格式不对", toast());
        type(edit, R.id.activity_accountsecurity_editemail_et, "li@example.com");
        click(edit, R.id.activity_accountsecurity_editemail_bt);
        // The store keeps sent codes by recipient, so the test reads the code from there.
        String code = store.code("li@example.com");
        assertCodeNotHeld(edit, code);
        click(edit, R.id.activity_accountsecurity_editemailbinding_bt);
        assertEquals("验证码不能为空", toast());
        type(edit, R.id.activity_accountsecurity_editcode_et, "x" + code);
        click(edit, R.id.activity_accountsecurity_editemailbinding_bt);
        assertEquals("验证码不正确", toast());
        // the code was sent to another address than the one typed now
        type(edit, R.id.activity_accountsecurity_editemail_et, "wu@example.com");
        type(edit, R.id.activity_accountsecurity_editcode_et, code);
        click(edit, R.id.activity_accountsecurity_editemailbinding_bt);
        assertEquals("验证码不正确", toast());
        // Neither refused attempt bound an address.
        assertNull(store.user("13900000001").email);

        // Typing the original address back makes the same code valid again.
        type(edit, R.id.activity_accountsecurity_editemail_et, "li@example.com");
        click(edit, R.id.activity_accountsecurity_editemailbinding_bt);
        assertEquals("邮箱绑定成功", toast());
        assertEquals("li@example.com", store.user("13900000001").email);
        back(overview, edit);
        assertEquals("li@example.com", text(overview, R.id.activity_accountsecurity_email_tv));
        // reopen confirms that the bound address also comes back from the backend.
        assertEquals("li@example.com", text(reopen(), R.id.activity_accountsecurity_email_tv));
    }

    @Test
    public void afterALoginPasswordChangeOnlyTheNewOneLogsIn() {
        AccountSecurityActivity overview = overview(PHONE, PASSWORD);
        click(overview, R.id.activity_accountsecurity_loginpasword);
        AccountSecurityEditLoginPasswordActivity edit = follow(overview, AccountSecurityEditLoginPasswordActivity.class);

        press(edit, "确认修改");
        assertEquals("原始密码不能为空", toast());
        // Order of checks: original, new, confirmation, then the original against the backend
        // before the two new entries are compared.
        type(edit, R.id.activity_accountsecurity_editloginpassword_original_et, "000000");
        press(edit, "确认修改");
        assertEquals("新密码不能为空", toast());
        type(edit, R.id.activity_accountsecurity_editloginpassword_new_et, "654321");
        press(edit, "确认修改");
        assertEquals("确认新密码不能为空", toast());
        type(edit, R.id.activity_accountsecurity_editloginpassword_new_re_et, "654321");
        press(edit, "确认修改");
        assertEquals("原始密码不正确", toast());
        type(edit, R.id.activity_accountsecurity_editloginpassword_original_et, PASSWORD);
        // With the right original but a different confirmation, the mismatch message appears, the
        // editor stays open and the backend keeps the old password.
        type(edit, R.id.activity_accountsecurity_editloginpassword_new_re_et, "654320");
        press(edit, "确认修改");
        assertEquals("新密码和确认密码不一致", toast());
        assertFalse(edit.isFinishing());
        assertEquals(PASSWORD, store.user(PHONE).password);

        type(edit, R.id.activity_accountsecurity_editloginpassword_new_re_et, "654321");
        press(edit, "确认修改");
        assertEquals("密码修改成功", toast());
        assertTrue(edit.isFinishing());
        // The same main activity logs in again, and the old password now fails.
        logIn(PHONE, PASSWORD);
        assertEquals("用户名或者密码错误", toast());
        logIn(PHONE, "654321");
        assertEquals("登录成功", toast());
    }

    @Test
    public void theFirstTradePasswordIsTheLoginPasswordAndChanges() {
        // registered without a trade password: the backend's first one is the login password
        newUser("13700000001", "wang");
        AccountSecurityActivity overview = overview("wang", "abc123");
        click(overview, R.id.activity_accountsecurity_tradepasword);
        AccountSecurityEdittradePasswordActivity edit = follow(overview, AccountSecurityEdittradePasswordActivity.class);

        press(edit, "确认修改");
        assertEquals("原始交易密码不能为空", toast());
        // This value is neither the login password nor a stored trade password, so it is refused.
        type(edit, R.id.activity_accountsecurity_edittradepassword_original_et, "123456");
        type(edit, R.id.activity_accountsecurity_edittradepassword_new_et, "778899");
        type(edit, R.id.activity_accountsecurity_edittradepassword_new_re_et, "778899");
        press(edit, "确认修改");
        assertEquals("原始交易密码不正确", toast());
        // A refused original keeps the editor open for another try.
        assertFalse(edit.isFinishing());

        type(edit, R.id.activity_accountsecurity_edittradepassword_original_et, "abc123");
        press(edit, "确认修改");
        assertEquals("密码修改成功", toast());
        assertTrue(edit.isFinishing());
        // Changing the trade password leaves the login password unchanged.
        assertEquals("778899", store.user("wang").tradePassword);
        assertEquals("abc123", store.user("wang").password);
    }

    @Test
    public void aPhoneIsBoundWithTheCodeSentToItAndThenLogsIn() throws Exception {
        // a user with no phone bound: the row stays open
        newUser("13700000002", "wang").phone = "";
        AccountSecurityActivity overview = overview("wang", "abc123");
        // Both the overview and the editor show the unbound label when the phone is empty.
        assertEquals("未绑定", text(overview, R.id.activity_accountsecurity_phonebinding_tv));
        click(overview, R.id.activity_accountsecurity_phonebinding);
        AccountSecurityEditPhoneActivity edit = follow(overview, AccountSecurityEditPhoneActivity.class);
        assertEquals("未绑定", text(edit, R.id.activity_accountsecurtity_editphone_tv));

        // Every send attempt is followed by waitForCountdown, so the send button is ready for the
        // next try.
        click(edit, R.id.activity_accountsecurtity_editphone_code_bt);
        assertEquals("手机号码不能为空", toast());
        waitForCountdown();
        type(edit, R.id.activity_accountsecurtity_editphone_et, PHONE);
        // PHONE belongs to the default user, so it is refused as already registered.
        click(edit, R.id.activity_accountsecurtity_editphone_code_bt);
        assertEquals("该手机号码已注册", toast());
        waitForCountdown();
        type(edit, R.id.activity_accountsecurtity_editphone_et, "13700000009");
        click(edit, R.id.activity_accountsecurtity_editphone_code_bt);
        String code = store.code("13700000009");
        assertCodeNotHeld(edit, code);
        type(edit, R.id.activity_accountsecurtity_editphone_code_et, "x" + code);
        click(edit, R.id.activity_accountsecurtity_editphonebinding_bt);
        assertEquals("验证码不正确", toast());
        assertFalse(edit.isFinishing());
        // With the correct code but an empty number, the empty-number message comes back.
        type(edit, R.id.activity_accountsecurtity_editphone_et, "");
        type(edit, R.id.activity_accountsecurtity_editphone_code_et, code);
        click(edit, R.id.activity_accountsecurtity_editphonebinding_bt);
        assertEquals("新号码不能为空", toast());

        type(edit, R.id.activity_accountsecurtity_editphone_et, "13700000009");
        click(edit, R.id.activity_accountsecurtity_editphonebinding_bt);
        assertEquals("手机号码绑定成功", toast());
        assertEquals("13700000009", store.user("wang").phone);
        // Binding also updates the stored phone preference, and the new number then works for
        // login.
        assertEquals("13700000009", pref("phone"));
        back(overview, edit);
        assertEquals("13700000009", text(overview, R.id.activity_accountsecurity_phonebinding_tv));
        assertFalse(overview.findViewById(R.id.activity_accountsecurity_phonebinding).isClickable());
        logIn("13700000009", "abc123");
        assertEquals("登录成功", toast());
    }

    @Test
    public void theTradePasswordIsResetWithTheSmsCode() throws Exception {
        AccountSecurityActivity overview = overview(PHONE, PASSWORD);
        click(overview, R.id.activity_accountsecurity_tradepasword);
        AccountSecurityEdittradePasswordActivity edit = follow(overview, AccountSecurityEdittradePasswordActivity.class);
        click(edit, R.id.activity_accountsecurity_edittradepassword_forget_tv);
        AccountSecurityForgottradePasswordActivity reset = follow(edit, AccountSecurityForgottradePasswordActivity.class);
        // The reset screen names the phone the code was sent to.
        assertEquals("验证短信已经发送到" + PHONE, text(reset, R.id.activity_accountsecurity_forgotradepassword_phone_tv));
        // Just opening the reset screen already sent a code to the user's phone.
        String code = store.code(PHONE);
        assertCodeNotHeld(reset, code);

        click(reset, R.id.activity_accountsecurity_forgotradepassword_phone_bt);
        assertEquals("验证码不能为空", toast());
        type(reset, R.id.activity_accountsecurity_forgotradepassword_phone_et, code);
        click(reset, R.id.activity_accountsecurity_forgotradepassword_phone_bt);
        // An empty new password is reported even when a code is filled in.
        assertEquals("新交易密码不能为空", toast());
        type(reset, R.id.activity_accountsecurity_forgotradepassword_phone_et, "x" + code);
        type(reset, R.id.activity_accountsecurity_forgotradepassword_password_et, "888888");
        click(reset, R.id.activity_accountsecurity_forgotradepassword_phone_bt);
        assertEquals("验证码不正确", toast());
        assertFalse(reset.isFinishing());

        // Asks for a new code and reads the store's current code for that phone.
        click(reset, R.id.activity_accountsecurity_forgotradepassword_phonecode_bt);
        code = store.code(PHONE);
        type(reset, R.id.activity_accountsecurity_forgotradepassword_phone_et, code);
        click(reset, R.id.activity_accountsecurity_forgotradepassword_phone_bt);
        assertEquals("交易密码重置成功", toast());
        assertTrue(reset.isFinishing());
        assertEquals("888888", store.user(PHONE).tradePassword);
        // A successful reset uses up the code.
        assertNull(store.code(PHONE));
    }

    @Test
    public void withoutAPhoneTheResetOffersToBindOne() {
        newUser("13700000003", "wang").phone = "";
        AccountSecurityActivity overview = overview("wang", "abc123");
        click(overview, R.id.activity_accountsecurity_tradepasword);
        AccountSecurityEdittradePasswordActivity edit = follow(overview, AccountSecurityEdittradePasswordActivity.class);
        click(edit, R.id.activity_accountsecurity_edittradepassword_forget_tv);
        AccountSecurityForgottradePasswordActivity reset = follow(edit, AccountSecurityForgottradePasswordActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还没有绑定手机,是否现在去绑定手机", shadowOf(dialog).getMessage().toString());
        // Without a phone, no code request is made at all.
        assertTrue(store.codes.isEmpty());

        // Accepting closes the reset screen and opens the phone editor.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(reset.isFinishing());
        follow(reset, AccountSecurityEditPhoneActivity.class);
    }

    @Test
    public void theSideMenusSecurityPagesOpenInTheWebView() {
        main = start(MainActivity.class);
        logIn(PHONE, PASSWORD);
        // The top bar's left icon opens the sliding menu, whose security item starts
        // SecurityActivity.
        click(main, R.id.maintopbar_top_left_im);
        assertTrue(main.findViewById(R.id.menu_frame).isShown());
        click(main, R.id.fragment_slidingmenu_anquan_ll);
        SecurityActivity security = follow(main, SecurityActivity.class);
        assertEquals("安全保障", text(security, R.id.title));

        // The second image only starts an activity with a url extra, which isn't followed; the
        // first one opens BannerActivity with the same title.
        click(security, R.id.activity_security_anquanbaozhao_im2);
        assertEquals("http://m.service.example/fengKongInit.do?appFlag=1", nextStarted(security).getStringExtra("url"));
        click(security, R.id.activity_security_anquanbaozhao_im1);
        BannerActivity page = follow(security, BannerActivity.class);
        assertEquals("安全保障", text(page, R.id.title));
        assertEquals("http://m.service.example/security.do?appFlag=1", page.getIntent().getStringExtra("url"));
    }
}
