package com.soldavan.newunion.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the name TextView to onClickSlidingMenu, with debouncing from the ButterKnife
 * base class.
 */
class SlidingMenuFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    private final SlidingMenuFragment fragment;

    SlidingMenuFragment$$ViewInjector$1(SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickSlidingMenu(view);
    }
}
