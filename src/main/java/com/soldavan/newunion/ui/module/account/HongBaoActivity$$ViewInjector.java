/*
 * Binds HongBaoActivity's container layout on top of its base class's views: inject runs the base
 * binding first and then looks up the required layout by id; reset runs the base reset and then
 * clears the field.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class HongBaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HongBaoActivity target, Object source) {
    BaseRefreshActivity$$ViewInjector.inject(finder, target, source);

    View view;

    view = finder.findRequiredView(source, R.id.activity_home_bao_ll, "field 'activity_home_bao_ll'");
    target.activity_home_bao_ll = (LinearLayout) view;
  }

  public static void reset(HongBaoActivity target) {
    BaseRefreshActivity$$ViewInjector.reset(target);

    target.activity_home_bao_ll = null;
  }
}
