package com.soldavan.newunion.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends title clicks to onTitleClick. The debouncing base drops a second click that arrives before
 * the first is handled.
 */
class InvestmentFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    private final InvestmentFragment fragment;

    InvestmentFragment$$ViewInjector$1 (InvestmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onTitleClick();
    }
}
