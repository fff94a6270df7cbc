package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on activity_current_activity_protorl to closed. The base class debounces
 * repeated taps.
 */
class CurrentActivity$$ViewInjector$6 extends DebouncingOnClickListener {
    private final CurrentActivity activity;

    CurrentActivity$$ViewInjector$6(CurrentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.closed(view);
    }
}
