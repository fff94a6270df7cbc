package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the address view, passed on to isLockEnabled to open the region picker.
 */
class RealNameActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  private final RealNameActivity activity;

  RealNameActivity$$ViewInjector$1(RealNameActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.isLockEnabled();
  }
}
