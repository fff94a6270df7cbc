package com.soldavan.newunion.ui.module.account;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.soldavan.newunion.R;

class FinancialManagementActivity$1 implements View.OnClickListener {
    final FinancialManagementActivity activity;

    FinancialManagementActivity$1(FinancialManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        activity.topbar.getTitleView().setCompoundDrawables(null, null, drawable, null);
        activity.toggleFilterPopup();
    }
}
