/*
 * Binds IntegralManagementActivity's three TextViews after the base activity's views. The field
 * names lack the _tv suffix of their ids, and the description string in each lookup names the
 * field, not the id. reset runs the base reset, then nulls the three fields.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class IntegralManagementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IntegralManagementActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;

    // Each findRequiredView call fails with its description if the id is missing, so these ids
    // must stay in the layout.
    view = finder.findRequiredView(source, R.id.activity_integralmanagement_time_tv, "field 'activity_integralmanagement_time'");
    target.activity_integralmanagement_time = (TextView) view;

    view = finder.findRequiredView(source, R.id.activity_integralmanagement_class_tv, "field 'activity_integralmanagement_class'");
    target.activity_integralmanagement_class = (TextView) view;

    view = finder.findRequiredView(source, R.id.activity_integralmanagement_jifen_tv, "field 'activity_integralmanagement_jifen'");
    target.activity_integralmanagement_jifen = (TextView) view;
  }

  public static void reset(IntegralManagementActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.activity_integralmanagement_time = null;
    target.activity_integralmanagement_class = null;
    target.activity_integralmanagement_jifen = null;
  }
}
