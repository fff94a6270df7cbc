/*
 * Hosts the app's main screen: a three-page ViewPager (home, investment, account) kept in step
 * with a bottom RadioGroup, inside the sliding menu supplied by the base class. Creation can show
 * a gesture lock, registers for EventBus posts, starts an update check and handles any deep-link
 * extras two seconds later. EventBus flags from other screens switch tabs or refresh account data.
 * Chat SDK callbacks pass incoming messages to the notifier and log the user out on two disconnect
 * codes. The account tab and the chat entry are gated by the "islogin" preference, and logged-out
 * users are sent to the login-or-register screen.
 */
package com.soldavan.newunion.ui.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.ixdevia.update.UpdateHelper;
import com.umeng.analytics.MobclickAgent;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.MainPaperAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.kefu.easemob.applib.controller.HXSDKHelper;
import com.soldavan.newunion.kefu.easemob.helpdeskdemo.DemoHXSDKHelper;
import com.soldavan.newunion.kefu.easemob.helpdeskdemo.activity.ChatActivity;
import com.soldavan.newunion.kefu.easemob.helpdeskdemo.activity.LoginActivity;
import com.soldavan.newunion.model.CommonModel;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.ui.fragment.AccountFragment;
import com.soldavan.newunion.ui.fragment.BaseSlidingMenuActivity;
import com.soldavan.newunion.ui.fragment.HomeFragment;
import com.soldavan.newunion.ui.fragment.InvestmentFragment;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.ui.module.account.SiteNoticeDetailActivity;
import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity;
import com.soldavan.newunion.util.SharePreferenceUtil;
import com.soldavan.newunion.util.json.GsonUtil;
import com.soldavan.newunion.widget.CustomDialog;

