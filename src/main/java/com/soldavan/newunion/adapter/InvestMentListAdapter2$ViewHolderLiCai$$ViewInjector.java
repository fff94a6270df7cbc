/*
 * Connects the ten widget fields of InvestMentListAdapter2.ViewHolderLiCai to the views of an
 * inflated row, and clears them again. inject fetches each id from source through the finder and
 * casts it to the field type, and reset nulls the same ten fields. Each lookup reads a separate id
 * on its own, so their order has no effect.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.widget.CircleProgressBar;

public class InvestMentListAdapter2$ViewHolderLiCai$$ViewInjector {
  /**
   * Unlike the default holder, this one has no category field. The sort id feeds name below, and
   * the mortgage id is not looked up at all.
   */
  public static void inject(ButterKnife.Finder finder, final InvestMentListAdapter2.ViewHolderLiCai target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.investment_item_money, "field 'amount'");
    target.amount = (TextView) view;
    view = finder.findRequiredView(source, R.id.investment_item_security, "field 'security'");
    target.security = (ImageView) view;
    view = finder.findRequiredView(source, R.id.investment_item_guarantee, "field 'institution'");
    target.institution = (TextView) view;
    view = finder.findRequiredView(source, R.id.investment_item_month, "field 'month'");
    target.month = (TextView) view;
    view = finder.findRequiredView(source, R.id.investment_item_rate, "field 'annualInterestRate'");
    target.annualInterestRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.investment_item_id, "field 'id'");
    target.id = (TextView) view;
    view = finder.findRequiredView(source, R.id.investment_item_textmonth, "field 'investment_item_textmonth'");
    target.investment_item_textmonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.myProgress, "field 'progress'");
    target.progress = (CircleProgressBar) view;
    view = finder.findRequiredView(source, R.id.investment_item_sort, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.investment_item_code, "field 'code'");
    target.code = (TextView) view;
  }

  /**
   * Clears exactly the fields inject set, so the holder keeps no reference to the row's views.
   */
  public static void reset(InvestMentListAdapter2.ViewHolderLiCai target) {
    target.amount = null;
    target.security = null;
    target.institution = null;
    target.month = null;
    target.annualInterestRate = null;
    target.id = null;
    target.investment_item_textmonth = null;
    target.progress = null;
    target.name = null;
    target.code = null;
  }
}
