/*
 * Shows the user's fund-flow records as a paged pull-to-refresh list. Each request is built from
 * the saved token and userid plus the current pageSize and pageIndex. Every reply appends parsed
 * records to waterList, the list the adapter was given. Refresh resets to page 1 and clears the
 * list before reloading; load-more increments the page first, and the reply handler steps it back
 * when the server reports no data. Tapping a row shows its remarks as HTML in a dialog.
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
import com.soldavan.newunion.adapter.MoneyFlowWaterListAdapter;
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
 * 资金流水
 */
public class MoneyFlowWaterActivity extends BaseRefreshActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
    private int pageSize = 10;
    /**
     * 1-based: refresh sets it to 1 and the first load-more asks for 2.
     */
    private int pageIndex = 1;
	private List<MoneyFlowWater> waterList;
	@InjectView(R.id.moneyflowingwater_ll)
	public LinearLayout moneyflowingwater_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_moneyflowingwater;
	}

	@Override
	public void initViews() {
		topbar.setTitle("资金流水");
		topbar.setmLeftButtonOnClickListener(this);
		// 首次加载
		initListAndLoad();
	}

	private void initListAndLoad() {
		waterList = new ArrayList<MoneyFlowWater>();
		// The adapter gets waterList, and later code only adds to or clears this same list, never
		// replacing it.
		adapter = new MoneyFlowWaterListAdapter(getApplicationContext(), waterList);
		setupListView();
		pullToRefreshView.setOnItemClickListener(this);
		postWithLoading("https://www.app-service.example/app.do?", getWaterListParams());
	}

    private RequestParams getWaterListParams(){
    	// Numbers are sent as strings, e.g. "10" and "1". A missing token or userid is sent as "".
    	return ReqMsg.getBaseParams("XL0310",toJson2(new ReqMsgMoneyFlowWater(getPrefs().getString("token", ""),getPrefs().getString("userid", ""),pageSize+"",pageIndex+"")));
    }

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MoneyFlowWater moneyFlowWater=(MoneyFlowWater) parent.getItemAtPosition(position);
		showRemarkDialog(moneyFlowWater.getRemarks());
	}

	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
		
		try {
			// Any code other than "-1" is treated as data, and rspMsg must then be an array.
			if(!"-1".equals(response.getString("code"))){
				if (pullToRefreshView.getVisibility() == View.GONE) {
					pullToRefreshView.setVisibility(View.VISIBLE);
				}
				JSONArray datas = response.getJSONArray("rspMsg");
    			// Each field is read with getString, so a missing key throws and ends the loop;
    			// records already added stay, and refreshListView still runs.
    			for (int i = 0; i < datas.length(); i++) {
    				MoneyFlowWater moneyFlowWater=new MoneyFlowWater();
    				JSONObject dataDetail = (JSONObject) datas.get(i);
    				moneyFlowWater.setId(dataDetail.getString("id"));
    				moneyFlowWater.setRecordTime(dataDetail.getString("recordTime"));
    				moneyFlowWater.setIncome(dataDetail.getString("income"));
    				moneyFlowWater.setSpending(dataDetail.getString("spending"));
    				moneyFlowWater.setUsableSum(dataDetail.getString("usableSum"));
    				moneyFlowWater.setRemarks(dataDetail.getString("remarks"));

    				waterList.add(moneyFlowWater);
				}
			}else{
				// With rows present, "-1" means the last page was passed, so the increment is
				// undone; for example an empty page 3 sets the index back to 2, and the next
				// load-more asks for 3 again. With no rows, the list is swapped for the no-message
				// view, but only if it is still visible.
				if (waterList.size() > 0) { // 如果已有列表数大于0
					showToast("没有更多数据了!");
					pageIndex--;
				} else {
					if (pullToRefreshView.getVisibility() == View.VISIBLE) {
						pullToRefreshView.setVisibility(View.GONE);
						showNoMessage(moneyflowingwater_ll);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after every reply, including one that failed to parse.
		refreshListView();
	}

	@Override
	public void onRefreshData() {
		pageIndex=1;
		// The old rows are cleared and the adapter notified before the request, so they are not
		// left on screen while page 1 loads.
		waterList.clear();
		adapter.notifyDataSetChanged();
		postWithLoading("https://www.app-service.example/app.do?", getWaterListParams());
	}

	@Override
	public void onLoadMoreData() {
		// 分页递增
		pageIndex++;
		postWithLoading("https://www.app-service.example/app.do?", getWaterListParams());
	}


	/**
	 * The remarks are rendered with Html.fromHtml, and the only button dismisses the dialog.
	 */
	private void showRemarkDialog(String message){
		new AlertDialog.Builder(this)
		.setMessage(Html.fromHtml(message))
		  .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                        int which) {
                    dialog.dismiss();
                }
            }).create()
            .show();
	}
	
}
