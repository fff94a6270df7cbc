package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.widget.TextView;

import com.soldavan.newunion.util.StringUtil;
import com.soldavan.newunion.util.date.interfaces.OnDateSelected;

import java.util.Date;
import java.util.List;

class AutomaticbidActivity$3 implements OnDateSelected {
	final AutomaticbidActivity activity;
	private final TextView dateView;
	private final AlertDialog dialog;

	AutomaticbidActivity$3(AutomaticbidActivity activity, TextView tv,
			AlertDialog alertDialog) {
		this.activity = activity;
		this.dateView = tv;
		this.dialog = alertDialog;
	}

	@Override
	public void selected(List<String> datas) {
		// Exactly two dates are required. Otherwise a toast is shown and the picker stays open.
		if (datas.size() < 2) {
			this.activity.showToast("要选择二个时间,你没选择时间或者只选择了一个时间");
		} else if (2 < datas.size()) {
			this.activity.showToast("只能选择二个时间,你选择的时候超过二个了");
		} else {
			Date begin = StringUtil.parseDate(datas
					.get(0));
			Date end = StringUtil.parseDate(datas
					.get(1));
			// The dates are ordered so that beginDate is the earlier one. With equal dates, the
			// else branch stores the same values.
			if (begin.before(end)) {
				this.activity.beginDate = datas.get(0);
				this.activity.endDate = datas.get(1);
			} else {
				this.activity.beginDate = datas.get(1);
				this.activity.endDate = datas.get(0);
			}
			// The raw picker strings are shown here, not the formatDate output the parser uses.
			this.dateView.setText(this.activity.beginDate + "到"
					+ this.activity.endDate);
			this.dialog.dismiss();
		}
	}
}
