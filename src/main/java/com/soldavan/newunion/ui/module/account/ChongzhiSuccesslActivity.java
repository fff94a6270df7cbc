/*
 * Shows a successful top-up. The amount comes from the MONEY_ORDER_EXTRA extra, and the screen
 * offers links to the home screen or the top-up record. Views are bound by injection before
 * initViews uses them.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.MainActivity;

/**
 * 充值成功界面
 */
public class ChongzhiSuccesslActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key that ChongzhiActivity uses to pass the money_order value from the pay result.
     */
    public static final String MONEY_ORDER_EXTRA = "money_order";
    /**
     * These fields are public so that the injector can assign them directly.
     */
    @InjectView(R.id.activity_chongzhisuccess_amount_tv)
    public TextView activity_chongzhisuccess_amount_tv;
    @InjectView(R.id.activity_chongzhisuccess_log)
    public TextView activity_chongzhisuccess_log;
    @InjectView(R.id.activity_chongzhisuccess_btn)
    public Button activity_chongzhisuccess_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhisuccess;
    }

    @Override
    public void initViews() {
        topbar.setTitle("充值成功");
        topbar.setmLeftButtonOnClickListener(this);
        // The extra holds whatever text the pay result gave, without any formatting.
        String moneyOrder=getIntent().getStringExtra(MONEY_ORDER_EXTRA);
        activity_chongzhisuccess_amount_tv.setText(moneyOrder);
        activity_chongzhisuccess_btn.setOnClickListener(this);
        activity_chongzhisuccess_log.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_chongzhisuccess_btn:
                // Both navigation targets finish this screen, so going back does not return to the
                // success page.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.activity_chongzhisuccess_log:
                startActivity(new Intent(this, ChongzhiRecordActivity.class));
                finish();
                break;
            case R.id.img_top_let:
                finish();
                break;
        }
    }

}
