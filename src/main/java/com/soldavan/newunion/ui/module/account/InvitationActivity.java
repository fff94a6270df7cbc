/*
 * Shows a paged list of invitation records fetched with request code XL0900. initViews sets the
 * title and back button, then initList creates the friends list and its adapter, wires the list
 * view and posts page 1. Pull-to-refresh restarts at page 1 and load-more advances the page, and
 * both rebuild the request from the current pageIndex. Each reply comes back through
 * onJsonObjectSuccess, which appends rows or handles the "-1" end-of-data code.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.FriendListAdapter;
import com.soldavan.newunion.model.Friend;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgFriendLog;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 邀请记录
 */
public class InvitationActivity extends BaseRefreshActivity implements View.OnClickListener{
    @InjectView(R.id.activity_invitation_ll) public LinearLayout activity_invitation_ll;

    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Rows shown so far. It is created in initList, so the response and refresh callbacks depend
     * on initViews having run first.
     */
    private List<Friend> friends;


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_invitation;
    }

    @Override
    public void initViews()
    {
        topbar.setTitle("邀请记录");
        topbar.setmLeftButtonOnClickListener(this);
        initList();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    private void initList() {
        friends = new ArrayList<Friend>();
        adapter = new FriendListAdapter(getApplicationContext(), friends);
        setupListView();
        postWithLoading("https://www.platform.example/app.do?", buildRequestParams());
    }

    /**
     * Token and userid come from prefs and are empty when absent. pageSize and pageIndex are read
     * at call time, so callers must change pageIndex before calling this.
     */
    private RequestParams buildRequestParams() {
        return ReqMsg.getBaseParams("XL0900",
                toJson2(new ReqMsgFriendLog(
                        getPrefs().getString("token", ""),
                        getPrefs().getString("userid", ""),
                        pageSize + "", pageIndex + "")));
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
            // Any code other than "-1" counts as data: each rspMsg entry becomes a Friend holding
            // only username and createTime, added after the existing rows.
            if (!"-1".equals(code)) {
                if (pullToRefreshView .getVisibility()==View.GONE){ pullToRefreshView .setVisibility(View.VISIBLE); }
                JSONArray jsonArray = response.getJSONArray("rspMsg");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Friend friend = new Friend();
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    friend.setUsername(object.getString("username"));
                    friend.setCreateTime(object.getString("createTime"));
                    friends.add(friend);
                }
            } else {
                if (friends.size() > 0) {
                    showToast("没有更多数据了!");
                    // Undoes the load-more increment: when page 2 comes back "-1", pageIndex
                    // returns to 1, so the next load-more asks for page 2 again.
                    pageIndex--;
                }
                else if(pullToRefreshView .getVisibility()==View.VISIBLE){
                    pullToRefreshView .setVisibility(View.GONE);
                    showNoMessage(activity_invitation_ll);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every path, including a JSON parse error, so the list is refreshed whatever the
        // reply held.
        refreshListView();
    }

    @Override
    public void onRefreshData() {
        pageIndex = 1;
        // Clearing and notifying before the request removes the old rows at once instead of
        // leaving them until page 1 arrives.
        friends.clear();
        adapter.notifyDataSetChanged();
        postWithLoading("https://www.platform.example/app.do?", buildRequestParams());
    }

    @Override
    public void onLoadMoreData() {
        pageIndex++;
        postWithLoading("https://www.platform.example/app.do?", buildRequestParams());
    }
}
