/*
 * Shows the investment menu screen. initViews titles the top bar, makes its left button close the
 * screen and fills the TextView from the "jijin" intent extra. Each menu row opens another screen.
 * Two rows open NuJiHuatActivity with a "flag" extra of "0" or "1", which picks its title and is
 * sent with its list request. One row returns to MainActivity and posts an EventBus event.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.soldavan.newunion.R;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.MainActivity;

import de.greenrobot.event.EventBus;

public class MyTouZiActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_mytouzi_licaijijin_tv)
    TextView activity_mytouzi_licaijijin_tv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mytouzi;
    }

    @Override
    public void initViews() {
        topbar.setTitle("我的投资");
        topbar.setmLeftButtonOnClickListener(this);
        // If the extra is absent, getStringExtra returns null and the TextView shows empty text.
        activity_mytouzi_licaijijin_tv.setText(getIntent().getStringExtra("jijin"));
    }

    @OnClick({
            R.id.activity_mytouzi_zijinliushui_ll,
            R.id.activity_mytouzi_shoukuanmingxi_ll,
            R.id.activity_mytouzi_toubiaochaxun_ll,
            R.id.activity_mytouzi_licaijijin_ll,
            R.id.activity_mytouzi_nujihua_ll,
            R.id.activity_mytouzi_zidongtoubiao_ll
    })
    public void onClickItem(View v) {
        switch (v.getId()) {
            case R.id.activity_mytouzi_zijinliushui_ll:
                launchActivity(MoneyFlowWaterActivity.class);
                break;
            case R.id.activity_mytouzi_shoukuanmingxi_ll:
                launchActivity(FinancialManagementActivity.class);
                break;
            case R.id.activity_mytouzi_toubiaochaxun_ll:
                // With flag "0", NuJiHuatActivity titles itself 投标查询; any other flag gives the
                // NU计划 title.
                Intent intent = new Intent(MyTouZiActivity.this, NuJiHuatActivity.class);
                intent.putExtra("flag","0");
                startActivity(intent);
                break;
            case R.id.activity_mytouzi_licaijijin_ll:
                launchActivity(MainActivity.class);
                // A plain post reaches only subscribers already registered on the default bus at
                // this moment.
                EventBus.getDefault().post(new EventBusEntity("2"));
                break;
            case R.id.activity_mytouzi_nujihua_ll:
                Intent intent2 = new Intent(MyTouZiActivity.this, NuJiHuatActivity.class);
                intent2.putExtra("flag","1");
                startActivity(intent2);
                break;
            case R.id.activity_mytouzi_zidongtoubiao_ll:
                launchActivity(AutomaticbidActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's left button is registered with this listener, in initViews, so every
        // call means back.
        finish();
    }
}
