/*
 * Binds the E plan detail activity's view fields to views looked up by id, and clears them again.
 * inject first runs the base activity's binding and then fills the nine fields through the finder,
 * casting each to TextView or to the circular progress bar. reset also delegates to the base first
 * and then sets every field back to null. The activity can use these fields only between inject
 * and reset.
 */
package com.soldavan.newunion.ui.module.investment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;
import com.soldavan.newunion.widget.CircleProgressBarDetail;

public class InvestMentDetailEplanActivity$$ViewInjector {
  /**
   * Each lookup passes the quoted field name so ButterKnife can name that field if the required
   * view is not in the source. The casts assume the layout ids refer to views of exactly these
   * types.
   */
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    target.activity_investmentdetaileplan_rate_tv = (TextView) finder.findRequiredView(source, R.id.activity_investmentdetaileplan_rate_tv, "field 'activity_investmentdetaileplan_rate_tv'");
    target.activity_investmentdetaileplan_rateflow_tv = (TextView) finder.findRequiredView(source, R.id.activity_investmentdetaileplan_rateflow_tv, "field 'activity_investmentdetaileplan_rateflow_tv'");
    target.activity_investmentdetaileplan_month_tv = (TextView) finder.findRequiredView(source, R.id.activity_investmentdetaileplan_month_tv, "field 'activity_investmentdetaileplan_month_tv'");
    target.activity_investmentdetaileplan_title_tv = (TextView) finder.findRequiredView(source, R.id.activity_investmentdetaileplan_title_tv, "field 'activity_investmentdetaileplan_title_tv'");
    target.activity_investmentdetaileplan_account_tv = (TextView) finder.findRequiredView(source, R.id.activity_investmentdetaileplan_account_tv, "field 'activity_investmentdetaileplan_account_tv'");
    target.onclickinvestdetailepplanbtn = (TextView) finder.findRequiredView(source, R.id.onclickinvestdetailepplanbtn, "field 'onclickinvestdetailepplanbtn'");
    target.activity_investmentdetaileplan_month_tv2 = (TextView) finder.findRequiredView(source, R.id.activity_investmentdetaileplan_month_tv2, "field 'activity_investmentdetaileplan_month_tv2'");
    target.activity_investmentdetaileplan_time_tv = (TextView) finder.findRequiredView(source, R.id.activity_investmentdetaileplan_time_tv, "field 'activity_investmentdetaileplan_time_tv'");
    target.activity_investmentdetaileplan_progress = (CircleProgressBarDetail) finder.findRequiredView(source, R.id.activity_investmentdetaileplan_progress, "field 'activity_investmentdetaileplan_progress'");
  }

  /**
   * Clearing the fields drops the activity's references to its views, so they can be released with
   * the layout. Any later access to these fields finds null.
   */
  public static void reset(com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_investmentdetaileplan_rate_tv = null;
    target.activity_investmentdetaileplan_rateflow_tv = null;
    target.activity_investmentdetaileplan_month_tv = null;
    target.activity_investmentdetaileplan_title_tv = null;
    target.activity_investmentdetaileplan_account_tv = null;
    target.onclickinvestdetailepplanbtn = null;
    target.activity_investmentdetaileplan_month_tv2 = null;
    target.activity_investmentdetaileplan_time_tv = null;
    target.activity_investmentdetaileplan_progress = null;
  }
}
