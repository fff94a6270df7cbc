/*
 * Shared base for the app's activities, combining layout setup, network calls and an idle screen
 * lock. onCreate tints the system bars, sets the layout from getLayoutId, injects views, calls
 * initViews and registers the activity with the application. Every request sent through the post
 * helpers uses the single responseHandler, which hides the loading dialog and routes results to
 * overridable success and error hooks. Each touch-down and each resume calls startTimer when the
 * "lock" preference is set. When the alarm fires, the gesture lock screen opens at once if the
 * activity is in the foreground; otherwise it is deferred via Constant.lockPending until the next
 * onResume.
 */
package com.soldavan.newunion.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrovel.apptrack.AppTrack_2539;
import com.umeng.analytics.MobclickAgent;
import com.soldavan.newunion.R;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.global.Constant;
import com.soldavan.newunion.http.HttpUtil;
import com.soldavan.newunion.topbar.Topbar;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.ui.module.account.lock.AlarmToLock;
import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;
import com.soldavan.newunion.util.NetUtil;
import com.soldavan.newunion.util.SharePreferenceUtil;
import com.soldavan.newunion.util.date.utils.ToastUtil;
import com.soldavan.newunion.widget.MyDlg;
import com.soldavan.newunion.widget.SystemBarTintManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity implements AlarmToLock.AlarmLockListener {
    public static final int DEFAULT_VALUE = 0;

    @InjectView(R.id.topbar)
    @Optional
    public Topbar topbar;
    /**
     * Replaced on each showLoading call; dismissed by hideLoading and in onDestroy.
     */
    private MyDlg loadingDialog;
    /**
     * Set by markTintPending and read once in onCreate, so it only takes effect when set before
     * BaseActivity.onCreate runs; it is reset right after being read.
     */
    private boolean tintPending;
    /**
     * True between onStart and onStop; decides whether onAlarm opens the lock screen now or defers
     * it.
     */
    private boolean foreground = false;
    private Thread timerThread;
    private long lockTimeoutMs = 10 * 60 * 1000;
    private AlarmToLock alarmLock;
    private boolean isLoading = false;
    /**
     * One-shot flag: when true, the next onRequestError keeps the activity open and clears the
     * flag. Only a failure clears it, so after a successful postNoFinish(..., true) it still
     * applies to the next failed request of any kind.
     */
    private boolean suppressFinish;

    /**
     * One handler shared by every request from this activity; subclasses react by overriding the
     * hooks below rather than replacing it.
     */
    JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // A response without the expected head object or busCode throws JSONException and is
            // passed to onJsonObjectSuccess unchanged, so only a matching busCode diverts to
            // goToLogin.
            try {
                JSONObject headObj = response.getJSONObject("");
                String busCode = headObj.getString("busCode");
                // busCode 9006 sends the user back to the login screen
                if ("9006".equals(busCode)) {
                    goToLogin();
                } else {
                    onJsonObjectSuccess(statusCode, headers, response);
                }
            } catch (JSONException e) {
                onJsonObjectSuccess(statusCode, headers, response);
            }
            // Runs after the hook on both paths, so the dialog stays up while onJsonObjectSuccess
            // works. On the login path finish() has already run, so hideLoading skips the dismiss
            // and onDestroy dismisses instead.
            hideLoading();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            onJsonArraySuccess(statusCode, headers, response);
            hideLoading();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            onStringSuccess(statusCode, headers, responseString);
            hideLoading();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            // Failures hide the dialog before the hook, the reverse of the success paths.
            hideLoading();
            onRequestError(statusCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            hideLoading();
            onRequestError(statusCode);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            hideLoading();
            // The string variant goes through onRequestFailure, which by default also ends in
            // onRequestError.
            onRequestFailure(statusCode, headers, responseString, throwable);
        }

    };


    /**
     * Posts without params, loading dialog or network check.
     */
    protected void sendPost(String str) {
        HttpUtil.post(str, responseHandler);
    }

    /**
     * Nothing is sent if checkNetwork fails; in BaseRefreshActivity that check also completes the
     * list refresh.
     */
    public void postWithLoading(String url, RequestParams params) {
        if (this.checkNetwork()) {
            showLoading();
            HttpUtil.post(url, params, responseHandler);
        }
    }


    /**
     * Sets suppressFinish before posting, so a failure of this request leaves the activity open
     * when noFinish is true; no loading dialog or network check is involved.
     */
    public void postNoFinish(String url, RequestParams params, boolean noFinish) {
        suppressFinish = noFinish;
        HttpUtil.post(url, params, responseHandler);
    }

    /**
     * Finishes this activity after starting LoginOrRegActivity, so Back does not return here.
     */
    public void goToLogin() {
        Intent intent = new Intent(this, LoginOrRegActivity.class);
        startActivity(intent);
        finish();
    }

    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {

    }

    public void onJsonArraySuccess(int statusCode, Header[] headers, JSONArray response) {

    }

    public void onStringSuccess(int statusCode, Header[] headers, String response) {
    }

    public void onRequestFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        onRequestError(statusCode);
    }


    /**
     * Default failure handling: toast, hide the dialog, then finish the activity unless
     * suppressFinish was set, which is consumed here.
     */
    public void onRequestError(int statusCode) {
        this.showToast("");
        hideLoading();
        if (suppressFinish) {
            suppressFinish = false;
        } else {
            finish();
        }
    }

    /**
     * Subclasses return a layout resource; the default 0 skips setContentView in onCreate, though
     * view injection and initViews still run.
     */
    public int getLayoutId() {
        return DEFAULT_VALUE;
    }

    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Status and navigation bar tinting is applied only on KitKat (API 19) or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SystemBarTintManager mTintManager = new SystemBarTintManager(this);
                // Normally makes the status bar translucent; after markTintPending the translucent
                // status is cleared instead.
                if (!tintPending) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    mTintManager.clearTranslucentStatus();
                }
                tintPending = false;
                mTintManager.setStatusBarTintEnabled(true);
                mTintManager.setNavigationBarTintEnabled(true);
                mTintManager.setTintColor(getResources().getColor(R.color.navptextcolor));
            }

            if (getLayoutId() != DEFAULT_VALUE) {
                setContentView(getLayoutId());
            }
            // Injection runs after setContentView so views from getLayoutId are found, and
            // initViews follows so it can use the injected fields.
            ButterKnife.inject(this);
            initViews();
            getBaseApp().pushActivity(this);
            AppTrack_2539.countView(this.getClass().getCanonicalName());
        } catch (Exception e) {
            MobclickAgent.a(this, "" + getStackTraceString(e));
            e.printStackTrace();
            showToast("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real finish removes the activity from the application's list; a destroy for
        // recreation leaves it registered. Dismissing the dialog here keeps its window from
        // leaking.
        if (isFinishing()) {
            getBaseApp().finishActivity(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public BaseApplication getBaseApp() {
        return (BaseApplication) getApplication();
    }

    protected void logDebug(String content) {
        Log.d(this.getClass().getName(), content);
    }

    /**
     * Null is replaced so ToastUtil never receives null.
     */
    public void showToast(String content) {
        if (content == null) {
            content = "";
        }
        ToastUtil.showToast(this, content);
    }

    public String getText(EditText textView) {
        return textView.getText().toString();
    }

    /**
     * Builds the standard request envelope: msgCode and msgBody come from the caller, the device
     * id from BaseApplication.deviceId, and the other fields are fixed.
     */
    protected RequestParams buildParams(String msgCode, String msgBody) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("serverCode", "");
        requestParams.put("version", "1");
        requestParams.put("", BaseApplication.deviceId);
        requestParams.put("msgCode", msgCode);
        requestParams.put("reqMsg", msgBody);
        requestParams.put("reqCheck", "XXX");
        requestParams.put("appType", "android");
        return requestParams;
    }

    public SharePreferenceUtil getPrefs() {
        return SharePreferenceUtil.getInstance(this);
    }

    /**
     * Skipped while finishing, so no dialog is attached to a closing window.
     */
    public void showLoading() {
        if (!this.isFinishing()) {
           loadingDialog = new MyDlg(this);
            loadingDialog.setMessage("");
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Also skipped while finishing; onDestroy dismisses the dialog in that case.
        if (loadingDialog != null && !this.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public BaseActivity getSelf() {
        return this;
    }

    /**
     * Read from preferences on every call, so changing the "lock" preference applies at the next
     * touch or resume.
     */
    private boolean isLockEnabled() {
        return getPrefs().getBoolean("lock");
    }

    @Override
    public void onAlarm() {
        if (foreground) {
            Intent intent = new Intent(getSelf(), GestureLockAty.class);
            intent.putExtra("isSetting", "1");
            startActivity(intent);
        } else {
            Constant.lockPending = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start, before any touch can reach checkLock, so alarmLock is set
        // whenever dispatchTouchEvent uses it.
        alarmLock = AlarmToLock.getInstance(this);
        alarmLock.setListener(this);
        foreground = true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        foreground = false;
    }

    /**
     * Set by suspendLock; while true, touches and resumes do not call checkLock.
     */
    private boolean lockSuspended = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN counts as user activity; other actions pass straight through, and every
        // event still reaches super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!lockSuspended) {
                    checkLock();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Calls startTimer on every call while the "lock" preference is set, and does nothing
     * otherwise.
     */
    public void checkLock() {
        if (isLockEnabled()) {
            alarmLock.startTimer();
        }
    }

    public boolean checkNetwork() {
        if (!NetUtil.isNetworkAvailable(this)) {
            showToast("");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a new Gson for each call.
     */
    public String toJson2(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * Holds the placeholder while it is shown, so showNoMessage adds it at most once until
     * hideNoMessage runs.
     */
    RelativeLayout noMessageView = null;

    public void showNoMessage(LinearLayout layout) {

        // If the placeholder is already shown, a second call adds nothing, even for another
        // layout.
        if (noMessageView == null) {
            noMessageView = (RelativeLayout)
                    LayoutInflater.from(this).inflate(R.layout.nomessage, null);
            layout.addView(noMessageView);
        }
    }

    /**
     * Clears the reference even when the view is not a child of the given layout.
     */
    public void hideNoMessage(LinearLayout layout) {
        if (noMessageView != null) {
            layout.removeView(noMessageView);
            noMessageView = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.b(this);
        AppTrack_2539.onResume(this);
        Constant.cacheEnabled = true;
        // A lock deferred by onAlarm while in the background is shown here; Constant.lockPending
        // is cleared in resumeLock, not here.
        if (isLockEnabled() && Constant.lockPending) {
            Intent intent = new Intent(getSelf(), GestureLockAty.class);
            intent.putExtra("isSetting", "1");
            startActivity(intent);
        }
        if (!lockSuspended) {
            checkLock();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.a(this);
        AppTrack_2539.onPause(this);
    }

    public void launchActivity(Class<? extends Activity> activity) {
        launchActivityWithExtras(activity, null);
    }

    /**
     * A null map starts the activity with no extras; each entry becomes a String extra.
     */
    public void launchActivityWithExtras(Class<? extends Activity> activity, Map<String, String> args) {
        Intent intent = new Intent(this, activity);
        if (args != null) {
            for (Map.Entry<String, String> entry : args.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        startActivity(intent);
    }

    /**
     * Must run before BaseActivity.onCreate to have an effect; see tintPending.
     */
    public void markTintPending() {
        tintPending = true;
    }

    public boolean isActivityFinishing(Context context) {
        return isFinishing();
    }

    /**
     * Returns the trace framed by CRLF pairs, or the fixed fallback text if writing it fails.
     */
    public String getStackTraceString(Exception exception) {
        String errinfo = "bad getErrorInfoFromException";
        try {
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            exception.printStackTrace(pw);
            errinfo = "\r\n" + writer.toString() + "\r\n";
        } catch (Exception e) {
        }
        return errinfo;
    }

    public void suspendLock() {
        lockSuspended = true;
    }

    /**
     * Also drops any lock deferred by onAlarm, so onResume will not open the lock screen for it.
     */
    public void resumeLock() {
        lockSuspended = false;
        Constant.lockPending = false;
    }

}
