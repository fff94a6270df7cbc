package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.CompoundButton;

class AutomaticbidActivity$1 implements CompoundButton.OnCheckedChangeListener {
	final AutomaticbidActivity activity;

	AutomaticbidActivity$1(AutomaticbidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Changes are ignored while loaded is 0. That covers setChecked calls made before the
		// first query has been parsed.
		if (this.activity.loaded == 0) {
			// ignore changes until the current setting has been loaded
		} else if (isChecked) {
			this.activity.activity_automaticbid_switch_ll.setVisibility(View.VISIBLE);
			// The query is re-posted after this. The parser restores the form for bidStatus "1"
			// only when autoBidStatus is "2".
			activity.autoBidStatus = "2";
			activity.postWithLoading("https://www.lendingapp.example/app.do?", this.activity.buildQueryParams());
		} else {
			this.activity.activity_automaticbid_switch_ll.setVisibility(View.GONE);
			activity.autoBidStatus = "1";
			// The off state is sent only when a saved setting exists and the form passes
			// validation.
			if (this.activity.validateAutoBid()) {
				activity.postWithLoading("https://www.lendingapp.example/app.do?", this.activity.buildSubmitParams());
			}
		}
	}
}
