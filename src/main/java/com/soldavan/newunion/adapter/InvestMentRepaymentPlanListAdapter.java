/*
 * Lists RepaymentPlan items, one per row. getItemView inflates investmentdetailr23_item when no
 * view is recycled and stores a ViewHolder in its tag; otherwise it reads that holder back.
 * bindHolder then writes the item's values into it.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.model.RepaymentPlan;

import java.util.List;

public class InvestMentRepaymentPlanListAdapter extends DefaultAdapter<RepaymentPlan> {

	public InvestMentRepaymentPlanListAdapter(Context context, List<RepaymentPlan> datas) {
		super(context, datas);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.investmentdetailr23_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		bindHolder(position,holder);
		return convertView;
	}
	
	/**
	 * The date view receives getNper, the time view getRepayMentDate and the account view
	 * getReimbursementAmount. Setting all three on every call replaces whatever a recycled row
	 * showed.
	 */
	private void bindHolder(int position,ViewHolder holder) {
		RepaymentPlan data = items.get(position);
		holder.date.setText(data.getNper());
		holder.time.setText(data.getRepayMentDate());
		holder.account.setText(data.getReimbursementAmount());
	}

	static class ViewHolder {
		@InjectView(R.id.investmentdetail23_item_account_tv)
		TextView account;
		@InjectView(R.id.investmentdetail23_item_time_tv)
		TextView time;
		@InjectView(R.id.investmentdetail23_item_date_tv)
		TextView date;
		
		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}
	}
}
