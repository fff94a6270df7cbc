package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;

import com.soldavan.newunion.model.NuJiHua;

class NuJiHuatActivity$4 implements DialogInterface.OnClickListener {
	NuJiHuatActivity$4(NuJiHuatActivity activity, NuJiHua data) {
		this.activity = activity;
		hua = data;
	}

	final NuJiHuatActivity activity;
	private final NuJiHua hua;

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Sends the exit for this row. The reply arrives as "XL1800" and reloads the list on
		// success.
		activity.postWithLoading("https://www.service.example/app.do?", activity.buildExitParams(hua.getId()));
	}
}
