/*
 * Shows one row per InvestMentHas item, with the investor, the time and the amount. getItemView
 * inflates investmentdetailr22_item once per new row and keeps its ViewHolder in the view tag. On
 * reuse it reads the holder back before setting the three texts.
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
import com.soldavan.newunion.model.InvestMentHas;

import java.util.List;

public class InvestMentListHasAdapter extends DefaultAdapter<InvestMentHas> {

	public InvestMentListHasAdapter(Context context, List<InvestMentHas> datas) {
		super(context, datas);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.investmentdetailr22_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All three texts are set on every call, so a recycled row never shows values from its
		// previous item. The phone view shows the investor value and the account view the
		// investment amount.
		InvestMentHas data = items.get(position);
		holder.phone.setText(data.getInvestor());
		holder.time.setText(data.getInvestorOfTime());
		holder.account.setText(data.getInvestmentAmount());
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.investmentdetail22_item_phone_tv)
		TextView phone;
		@InjectView(R.id.investmentdetail22_item_time_tv)
		TextView time;
		@InjectView(R.id.investmentdetail22_item_account_tv)
		TextView account;
		
		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}

	}

}
