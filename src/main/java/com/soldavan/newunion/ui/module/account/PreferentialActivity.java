/*
 * Shows the rewards screen: three counts passed in by the launching intent and five entries that
 * each open a separate screen. initViews fills in the counts and sets up the top bar, whose left
 * button uses this activity as its listener and so closes it through onClick. The injector wires
 * the entries to onClickPreferential, which picks the screen to launch from the clicked view's id.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;

/**
 * 优惠与奖励
 */
public class PreferentialActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.activity_preferential_freides_tv)
    public TextView activity_preferential_freides_tv;
    @InjectView(R.id.activity_preferential_quan_tv)
    public TextView activity_preferential_quan_tv;
    @InjectView(R.id.activity_preferential_hongbao_tv)
    public TextView activity_preferential_hongbao_tv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_preferentiall;
    }

    @Override
    public void initViews() {
        Intent intent=getIntent();

        // Each count is set only when its extra exists and is not empty; otherwise the TextView
        // keeps whatever text the layout gives it. The keys account_friends, account_jiaxijuan and
        // account_hongbao fill the freides, quan and hongbao views respectively.
        if(intent.hasExtra("account_friends") && !"".equals(intent.getStringExtra("account_friends"))){
            activity_preferential_freides_tv.setText(intent.getStringExtra("account_friends"));
        }
        if(intent.hasExtra("account_jiaxijuan") && !"".equals(intent.getStringExtra("account_jiaxijuan"))){
            activity_preferential_quan_tv.setText(intent.getStringExtra("account_jiaxijuan"));
        }
        if(intent.hasExtra("account_hongbao") && !"".equals(intent.getStringExtra("account_hongbao"))){
            activity_preferential_hongbao_tv.setText(intent.getStringExtra("account_hongbao"));
        }
        topbar.setTitle("优惠与奖励");
        topbar.setmLeftButtonOnClickListener(this);
    }
    @OnClick({R.id.fragment_preferential_mypreferential,R.id.fragment_preferential_myjiaxijuan,
            R.id.fragment_preferential_myhomebao,R.id.fragment_preferential_myfriend,R.id.fragment_preferential_myjifen})
    public void onClickPreferential(View view){
        int id=view.getId();

        // Maps mypreferential, myjiaxijuan, myhomebao, myfriend and myjifen to their own screens.
        // Any other id matches no case, and nothing is launched.
        switch (id){
            case R.id.fragment_preferential_mypreferential:
                /**
                 * 当前优惠
                 */
                launchActivity(CurrentActivity.class);
                break;
            case R.id.fragment_preferential_myjiaxijuan:
                launchActivity(JiaXiJuanActivity.class);
                break;

            case R.id.fragment_preferential_myhomebao:
                launchActivity(HongBaoActivity.class);
                break;
            case R.id.fragment_preferential_myfriend:
                launchActivity(InvitationManagementActivity.class);
                break;
            case R.id.fragment_preferential_myjifen:
                launchActivity(IntegralManagementActivity.class);
                break;
        }
    }
    /**
     * Registered as the top bar's left-button listener in initViews, so pressing that button
     * closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
