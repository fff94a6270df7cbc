/*
 * Binds the success screen's amount text, record link and button, after the base activity's own
 * bindings. reset clears them.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class ChongzhiSuccesslActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ChongzhiSuccesslActivity target, Object source) {
    // Base bindings come first, so the topbar and other inherited views exist before this screen's
    // fields are set.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    // Each view is required, and findRequiredView fails naming the quoted field if the layout
    // lacks it.
    target.activity_chongzhisuccess_amount_tv = (TextView) finder.findRequiredView(source, R.id.activity_chongzhisuccess_amount_tv, "field 'activity_chongzhisuccess_amount_tv'");
    target.activity_chongzhisuccess_log = (TextView) finder.findRequiredView(source, R.id.activity_chongzhisuccess_log, "field 'activity_chongzhisuccess_log'");
    target.activity_chongzhisuccess_btn = (Button) finder.findRequiredView(source, R.id.activity_chongzhisuccess_btn, "field 'activity_chongzhisuccess_btn'");
  }

  /**
   * Nulls this screen's fields after the base reset, releasing the view references.
   */
  public static void reset(ChongzhiSuccesslActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_chongzhisuccess_amount_tv = null;
    target.activity_chongzhisuccess_log = null;
    target.activity_chongzhisuccess_btn = null;
  }
}
