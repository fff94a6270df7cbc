/*
 * Base class for support-library fragments that send HTTP POSTs through HttpUtil and route every
 * reply to overridable hooks. Subclasses override initData, which runs once the activity exists;
 * any exception from it is reported to MobclickAgent and shown as a toast. They also override the
 * onJsonObjectSuccess, onJsonArraySuccess, onStringSuccess, onServerBusy and onRequestFailure
 * hooks. All requests share one response handler and the fields showLoading and reloginFlag, so
 * whichever request set those fields last decides how every pending reply is handled. A JSON
 * object reply whose rspMsg.busCode is "9006" opens the login screen instead of the success hook,
 * unless requestWithRelogin has set reloginFlag to a nonzero value.
 */
package com.soldavan.newunion.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.soldavan.newunion.R;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.http.HttpUtil;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;
import com.soldavan.newunion.util.NetUtil;
import com.soldavan.newunion.util.SharePreferenceUtil;
import com.soldavan.newunion.util.date.utils.ToastUtil;
import com.soldavan.newunion.widget.MyDlg;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment {
    /**
     * Read only by the JSON object success branch to decide whether to dismiss the dialog.
     * requestData and requestWithLoading set it; requestWithRelogin leaves the previous value in
     * place.
     */
    boolean showLoading = true;
    /**
     * When nonzero, the next "9006" reply reaches onJsonObjectSuccess instead of opening login. It
     * is set by requestWithRelogin and cleared after one JSON object reply whose rspMsg parses.
     */
    int reloginFlag = 0;
    /**
     * Created lazily by showLoadingDialog and reused for later requests.
     */
    private MyDlg dialog;
    JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            // A reply that arrives after the fragment has left its activity is dropped.
            if (!isAdded()) {
                return;
            }
            try {
                // Example: {"rspMsg":{"busCode":"9006"}} with reloginFlag 0 opens login and skips
                // the hook; with reloginFlag 1 the same reply goes to onJsonObjectSuccess.
                if ("9006".equals(response.getJSONObject("rspMsg").getString(
                        "busCode"))
                        && reloginFlag == 0) {
                    // 需要重新登录
                    toLogin();

                } else {
                    // 不需要重新登录
                    BaseFragment.this.onJsonObjectSuccess(statusCode, headers, response);
                }
                // Cleared after either branch, so one requestWithRelogin call suppresses the
                // redirect for a single reply only.
                reloginFlag = 0;
            } catch (JSONException e) {
                // A reply without rspMsg or busCode throws here and goes straight to the hook, and
                // reloginFlag keeps its value for the next reply.
                BaseFragment.this.onJsonObjectSuccess(statusCode, headers, response);
            }

            // The array, string and failure callbacks below dismiss without checking this flag.
            if (showLoading) {
                dismissLoadingDialog();
            }

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONArray response) {
            dismissLoadingDialog();
            BaseFragment.this.onJsonArraySuccess(statusCode, headers, response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String response) {
            dismissLoadingDialog();
            BaseFragment.this.onStringSuccess(statusCode, headers, response);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String errorResponse, Throwable e) {
            // The default onRequestFailure adds a second toast with the status code and body.
            showToast("服务器繁忙,请稍后再试!");
            dismissLoadingDialog();
            BaseFragment.this.onRequestFailure(statusCode, headers,
                    errorResponse, e);

        }

        // JSON failure bodies go to onServerBusy rather than onRequestFailure, so the hook never
        // sees the status or error.
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONArray errorResponse) {
            dismissLoadingDialog();
            showToast("服务器繁忙,请稍后再试!");
            BaseFragment.this.onServerBusy();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            dismissLoadingDialog();
            showToast("服务器繁忙,请稍后再试!");
            BaseFragment.this.onServerBusy();
        }
    };
    private Toast toast;
    RelativeLayout noMessageView = null;

    public View createView(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        View contentView = inflater.inflate(layoutId, parent, false);
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment stays on screen after a failure; only the analytics report and a toast
        // record it.
        try {
            initData();
        } catch (Exception e) {
            MobclickAgent.a(getActivity(),"系统崩溃： " + getErrorInfo(e));
            showToast("系统崩溃");
        }

    }

    public void initData() {

    }

    protected void requestData(String uri) {
        // Only this request method checks connectivity; the others post even when offline.
        if (!checkNetwork()) {
            return;
        }
        showLoading = true;
        showLoadingDialog();
        HttpUtil.post(uri, responseHandler);

    }

    protected void requestWithParams(String uri, RequestParams requestParams) {
        requestWithLoading(uri, requestParams, true);
    }

    /**
     * Shows no loading dialog and leaves showLoading unchanged.
     */
    protected void requestWithRelogin(String uri, RequestParams requestParams,
                                      int flag) {
        this.reloginFlag = flag;
        HttpUtil.post(uri, requestParams, responseHandler);
    }

    protected void requestWithLoading(String uri, RequestParams requestParams,
                                      boolean showLoading) {
        this.showLoading = showLoading;
        if (showLoading) {
            showLoadingDialog();
        }
        HttpUtil.post(uri, requestParams, responseHandler);

    }

    /**
     * 打开登录页面
     */
    public void toLogin() {
        startActivity(new Intent(getActivity(), LoginOrRegActivity.class));

    }

    public void onJsonObjectSuccess(int statusCode, Header[] headers,
                                    JSONObject response) {
    }

    public void onJsonArraySuccess(int statusCode, Header[] headers,
                                   JSONArray response) {

    }

    public void onStringSuccess(int statusCode, Header[] headers, String response) {

    }

    public void onServerBusy() {

    }

    public void onRequestFailure(int statusCode, Header[] headers,
                                 String errorResponse, Throwable e) {
        showToast("出错了" + statusCode + "错误信息" + errorResponse);
    }

    public void showToast(String msg) {
        // Null messages are ignored; the application context lets a toast appear even if the
        // fragment is detached.
        if (msg != null) {
            ToastUtil.showToast(BaseApplication.getInstance(), msg);
        }
    }

    public String getText(EditText ed) {
        return ed.getText().toString();
    }

    public SharePreferenceUtil getPreferenceUtil() {

        return SharePreferenceUtil.getInstance(getActivity());
    }

    public void showLoadingDialog() {

        // The dialog is bound to the activity current at its first use.
        if (dialog == null) {
            dialog = new MyDlg(getActivity());
        }
        // Skips a second show while the dialog is visible, and skips showing on a finishing
        // activity.
        if (!dialog.isShowing() && !this.getActivity().isFinishing()) {
            dialog.setMessage("正在加载....");
            dialog.show();
        }

    }

    public void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean checkNetwork() {
        if (NetUtil.isNetworkAvailable(getActivity())) {
            return true;
        } else {
            showToast("没有网络");
            return false;
        }
    }

    public String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);

    }

    public void showNoMessageView(LinearLayout parent) {
        // Adds the view at most once; later calls do nothing until hideNoMessageView clears the
        // field.
        if (noMessageView == null) {
            noMessageView = (RelativeLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.nomessage, null);
            parent.addView(noMessageView);
        }

    }

    public void hideNoMessageView(LinearLayout parent) {

        if (noMessageView != null) {
            parent.removeView(noMessageView);
            // Clearing the field makes the next showNoMessageView inflate a fresh copy.
            noMessageView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the fragment.
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.a(this.getClass().getName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.b(this.getClass().getName());
    }

    public void startActivityByClass(Class<? extends Activity> clazz) {
        startActivityWithExtras(clazz, null);
    }

    public void startActivityWithExtras(Class<? extends Activity> clazz,
                                        Map<String, String> map) {
        Intent intent = new Intent(getActivity(), clazz);
        // Each entry becomes a String extra; with a null map the intent carries no extras.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }

        startActivity(intent);
    }

    public String getErrorInfo(Exception e) {
        // Returned only if writing the stack trace fails.
        String errorInfo = "bad getErrorInfoFromException";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            // Wraps the trace in CRLF on both sides, e.g.
            // "\r\njava.lang.NullPointerException\n\tat ...\r\n".
            errorInfo = "\r\n" + sw.toString() + "\r\n";
        } catch (Exception e2) {
            return errorInfo;
        }
        return errorInfo;
    }


}
