/*
 * Assigns and clears the plan-list row holder's time, amount and month text views. Each view is
 * looked up by resource id in the given source and cast to TextView.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class InvestMentDetailPlanListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestMentDetailPlanListAdapter.ViewHolder target, Object source) {
    target.time = (TextView) finder.findRequiredView(source, R.id.investmentdetail23_item_time_tv, "field 'time'");
    target.amount = (TextView) finder.findRequiredView(source, R.id.investmentdetail23_item_account_tv, "field 'amount'");
    // The month field takes the view whose id names a date.
    target.month = (TextView) finder.findRequiredView(source, R.id.investmentdetail23_item_date_tv, "field 'month'");
  }

  public static void reset(InvestMentDetailPlanListAdapter.ViewHolder target) {
    target.time = null;
    target.amount = null;
    target.month = null;
  }
}
