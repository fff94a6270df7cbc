package com.soldavan.newunion.ui.fragment;

import android.view.View;

/**
 * Tapping the popup's container dismisses it. filterPopup is already set whenever this listener is
 * reachable.
 */
class InvestmentFragment$3 implements View.OnClickListener {
    final InvestmentFragment fragment;

    InvestmentFragment$3(InvestmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.filterPopup.dismiss();
    }
}