import de.greenrobot.event.EventBus;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseSlidingMenuActivity implements EMEventListener {

    public MainActivity() {
        super(R.string.app_name);
    }

    /**
     * Page indexes in the pager; both listener classes at the end of this class switch on these
     * same values, so they must stay 0, 1 and 2.
     */
    public final static int TAB_HOME = 0;
    public final static int TAB_INVESTMENT = 1;
    public final static int TAB_ACCOUNT = 2;


    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private InvestmentFragment investmentFragment;
    private AccountFragment accountFragment;
    private HomeFragment homeFragment;
    private RadioGroup navigationGroup;
    private RadioButton homeRadioButton;
    private RadioButton investmentRadioButton;
    private RadioButton accountRadioButton;
    public TextView titleView;
    private CustomDialog dialog;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime;
    private MyConnectionListener connectionListener = null;
    /**
     * currentPage holds the position last passed to onPageSelected and lastPage the one before it;
     * both start on the home tab.
     */
    private int lastPage = MainActivity.TAB_HOME;
    private int currentPage = MainActivity.TAB_HOME;
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The lock screen is started before the layout is set, but this activity still finishes
        // creating underneath it. The "isSetting" extra is sent as the string "1".
        if (isLockEnabled()) {
            Intent intent = new Intent(getSelf(), GestureLockAty.class);
            intent.putExtra("isSetting", "1");
            startActivity(intent);
        }
        setContentView(R.layout.activity_main);
        // Any exception from here through listener registration is sent as an analytics event with
        // the full stack trace and shown as a toast. The activity stays open in whatever state it
        // had reached.
        try {
            EventBus.getDefault().register(this);
            BaseApplication.getInstance().pushActivity(this);
            checkUpdate("https://update.example/app.do?");
            initViews();
            // Only a fresh creation handles the launching intent. A recreated activity skips it,
            // so the same deep link is not opened a second time.
            if (savedInstanceState == null) {
                handleIntentDelayed(getIntent());
            }
            // The listener is kept in a field so that onDestroy can remove the same instance.
            connectionListener = new MyConnectionListener();
            EMChatManager.getInstance().addConnectionListener(connectionListener);
        } catch (Exception e) {
            MobclickAgent.a(this, "系统崩溃： " + getErrorInfo(e));
            Toast.makeText(this, "系统崩溃", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        homeFragment = new HomeFragment();
        investmentFragment = new InvestmentFragment();
        accountFragment = new AccountFragment();

        fragments = new ArrayList<>();
        // The list index of each fragment must match its TAB_ constant.
        fragments.add(MainActivity.TAB_HOME, homeFragment);
        fragments.add(MainActivity.TAB_INVESTMENT, investmentFragment);
        fragments.add(MainActivity.TAB_ACCOUNT, accountFragment);
        viewPager.setAdapter(new MainPaperAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(MainActivity.TAB_HOME);
        // With three pages, a limit of 3 keeps every fragment alive off screen, so switching tabs
        // never recreates one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new MainPaperChangeListener());

        navigationGroup = (RadioGroup) findViewById(R.id.rg_navigation);
        navigationGroup.setOnCheckedChangeListener(new NavigationCheckChangeListener());

        homeRadioButton = (RadioButton) findViewById(R.id.rb_home);
        investmentRadioButton = (RadioButton) findViewById(R.id.rb_investment);
        accountRadioButton = (RadioButton) findViewById(R.id.rb_account);


        // When the activity is launched with RefreshData set to true, the account fragment reloads
        // its data. A missing extra or a false value does nothing.
        if (getIntent().hasExtra("RefreshData")) {
            if (getIntent().getBooleanExtra("RefreshData", false)) {
                accountFragment.requestAccountData();
            }
        }
    }

    public ViewPager getViewPager(){
        return viewPager;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked example: if the last hint was shown at t=9000 and the next press comes at
            // t=10000, the gap is 1000 ms and every activity is finished. A press at t=12500
            // instead shows the hint again and starts a new window. Returning true consumes the
            // back key, so the default finish never runs.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().finishAllActivities();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickSetUp(View view) {
        // The left top-bar icon opens the sliding menu for a logged-in user. The right icon
        // broadcasts 2 and opens the chat login screen with message_to 1, the same path
        // handleIntent takes for the "huanxin" extra. For a logged-out user, either icon opens the
        // login-or-register screen.
        if (view.getId() == R.id.maintopbar_top_left_im) {
            if (isLoggedIn()) {
                toggle();
            } else {
                Intent intent = new Intent(this, LoginOrRegActivity.class);
                startActivity(intent);
            }

        } else if (view.getId() == R.id.maintopbar_top_right_im) {

            if (isLoggedIn()) {
                sendNotificationBroadcast(2);
                Intent intent = new Intent(this, LoginActivity.class)
                        .putExtra("message_to", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginOrRegActivity.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Sends an implicit broadcast with the action "notificationShowBroadReceiver". Any receiver
     * registered for that action reads the int stored under "data".
     */
    public void sendNotificationBroadcast(int data) {
        Intent it = new Intent();
        it.putExtra("data", data);
        it.setAction("notificationShowBroadReceiver");
        sendBroadcast(it);
    }

    public void onClickInvestmentItem(View view) {
        startActivity(new Intent(this, InvestMentDetailEplanActivity.class));
    }

    public void onClickHomeInvestmentItem(View view) {
        startActivity(new Intent(this, InvestMentDetailActivity.class));
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds the static BaseApplication.productTypeMap from the cached "bidtype_json", mapping
        // each bid type to its product type. The fixed "100" entry is added only when the cached
        // list is non-empty. An empty or missing cache leaves the map untouched.
        String json = getSharePreferenceUtil().getString("bidtype_json", "");
        if (!TextUtils.isEmpty(json)) {
            CommonModel model = GsonUtil.getGson().fromJson(json, CommonModel.class);
            if (model != null && model.getRspMsg().size() > 0) {
                BaseApplication.productTypeMap.put("100", "新手标");
                for (int i = 0; i < model.getRspMsg().size(); i++) {
                    BaseApplication.productTypeMap.put(model.getRspMsg().get(i).getBidType(), model.getRspMsg().get(i).getProductType());
                }
            }
        }
    }

    /**
     * Reads the "islogin" flag from the shared-preference wrapper; every login gate in this class
     * goes through here.
     */
    public boolean isLoggedIn() {
        return getSharePreferenceUtil().getBoolean("islogin");
    }

    public SharePreferenceUtil getSharePreferenceUtil() {
        return SharePreferenceUtil.getInstance(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).pushActivity(this);
        // The chat event listener is registered on each resume and removed in onStop, so it stays
        // registered while the activity is paused.
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage});
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).popActivity(this);
        EMChatManager.getInstance().unregisterEventListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Undoes the three registrations from onCreate: EventBus, the application activity list
        // and the chat connection listener. The listener is null only if onCreate threw before it
        // was created.
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().finishActivity(this);
        if (connectionListener != null) {
            EMChatManager.getInstance()
                    .removeConnectionListener(connectionListener);
        }
    }


    public void checkUpdate(String url) {
        // The query parameters are appended directly, so the URL passed in must already end with
        // "?" or "&". The version name and the static user id are inserted without encoding.
        url = url + "serverCode=s1&version=" + BaseApplication.getInstance().getVersionName() + "&uId=" + BaseApplication.userId + "&msgCode=XL0000&reqMsg={appType=\"android\"}&reqCheck={xxxxx}&appType=android";

        UpdateHelper updateHelper = new UpdateHelper.Builder(this)
                .checkUrl(url)
                .hintNewVersion(true)
                .build();

        updateHelper.check();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is handled directly and is not stored with setIntent, so getIntent()
        // keeps returning the launching intent.
        handleIntentDelayed(intent);
    }

    private void handleIntentDelayed(final Intent intent) {
        // A Handler created on the calling main thread runs handleIntent 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleIntent(intent);
            }
        }, 2000);
    }

    private void handleIntent(Intent intent) {
        // paramKey picks the target. "1" opens paramValue as a URL in the banner screen with a
        // fixed acttivityFlag value, "2" parses paramValue as investment JSON, and "3" opens the
        // site notice with that id. Any other key does nothing. The "huanxin" check is separate,
        // so one intent can trigger both.
        if (intent.hasExtra("paramKey")) {
            String paramKey = intent.getStringExtra("paramKey");
            String paramValue = intent.getStringExtra("paramValue");
            Intent it = new Intent();
            if ("1".equals(paramKey)) {
                it.putExtra("acttivityFlag", "公告");
                it.putExtra("url", paramValue);
                it.setClass(this, BannerActivity.class);
                startActivity(it);
            } else if ("2".equals(paramKey)) {

                openInvestmentFromJson(paramValue);
            } else if ("3".equals(paramKey)) {

                it.setClass(this, SiteNoticeDetailActivity.class);
                it.putExtra("id", paramValue);
                startActivity(it);
            }
        }
        if (intent.hasExtra("huanxin")) {
            sendNotificationBroadcast(2);
            Intent it = new Intent(this, LoginActivity.class)
                    .putExtra("message_to", 1);
            startActivity(it);
        }

    }


    /**
     * Opens the plan detail screen when bidType is "3" and the general detail screen for any other
     * value, then copies each optional field that is present; "schedules" is passed on as
     * "progress". Example: {"bidType":"3","id":"42"} opens InvestMentDetailEplanActivity with
     * bidtype "3" and id "42". Any exception is caught and only printed.
     */
    public void openInvestmentFromJson(String json) {
        try {
            Intent it = null;
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("bidType")) {
                if (jsonObject.getString("bidType").equals("3")) {
                    it = new Intent(this, InvestMentDetailEplanActivity.class);
                } else {
                    it = new Intent(this, InvestMentDetailActivity.class);
                }
                it.putExtra("bidtype", jsonObject.getString("bidType"));
            }
            if (jsonObject.has("id")) {
                it.putExtra("id", jsonObject.getString("id"));
            }
            if (jsonObject.has("schedules")) {
                it.putExtra("progress", jsonObject.getString("schedules"));
            }
            if (jsonObject.has("isAddAward")) {
                it.putExtra("isAddAward", jsonObject.getString("isAddAward"));
            }
            if (jsonObject.has("isNewUserBorrow")) {
                it.putExtra("isNewUserBorrow", jsonObject.getString("isNewUserBorrow"));
            }
            startActivity(it);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // A new message arrives as one EMMessage and offline messages arrive as a list; both are
        // passed to the notifier. Other event types are ignored, and onResume subscribes only to
        // these two.
        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
            {
                EMMessage message = (EMMessage) event.getData();
                HXSDKHelper.getInstance().getNotifier().onNewMessage(message);
                break;
            }

            case EventOfflineMessage: {
                @SuppressWarnings("unchecked")
                List<EMMessage> offlineMessages = (List<EMMessage>) event
                        .getData();
                HXSDKHelper.getInstance().getNotifier().onNewMessages(offlineMessages);
                break;
            }

            default:
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventBusEntity. Flag "0" shows
     * investment and toggles the sliding menu. "1" shows account and reloads it, "2" shows
     * investment, "3" shows home, and "5" reloads account without switching; other flags are
     * ignored. A switch to account goes through onPageSelected, so a logged-out user is still sent
     * to login.
     */
    public void onEventMainThread(EventBusEntity eventBusEntity) {
        if ("0".equals(eventBusEntity.getFlag())) {
            viewPager.setCurrentItem(TAB_INVESTMENT);
            toggle();
        }

        if ("1".equals(eventBusEntity.getFlag())) {
            viewPager.setCurrentItem(TAB_ACCOUNT);
            accountFragment.requestAccountData();
        }

        if ("2".equals(eventBusEntity.getFlag())) {
            viewPager.setCurrentItem(TAB_INVESTMENT);
        }
        if ("3".equals(eventBusEntity.getFlag())) {
            viewPager.setCurrentItem(TAB_HOME);
        }
        if ("5".equals(eventBusEntity.getFlag())) {
            accountFragment.requestAccountData();
        }

    }

    /**
     * Keeps the radio buttons in step with swipes. Checking a button fires
     * NavigationCheckChangeListener, which sets the same page again. The pager does not report a
     * page that is already current, so the exchange stops there.
     */
    class MainPaperChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int position) {
            lastPage = currentPage;
            switch (position) {
                case MainActivity.TAB_HOME:
                    homeRadioButton.setChecked(true);
                    break;
                case MainActivity.TAB_INVESTMENT:
                    investmentRadioButton.setChecked(true);
                    break;
                // For a logged-out user, the pager shows the account page but the radio button
                // stays on the previous tab, and the login screen opens.
                case MainActivity.TAB_ACCOUNT:
                    if (isLoggedIn()) {
                        accountRadioButton.setChecked(true);
                    } else {
                        Intent intent = new Intent(MainActivity.this, LoginOrRegActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
            currentPage = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Maps each button id to its page. Tapping account while logged out opens the login screen and
     * leaves the pager on its current page, even though the account button is now checked.
     */
    class NavigationCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_home:
                    viewPager.setCurrentItem(TAB_HOME);
                    break;
                case R.id.rb_investment:
                    viewPager.setCurrentItem(TAB_INVESTMENT);
                    break;
                case R.id.rb_account:
                    if (isLoggedIn()) {
                        viewPager.setCurrentItem(TAB_ACCOUNT);
                    } else {
                        Intent intent = new Intent(MainActivity.this, LoginOrRegActivity.class);
                        startActivity(intent);
                    }
                    break;
            }

        }
    }

    public class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        /**
         * The callback is moved to the UI thread before anything else. Codes -1023 and -1014 both
         * log out of the chat SDK and finish the open chat screen if there is one; any other code
         * is ignored.
         */
        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (error == -1023) {
                        HXSDKHelper.getInstance().logout(null);
                        if (ChatActivity.activityInstance != null) {
                            ChatActivity.activityInstance.finish();
                        }
                    } else if (error == -1014) {
                        HXSDKHelper.getInstance().logout(null);

                        if (ChatActivity.activityInstance != null) {
                            ChatActivity.activityInstance.finish();
                        }
                    }
                }
            });
        }

    }


    /**
     * Writes the full stack trace into a string wrapped in CRLF pairs for the analytics report in
     * onCreate. The fallback text is returned only if printing the trace itself throws.
     */
    public String getErrorInfo(Exception e) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            return "\r\n" + sw.toString() + "\r\n";
        } catch (Exception e2) {
            return "bad getErrorInfoFromException";
        }
    }
}
