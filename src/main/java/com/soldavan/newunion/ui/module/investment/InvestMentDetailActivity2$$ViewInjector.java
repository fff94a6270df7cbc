/*
 * Binds and unbinds the project detail activity's tab labels, bottom button and view pager through
 * ButterKnife's Finder. inject first runs the base activity's injector, then looks up each
 * required view by id in source and casts it into the matching public field of the activity. reset
 * clears the base bindings first and then nulls the same seven fields.
 */
package com.soldavan.newunion.ui.module.investment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;
import com.soldavan.newunion.widget.CustomViewPager;

/**
 * View bindings for InvestMentDetailActivity2.
 */
public class InvestMentDetailActivity2$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when the id is missing from source, so
   * every id here must exist in the activity's layout, and each cast must match the declared field
   * type.
   */
  public static void inject(ButterKnife.Finder finder, InvestMentDetailActivity2 activity, Object source) {
    BaseActivity$$ViewInjector.inject(finder, activity, source);
    activity.investmentfilter2_investmentnujihualist = (TextView)finder.findRequiredView(source, R.id.investmentfilter2_investmentnujihualist, "field \'investmentfilter2_investmentnujihualist\'");

    activity.onclickinvestdetailbtn2 = (TextView)finder.findRequiredView(source, R.id.onclickinvestdetailbtn2, "field \'onclickinvestdetailbtn2\'");

    activity.investmentfilter2_thewindcontrolreport = (TextView)finder.findRequiredView(source, R.id.investmentfilter2_thewindcontrolreport, "field \'investmentfilter2_thewindcontrolreport\'");

    activity.investmentfilter2_repaymentplan = (TextView)finder.findRequiredView(source, R.id.investmentfilter2_repaymentplan, "field \'investmentfilter2_repaymentplan\'");

    activity.viewPager = (CustomViewPager)finder.findRequiredView(source, R.id.viewPager, "field \'viewPager\'");

    activity.investmentfilter2_investmentlist = (TextView)finder.findRequiredView(source, R.id.investmentfilter2_investmentlist, "field \'investmentfilter2_investmentlist\'");

    activity.investmentfilter2_investmentnujihualist_line = (TextView)finder.findRequiredView(source, R.id.investmentfilter2_investmentnujihualist_line, "field \'investmentfilter2_investmentnujihualist_line\'");
  }

  /**
   * Nulling each field after the base reset drops the references to the old layout's views; this
   * list must stay in step with the fields set in inject.
   */
  public static void reset(InvestMentDetailActivity2 activity) {
    BaseActivity$$ViewInjector.reset(activity);
    activity.investmentfilter2_investmentnujihualist = null;
    activity.onclickinvestdetailbtn2 = null;
    activity.investmentfilter2_thewindcontrolreport = null;
    activity.investmentfilter2_repaymentplan = null;
    activity.viewPager = null;
    activity.investmentfilter2_investmentlist = null;
    activity.investmentfilter2_investmentnujihualist_line = null;
  }
}
