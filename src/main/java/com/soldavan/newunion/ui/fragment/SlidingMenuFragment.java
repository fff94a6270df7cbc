/*
 * Drives the side menu. onCreateView inflates the layout through createView and then fills the
 * name label from preferences, and onStart refills the label when the integer login preference is
 * 0. Clicks on the name label and on every menu row arrive in onClickSlidingMenu, which switches
 * on the view id. Depending on the row, it starts an account activity, opens a web page in
 * BannerActivity, or posts an event on the default EventBus. The login flag, phone and username
 * are all read through getPreferenceUtil.
 */
package com.soldavan.newunion.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.soldavan.newunion.R;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.ui.module.account.AnnouncementActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.ui.module.account.MoreSetupActivity;
import com.soldavan.newunion.ui.module.account.SecurityActivity;
import com.soldavan.newunion.ui.module.account.SiteNoticeActivity;
import com.soldavan.newunion.ui.module.account.WithdrawalActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;

import de.greenrobot.event.EventBus;

/**
 * 描述:侧滑
 */
public class SlidingMenuFragment extends BaseFragment {

    /**
     * Public so the injector in the same package can assign it; it is the only view this fragment
     * keeps a reference to.
     */
    @InjectView(R.id.fragment_slidingmenu_name_tv)
    public TextView fragment_slidingmenu_name_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This must run before initView, because showUserName writes to
        // fragment_slidingmenu_name_tv, which is only assigned when the injector runs.
        View view = createView(inflater, R.layout.fragment_slidingmenu, container);
        initView();
        return view;
    }

    private void initView() {
        showUserName();
    }

    @OnClick({R.id.fragment_slidingmenu_name_tv,
            R.id.fragment_slidingmenu_investmentlist_ll,
            R.id.fragment_slidingmenu_informationcenter_ll,
            R.id.fragment_slidingmenu_duanxin_tv_ll,
            R.id.fragment_slidingmenu_chongzi_ll,
            R.id.fragment_slidingmenu_tixian_ll,
            R.id.fragment_slidingmenu_anquan_ll,
            R.id.fragment_slidingmenu_aboutus_ll,
            R.id.fragment_slidingmenu_setting_ll})
    public void onClickSlidingMenu(View view) {
        // Ids not listed fall through the switch and do nothing. The name label and the settings
        // row both open MoreSetupActivity.
        switch (view.getId()) {
            //点击用户名字
            case R.id.fragment_slidingmenu_name_tv: {
                startActivityByClass(MoreSetupActivity.class);
                break;
            }
            //投资列表
            case R.id.fragment_slidingmenu_investmentlist_ll: {
                // Unlike the other rows, this one starts no activity itself. It posts an
                // EventBusEntity holding "0" on the default bus, and whatever subscriber is
                // registered there decides what happens.
                EventBus.getDefault().post(new EventBusEntity("0"));
                break;
            }
            //信息中心
            case R.id.fragment_slidingmenu_informationcenter_ll: {
                startActivityByClass(AnnouncementActivity.class);
                break;
            }
            //短信通知
            case R.id.fragment_slidingmenu_duanxin_tv_ll: {
                startActivityByClass(SiteNoticeActivity.class);
                break;
            }
            //充值记录
            case R.id.fragment_slidingmenu_chongzi_ll: {
                startActivityByClass(ChongzhiActivity.class);
                break;
            }
            //提现记录
            case R.id.fragment_slidingmenu_tixian_ll: {
                startActivityByClass(WithdrawalActivity.class);
                break;
            }
            //账户安全
            case R.id.fragment_slidingmenu_anquan_ll: {
                startActivityByClass(SecurityActivity.class);
                break;
            }
            //关于我们
            case R.id.fragment_slidingmenu_aboutus_ll: {
                // BannerActivity receives the page title under the key acttivityFlag and the
                // address under url, so these key strings must match the keys that BannerActivity
                // reads.
                Intent intent = new Intent(getActivity(), BannerActivity.class);
                intent.putExtra("acttivityFlag", "关于我们");
                intent.putExtra("url", "http://m.site.example/goAboutUs.do?appFlag=1");
                startActivity(intent);

                break;
            }
            //设置
            case R.id.fragment_slidingmenu_setting_ll: {
                startActivityByClass(MoreSetupActivity.class);
                break;
            }
        }
    }

    /**
     * 显示用户名
     */
    private void showUserName() {
        // When the islogin flag is false, the label keeps whatever text the layout gave it.
        if (isLogin()) {
            // The phone is shown unless the stored value is a suffix of the string null. If no
            // phone is stored, the default null matches, so the username is shown, with a fixed
            // placeholder if that is unset too. A phone such as 13800000000 is not a suffix, so it
            // is displayed.
            if ("null".endsWith(getPreferenceUtil().getString("phone", "null"))) {
                fragment_slidingmenu_name_tv.setText(getPreferenceUtil().getString("username", "我的名字叫..."));
            } else {
                fragment_slidingmenu_name_tv.setText(getPreferenceUtil().getString("phone", "我的名字叫..."));
            }
        }
    }

    /**
     * 判断是否登陆
     */
    public boolean isLogin() {
        // getBoolean is called with the key alone, so a missing key yields whatever default the
        // preference helper returns.
        return getPreferenceUtil().getBoolean("islogin");
    }

    @Override
    public void onStart() {
        // The label is refreshed on each start only when the login integer is 0; any other value
        // leaves the label as onCreateView set it.
        if (getPreferenceUtil().getInt("login") == 0) {
            showUserName();
        } else {
            getPreferenceUtil().getInt("login");
        }
        super.onStart();
    }
}
