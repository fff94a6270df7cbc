/*
 * Binds the views of a MyTouZiActivity. inject first runs the base activity binding. It then
 * stores the TextView in activity_mytouzi_licaijijin_tv and gives each of the six menu rows a
 * click listener that forwards to onClickItem. reset clears that field again.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class MyTouZiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyTouZiActivity target, Object source) {
    // Base class views are bound before this class's own fields.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws, quoting the description string, if the layout lacks this id; the
    // cast assumes the view is a TextView.
    view = finder.findRequiredView(source, R.id.activity_mytouzi_licaijijin_tv, "field 'activity_mytouzi_licaijijin_tv'");
    target.activity_mytouzi_licaijijin_tv = (TextView) view;

    // Each row gets its own listener instance, but all of them call the same onClickItem, which
    // tells the rows apart by view id.
    view = finder.findRequiredView(source, R.id.activity_mytouzi_zijinliushui_ll, "method 'onClickItem'");
    view.setOnClickListener(
      new ItemClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.activity_mytouzi_shoukuanmingxi_ll, "method 'onClickItem'");
    view.setOnClickListener(
      new ItemClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.activity_mytouzi_toubiaochaxun_ll, "method 'onClickItem'");
    view.setOnClickListener(
      new ItemClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.activity_mytouzi_licaijijin_ll, "method 'onClickItem'");
    view.setOnClickListener(
      new ItemClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.activity_mytouzi_nujihua_ll, "method 'onClickItem'");
    view.setOnClickListener(
      new ItemClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.activity_mytouzi_zidongtoubiao_ll, "method 'onClickItem'");
    view.setOnClickListener(
      new ItemClickListener(target)
    );
  }

  /**
   * Only the field is cleared; the click listeners stay attached to their views.
   */
  public static void reset(MyTouZiActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_mytouzi_licaijijin_tv = null;
  }

  /**
   * Click listener for the six menu rows. It hands the clicked view to onClickItem.
   */
  static class ItemClickListener extends DebouncingOnClickListener {
    ItemClickListener(MyTouZiActivity activity) {
      this.activity = activity;
    }

    private final MyTouZiActivity activity;

    /**
     * DebouncingOnClickListener calls doClick and drops rapid repeat clicks, so a double tap on a
     * row opens one screen.
     */
    @Override public void doClick(View view) {
      activity.onClickItem(view);
    }
  }
}
