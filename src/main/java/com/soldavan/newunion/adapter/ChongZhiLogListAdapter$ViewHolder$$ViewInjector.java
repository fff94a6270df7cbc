/*
 * Binds and unbinds the four TextViews of a chongzhi_item row for
 * ChongZhiLogListAdapter.ViewHolder, pairing each field with the view id named in its @InjectView
 * annotation.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class ChongZhiLogListAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks up the four annotated views, failing with the named field if a view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final ChongZhiLogListAdapter.ViewHolder target, Object source) {
    target.result = (TextView) finder.findRequiredView(source, R.id.chongzhi_item_account_tv, "field 'result'");
    target.rechargeType = (TextView) finder.findRequiredView(source, R.id.chongzhi_item_type_tv, "field 'rechargeType'");
    target.rechargeTime = (TextView) finder.findRequiredView(source, R.id.chongzhi_item_time_tv, "field 'rechargeTime'");
    target.rechargeMoney = (TextView) finder.findRequiredView(source, R.id.chongzhi_item_amount_tv, "field 'rechargeMoney'");
  }

  /**
   * Sets all four fields back to null; binding through the holder after this would call setText on
   * null.
   */
  public static void reset(ChongZhiLogListAdapter.ViewHolder target) {
    target.result = null;
    target.rechargeType = null;
    target.rechargeTime = null;
    target.rechargeMoney = null;
  }
}
