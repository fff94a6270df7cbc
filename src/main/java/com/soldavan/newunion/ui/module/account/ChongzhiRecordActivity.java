/*
 * Shows the user's top-up history as a paged list fetched with XL0411, pageSize records per page.
 * initViews builds the adapter over logList and asks for page 1. Pull-to-refresh resets to page 1
 * and clears the list, and load-more requests the next page. Each reply appends records to
 * logList. A code of -1 either undoes the page step or, when nothing is loaded, hides the list and
 * shows the empty notice.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.ChongZhiLogListAdapter;
import com.soldavan.newunion.model.ChongZhiLog;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgChongZhiLog;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class ChongzhiRecordActivity extends BaseRefreshActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shared by the adapter and the reply parser, so rows are added in place and never replaced.
     */
    private List<ChongZhiLog> logList;
    /**
     * Public so that the injector can assign it directly.
     */
    @InjectView(R.id.activity_chongzhirecord_ll)
    public LinearLayout activity_chongzhirecord_ll;
    private int pageSize = 10;
    /**
     * 1-based page number sent with each request.
     */
    private int pageNo = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhirecord;
    }

    @Override
    public void initViews() {
        topbar.setTitle("充值记录");
        topbar.setmLeftButtonOnClickListener(this);
        setupList();
    }

    private void setupList() {
        logList = new ArrayList<ChongZhiLog>();
        // The adapter wraps the same logList instance, so clearing or appending to it changes what
        // the list shows.
        adapter = new ChongZhiLogListAdapter(getApplicationContext(), logList);
        setupListView();
        pullToRefreshView.setOnItemClickListener(this);
        // The first page is loaded as part of setting up the list.
        postWithLoading("https://api.example/app.do?", buildRecordParams());
    }

    private RequestParams buildRecordParams() {
        // The page size and page number are sent as strings along with the token and user id.
        String json = toJson2(new ReqMsgChongZhiLog(getPrefs().getString("token", ""),getPrefs().getString("userid", ""),pageSize+"",pageNo+""));
        return ReqMsg.getBaseParams("XL0411", json);
    }

    @Override
    public void onClick(View v) {
        // The only registered source is the top bar's back button, so any click closes the screen.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            String code=response.getString("code");
            // Any code other than -1 is treated as data, and the list is made visible again in
            // case an earlier empty reply hid it.
            if (!"-1".equals(code)) {
                if (pullToRefreshView.getVisibility() == View.GONE) {
                    pullToRefreshView.setVisibility(View.VISIBLE);
                }
                JSONArray array = response.getJSONArray("rspMsg");
                ChongZhiLog bean = null;
                JSONObject obj = null;
                // getString throws on any missing field. The catch below then stops the loop,
                // keeping the rows already added.
                for (int i = 0; i < array.length(); i++) {
                    bean = new ChongZhiLog();
                    obj = (JSONObject) array.get(i);
                    bean.setRechargeType(obj.getString("rechargeType"));
                    bean.setRechargeTime(obj.getString("rechargeTime"));
                    bean.setRechargeMoney(obj.getString("rechargeMoney"));
                    bean.setResult(obj.getString("result"));
                    bean.setRemark(obj.getString("remark"));
                    logList.add(bean);
                }
            } else {
                // Undoes the page increment so that the next load-more asks for the same page
                // again. For example, if page 3 returns -1, pageNo goes back to 2 and the next
                // load-more requests 3.
                if (logList.size() > 0) {
                    showToast("没有更多数据了!");
                    pageNo--;
                } else {
                    // With nothing loaded, the list is hidden and the empty notice is shown in the
                    // container.
                    if (pullToRefreshView.getVisibility() == View.VISIBLE) {
                        pullToRefreshView.setVisibility(View.GONE);
                        showNoMessage(activity_chongzhirecord_ll);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even after a parse error, so the refresh state always ends.
        refreshListView();
    }

    @Override
    public void onRefreshData() {
        // Resets to page 1 and empties the list before the request, so the old rows disappear
        // while it loads.
        pageNo=1;
        logList.clear();
        adapter.notifyDataSetChanged();
        postWithLoading("https://api.example/app.do?", buildRecordParams());
    }

    @Override
    public void onLoadMoreData() {
        // Incremented before the request; onJsonObjectSuccess rolls it back when the reply code is
        // -1.
        pageNo++;
        postWithLoading("https://api.example/app.do?", buildRecordParams());
    }

}
