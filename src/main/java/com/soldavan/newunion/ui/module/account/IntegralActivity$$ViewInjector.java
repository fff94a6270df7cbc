/*
 * Binds IntegralActivity's container layout, the view passed to showNoMessage, after the base
 * refresh activity's views; reset runs the base reset and then clears that field.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class IntegralActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IntegralActivity target, Object source) {
    BaseRefreshActivity$$ViewInjector.inject(finder, target, source);

    View view;

    view = finder.findRequiredView(source, R.id.activity_integral_ll, "field 'activity_integral_ll'");
    target.activity_integral_ll = (LinearLayout) view;
  }

  public static void reset(IntegralActivity target) {
    BaseRefreshActivity$$ViewInjector.reset(target);

    target.activity_integral_ll = null;
  }
}
