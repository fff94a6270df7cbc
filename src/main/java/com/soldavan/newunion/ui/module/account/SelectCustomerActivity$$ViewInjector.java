/*
 * Binds the customer ListView of SelectCustomerActivity after the base class binder runs, and
 * reset clears it again in the same base-first order. findRequiredView fails with an error naming
 * field 'listview' if the layout has no such id.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class SelectCustomerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.account.SelectCustomerActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_selcetcustomer_listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  public static void reset(com.soldavan.newunion.ui.module.account.SelectCustomerActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.listview = null;
  }
}
