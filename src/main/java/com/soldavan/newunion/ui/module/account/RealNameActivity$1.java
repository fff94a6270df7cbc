package com.soldavan.newunion.ui.module.account;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Row listener for the region dialog. It records the row as selectedIndex so the row is
 * preselected next time, shows its label, and closes the dialog.
 */
class RealNameActivity$1 implements DialogInterface.OnClickListener {

	private final RealNameActivity activity;
	private final TextView view;
	private final String[] choices;

	RealNameActivity$1(RealNameActivity realNameActivity, TextView view, String[] choices) {
		this.activity = realNameActivity;
		this.view = view;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.selectedIndex = i;
		view.setText(choices[i]);
		dialogInterface.dismiss();
	}
}
