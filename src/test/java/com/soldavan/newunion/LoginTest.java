/*
 * Drives the account screens against the test backend in store. Each test starts a screen, types
 * into its fields and taps its buttons. It then checks the toast, whether the screen finished, the
 * saved preferences and the backend's user record. Verification codes are read from store.code and
 * never from the app. assertCodeNotHeld checks by reflection that the screen kept no copy of the
 * code it sent.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.ForgotPasswordActivity;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.ui.module.account.MoreSetupActivity;
import com.soldavan.newunion.ui.module.account.RegisterServiceActivity;
import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;
import com.soldavan.newunion.util.SharePreferenceUtil;


import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Log in, register, reset the login password, log out, and a session the backend no longer knows.
 */
public class LoginTest extends AppTestBase {

    /**
     * The preferences the screens write at login and logout, read back to check the session they
     * left.
     */
    private SharePreferenceUtil prefs() {
        return SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Compares the component's class name, so only explicit intents can match; an implicit intent
     * has no component and makes this throw.
     */
    private static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * The tests below expect 1 for the phone page, 2 for the code page and 3 for the password
     * page.
     */
    private static int page(LoginOrRegActivity screen) {
        return ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** The code goes by SMS or e-mail only: no field of the screen may hold it. */
    static void assertCodeNotHeld(Object screen, String code) throws IllegalAccessException {
        // Makes sure the backend did send a code before the fields are compared against it.
        assertNotNull(code);
        // Only fields declared on the screen's own class are read; setAccessible lets private ones
        // be compared too.
        for (Field field : screen.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            assertNotEquals(field.getName(), code, field.get(screen));
        }
    }

    @Test
    public void loggingInFromTheAccountTabShowsTheUsersFigures() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.maintopbar_top_left_im);
        assertStarted(LoginOrRegActivity.class, nextStarted(main));
        click(main, R.id.rb_account);
        LoginOrRegActivity login = follow(main, LoginOrRegActivity.class);

        // Empty fields are refused before any request, with a toast and no finish.
        click(login, R.id.loginButton);
        assertEquals("用户名或者密码不能为空", toast());
        type(login, R.id.fragment_login_phone_et, PHONE);
        type(login, R.id.fragment_login_password_et, "654321");
        click(login, R.id.loginButton);
        assertEquals("用户名或者密码错误", toast());
        // A wrong password leaves the login screen open and islogin false.
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("islogin"));

        type(login, R.id.fragment_login_password_et, PASSWORD);
        click(login, R.id.loginButton);
        // Success finishes the login screen and saves the token the backend issued, plus the user
        // id and names from its record.
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        assertTrue(prefs().getBoolean("islogin"));
        assertEquals(store.user(PHONE).token, prefs().getString("token", ""));
        assertEquals("1", prefs().getString("userid", ""));
        assertEquals("demo", prefs().getString("jizhuname", ""));
        assertEquals("张三", prefs().getString("realname", ""));
        // no gesture pattern yet: the set-up opens
        Intent gesture = nextStarted(login);
        assertStarted(GestureLockAty.class, gesture);
        // Set-up mode "0" here, after a login; the settings screen below opens the same screen
        // with "2".
        assertEquals("0", gesture.getStringExtra("isSetting"));
        // No real-name extra, because this user already has a real name saved.
        assertFalse(gesture.hasExtra("realNameString"));

