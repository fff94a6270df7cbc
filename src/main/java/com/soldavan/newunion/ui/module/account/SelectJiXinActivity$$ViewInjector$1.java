package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the search button. The debouncing base class drops rapid repeat clicks, so one
 * tap runs one search.
 */
class SelectJiXinActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    private final SelectJiXinActivity activity;

    SelectJiXinActivity$$ViewInjector$1(SelectJiXinActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
      this.activity.searchBank();
    }
}
