package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.AdapterView;

class NuJiHuatActivity$3 implements AdapterView.OnItemClickListener {
	NuJiHuatActivity$3(NuJiHuatActivity activity) {
		this.activity = activity;
	}

	final NuJiHuatActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String filter = (String) parent.getItemAtPosition(position);
		// Selection, page and list are reset before the request, so the new status starts at page
		// 1.
		activity.selectedFilter = position;
		activity.pageIndex = 1;
		activity.borrowList.clear();
		String title = "";
		if ("招标中".equals(filter)) {
			activity.status = "2";
			title = "招标中";
		} else if ("还款中".equals(filter)) {
			activity.status = "4";
			title = "还款中";
		} else if ("已还完".equals(filter)) {
			activity.status = "5";
			title = "已还完";
		} else if ("全部".equals(filter)) {
			activity.status = "";
			title = "全部";
		} else {
			// An unknown name keeps the previous status and only changes the title.
			title = "还款中";
		}
		activity.topbar.setTitle(title);
		activity.postWithLoading("https://www.service.example/app.do?", activity.buildListParams());
		activity.popupWindow.dismiss();
	}
}
