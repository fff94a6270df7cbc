package com.soldavan.newunion.ui.module.account;

import android.view.View;

class FinancialManagementActivity$3 implements View.OnClickListener {
    final FinancialManagementActivity activity;

    FinancialManagementActivity$3(FinancialManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterPopup.dismiss();
    }
}
