/*
 * Binds and clears the five TextViews of a moneyflowingwater_item row for
 * CurrentLogListAdapter.ViewHolder.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class CurrentLogListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the field name when an id is
   * missing, so the row layout must define all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final CurrentLogListAdapter.ViewHolder target, Object source) {
    target.income = (TextView) finder.findRequiredView(source, R.id.moneyflowingwater_item_account_tv, "field 'income'");
    target.usableSum = (TextView) finder.findRequiredView(source, R.id.moneyflowingwater_item_accountall_tv, "field 'usableSum'");
    target.recordTime = (TextView) finder.findRequiredView(source, R.id.moneyflowingwater_item_time_tv, "field 'recordTime'");
    target.id = (TextView) finder.findRequiredView(source, R.id.moneyflowingwater_item_id_tv, "field 'id'");
    target.remarks = (TextView) finder.findRequiredView(source, R.id.moneyflowingwater_item_type_tv, "field 'remarks'");
  }

  /**
   * Clears all five fields, releasing the holder's references to the row views.
   */
  public static void reset(CurrentLogListAdapter.ViewHolder target) {
    target.income = null;
    target.usableSum = null;
    target.recordTime = null;
    target.id = null;
    target.remarks = null;
  }
}
