package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the more button to closed. The base class debounces repeated taps.
 */
class CurrentActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    private final CurrentActivity activity;

    CurrentActivity$$ViewInjector$2(CurrentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closed(view);
    }
}
