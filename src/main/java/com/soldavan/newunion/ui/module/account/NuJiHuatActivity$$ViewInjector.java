/*
 * Binds financialmanagement_ll of NuJiHuatActivity after the refresh base class binding, and
 * clears that field in reset; a layout without that id makes the binding throw.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class NuJiHuatActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NuJiHuatActivity target, Object source) {
    BaseRefreshActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.financialmanagement_ll, "field 'financialmanagement_ll'");
    target.financialmanagement_ll = (LinearLayout) view;
  }

  public static void reset(NuJiHuatActivity target) {
    BaseRefreshActivity$$ViewInjector.reset(target);
    target.financialmanagement_ll = null;
  }
}
