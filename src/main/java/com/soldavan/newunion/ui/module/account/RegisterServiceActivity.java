/*
 * Shows the platform service agreement screen: it sets the top bar title and closes the activity
 * through onClick when the left button is pressed.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;

public class RegisterServiceActivity extends BaseActivity implements View.OnClickListener{

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_service;
    }

    @Override
    public void initViews() {
        topbar.setTitle("示例平台服务协议");
        topbar.setmLeftButtonOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
