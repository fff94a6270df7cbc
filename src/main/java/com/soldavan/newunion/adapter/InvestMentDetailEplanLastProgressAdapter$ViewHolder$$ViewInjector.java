/*
 * Fills InvestMentDetailEplanLastProgressAdapter.ViewHolder's title and content fields with the
 * text views found by id in a progress row. findRequiredView fails if either id is absent, and
 * reset nulls both fields.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class InvestMentDetailEplanLastProgressAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestMentDetailEplanLastProgressAdapter.ViewHolder target, Object source) {
    View view;
    // Each cast assumes the id names a TextView in the row layout.
    view = finder.findRequiredView(source, R.id.investmentdetailreplanlastprogress_item_title_tv, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.investmentdetailreplanlastprogress_item_content_tv, "field 'content'");
    target.content = (TextView) view;
  }

  public static void reset(InvestMentDetailEplanLastProgressAdapter.ViewHolder target) {
    target.title = null;
    target.content = null;
  }
}
