package com.soldavan.newunion.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Routes popup touches to onFilterTouch. Returning true consumes the event.
 */
class InvestmentFragment$2 implements View.OnTouchListener {
    final InvestmentFragment fragment;

    InvestmentFragment$2(InvestmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.onFilterTouch(event);
    }
}
