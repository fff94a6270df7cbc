package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;

class NuJiHuatActivity$5 implements DialogInterface.OnClickListener {
	NuJiHuatActivity$5(NuJiHuatActivity activity) {
		this.activity = activity;
	}

	final NuJiHuatActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Cancel only closes the dialog and sends no request.
		dialog.dismiss();
	}
}
