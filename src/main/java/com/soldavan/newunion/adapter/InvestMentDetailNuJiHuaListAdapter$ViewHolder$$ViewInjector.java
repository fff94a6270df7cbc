/*
 * Fills and clears the plan-list row holder's title, time and amount text views. The views are
 * found by resource id in a given source and set back to null on reset.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class InvestMentDetailNuJiHuaListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestMentDetailNuJiHuaListAdapter.ViewHolder target, Object source) {
    // The title field is bound to the view whose id names a date.
    target.title = (TextView) finder.findRequiredView(source, R.id.investmentdetail23_item_date_tv, "field 'title'");
    target.time = (TextView) finder.findRequiredView(source, R.id.investmentdetail23_item_time_tv, "field 'time'");
    target.amount = (TextView) finder.findRequiredView(source, R.id.investmentdetail23_item_account_tv, "field 'amount'");
  }

  public static void reset(InvestMentDetailNuJiHuaListAdapter.ViewHolder target) {
    target.title = null;
    target.time = null;
    target.amount = null;
  }
}
