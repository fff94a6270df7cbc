package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on huodongtopbar to closed, which finishes the screen. Taps are debounced.
 */
class CurrentActivity$$ViewInjector$4 extends DebouncingOnClickListener {
    private final CurrentActivity activity;

    CurrentActivity$$ViewInjector$4(CurrentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closed(view);
    }
}
