/*
 * Binds PreferentialActivity's three count TextViews and wires five clickable entries to its
 * onClickPreferential method, using a finder and a source that holds the views. inject first runs
 * the base class binder and then looks up each id. reset undoes the field assignments in the same
 * base-first order. Each clickable view gets its own listener instance that only forwards the
 * clicked view, so the activity tells the entries apart by view id.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class PreferentialActivity$$ViewInjector {
  /**
   * findRequiredView raises an error that quotes the field or method description when an id is
   * missing, so every id listed here must exist in the layout being bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.account.PreferentialActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_preferential_freides_tv, "field 'activity_preferential_freides_tv'");
    target.activity_preferential_freides_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_preferential_hongbao_tv, "field 'activity_preferential_hongbao_tv'");
    target.activity_preferential_hongbao_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_preferential_quan_tv, "field 'activity_preferential_quan_tv'");
    target.activity_preferential_quan_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_preferential_mypreferential, "method 'onClickPreferential'");
    view.setOnClickListener(new PreferentialClickListener(target));
    view = finder.findRequiredView(source, R.id.fragment_preferential_myjiaxijuan, "method 'onClickPreferential'");
    view.setOnClickListener(new PreferentialClickListener(target));
    view = finder.findRequiredView(source, R.id.fragment_preferential_myfriend, "method 'onClickPreferential'");
    view.setOnClickListener(new PreferentialClickListener(target));
    view = finder.findRequiredView(source, R.id.fragment_preferential_myjifen, "method 'onClickPreferential'");
    view.setOnClickListener(new PreferentialClickListener(target));
    view = finder.findRequiredView(source, R.id.fragment_preferential_myhomebao, "method 'onClickPreferential'");
    view.setOnClickListener(new PreferentialClickListener(target));
  }

  /**
   * Clears only the three TextView fields. The click listeners set in inject stay on their views
   * and keep their reference to the activity.
   */
  public static void reset(com.soldavan.newunion.ui.module.account.PreferentialActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.activity_preferential_freides_tv = null;
    target.activity_preferential_hongbao_tv = null;
    target.activity_preferential_quan_tv = null;
  }

  /**
   * Debounced click on the mypreferential, myjiaxijuan, myfriend, myjifen or myhomebao entry, passed
   * on to onClickPreferential.
   */
  static class PreferentialClickListener extends DebouncingOnClickListener {
    private final PreferentialActivity activity;

    PreferentialClickListener(PreferentialActivity activity) {
      this.activity = activity;
    }

    /**
     * Passes the clicked view through unchanged, because onClickPreferential chooses what to open
     * by switching on its id.
     */
    @Override public void doClick(View view) {
      activity.onClickPreferential(view);
    }
  }
}
