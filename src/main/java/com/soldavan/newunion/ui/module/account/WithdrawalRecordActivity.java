/*
 * Lists the user's withdrawal records in a pull-to-refresh list, one page of pageSize rows at a
 * time. initList sets up the adapter over records and loads page 1. onRefreshData clears the list
 * and reloads page 1, and onLoadMoreData asks for the next page. Each reply is parsed into
 * WithDraw rows appended to records. A "-1" code either ends paging or, when there are no rows at
 * all, swaps the list for an empty message.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.WithDrawrListAdapter;
import com.soldavan.newunion.model.WithDraw;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgWithDrawLog;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalRecordActivity extends BaseRefreshActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    @InjectView(R.id.activity_withdrawalrecord_ll)
    public LinearLayout activity_withdrawalrecord_ll;
    /**
     * Handed to the adapter in initList; replies append to it and onRefreshData clears it.
     */
    private List<WithDraw> records;
    private int pageSize = 10;
    /**
     * Starts at 1, goes back to 1 on refresh, and is raised by one before each load-more request.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawalrecord;
    }

    @Override
    public void initViews() {
        topbar.setTitle("提现记录");
        topbar.setmLeftButtonOnClickListener(this);

        initList();
    }

    private void initList() {
        records = new ArrayList<>();
        adapter = new WithDrawrListAdapter(getApplicationContext(), records);

        setupListView();
        pullToRefreshView.setOnItemClickListener(this);

        postWithLoading("https://www.service.example/app.do?", buildRecordParams());
    }

    private RequestParams buildRecordParams() {
        String p = toJson2(new ReqMsgWithDrawLog(getPrefs().getString("token", ""), getPrefs().getString("userid", ""), pageSize + "", pageIndex + ""));
        RequestParams params = ReqMsg.getBaseParams("XL0421", p);
        return params;
    }

    /**
     * Set on the top bar's left button in initViews; a click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void onJsonObjectSuccess(int requestCode, Header[] headers, JSONObject response) {
        try {
            // When rows are already listed, a "-1" reply means the requested page had nothing, so
            // pageIndex steps back. For example, after page 2 loads, load-more asks for 3 and
            // fails, and pageIndex returns to 2 so the next attempt asks for 3 again.
            if ("-1".equals(response.getString("code"))) {
                if (records.size() > 0) {
                    showToast("没有更多数据了!");
                    pageIndex--;
                } else {
                    // The switch happens only while the list is visible, so repeated empty replies
                    // do not call showNoMessage again.
                    if (pullToRefreshView.getVisibility() == View.VISIBLE) {
                        pullToRefreshView.setVisibility(View.GONE);
                        showNoMessage(activity_withdrawalrecord_ll);
                    }
                }
            } else {
                // A later reply with data shows the list again after an empty reply hid it.
                if (pullToRefreshView.getVisibility() == View.GONE) {
                    pullToRefreshView.setVisibility(View.VISIBLE);
                }

                JSONArray rspMsg = response.getJSONArray("rspMsg");

                for (int i = 0; i < rspMsg.length(); i++) {
                    WithDraw model = new WithDraw();
                    JSONObject jsonObject2 = (JSONObject) rspMsg.get(i);

                    model.setBankName(jsonObject2.getString("bankName"));
                    model.setAccount(jsonObject2.getString("acount"));
                    model.setSum(jsonObject2.getString("sum"));
                    model.setApplyTime(jsonObject2.getString("applyTime"));
                    model.setStatus(jsonObject2.getString("status"));

                    records.add(model);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after every reply, even one whose parsing failed partway. Rows added before the
        // failure stay in records.
        refreshListView();

    }

    @Override
    public void onRefreshData() {
        // Clearing and notifying before the request empties the list at once, so page 1 is not
        // appended to the old rows.
        pageIndex = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        postWithLoading("https://www.service.example/app.do?",buildRecordParams());
    }

    @Override
    public void onLoadMoreData() {
        pageIndex++;
        postWithLoading("https://www.service.example/app.do?",buildRecordParams());
    }

}
