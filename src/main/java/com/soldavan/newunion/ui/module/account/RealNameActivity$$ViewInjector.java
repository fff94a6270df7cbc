/*
 * Binds RealNameActivity's two input fields and the region TextView, and makes the address view
 * open the region picker through onClickAddress. The base class binder runs first in both inject
 * and reset. reset nulls only the three fields and leaves the address listener attached.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class RealNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.account.RealNameActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // Both EditTexts must be present, because the activity reads them during validation and again
    // when it builds the request.
    view = finder.findRequiredView(source, R.id.activity_realname_code_et, "field 'activity_realname_code_et'");
    target.activity_realname_code_et = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_realname_et, "field 'activity_realname_et'");
    target.activity_realname_et = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_realname_validity_tv, "field 'activity_realname_validity_tv'");
    target.activity_realname_validity_tv = (TextView) view;
    // The click is forwarded without the view, since onClickAddress takes no argument. The picker
    // always writes its choice into the validity TextView.
    view = finder.findRequiredView(source, R.id.address, "method 'onClickAddress'");
    view.setOnClickListener(new AddressClickListener(target));
  }

  public static void reset(com.soldavan.newunion.ui.module.account.RealNameActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.activity_realname_code_et = null;
    target.activity_realname_et = null;
    target.activity_realname_validity_tv = null;
  }

  /**
   * Debounced click on the address view, passed on to onClickAddress to open the region picker.
   */
  static class AddressClickListener extends DebouncingOnClickListener {
    private final RealNameActivity activity;

    AddressClickListener(RealNameActivity activity) {
      this.activity = activity;
    }

    /**
     * The clicked view is ignored here, and onClickAddress runs with no argument.
     */
    @Override public void doClick(View view) {
      activity.onClickAddress();
    }
  }
}
