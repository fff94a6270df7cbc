/*
 * Fills InvestMentDetailEplanquestionAdapter.ViewHolder's title and content text views by id from
 * a question row, with findRequiredView failing when an id is missing. reset sets both fields back
 * to null.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class InvestMentDetailEplanquestionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestMentDetailEplanquestionAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted label is what ButterKnife reports for a missing view.
    view = finder.findRequiredView(source, R.id.investmentdetaileplanpostion24_itme_title_tv, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.investmentdetaileplanpostion24_itme_content_tv, "field 'content'");
    target.content = (TextView) view;
  }

  public static void reset(InvestMentDetailEplanquestionAdapter.ViewHolder target) {
    target.title = null;
    target.content = null;
  }
}
