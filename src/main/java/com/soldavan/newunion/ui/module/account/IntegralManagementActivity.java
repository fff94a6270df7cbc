/*
 * Shows the user's points balance, validity period and current coupon level, and routes to the
 * points history and to the three exchange levels. initViews posts a user query right away, and
 * onJsonObjectSuccess fills the texts from rspMsg. onClickIntegral handles the top bar icons and
 * the three level buttons and reads the balance back from its TextView, so it needs the numeric
 * text the response put there.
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
import com.soldavan.newunion.model.reqmsg.ReqMsgPublic;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.util.StringUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：积分管理
 */
public class IntegralManagementActivity extends BaseActivity {

	@InjectView(R.id.activity_integralmanagement_time_tv)
	public TextView activity_integralmanagement_time;

	@InjectView(R.id.activity_integralmanagement_class_tv)
	public TextView activity_integralmanagement_class;

	@InjectView(R.id.activity_integralmanagement_jifen_tv)
	public TextView activity_integralmanagement_jifen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_integralmanagement;
	}

	@Override
	public void initViews() {
		requestUserInfo();
	}

	// 查询用户
	private void requestUserInfo() {
		postWithLoading("https://www.appserver.example/app.do?", buildRequestParams());
	}

	private RequestParams buildRequestParams() {
		ReqMsgPublic reqMsgPublic = new ReqMsgPublic(
				getPrefs().getString("token", ""), getPrefs().getString(
						"userid", ""));
		return ReqMsg.getBaseParams("XL0360", toJson2(reqMsgPublic));
	}

	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {

		try {
			JSONObject rspMsg = response.getJSONObject("rspMsg");
			// The rating field is shown as the balance and later parsed back as an int in
			// onClickIntegral.
			activity_integralmanagement_jifen.setText(rspMsg.getString("rating"));// 积分
			// The period is shown only when beginTime is present; both ends pass through
			// StringUtil.formatDate and are joined with "到".
			if (rspMsg.has("beginTime")) {
				activity_integralmanagement_time.setText(new StringBuilder(String.valueOf(StringUtil.formatDate(rspMsg.getString("beginTime")))).append("到")
						.append(StringUtil.formatDate(rspMsg.getString("endTime"))).toString());// 有限期
			}
			if (rspMsg.getBoolean("noIntegralLevel")) {

			}
			// The level text is set only when noIntegralLevel is false.
			if (!rspMsg.getBoolean("noIntegralLevel")) {
				String keys = rspMsg.getString("sale");
				String sale = "";
				// Sale is matched as an exact string: "0.90" gives 10%, "0.80" gives 20%, and any
				// other value, including "0.9", gives 30%.
				if ("0.90".equals(keys)) {
					sale = "10%优惠券";
				} else if ("0.80".equals(keys)) {
					sale = "20%优惠券";
				} else {
					sale = "30%优惠券";
				}
				activity_integralmanagement_class.setText(sale);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onClickIntegral(View v) {
		switch (v.getId()) {
			// The top bar icons are handled here too: the right one opens the points history, the
			// left one closes this screen.
			case R.id.img_top_right:
				startActivity(new Intent(this, IntegralActivity.class));// 积分记录
				break;
			case R.id.img_top_let:
				this.finish();
				break;
			case R.id.activity_integralmanagement_bronze:// 铜券
				// Exactly 200000 points is enough.
				if (200000 <= Integer.parseInt(activity_integralmanagement_jifen.getText().toString())) {
					// Each level button passes its level id ("1", "2" or "3") and the shown
					// balance to IntegralDetailActivity, which maps the id to its texts.
					Intent i1 = new Intent(this, IntegralDetailActivity.class);
					i1.putExtra("id", "1");
					i1.putExtra("jifen", activity_integralmanagement_jifen.getText());
					startActivity(i1);
				} else {
					showToast("你的积分不够20万,不能兑换");
				}
				break;
			case R.id.activity_integralmanagement_silver:// 银券
				// Exactly 1000000 points is enough.
				if (1000000 <= Integer.parseInt(activity_integralmanagement_jifen.getText().toString())) {
					Intent i1 = new Intent(this, IntegralDetailActivity.class);
					i1.putExtra("id", "2");
					i1.putExtra("jifen", activity_integralmanagement_jifen.getText());
					startActivity(i1);
				} else {
					showToast("你的积分不够100万,不能兑换");
				}
				break;
			case R.id.activity_integralmanagement_gold:// 金券
				// Exactly 10000000 points is enough.
				if (10000000 <= Integer.parseInt(activity_integralmanagement_jifen.getText().toString())) {
					Intent i1 = new Intent(this, IntegralDetailActivity.class);
					i1.putExtra("id", "3");
					i1.putExtra("jifen", activity_integralmanagement_jifen.getText());
					startActivity(i1);
				} else {
					showToast("你的积分不够1000万,不能兑换");
				}
				break;
		}
	}
}
