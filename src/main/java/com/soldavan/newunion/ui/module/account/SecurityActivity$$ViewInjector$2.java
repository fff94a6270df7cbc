package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the im2 image, passed on to onClickSeruity.
 */
class SecurityActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  private final SecurityActivity activity;

  SecurityActivity$$ViewInjector$2(SecurityActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickSeruity(view);
  }
}
