/*
 * Binds and clears the seven TextViews of a financialmanagement_item row for
 * FinancialManagementListAdapter.ViewHolder. inject looks each view up by id with findRequiredView
 * and casts it to TextView; reset nulls the same seven fields.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class FinancialManagementListAdapter$ViewHolder$$ViewInjector {
  /**
   * A layout lacking any of the seven ids makes findRequiredView fail with a message naming the
   * field, and a view of another class at one of these ids fails the TextView cast.
   */
  public static void inject(ButterKnife.Finder finder, final FinancialManagementListAdapter.ViewHolder target, Object source) {
    target.recivedInterest = (TextView) finder.findRequiredView(source, R.id.financialmanagement_item_projectearnings_tv, "field 'recivedInterest'");
    target.apr = (TextView) finder.findRequiredView(source, R.id.financialmanagement_item_annualearnings_tv, "field 'apr'");
    target.borrowTitle = (TextView) finder.findRequiredView(source, R.id.financialmanagement_item_title_tv, "field 'borrowTitle'");
    target.recivedPrincipal = (TextView) finder.findRequiredView(source, R.id.financialmanagement_item_account_tv, "field 'recivedPrincipal'");
    target.repayDate = (TextView) finder.findRequiredView(source, R.id.financialmanagement_item_time_tv, "field 'repayDate'");
    target.borrowStatus = (TextView) finder.findRequiredView(source, R.id.financialmanagement_item_type_tv, "field 'borrowStatus'");
    target.borrowId = (TextView) finder.findRequiredView(source, R.id.financialmanagement_item_id_tv, "field 'borrowId'");
  }

  /**
   * After reset the holder's fields are null, so it cannot bind again until inject runs.
   */
  public static void reset(FinancialManagementListAdapter.ViewHolder target) {
    target.recivedInterest = null;
    target.apr = null;
    target.borrowTitle = null;
    target.recivedPrincipal = null;
    target.repayDate = null;
    target.borrowStatus = null;
    target.borrowId = null;
  }
}
