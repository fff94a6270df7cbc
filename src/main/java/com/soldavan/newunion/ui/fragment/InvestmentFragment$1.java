package com.soldavan.newunion.ui.fragment;

import android.view.View;

/**
 * Status tab click. Clears the list and restarts at page 1 before requesting, so old rows never
 * mix with the new filter.
 */
class InvestmentFragment$1 implements View.OnClickListener {
    private final int position;


    InvestmentFragment$1(InvestmentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    final InvestmentFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.investments.clear();
        fragment.pageIndex = 1;
        fragment.selectFilter(position);
        // 0 sends a null bidType, 1 sends "2", and 2 sends "3,4". Any other position keeps the
        // previous bidType.
        if (position == 0)
            fragment.bidType = null;
        else if (position == 1)
            fragment.bidType = "2";
        else if (position == 2)
            fragment.bidType = "3,4";

        if ("1".equals(fragment.newUserFlag)) {
            fragment.requestWithParams("https://api.example/app.do?", fragment.buildNewUserParams());
        } else {
            fragment.requestWithParams("https://api.example/app.do?", fragment.buildParams());
        }

    }
}
