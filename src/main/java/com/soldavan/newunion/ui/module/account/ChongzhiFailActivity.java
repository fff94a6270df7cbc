/*
 * Shows the top-up failure page, with the title set in initViews. Both the page's button and the
 * top bar's back image just close it.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.view.View;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;

/**
 * 充值失败界面
 */
public class ChongzhiFailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhifail;
    }

    @Override
    public void initViews() {
        topbar.setTitle("充值失败");
        // Routes the top bar's left button to onClick, where it arrives as img_top_let.
        topbar.setmLeftButtonOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids finish the page.
        switch (v.getId()){
            case R.id.activity_chongzhifail_btn:
                finish();
                break;
            case R.id.img_top_let:
                finish();
                break;
        }
    }
}
