/*
 * Binds the six views that InvestMentDetailEplanActivity2 declares with @InjectView into its
 * fields, and clears them again. inject first lets the base activity's injector bind its own
 * views. It then looks up each id as a required view and casts it to the field's type. reset does
 * the same in mirror order: it calls the base reset, then nulls the same six fields.
 */
package com.soldavan.newunion.ui.module.investment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;
import com.soldavan.newunion.widget.CustomViewPager;

public class InvestMentDetailEplanActivity2$$ViewInjector {
  /**
   * Must run before the activity reads any of these fields. findRequiredView is given a field
   * description, so a missing id is reported by that field's name rather than left as null.
   */
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity2 target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.investmentfiltereplan2_thewindcontrolreport, "field 'investmentfiltereplan2_thewindcontrolreport'");
    target.investmentfiltereplan2_thewindcontrolreport = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickinvestdetailepplanbtn2, "field 'onclickinvestdetailepplanbtn2'");
    target.onclickinvestdetailepplanbtn2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.investmentfiltereplan2_problem, "field 'investmentfiltereplan2_problem'");
    target.investmentfiltereplan2_problem = (TextView) view;
    view = finder.findRequiredView(source, R.id.investmentfiltereplan2_investmentlist, "field 'investmentfiltereplan2_investmentlist'");
    target.investmentfiltereplan2_investmentlist = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    // The viewPager id is cast to the custom pager class, so the layout must declare that widget
    // type under this id or the cast throws.
    target.viewPager = (CustomViewPager) view;
    view = finder.findRequiredView(source, R.id.investmentfiltereplan2_projectdetail, "field 'investmentfiltereplan2_projectdetail'");
    target.investmentfiltereplan2_projectdetail = (TextView) view;
  }

  /**
   * Drops the activity's references to the bound views, starting with those the base class holds.
   */
  public static void reset(com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity2 target) {
    BaseActivity$$ViewInjector.reset(target);
    target.investmentfiltereplan2_thewindcontrolreport = null;
    target.onclickinvestdetailepplanbtn2 = null;
    target.investmentfiltereplan2_problem = null;
    target.investmentfiltereplan2_investmentlist = null;
    target.viewPager = null;
    target.investmentfiltereplan2_projectdetail = null;
  }
}
