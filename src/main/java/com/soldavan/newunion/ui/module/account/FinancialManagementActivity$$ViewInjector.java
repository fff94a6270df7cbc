/*
 * Binds this activity's view fields. inject first runs the BaseRefreshActivity binding, then looks
 * up the required container by id and stores it. reset clears the base fields first and then nulls
 * that one.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class FinancialManagementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FinancialManagementActivity target, Object source) {
    BaseRefreshActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.financialmanagement_ll, "field 'financialmanagement_ll'");
    target.financialmanagement_ll = (LinearLayout) view;
  }

  public static void reset(FinancialManagementActivity target) {
    BaseRefreshActivity$$ViewInjector.reset(target);
    target.financialmanagement_ll = null;
  }
}
