package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.AdapterView;

class FinancialManagementActivity$4 implements AdapterView.OnItemClickListener {
    final FinancialManagementActivity activity;

    FinancialManagementActivity$4(FinancialManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tab = (String) parent.getItemAtPosition(position);
        activity.selectedTab = position;
        activity.pageNo = 1;
        activity.items.clear();
        if ("已收".equals(tab)) {
            activity.status = "2";
        } else if ("待收".equals(tab)) {
            activity.status = "1";
        } else if ("全部".equals(tab)) {
            activity.status = "";
        }
        activity.postWithLoading("https://api.example/app.do?", activity.buildListParams());
        activity.filterPopup.dismiss();
    }
}
