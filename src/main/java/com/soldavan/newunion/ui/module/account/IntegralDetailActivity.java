/*
 * Shows one coupon level that points can be exchanged for and submits the exchange. initViews
 * reads the points text and level id from the starting Intent, fills the fixed texts for that
 * level, and keeps the id for the request; onClicIntegralDetail posts it, and onJsonObjectSuccess
 * opens the success screen or shows the server's message.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgChooseExchangeLevel;
import com.soldavan.newunion.ui.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：积分兑换优惠券详情界面
 */
public class IntegralDetailActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.activity_integraldetail_use_tv)
	public TextView activity_integraldetail_use_tv;

	@InjectView(R.id.activity_integraldetail_jifen_tv)
	public TextView activity_integraldetail_jifen_tv;// 积分额

	@InjectView(R.id.activity_integraldetail_time_tv)
	public TextView activity_integraldetail_time_tv;// 有效期

	@InjectView(R.id.activity_integraldetail_lixin_tv)
	public TextView activity_integraldetail_lixin_tv;// 利息的百分比

	/**
	 * Level id as received in the Intent; the management screen passes "1", "2" or "3", and it is
	 * sent unchanged in the exchange request.
	 */
	String exchangeLevelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_integraldetail;
	}

	@Override
	public void initViews() {
		topbar.setTitle("积分兑换");
		topbar.setmLeftButtonOnClickListener(this);
		Intent intent = getIntent();
		String jifen = intent.getStringExtra("jifen");
		activity_integraldetail_jifen_tv.setText(jifen);
		exchangeLevelId = intent.getStringExtra("id");
		// The id must parse as an int; levels 1 to 3 fill the three texts, and any other number
		// leaves them as the layout set them.
		setLevelInfo(Integer.parseInt(exchangeLevelId));
	}

	private void setLevelInfo(int level) {
		switch (level) {
			case 1:
				activity_integraldetail_use_tv.setText("20万积分");
				activity_integraldetail_lixin_tv.setText("90%");
				activity_integraldetail_time_tv.setText("半年");
				break;
			case 2:
				activity_integraldetail_use_tv.setText("100万积分");
				activity_integraldetail_lixin_tv.setText("80%");
				activity_integraldetail_time_tv.setText("一年");
				break;
			case 3:
				activity_integraldetail_use_tv.setText("1000万积分");
				activity_integraldetail_lixin_tv.setText("70%");
				activity_integraldetail_time_tv.setText("一年");
				break;
		}
	}

	public void onClicIntegralDetail(View v) {
		postWithLoading("https://www.appserver.example/app.do?", buildExchangeParams());
	}

	private RequestParams buildExchangeParams() {
		ReqMsgChooseExchangeLevel lock = new ReqMsgChooseExchangeLevel(
				getPrefs().getString("token", ""), getPrefs().getString(
						"userid", ""), exchangeLevelId);
		return ReqMsg.getBaseParams("XL0370", toJson2(lock));
	}

	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {

		try {
			JSONObject rspMsg = response.getJSONObject("rspMsg");
			// Success is judged by busCode "0000" inside rspMsg; this screen then finishes after
			// starting the success screen, so back does not return here. Any other code shows
			// codeMsg.
			if ("0000".equals(rspMsg.getString("busCode"))) {
				startActivity(new Intent(this, IntegralDetaiSuccesslActivity.class));
				this.finish();
			} else {
				showToast(rspMsg.getString("codeMsg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
