/*
 * Shows the security screen and, when either image is tapped, opens a web page in BannerActivity,
 * choosing the page by which image was clicked. The top bar's left button closes the screen
 * through onClick.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;

/**
 * 安全保障
 */
public class SecurityActivity extends BaseActivity implements View.OnClickListener{
    @OnClick({R.id.activity_security_anquanbaozhao_im1,R.id.activity_security_anquanbaozhao_im2})
    public void onClickSeruity(View view){
        int id=view.getId();
        String url;
        Intent intent=new Intent(this, BannerActivity.class);
        intent.putExtra("acttivityFlag", "安全保障");
        // Only im1 gets the first page, and any other id, which here means im2, gets the second
        // page. Both pages go out under the url extra with the same acttivityFlag value.
        if(id==R.id.activity_security_anquanbaozhao_im1){
            url="http://m.service.example/security.do?appFlag=1";
        }else{//风控
            url="http://m.service.example/fengKongInit.do?appFlag=1";
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    public void initViews() {
        topbar.setTitle("安全保障");
        topbar.setmLeftButtonOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
