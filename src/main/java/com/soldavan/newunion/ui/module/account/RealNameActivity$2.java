package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;

/**
 * Cancel button. It closes the dialog and leaves the previous selection and label as they were.
 */
class RealNameActivity$2 implements DialogInterface.OnClickListener {
	RealNameActivity$2(RealNameActivity realNameActivity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
