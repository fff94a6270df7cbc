package com.soldavan.newunion.ui.module.account;

import android.view.View;

class AutomaticbidActivity$2 implements View.OnClickListener {
    final AutomaticbidActivity activity;
    /**
     * Each listener keeps its own position. A click checks that radio button and unchecks the
     * other.
     */
    private final int position;

    AutomaticbidActivity$2(AutomaticbidActivity activity, int j) {
        this.activity = activity;
        this.position = j;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectRadio(this.position);
    }
}
