/*
 * Binds GirlAdapter.ViewHolder's two fields to the views with matching ids in a row, and reset
 * clears them again. ButterKnife.inject in the holder's constructor reaches inject here through
 * the $$ViewInjector class name.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class GirlAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GirlAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gril_item_tv, "field 'title'");
    target.title = (TextView) view;
  }

  public static void reset(GirlAdapter.ViewHolder target) {
    target.ll = null;
    target.title = null;
  }
}
