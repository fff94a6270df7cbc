/*
 * Connects the four text fields of the invest-detail list row holder to their views in a row
 * layout, and clears them again. The inject method looks up each view by its resource id and casts
 * it to TextView. The reset method nulls the same four fields so the holder no longer refers to
 * the views.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class InvestMentDetailListAdapter$ViewHolder$$ViewInjector {
  /**
   * The Finder searches the given source for each view. If a view is missing, the quoted field
   * name is used in the error that findRequiredView raises.
   */
  public static void inject(ButterKnife.Finder finder, final InvestMentDetailListAdapter.ViewHolder target, Object source) {
    target.investTime = (TextView) finder.findRequiredView(source, R.id.investmentdetail22_item_time_tv, "field 'investTime'");
    target.investAmount = (TextView) finder.findRequiredView(source, R.id.investmentdetail22_item_account_tv, "field 'investAmount'");
    target.mobilePhone = (TextView) finder.findRequiredView(source, R.id.investmentdetail22_item_phone_tv, "field 'mobilePhone'");
    target.awardtype = (TextView) finder.findRequiredView(source, R.id.investmentdetail22_item_jiaxiquan_tv, "field 'awardtype'");
  }

  public static void reset(InvestMentDetailListAdapter.ViewHolder target) {
    target.investTime = null;
    target.investAmount = null;
    target.mobilePhone = null;
    target.awardtype = null;
  }
}
