/*
 * Attaches IntegrallogListAdapter.ViewHolder's four text-view fields to the views with matching
 * ids in an integral_item row, and nulls them again in reset. A missing id makes findRequiredView
 * fail, with the quoted field name in its message.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class IntegrallogListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntegrallogListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_item_havescore_tv, "field 'havescore'");
    target.havescore = (TextView) view;
    view = finder.findRequiredView(source, R.id.integral_item_time_tv, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.integral_item_intergraltype_tv, "field 'intergraltype'");
    target.intergraltype = (TextView) view;
    view = finder.findRequiredView(source, R.id.integral_changetype_tv, "field 'changerecore'");
    target.changerecore = (TextView) view;
  }

  /**
   * Leaves the holder without references to the row's views.
   */
  public static void reset(IntegrallogListAdapter.ViewHolder target) {
    target.havescore = null;
    target.time = null;
    target.intergraltype = null;
    target.changerecore = null;
  }
}
