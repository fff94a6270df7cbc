/*
 * Wires both security images of SecurityActivity to its onClickSeruity method after running the
 * base class binder. No fields are bound here, so reset only delegates to the base class and
 * leaves the listeners in place.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class SecurityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.account.SecurityActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // Both images share one target method, and the activity tells them apart by view id, so each
    // listener forwards the clicked view.
    view = finder.findRequiredView(source, R.id.activity_security_anquanbaozhao_im1, "method 'onClickSeruity'");
    view.setOnClickListener(new SecurityClickListener(target));
    view = finder.findRequiredView(source, R.id.activity_security_anquanbaozhao_im2, "method 'onClickSeruity'");
    view.setOnClickListener(new SecurityClickListener(target));
  }

  public static void reset(com.soldavan.newunion.ui.module.account.SecurityActivity target) {
    BaseActivity$$ViewInjector.reset(target);

  }

  /**
   * Debounced click on the im1 or im2 image, passed on to onClickSeruity.
   */
  static class SecurityClickListener extends DebouncingOnClickListener {
    private final SecurityActivity activity;

    SecurityClickListener(SecurityActivity activity) {
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.onClickSeruity(view);
    }
  }
}
