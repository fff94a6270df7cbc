package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Map;

class AutomaticbidActivity$4 implements DialogInterface.OnClickListener {
    final AutomaticbidActivity activity;
    private final TextView targetView;
    private final String[] items;

    AutomaticbidActivity$4(AutomaticbidActivity activity, TextView tv,
                           String[] strArr) {
        this.activity = activity;
        targetView = tv;
        items = strArr;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The target view identity tells which index field this dialog updates.
        if (this.activity.activity_automaticbid_reimbursementmeans_tv == this.targetView) {
            this.activity.reimbursementIndex = which;
        }
        if (this.activity.activity_automaticbid_annualearnings_tv == this.targetView) {
            this.activity.rateIndex = which;
        }
        if (this.activity.activity_automaticbid_producttype_tv == this.targetView) {
            this.activity.bidTypeIndex = which;
        }
        if (this.activity.activity_automaticbid_toborrow_tv == this.targetView) {
            this.activity.deadlineIndex = which;
        }
        // Only the product type dialog maps its label back to a key. With duplicate names, the
        // last matching key wins.
        for (Map.Entry<String, String> en : this.activity.bidTypes.entrySet()) {
            if (this.activity.activity_automaticbid_producttype_tv == this.targetView && en.getValue().equals(this.items[which])) {
                this.activity.bidType = en.getKey();
            }
        }
        this.targetView.setText(this.items[which]);
        dialog.dismiss();
    }
}
