/*
 * Binds the message detail screen's title, time and content text views to SiteNoticeDetailActivity
 * after the base activity's views, and nulls them in reset after the base reset. Each lookup is
 * required, so a layout lacking one of these ids makes inject fail with the quoted field name in
 * the error.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class SiteNoticeDetailActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SiteNoticeDetailActivity activity, Object source)
  {
    BaseActivity$$ViewInjector.inject(finder, activity, source);
    activity.activity_sitenoticedetail_time_tv = ((TextView)finder.findRequiredView(source, R.id.activity_sitenoticedetail_time_tv, "field 'activity_sitenoticedetail_time_tv'"));
    activity.activity_sitenoticedetail_content_tv = ((TextView)finder.findRequiredView(source, R.id.activity_sitenoticedetail_content_tv, "field 'activity_sitenoticedetail_content_tv'"));
    activity.activity_sitenoticedetail_title_tv = ((TextView)finder.findRequiredView(source, R.id.activity_sitenoticedetail_title_tv, "field 'activity_sitenoticedetail_title_tv'"));
  }
  
  public static void reset(SiteNoticeDetailActivity activity)
  {
    BaseActivity$$ViewInjector.reset(activity);
    activity.activity_sitenoticedetail_time_tv = null;
    activity.activity_sitenoticedetail_content_tv = null;
    activity.activity_sitenoticedetail_title_tv = null;
  }
}
