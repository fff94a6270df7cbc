package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the myfriend entry, passed on to onClickPreferential.
 */
class PreferentialActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  private final PreferentialActivity activity;

  PreferentialActivity$$ViewInjector$3(PreferentialActivity activity) {
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickPreferential(view);
  }
}
