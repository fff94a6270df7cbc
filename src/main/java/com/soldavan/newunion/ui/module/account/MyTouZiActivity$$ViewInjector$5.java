package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the fifth menu row. It hands the clicked view to onClickItem.
 */
class MyTouZiActivity$$ViewInjector$5 extends DebouncingOnClickListener {
	MyTouZiActivity$$ViewInjector$5(MyTouZiActivity activity) {
		this.activity = activity;
	}

	private final MyTouZiActivity activity;

	@Override public void doClick(View view) {
		activity.onClickItem(view);
	}
}
