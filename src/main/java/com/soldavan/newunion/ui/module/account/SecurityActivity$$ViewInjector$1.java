package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the im1 image, passed on to onClickSeruity.
 */
class SecurityActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  private final SecurityActivity activity;

  SecurityActivity$$ViewInjector$1(SecurityActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickSeruity(view);
  }
}