        // After the login the main screen shows the account tab with the user's balance and phone.
        assertEquals(MainActivity.TAB_ACCOUNT, main.getViewPager().getCurrentItem());
        assertEquals("10000.00", text(main, R.id.fragment_account_availablebalance_tv));
        assertEquals(PHONE, text(main, R.id.fragment_account_username_tv));
    }

    @Test
    public void registeringCreatesTheUserAndLogsIn() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_account);
        LoginOrRegActivity reg = follow(main, LoginOrRegActivity.class);
        click(reg, R.id.rb_registere);
        // The register tab moves the pager to the phone page.
        assertEquals(1, page(reg));

        String phone = "13700000009";
        type(reg, R.id.fragment_register_phone_et, phone);
        // Next is refused until the agreement box is ticked; the agreement page opens and closes
        // by its back arrow.
        click(reg, R.id.nextButton);
        assertEquals("你还没有同意示例协议,请先查看示例协议", toast());
        click(reg, R.id.fragment_register_service_tv);
        RegisterServiceActivity service = follow(reg, RegisterServiceActivity.class);
        assertEquals("示例平台服务协议", text(service, R.id.title));
        click(service, R.id.img_top_let);
        assertTrue(service.isFinishing());

        click(reg, R.id.fragment_register_agree);
        click(reg, R.id.nextButton);
        assertEquals(2, page(reg));
        assertEquals("验证短信已经发送到  " + phone, text(reg, R.id.fragment_register2_phone_tv));
        // A wrong code keeps the pager on page 2.
        type(reg, R.id.fragment_register2_phone_et, "1234567");
        click(reg, R.id.getCode);
        assertEquals("验证码不正确", toast());
        assertEquals(2, page(reg));
        // The code the backend sent to this phone, taken from the store.
        type(reg, R.id.fragment_register2_phone_et, store.code(phone));
        click(reg, R.id.getCode);
        assertEquals(3, page(reg));

        type(reg, R.id.fragment_register3_password_et, "abc123");
        type(reg, R.id.fragment_register3_repassword_et, "abc124");
        click(reg, R.id.successButton);
        assertEquals("密码和确认密码不一致", toast());
        // Mismatched passwords reach no backend user: none exists for the phone yet.
        assertNull(store.user(phone));
        type(reg, R.id.fragment_register3_repassword_et, "abc123");
        click(reg, R.id.successButton);

        // The new password is stored both by the backend and in the preferences, and the new user
        // is logged in with the backend's token.
        assertEquals("abc123", store.user(phone).password);
        assertEquals("abc123", prefs().getPassword());
        assertTrue(reg.isFinishing());
        assertEquals(store.user(phone).token, prefs().getString("token", ""));
        assertEquals(MainActivity.TAB_ACCOUNT, main.getViewPager().getCurrentItem());
        // a user without a real name goes on to the real-name page after the gesture set-up
        assertEquals("1", nextStarted(reg).getStringExtra("realNameString"));
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        LoginOrRegActivity login = start(LoginOrRegActivity.class);
        click(login, R.id.forgotPassword);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        click(forgot, R.id.fragment_forgot_nextButton_bt);
        assertEquals("手机号码不能空", toast());

        type(forgot, R.id.fragment_forgot_phone_et, PHONE);
        click(forgot, R.id.fragment_forgot_nextButton_bt);
        // pager is read as a field of the screen; 1 is the code-and-new-password page.
        assertEquals(1, forgot.pager.getCurrentItem());
        assertEquals("验证短信已经发送到  " + PHONE, text(forgot, R.id.fragment_forgotpassword_phone_tv));
        type(forgot, R.id.fragment_forgotpassword_phone_et, "1234567");
        type(forgot, R.id.fragment_forgotpassword_password_et, "newpass");
        click(forgot, R.id.fragment_forgotpassword_btn);
        assertEquals("验证码不正确", toast());
        assertFalse(forgot.isFinishing());
        // A wrong code leaves the old password in the backend.
        assertEquals(PASSWORD, store.user(PHONE).password);

        type(forgot, R.id.fragment_forgotpassword_phone_et, store.code(PHONE));
        click(forgot, R.id.fragment_forgotpassword_btn);
        assertTrue(forgot.isFinishing());
        assertEquals("newpass", store.user(PHONE).password);

        // logIn returns the login screen, which finishes only on success, so the old password now
        // fails and the new one works.
        assertFalse(logIn(PHONE, PASSWORD).isFinishing());
        assertTrue(logIn(PHONE, "newpass").isFinishing());
    }

    @Test
    public void theCodeReachesOnlyThePhoneAndTheRegistrationNeedsIt() throws Exception {
        LoginOrRegActivity reg = start(LoginOrRegActivity.class);
        click(reg, R.id.rb_registere);
        click(reg, R.id.fragment_register_agree);
        type(reg, R.id.fragment_register_phone_et, "13700000009");
        click(reg, R.id.nextButton);
        // Checked right after the code was sent, while the screen is on the code page.
        assertCodeNotHeld(reg, store.code("13700000009"));
        // swiped on to the password page without passing the code page
        ((ViewPager) reg.findViewById(R.id.viewPager)).setCurrentItem(3);
        type(reg, R.id.fragment_register3_password_et, "abc123");
        type(reg, R.id.fragment_register3_repassword_et, "abc123");
        click(reg, R.id.successButton);
        // The backend refuses the registration without a checked code, and no user is made.
        assertEquals("验证码不正确", toast());
        assertNull(store.user("13700000009"));

        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        type(forgot, R.id.fragment_forgot_phone_et, PHONE);
        click(forgot, R.id.fragment_forgot_nextButton_bt);
        // The reset flow is held to the same rule once its code is sent.
        assertCodeNotHeld(forgot, store.code(PHONE));
    }

    @Test
    public void refusalsKeepTheUserOnThePage() {
        LoginOrRegActivity reg = start(LoginOrRegActivity.class);
        click(reg, R.id.rb_registere);
        click(reg, R.id.nextButton);
        // An empty phone is refused even before the agreement box is ticked.
        assertEquals("手机号码不能为空", toast());
        click(reg, R.id.fragment_register_agree);
        type(reg, R.id.fragment_register_phone_et, PHONE);
        click(reg, R.id.nextButton);
        // A phone the backend already has is refused and the pager stays on page 1.
        assertEquals("该手机号码已注册", toast());
        assertEquals(1, page(reg));
        // a code is only good for the phone it was sent to
        type(reg, R.id.fragment_register_phone_et, "13700000008");
        click(reg, R.id.nextButton);
        click(reg, R.id.getCode);
        // An empty code field is refused before any request.
        assertEquals("你输入的验 证码不能为空,请重新输入", toast());
        // a code sent again replaces the first one
        type(reg, R.id.fragment_register2_phone_et, store.code("13700000008"));
        // Sending again replaces the backend's code, so the one typed from the first send is now
        // refused and the pager stays on page 2.
        click(reg, R.id.regetCode);
        click(reg, R.id.getCode);
        assertEquals("验证码不正确", toast());
        assertEquals(2, page(reg));

        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        type(forgot, R.id.fragment_forgot_phone_et, "13700000007");
        click(forgot, R.id.fragment_forgot_nextButton_bt);
        // For this phone the backend sends no code, and the screen shows a send error.
        assertEquals("发送手机验 证码出错,请重新获取", toast());
        // The code is checked for emptiness first, then the new password, and neither lets the
        // screen finish.
        click(forgot, R.id.fragment_forgotpassword_btn);
        assertEquals("验证码不能为空", toast());
        type(forgot, R.id.fragment_forgotpassword_phone_et, "123456");
        click(forgot, R.id.fragment_forgotpassword_btn);
        assertEquals("新密码不能为空", toast());
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void loggingOutClearsTheSessionAndTheAccountTabAsksForALogin() {
        logIn(PHONE, PASSWORD);
        // A chat login is made so that the logout can be seen to clear the chat user; only the
        // state afterwards is checked, so the callbacks do nothing.
        EMChatManager.getInstance().login(PHONE, new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }
        });
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_account);
        assertEquals(MainActivity.TAB_ACCOUNT, main.getViewPager().getCurrentItem());
        click(main, R.id.fragment_account_moresetting);
        MoreSetupActivity more = follow(main, MoreSetupActivity.class);
        assertEquals("更多设置", text(more, R.id.title));
        assertEquals("当前版本: " + BaseApplication.getInstance().getVersionName(), text(more, R.id.activity_moresetup_version));

        click(more, R.id.activity_moresetup_phone);
        Intent dial = nextStarted(more);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses the service number the screen shows.
        assertEquals("tel:" + text(more, R.id.activity_moresetup_kefu_tel), dial.getData().toString());
        click(more, R.id.activity_moresetup_gesturspassword);
        Intent gesture = nextStarted(more);
        assertStarted(GestureLockAty.class, gesture);
        // Opened from the settings, the gesture screen gets mode "2", not the "0" used after a
        // login.
        assertEquals("2", gesture.getStringExtra("isSetting"));

        click(more, R.id.activity_moresetup_exit);
        assertTrue(more.isFinishing());
        // Exit finishes the settings, starts MainActivity again and clears the saved session and
        // the chat user; the main screen goes back to the home tab.
        assertStarted(MainActivity.class, nextStarted(more));
        assertFalse(prefs().getBoolean("islogin"));
        assertEquals("", prefs().getString("token", ""));
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertEquals(MainActivity.TAB_HOME, main.getViewPager().getCurrentItem());

        click(main, R.id.rb_account);
        LoginOrRegActivity login = follow(main, LoginOrRegActivity.class);
        // The remembered name saved at login survives the logout and fills the login's phone
        // field.
        assertEquals("demo", text(login, R.id.fragment_login_phone_et));
    }

    @Test
    public void anExpiredSessionTakesTheAccountPageToTheLogin() {
        logIn(PHONE, PASSWORD);
        // the user logged in elsewhere since; a recharge left the account page to refresh
        store.login(store.user(PHONE));
        // The flag makes the account page fetch the account at start, which meets the stale token.
        prefs().putString("chongzi", "1");

        MainActivity main = start(MainActivity.class);
        assertStarted(LoginOrRegActivity.class, nextStarted(main));
    }
}
