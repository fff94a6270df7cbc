/*
 * Binds BaseRefreshActivity's views: the inherited topbar first through BaseActivity's injector,
 * then the list. reset clears both in the same order.
 */
package com.soldavan.newunion.ui.base;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.R;

public class BaseRefreshActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseRefreshActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    // Required: a layout without this id makes the finder throw, with this field description in
    // the message.
    target.pullToRefreshView = (PullToRefreshListView) finder.findRequiredView(source, R.id.pullToRefreshView,
            "field 'pullToRefreshView'");
  }

  public static void reset(BaseRefreshActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.pullToRefreshView = null;
  }
}
