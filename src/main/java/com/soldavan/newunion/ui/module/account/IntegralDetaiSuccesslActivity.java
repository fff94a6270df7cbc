/*
 * Confirms a completed points exchange. The top bar's back button only closes this screen, while
 * onClickIntegralDetailSuccuss opens MainActivity and then finishes, so this screen does not stay
 * on the back stack.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.MainActivity;

/**
 * 类描述：积分兑换确定成功界面
 */
public class IntegralDetaiSuccesslActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_integraldetailsuccess;
	}

	@Override
	public void initViews() {
		topbar.setTitle("兑换成功");
		topbar.setmLeftButtonOnClickListener(this);
	}

	public void onClickIntegralDetailSuccuss(View v) {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
