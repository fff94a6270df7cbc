/*
 * Lists the user's reward records page by page. Each load posts an XL1400 request with pageSize
 * and pageIndex, and reply rows are appended to logList, which the adapter displays.
 * Pull-to-refresh resets to page one and clears the list. Load-more advances the page, and a "-1"
 * reply either ends paging or shows the empty view. Tapping a row shows its remark as HTML in a
 * dialog, and the top bar's left button finishes the screen.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.CurrentLogListAdapter;
import com.soldavan.newunion.model.MoneyFlowWater;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgMoneyFlowWater;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖励记录
 */

public class CurrentLogActivity extends BaseRefreshActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.currentLogactivity_ll)
    public LinearLayout currentLogactivity_ll;

    /**
     * Owned here and shared with the adapter, which is given the same list, so changes must be
     * followed by a notify or refreshListView.
     */
    private List<MoneyFlowWater> logList;

    private int pageSize = 10;

    /**
     * A one-based page number, reset to 1 by onRefreshData.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_log;
    }

    @Override
    public void initViews() {
        topbar.setTitle("奖励记录");
        // Routes the top bar's left button to onClick, which finishes the screen for any view.
        topbar.setmLeftButtonOnClickListener(this);
        initLogList();
    }

    private void initLogList() {
        logList = new ArrayList<>();
        // The adapter must exist before setupListView. The first page is requested right after.
        adapter = new CurrentLogListAdapter(getApplicationContext(), logList);
        setupListView();
        pullToRefreshView.setOnItemClickListener(this);
        postWithLoading("https://www.portal.example/app.do?", buildLogParams());
    }

    private RequestParams buildLogParams() {
        // The page values are sent as strings. For example, after two load-mores the request
        // carries "10" and "3".
        return ReqMsg.getBaseParams("XL1400", toJson2(new ReqMsgMoneyFlowWater(getPrefs().getString("token", ""), getPrefs().getString("userid", ""), pageSize + "", pageIndex + "")));
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            String code = response.getString("code");
            // Any code other than "-1", including a missing value that throws, goes to the row
            // parsing or the catch block.
            if(!"-1".equals(code)){
                if(pullToRefreshView.getVisibility() == View.GONE){
                    pullToRefreshView.setVisibility(View.VISIBLE);
                }
                JSONArray items = response.getJSONArray("rspMsg");
                for (int i = 0; i < items.length(); i++) {
                    MoneyFlowWater bill = new MoneyFlowWater();
                    JSONObject item = (JSONObject) items.get(i);
                    bill.setRecordTime(item.getString("insertTime"));
                    // The award is truncated to whole units before "M" is added, so 12.7 becomes
                    // "12M".
                    int income = (int) item.getDouble("award");
                    bill.setIncome(income + "M");
                    // The row's status string is stored in the usable-sum slot.
                    bill.setUsableSum(item.getString("status"));
                    bill.setRemarks(item.getString("remark"));
                    logList.add(bill);
                }
            }else{
                // A "-1" reply with rows already shown means paging has ended; the index steps
                // back so the next load asks for that page again. With no rows, the
                // list is hidden and the empty message shown, but only if the list was visible.
                if(logList.size()>0){
                    showToast("没有更多数据了!");
                    pageIndex--;
                }else{
                    if(pullToRefreshView.getVisibility() == View.VISIBLE){
                        pullToRefreshView.setVisibility(View.GONE);
                        showNoMessage(currentLogactivity_ll);
                    }
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every reply, including one whose parsing threw part way, so rows already
        // added still appear.
        refreshListView();
    }

    @Override
    public void onRefreshData() {
        pageIndex = 1;
        logList.clear();
        // The adapter is notified right after clearing, so old rows vanish before the first page
        // arrives.
        adapter.notifyDataSetChanged();
        postWithLoading("https://www.portal.example/app.do?", buildLogParams());
    }

    @Override
    public void onLoadMoreData() {
        // The index rises before the request; a page that comes back empty steps it back.
        pageIndex++;
        postWithLoading("https://www.portal.example/app.do?", buildLogParams());
    }

    private void showRemarkDialog(String content) {
        // The remark is rendered as HTML, and the dialog's only button just dismisses it.
        new AlertDialog.Builder(this).setMessage(Html.fromHtml(content))
                .setNegativeButton("取消", new CancelClickListener(this)).create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the list's own adapter at the tapped position.
        MoneyFlowWater bill = (MoneyFlowWater) parent.getItemAtPosition(position);
        showRemarkDialog(bill.getRemarks());
    }

    static class CancelClickListener implements DialogInterface.OnClickListener {
        final CurrentLogActivity activity;

        CancelClickListener(CurrentLogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
