/*
 * Shows the user's red packets in a paged pull-to-refresh list. initViews creates the lists and
 * adapter and posts page 1; onRefreshData and onLoadMoreData change pageNum before posting,
 * because buildRequestParams reads it at call time. onJsonObjectSuccess sorts each page's packets
 * by award flag and appends them to baoList. A row tap or the adapter's limit callback shows the
 * packet's usage rules in a dialog.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.HongBaoListAdapter;
import com.soldavan.newunion.model.HomeBao;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgSiteNotice;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @des 我的红包界面
 */
public class HongBaoActivity extends BaseRefreshActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, HongBaoListAdapter.HongBaoInterface {

	private List<HomeBao> baoList;

	@InjectView(R.id.activity_home_bao_ll)
	public LinearLayout activity_home_bao_ll;

	/**
	 * Sort buckets for one response; each is emptied into baoList after parsing, so they hold
	 * nothing between responses.
	 */
	private List<HomeBao> pendingBaos;
	private List<HomeBao> awardedBaos;
	private List<HomeBao> expiredBaos;

	/**
	 * pageNum is 1-based and is stepped back when a load-more page comes back empty.
	 */
	private int pageSize = 10;
	private int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_hong_bao;
	}

	@Override
	public void initViews() {
		topbar.setTitle("我的红包");
		topbar.setmLeftButtonOnClickListener(this);
		setupList();
	}

	private void setupList() {

		baoList = new ArrayList<HomeBao>();

		pendingBaos = new ArrayList<HomeBao>();
		awardedBaos = new ArrayList<HomeBao>();
		expiredBaos = new ArrayList<HomeBao>();

		adapter = new HongBaoListAdapter(getApplicationContext(), baoList, this);
		setupListView();
		pullToRefreshView.setOnItemClickListener(this);

		postWithLoading("https://www.appserver.example/app.do?", buildRequestParams());
	}

	@Override
	public void onClick(View arg0) {
		this.finish();
	}

	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
		hideLoading();
		try {
			// Only the code "-1" is read as an empty page; any other code is read as rows.
			if (!"-1".equals(response.getString("code"))) {
				if (pullToRefreshView.getVisibility() == View.GONE) {
					pullToRefreshView.setVisibility(View.VISIBLE);
				}

				JSONArray mJsonArray = response.getJSONArray("rspMsg");

				for (int i = 0; i < mJsonArray.length(); i++) {
					HomeBao bao = new HomeBao();
					JSONObject mobject = (JSONObject) (mJsonArray).get(i);
					bao.setId(mobject.getString("id"));
					bao.setBeginTime(mobject.getString("beginTime"));
					bao.setEndTime(mobject.getString("endTime"));
					bao.setCouponAmount(mobject.getString("couponAmount"));
					bao.setKbidType(mobject.getString("UC_bidType"));
					bao.setCouponDesc(mobject.getString("couponDesc"));
					bao.setAwardflag(mobject.getString("awardflag"));
					bao.setInvestSum(mobject.getString("UC_investSum"));
					// Packets are grouped as pending, then awarded, then expired, and a flag other
					// than "0", "1" or "-1" drops the packet. Example: flags 1, 0, -1, 0 end up in
					// the order 0, 0, 1, -1.
					String flag = bao.getAwardflag();
					if ("0".equals(flag)) {
						pendingBaos.add(bao);
					} else if ("-1".equals(flag)) {
						expiredBaos.add(bao);
					} else if ("1".equals(flag)) {
						awardedBaos.add(bao);
					}
				}
				if (pendingBaos.size() > 0) {
					baoList.addAll(pendingBaos);
					pendingBaos.clear();
				}
				if (awardedBaos.size() > 0) {
					baoList.addAll(awardedBaos);
					awardedBaos.clear();
				}
				if (expiredBaos.size() > 0) {
					baoList.addAll(expiredBaos);
					expiredBaos.clear();
				}

			} else {
				// Rows already shown means a load-more ran past the end, so pageNum is stepped
				// back and the next load-more asks for the same page. With no rows and a visible
				// list, the list is swapped for the empty-message view.
				if (baoList.size() > 0) {
					showToast("没有更多数据了!");
					pageNum--;
				} else if (baoList.size() < 1 && pullToRefreshView.getVisibility() == View.VISIBLE) {
					pullToRefreshView.setVisibility(View.GONE);
					showNoMessage(activity_home_bao_ll);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached after both branches and after a parse error, so the list is refreshed for every
		// response.
		refreshListView();
	}

	private RequestParams buildRequestParams() {

		ReqMsgSiteNotice reqMsgSiteNotice = new ReqMsgSiteNotice(
				getPrefs().getString("token", ""), getPrefs().getString(
						"userid", ""), pageSize + "", pageNum + "");
		return ReqMsg.getBaseParams("XL2100", toJson2(reqMsgSiteNotice));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HomeBao bao = (HomeBao) parent.getItemAtPosition(position);

		onLimitClick(bao);
	}

	@Override
	public void onRefreshData() {
		// Refresh restarts at page 1 and empties baoList, notifying the adapter before the request
		// goes out.
		pageNum = 1;
		baoList.clear();
		adapter.notifyDataSetChanged();
		postWithLoading("https://www.appserver.example/app.do?", buildRequestParams());
	}

	@Override
	public void onLoadMoreData() {
		// Raised before buildRequestParams reads it, so the request asks for the next page.
		pageNum++;
		postWithLoading("https://www.appserver.example/app.do?", buildRequestParams());
	}

	private void showRulesDialog(String message) {
		new AlertDialog.Builder(HongBaoActivity.this).setTitle("使用规则和限制")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setMessage(message).create().show();
	}

	@Override
	public void onLimitClick(HomeBao bao) {
		// The rule text joins the packet's bid type and minimum single investment with a line
		// break; for example, investSum 5000 gives the second line 一次性投资满5000元可用.
		showRulesDialog("可投项目:" + bao.getKbidType() + "\r\n一次性投资满" + bao.getInvestSum() + "元可用");
	}

}
