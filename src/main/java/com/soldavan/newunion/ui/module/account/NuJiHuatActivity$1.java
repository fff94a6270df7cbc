package com.soldavan.newunion.ui.module.account;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.soldavan.newunion.R;

/**
 * Title click handler. It points the arrow down, then opens or closes the filter popup.
 */
class NuJiHuatActivity$1 implements View.OnClickListener {
    final NuJiHuatActivity activity;

	NuJiHuatActivity$1(NuJiHuatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Drawable nav_up = activity.getResources().getDrawable(R.drawable.icon_down);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());//必须设置图片大小，否则不显示
		activity.topbar.getTitleView().setCompoundDrawables(null, null, nav_up, null);
		// If the popup was already showing, this closes it and the dismiss listener restores the
		// up arrow.
		activity.togglePopup();
	}
}
