/*
 * Binds the VIP info screen's five text views and one relative layout to VipActivity after the
 * base activity binding, and nulls the same six fields in reset after the base reset. Each field
 * name matches its view id, so renaming either means changing the activity and both methods here.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class VipActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, VipActivity activity, Object source)
  {
    BaseActivity$$ViewInjector.inject(finder, activity, source);
    activity.activity_vip_kefuname = ((TextView)finder.findRequiredView(source, R.id.activity_vip_kefuname, "field 'activity_vip_kefuname'"));
    activity.activity_vip_rl = ((RelativeLayout)finder.findRequiredView(source, R.id.activity_vip_rl, "field 'activity_vip_rl'"));
    activity.activity_vip_time = ((TextView)finder.findRequiredView(source, R.id.activity_vip_time, "field 'activity_vip_time'"));
    activity.activity_vip_kefuid = ((TextView)finder.findRequiredView(source, R.id.activity_vip_kefuid, "field 'activity_vip_kefuid'"));
    activity.activity_vip_menber = ((TextView)finder.findRequiredView(source, R.id.activity_vip_menber, "field 'activity_vip_menber'"));
    activity.activity_vip_username = ((TextView)finder.findRequiredView(source, R.id.activity_vip_username, "field 'activity_vip_username'"));
  }
  
  public static void reset(VipActivity activity)
  {
    BaseActivity$$ViewInjector.reset(activity);
    activity.activity_vip_kefuname = null;
    activity.activity_vip_rl = null;
    activity.activity_vip_time = null;
    activity.activity_vip_kefuid = null;
    activity.activity_vip_menber = null;
    activity.activity_vip_username = null;
  }
}
