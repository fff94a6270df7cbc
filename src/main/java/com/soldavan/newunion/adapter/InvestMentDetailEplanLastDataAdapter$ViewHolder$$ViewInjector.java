/*
 * Fills InvestMentDetailEplanLastDataAdapter.ViewHolder's image and title fields from views found
 * by id in the row, and reset drops both references.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class InvestMentDetailEplanLastDataAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvestMentDetailEplanLastDataAdapter.ViewHolder target, Object source) {
    View view;
    // If either id is absent, findRequiredView fails, and the quoted text is the field label
    // ButterKnife uses in that error.
    view = finder.findRequiredView(source, R.id.investmentdetailreplanlastdata_item_image_im, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.investmentdetailreplanlastdata_item_title_tv, "field 'title'");
    target.title = (TextView) view;
  }

  public static void reset(InvestMentDetailEplanLastDataAdapter.ViewHolder target) {
    target.image = null;
    target.title = null;
  }
}
