/*
 * Shows the user's in-app messages as a paged, pull-to-refresh list and opens a message's detail
 * on tap. Each request carries the stored token and user id plus pageSize and pageNum.
 * onRefreshData resets to page 1 and clears the list, onLoadMoreData advances the page, and
 * onJsonObjectSuccess appends each reply's rows to the shared notices list before refreshing the
 * view. A "-1" reply either rolls the page back, when rows already exist, or hides the list and
 * shows the empty state.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.SiteNoticeListAdapter;
import com.soldavan.newunion.model.SiteNotice;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgSiteNotice;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;
import com.soldavan.newunion.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteNoticeActivity extends BaseRefreshActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.activity_site_notice_ll)
    public LinearLayout activity_site_notice_ll;

    private List<SiteNotice> notices;
    /**
     * pageNum is one-based and is sent as a string with every request; only refresh, load-more and
     * the no-more-data rollback change it.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_notice;
    }

    @Override
    public void initViews() {
        topbar.setTitle("站内短信");
        topbar.setmLeftButtonOnClickListener(this);

        initList();
    }

    private void initList() {
        notices = new ArrayList<SiteNotice>();
        // The inherited adapter wraps notices itself, so adding to or clearing notices is what
        // changes the rows shown.
        adapter = new SiteNoticeListAdapter(getApplicationContext(), notices);
        setupListView();

        pullToRefreshView.setOnItemClickListener(this);

        // The first page is requested during view setup.
        postWithLoading("https://www.portal.example/app.do?", buildNoticeParams());
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            String code = response.getString("code");
            if (!"-1".equals(code)) {
                // An earlier empty reply may have hidden the list, so it is shown again when rows
                // arrive.
                if (pullToRefreshView.getVisibility() == View.GONE) {
                    pullToRefreshView.setVisibility(View.VISIBLE);
                }
                JSONArray jsonArray = response.getJSONArray("rspMsg");
                for (int i = 0; i < jsonArray.length(); i++) {
                    SiteNotice notice = new SiteNotice();
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    notice.setId(object.getString("id"));
                    String dateStr = object.getString("sendTime");
                    // An empty sendTime leaves the send time unset instead of passing it to the
                    // formatter.
                    if (!"".equals(dateStr)) {
                        notice.setSendTime(StringUtil.formatDate(dateStr));
                    }
                    notice.setSender(object.getString("sender"));
                    notice.setMailTitle(object.getString("mailTitle"));
                    notice.setMailStatus(object.getString("mailStatus"));
                    notices.add(notice);
                }
            } else {
                // Example: pages 1 and 2 are loaded, load-more sets pageNum to 3 and the server
                // returns "-1"; notices is non-empty, so pageNum goes back to 2 and the next
                // load-more asks for page 3 again.
                if (notices.size() > 0) {
                    showToast("没有更多数据了!");
                    pageNum--;
                } else {
                    // The empty state is shown only while the list is visible, so a repeated empty
                    // reply changes nothing.
                    if (pullToRefreshView.getVisibility() == View.VISIBLE) {
                        pullToRefreshView.setVisibility(View.GONE);
                        showNoMessage(activity_site_notice_ll);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after either branch and also after a parse error.
        refreshListView();
    }

    private RequestParams buildNoticeParams() {
        return ReqMsg.getBaseParams("XL0640",
                toJson2(new ReqMsgSiteNotice(getPrefs().getString("token", ""),
                        getPrefs().getString("userid", ""),
                        pageSize + "",
                        pageNum + ""
                )));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, SiteNoticeDetailActivity.class);
        SiteNotice notice = (SiteNotice) adapterView.getItemAtPosition(position);
        intent.putExtra("acttivityFlag", "站内消息");
        // With no stored user id the user goes to login instead of the detail screen, and the id
        // extra is only added when one is stored.
        if (!"".equals(getPrefs().getString("userid", ""))) {
            intent.putExtra("id", notice.getId());
            startActivity(intent);
        } else {
            goToLogin();
        }
    }

    @Override
    public void goToLogin() {
        Intent intent = new Intent(this, LoginOrRegActivity.class);
        startActivity(intent);
        // Finishing here means this list is not left behind the login screen.
        finish();
    }

    @Override
    public void onRefreshData() {
        // Clearing and notifying before the request empties the list at once; a "-1" reply to this
        // page-1 request then finds no rows and shows the empty state.
        pageNum = 1;
        notices.clear();
        adapter.notifyDataSetChanged();

        postWithLoading("https://www.portal.example/app.do?", buildNoticeParams());
    }

    @Override
    public void onLoadMoreData() {
        pageNum++;
        postWithLoading("https://www.portal.example/app.do?", buildNoticeParams());
    }
}
