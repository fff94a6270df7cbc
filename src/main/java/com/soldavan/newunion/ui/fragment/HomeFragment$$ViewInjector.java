/*
 * Binds the fragment's list view once the layout exists: inject looks up the required view with id
 * pullToRefreshView, casts it to ListView and stores it in the field, and reset sets that field
 * back to null.
 */
package com.soldavan.newunion.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.fragment.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshView, "field 'pullToRefreshView'");
    target.pullToRefreshView = (ListView) view;
  }

  public static void reset(com.soldavan.newunion.ui.fragment.HomeFragment target) {
    target.pullToRefreshView = null;
  }
}
