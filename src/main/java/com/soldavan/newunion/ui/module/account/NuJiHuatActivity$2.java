package com.soldavan.newunion.ui.module.account;

import android.view.View;

class NuJiHuatActivity$2 implements View.OnClickListener {
	NuJiHuatActivity$2(NuJiHuatActivity activity) {
		this.activity = activity;
	}

	final NuJiHuatActivity activity;

	@Override
	public void onClick(View view) {
		// Tapping the popup's backdrop closes it. popupWindow is set before this view can be
		// shown.
		activity.popupWindow.dismiss();
	}
}
