package com.soldavan.newunion.ui.module.account;

import android.view.MotionEvent;
import android.view.View;

class FinancialManagementActivity$2
        implements View.OnTouchListener {
    final FinancialManagementActivity activity;

    FinancialManagementActivity$2(FinancialManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.dispatchTouchEvent(event);
    }
}
