/*
 * Shows a static page under a titled top bar. The activity is its own click listener, so the left
 * button, or any click it receives, calls finish.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;

public class ActivityServiceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.actvity_service;
    }

    @Override
    public void initViews() {

        topbar.setTitle("活动细则");
        topbar.setmLeftButtonOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
