package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on huodongjilu to closed, which opens the log screen. Taps are debounced.
 */
class CurrentActivity$$ViewInjector$5 extends DebouncingOnClickListener {
    private final CurrentActivity activity;

    CurrentActivity$$ViewInjector$5(CurrentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closed(view);
    }
}
