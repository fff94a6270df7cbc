/*
 * Shows a paged announcement list with pull-to-refresh and load-more, and opens a detail screen
 * when an item is tapped. initList creates the backing list, passes it to the adapter and requests
 * page 1. Refresh resets to page 1 and clears the list; load-more advances pageIndex. Every data
 * reply appends its items to the same list before refreshListView runs. A code of -1 undoes the
 * page advance, or, when nothing has loaded at all, hides the list and shows the no-message view
 * in the container.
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
import com.soldavan.newunion.adapter.AnnouncementListAdapter;
import com.soldavan.newunion.model.Announcement;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgNoticeList;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementActivity extends
        BaseRefreshActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.activity_announcementt_ll)
    public LinearLayout activity_announcementt_ll;

    private List<Announcement> announcements;

    private int pageSize = 10; // 每页显示的条数
    private int pageIndex = 1; // 当前的页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcementt;
    }

    @Override
    public void initViews() {
        topbar.setTitle("资讯中心");
        topbar.setmLeftButtonOnClickListener(this);
        initList();
    }

    private void initList() {
        announcements = new ArrayList<Announcement>();
        // The adapter is given this list instance, and announcements is only cleared or appended
        // to afterwards, never replaced.
        adapter = new AnnouncementListAdapter(getApplicationContext(), announcements);
        setupListView();
        pullToRefreshView.setOnItemClickListener(this);
        postWithLoading("https://www.example/app.do?", buildListParams());
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onJsonObjectSuccess(int statusCode,
                                    Header[] headers, JSONObject response) {

        try {
            // Any code other than -1 is handled as data, and rspMsg must then be an array.
            if (!"-1".equals(response.getString("code"))) {
                if (pullToRefreshView.getVisibility() == View.GONE) {
                    pullToRefreshView.setVisibility(View.VISIBLE);
                }
                JSONArray result = response.getJSONArray("rspMsg");
                // Items are appended, so page 2 lands below page 1. Each item needs all five keys;
                // a missing key ends the loop, and the items of that page added before it are
                // kept.
                for (int i = 0; i < result.length(); i++) {
                    Announcement announcement = new Announcement();
                    JSONObject obj = (JSONObject) result.get(i);
                    announcement.setId(obj.getString("id"));
                    announcement.setTitle(obj.getString("title"));
                    announcement.setContent(obj.getString("alt"));
                    announcement.setPublishTime(obj.getString("publishTime"));
                    announcement.setContentUrl(obj.getString("wapUrl"));
                    announcements.add(announcement);
                }
            } else {
                // Example: load-more moves pageIndex from 2 to 3, and page 3 comes back -1; it
                // drops back to 2, so the next load-more asks for page 3 again. With nothing
                // loaded, pageIndex stays 1.
                if (announcements.size() > 0) {
                    pageIndex -= 1;
                }
                if (announcements.size() == 0 && pullToRefreshView.getVisibility() == View.VISIBLE) {
                    pullToRefreshView.setVisibility(View.GONE);
                    showNoMessage(activity_announcementt_ll);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called on every reply, including after a JSONException, so the list view is refreshed
        // whatever the outcome.
        refreshListView();
    }

    private RequestParams buildListParams() {
        // Page size and index are sent as strings; for example, the first load sends 10 and 1.
        ReqMsgNoticeList reqMsgNoticeList = new ReqMsgNoticeList(pageSize + "", pageIndex + "");
        return ReqMsg.getBaseParams("XL0630", toJson2(reqMsgNoticeList));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AnnouncementDetailActivity.class);
        Announcement item = (Announcement) parent.getItemAtPosition(position);
        // Passed as a Serializable extra under the key announcement, which the detail screen reads
        // back.
        intent.putExtra("announcement", item);
        startActivity(intent);
    }

    @Override
    public void onRefreshData() {
        pageIndex = 1;
        // Clearing and notifying before the request empties the view at once, so a -1 reply then
        // meets an empty list and shows the no-message view.
        announcements.clear();
        adapter.notifyDataSetChanged();
        postWithLoading("https://www.example/app.do?", buildListParams());
    }

    @Override
    public void onLoadMoreData() {
        // Advanced before the params are built, so the request asks for the next page; a -1 reply
        // undoes the advance.
        pageIndex += 1;
        postWithLoading("https://www.example/app.do?", buildListParams());
    }
}
