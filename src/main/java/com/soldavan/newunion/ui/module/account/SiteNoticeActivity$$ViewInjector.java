/*
 * Binds the notice list screen's container layout to SiteNoticeActivity after the base
 * refresh-activity binding, and clears it in reset after the base reset, so inherited views are
 * handled before this screen's own.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class SiteNoticeActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SiteNoticeActivity activity, Object source)
  {
    BaseRefreshActivity$$ViewInjector.inject(finder, activity, source);
    activity.activity_site_notice_ll = ((LinearLayout)finder.findRequiredView(source, R.id.activity_site_notice_ll, "field 'activity_site_notice_ll'"));
  }
  
  public static void reset(SiteNoticeActivity activity)
  {
    BaseRefreshActivity$$ViewInjector.reset(activity);
    activity.activity_site_notice_ll = null;
  }
}
