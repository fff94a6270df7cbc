package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;

class AutomaticbidActivity$5 implements DialogInterface.OnClickListener {
	final AutomaticbidActivity activity;

	AutomaticbidActivity$5(AutomaticbidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancel leaves the indexes, fields and text unchanged.
		dialog.dismiss();
	}
}
