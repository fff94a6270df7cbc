/*
 * Connects the account, phone and time text fields of InvestMentListHasAdapter.ViewHolder to their
 * views in an inflated row, and nulls them again in reset. Each lookup is required, and each view
 * must be a TextView for its cast to succeed.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class InvestMentListHasAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestMentListHasAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.investmentdetail22_item_account_tv, "field 'account'");
    target.account = (TextView) view;
    view = finder.findRequiredView(source, R.id.investmentdetail22_item_phone_tv, "field 'phone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.investmentdetail22_item_time_tv, "field 'time'");
    target.time = (TextView) view;
  }

  public static void reset(InvestMentListHasAdapter.ViewHolder target) {
    target.account = null;
    target.phone = null;
    target.time = null;
  }
}
