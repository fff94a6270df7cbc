/*
 * Binds the detail screen's views to InvestMentDetailActivity's fields and clears them again.
 * inject first lets the base activity's binder fill the inherited fields. It then looks up each id
 * in source through the Butter Knife finder and casts the result to the field's type. reset
 * mirrors this: it clears the base fields first and then nulls every field that inject set. The
 * fields are assigned directly from this class, so they must stay visible to it.
 */
package com.soldavan.newunion.ui.module.investment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.widget.CircleProgressBarDetail;

/**
 * Holds no state. Both methods are static and act only on the target passed in.
 */
public class InvestMentDetailActivity$$ViewInjector {
  /**
   * source is the object the finder searches. Each lookup carries a description string that Butter
   * Knife puts in its error when the id is missing. A layout lacking any of these thirteen ids
   * therefore fails here instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity target, Object source) {
    // The base bindings run first, so inherited fields are set before this class's own fields.
    com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_title_tv, "field 'activity_investmentdetail_title_tv'");
    // The cast is not checked at compile time. If the element with this id is not a TextView, a
    // ClassCastException is thrown.
    target.activity_investmentdetail_title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_jigou_tv_pre, "field 'activity_investmentdetail_jigou_tv_pre'");
    target.activity_investmentdetail_jigou_tv_pre = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_rate_tv, "field 'activity_investmentdetail_rate_tv'");
    target.activity_investmentdetail_rate_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_repaid_tv, "field 'activity_investmentdetail_repaid_tv'");
    target.activity_investmentdetail_repaid_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_time_tv_pre, "field 'activity_investmentdetail_time_tv_pre'");
    target.activity_investmentdetail_time_tv_pre = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_month_tv, "field 'activity_investmentdetail_month_tv'");
    target.activity_investmentdetail_month_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_month_tv12, "field 'activity_investmentdetail_month_tv12'");
    target.activity_investmentdetail_month_tv12 = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_reward_tv, "field 'activity_investmentdetail_reward_tv'");
    target.activity_investmentdetail_reward_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_account_tv, "field 'activity_investmentdetail_account_tv'");
    target.activity_investmentdetail_account_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_time_tv, "field 'activity_investmentdetail_time_tv'");
    target.activity_investmentdetail_time_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_jigou_tv, "field 'activity_investmentdetail_jigou_tv'");
    target.activity_investmentdetail_jigou_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickinvestdetailbtn, "field 'onclickinvestdetailbtn'");
    target.onclickinvestdetailbtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_investmentdetail_progress, "field 'activity_investmentdetail_progress'");
    // The progress ring is a custom widget, so the element with this id must be a
    // CircleProgressBarDetail or a subclass of it.
    target.activity_investmentdetail_progress = (CircleProgressBarDetail) view;
  }

  /**
   * After this call every field listed below is null, so any code that touches them later must
   * expect null.
   */
  public static void reset(com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity target) {
    com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector.reset(target);
    target.activity_investmentdetail_title_tv = null;
    target.activity_investmentdetail_jigou_tv_pre = null;
    target.activity_investmentdetail_rate_tv = null;
    target.activity_investmentdetail_repaid_tv = null;
    target.activity_investmentdetail_time_tv_pre = null;
    target.activity_investmentdetail_month_tv = null;
    target.activity_investmentdetail_month_tv12 = null;
    target.activity_investmentdetail_reward_tv = null;
    target.activity_investmentdetail_account_tv = null;
    target.activity_investmentdetail_time_tv = null;
    target.activity_investmentdetail_jigou_tv = null;
    target.onclickinvestdetailbtn = null;
    target.activity_investmentdetail_progress = null;
  }
}
