/*
 * Binds the four TextViews of IntegralDetailActivity after the base activity's views: inject first
 * delegates to the base binding, then looks up each required view by id and casts it to TextView;
 * reset calls the base reset and nulls all four fields.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class IntegralDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IntegralDetailActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;

    // Each lookup uses findRequiredView, whose last argument names the field in the error raised
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.activity_integraldetail_use_tv, "field 'activity_integraldetail_use_tv'");
    target.activity_integraldetail_use_tv = (TextView) view;

    view = finder.findRequiredView(source, R.id.activity_integraldetail_jifen_tv, "field 'activity_integraldetail_jifen_tv'");
    target.activity_integraldetail_jifen_tv = (TextView) view;

    view = finder.findRequiredView(source, R.id.activity_integraldetail_time_tv, "field 'activity_integraldetail_time_tv'");
    target.activity_integraldetail_time_tv = (TextView) view;

    view = finder.findRequiredView(source, R.id.activity_integraldetail_lixin_tv, "field 'activity_integraldetail_lixin_tv'");
    target.activity_integraldetail_lixin_tv = (TextView) view;
  }

  public static void reset(IntegralDetailActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.activity_integraldetail_use_tv = null;
    target.activity_integraldetail_jifen_tv = null;
    target.activity_integraldetail_time_tv = null;
    target.activity_integraldetail_lixin_tv = null;
  }
}
