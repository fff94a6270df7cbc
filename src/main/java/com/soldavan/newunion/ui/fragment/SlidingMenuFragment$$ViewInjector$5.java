package com.soldavan.newunion.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the chongzi row to onClickSlidingMenu, with ButterKnife's debounced click
 * handling.
 */
class SlidingMenuFragment$$ViewInjector$5 extends DebouncingOnClickListener {
    private final SlidingMenuFragment fragment;

    SlidingMenuFragment$$ViewInjector$5(SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickSlidingMenu(view);
    }
}
