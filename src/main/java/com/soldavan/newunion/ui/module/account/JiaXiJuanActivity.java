/*
 * Lists JiaXiJuan items fetched page by page with request code XL0390. initViews sets the title
 * and back button, then initList creates the shown list juans, three per-reply sorting buckets and
 * the adapter, and posts page 1. Each reply's rows are sorted into the buckets by awardflag and
 * appended to juans in bucket order. Refresh restarts at page 1, and load-more advances pageIndex
 * before posting.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.JiaXiJuanListAdapter;
import com.soldavan.newunion.model.JiaXiJuan;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgSiteNotice;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaXiJuanActivity extends BaseRefreshActivity implements AdapterView.OnItemClickListener,View.OnClickListener{

    @InjectView(R.id.activity_jia_xi_juan_ll) public LinearLayout activity_jia_xi_juan_ll;

    /**
     * Ten rows are asked for per request; pageIndex is 1-based and sent as a string.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private List<JiaXiJuan> juans;
    /**
     * Scratch lists used within one reply only. They are emptied after each merge and on a parse
     * error, so they never carry rows into the next reply.
     */
    private List<JiaXiJuan> zeroFlagJuans;
    private List<JiaXiJuan> otherFlagJuans;
    private List<JiaXiJuan> negativeFlagJuans;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_jia_xi_juan;
    }

    @Override
    public void initViews()
    {
        topbar.setTitle("加息券");
        topbar.setmLeftButtonOnClickListener(this);
        initList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    private void initList() {
        juans = new ArrayList<JiaXiJuan>();
        zeroFlagJuans = new ArrayList<JiaXiJuan>();
        otherFlagJuans = new ArrayList<JiaXiJuan>();
        negativeFlagJuans = new ArrayList<JiaXiJuan>();
        adapter = new JiaXiJuanListAdapter(getApplicationContext(), juans);
        setupListView();
        pullToRefreshView.setOnItemClickListener(this);
        postWithLoading("https://www.platform.example/app.do?", buildRequestParams());
    }


    @Override
    public void onClick(View v) {
        finish();
    }


    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response)
    {
        try {
            String code = response.getString("code");
            if (!"-1".equals(code)) {
                if (pullToRefreshView .getVisibility()==View.GONE){ pullToRefreshView .setVisibility(View.VISIBLE); }
                JSONArray jsonArray = response.getJSONArray("rspMsg");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JiaXiJuan item = new JiaXiJuan();
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    item.setId(obj.getString("id"));
                    item.setAwardflag(obj.getString("awardflag"));
                    item.setAwardtype(obj.getString("awardtype"));
                    item.setBeginTime(obj.getString("beginTime"));
                    item.setEndTime(obj.getString("endTime"));
                    // The server's "InsertTime" field goes into setInverstTime.
                    item.setInverstTime(obj.getString("InsertTime"));

                    String afl = item.getAwardflag();
                    // Flags are compared as strings: "0" goes first, "-1" last, and any other
                    // value in between.
                    if ("0".equals(afl)){
                        zeroFlagJuans.add(item);
                    }else if("-1".equals(afl)){
                        negativeFlagJuans.add(item);
                    }else{
                        otherFlagJuans.add(item);
                    }
                }
                // The order holds within each page only. A page with flags -1, 0, 2, 0 is appended
                // as 0, 0, 2, -1, and a later page's "0" rows land after this page's "-1" rows.
                if (zeroFlagJuans.size()>0){
                    juans.addAll(zeroFlagJuans);
                    zeroFlagJuans.clear();
                }
                if (otherFlagJuans.size()>0){
                    juans.addAll(otherFlagJuans);
                    otherFlagJuans.clear();
                }
                if (negativeFlagJuans.size()>0){
                    juans.addAll(negativeFlagJuans);
                    negativeFlagJuans.clear();
                }

            } else {
                // Code -1 with rows already listed shows a toast and steps the page back; with none,
                // the list is hidden and the empty view shown.
                if (juans.size() > 0) {
                    showToast("没有更多数据了!");
                    // Example: page 3 came back "-1", so pageIndex returns to 2 and the next
                    // load-more asks for page 3 again.
                    pageIndex--;
                }
                else if(juans.size()<1&&pullToRefreshView .getVisibility()==View.VISIBLE){
                    pullToRefreshView .setVisibility(View.GONE);
                    showNoMessage(activity_jia_xi_juan_ll);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error drops every row read from this reply, since none reach juans before
            // the merge above.
            zeroFlagJuans.clear();
            otherFlagJuans.clear();
            negativeFlagJuans.clear();
        }
        // Called on every path so the list reflects juans even after a parse error.
        refreshListView();
    }


    /**
     * The request body reuses ReqMsgSiteNotice for token, userid, page size and page index. The
     * prefs values default to empty, and pageIndex is read at call time.
     */
    private RequestParams buildRequestParams() {
        return ReqMsg.getBaseParams("XL0390",
                toJson2(new ReqMsgSiteNotice(getPrefs().getString("token", ""),
                        getPrefs().getString("userid", ""),
                        pageSize + "", pageIndex + "")));
    }

    @Override
    public void onRefreshData() {
        pageIndex = 1;
        // Clearing and notifying first empties the list on screen before page 1 is requested.
        juans.clear();
        adapter.notifyDataSetChanged();
        postWithLoading("https://www.platform.example/app.do?", buildRequestParams());
    }

    @Override
    public void onLoadMoreData() {
        pageIndex++;
        // Incremented before the request is built, so buildRequestParams sends the next page.
        postWithLoading("https://www.platform.example/app.do?", buildRequestParams());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
    }
}
