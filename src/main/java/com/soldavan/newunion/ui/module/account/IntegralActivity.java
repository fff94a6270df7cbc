/*
 * Lists the user's points history page by page in a pull-to-refresh list. initViews creates
 * integralLogs and its adapter and posts page 1; onRefreshData resets to page 1 and clears the
 * list, while onLoadMoreData raises pageNum before posting, since buildRequestParams reads it at
 * call time. onJsonObjectSuccess turns each returned row into an Integrallog and appends it.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.IntegrallogListAdapter;
import com.soldavan.newunion.model.Integrallog;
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
 * @des 积分界面
 */

public class IntegralActivity extends BaseRefreshActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Data shown by the adapter; responses append to it and refresh empties it.
	 */
	private List<Integrallog> integralLogs;

	@InjectView(R.id.activity_integral_ll)
	public LinearLayout activity_integral_ll;

	/**
	 * Sent as strings with each request; pageNum starts at 1.
	 */
	private int pageSize = 10;
	private int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_integral;
	}

	@Override
	public void initViews() {
		topbar.setTitle("积分记录");
		topbar.setmLeftButtonOnClickListener(this);
		setupList();
	}

	private void setupList() {

		integralLogs = new ArrayList<Integrallog>();
		adapter = new IntegrallogListAdapter(getApplicationContext(), integralLogs);
		setupListView();
		pullToRefreshView.setOnItemClickListener(this);

		postWithLoading("https://www.appserver.example/app.do?", buildRequestParams());
	}

	private RequestParams buildRequestParams() {
		ReqMsgMoneyFlowWater reqMoneyFlowWater = new ReqMsgMoneyFlowWater(
				getPrefs().getString("token", ""), getPrefs().getString(
						"userid", ""), pageSize + "", pageNum + "");
		return ReqMsg.getBaseParams("XL0380", toJson2(reqMoneyFlowWater));
	}

	@Override
	public void onClick(View arg0) {
		this.finish();
	}

	/**
	 * Registered as the list's item listener in setupList, but a tap has no effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// Only the code "-1" counts as an empty page; anything else is read as rows.
			if (!"-1".equals(response.getString("code"))) {
				if (pullToRefreshView.getVisibility() == View.GONE) {
					pullToRefreshView.setVisibility(View.VISIBLE);
				}
				JSONArray mJsonArray = response.getJSONArray("rspMsg");

				for (int i = 0; i < mJsonArray.length(); i++) {
					Integrallog integrallog = new Integrallog();
					JSONObject mobject = (JSONObject) (mJsonArray).get(i);
					integrallog.setId(mobject.getString("id"));
					integrallog.setTime(mobject.getString("time"));// 时间
					integrallog.setHavescore(mobject.getString("havescore"));// 可用
					integrallog.setRemark(mobject.getString("remark"));
					integrallog.setUserId(mobject.getString("userid"));
					// The sign comes from changetype: "增加" gives "+", any other value "-".
					// Example: changetype "增加" with changerecore "50" stores "+50".
					String dot = "增加".equals(mobject.getString("changetype")) ? "+" : "-";
					integrallog.setChangerecore(dot + mobject.getString("changerecore"));
					integrallog.setIntergraltype(mobject.getString("intergraltype"));// 类型
					integrallog.setType(mobject.getString("type"));
					integralLogs.add(integrallog);
				}
			} else {
				// With rows shown, a toast is shown and the page steps back. Only an empty, visible
				// list is replaced by the no-message view.
				if (integralLogs.size() > 0) {
					showToast("没有更多数据了!");
					// Stepping back undoes the pageNum++ of onLoadMoreData, so the next load-more
					// asks for the same page.
					pageNum--;
				} else if (pullToRefreshView.getVisibility() == View.VISIBLE) {
					pullToRefreshView.setVisibility(View.GONE);
					showNoMessage(activity_integral_ll);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached after both branches and after a parse error, so the list is refreshed for every
		// response.
		refreshListView();
	}

	@Override
	public void onRefreshData() {
		pageNum = 1;
		integralLogs.clear();
		// The adapter is told of the cleared list before the request goes out.
		adapter.notifyDataSetChanged();
		postWithLoading("https://www.appserver.example/app.do?", buildRequestParams());
	}

	@Override
	public void onLoadMoreData() {
		pageNum++;
		postWithLoading("https://www.appserver.example/app.do?", buildRequestParams());
	}
}
