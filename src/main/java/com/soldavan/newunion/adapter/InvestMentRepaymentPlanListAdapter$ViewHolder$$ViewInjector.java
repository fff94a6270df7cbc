/*
 * Connects the account, time and date text fields of InvestMentRepaymentPlanListAdapter.ViewHolder
 * to their views in an inflated repayment-plan row, and nulls them again in reset. Every id is
 * required and must resolve to a TextView.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class InvestMentRepaymentPlanListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestMentRepaymentPlanListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.investmentdetail23_item_account_tv, "field 'account'");
    target.account = (TextView) view;
    view = finder.findRequiredView(source, R.id.investmentdetail23_item_time_tv, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.investmentdetail23_item_date_tv, "field 'date'");
    target.date = (TextView) view;
  }

  public static void reset(InvestMentRepaymentPlanListAdapter.ViewHolder target) {
    target.account = null;
    target.time = null;
    target.date = null;
  }
}
