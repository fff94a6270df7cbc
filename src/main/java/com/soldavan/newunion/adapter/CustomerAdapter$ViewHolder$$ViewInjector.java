/*
 * Fills and clears the name and id TextViews of a selectcustomer_item row for
 * CustomerAdapter.ViewHolder; a missing id makes findRequiredView fail with the field name.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class CustomerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CustomerAdapter.ViewHolder target, Object source) {
    target.name = (TextView) finder.findRequiredView(source, R.id.selectcustomer_item_kefuname, "field 'name'");
    target.id = (TextView) finder.findRequiredView(source, R.id.selectcustomer_item_keid, "field 'id'");
  }

  public static void reset(CustomerAdapter.ViewHolder target) {
    target.name = null;
    target.id = null;
  }
}
