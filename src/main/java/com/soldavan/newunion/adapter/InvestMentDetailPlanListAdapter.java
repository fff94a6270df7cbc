/*
 * Lists monthly investment-plan details, one row per item, showing a month, a time and an amount.
 * getItemView inflates a row only when no recycled view is given, and stores the ViewHolder in the
 * view's tag so reused rows skip the view lookup. bindHolder then writes the item at the requested
 * position into the holder.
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
import com.soldavan.newunion.model.InvestMentDetailPlan;

import java.util.List;

/**
 * 投资明细—计划
 *
 */
public class InvestMentDetailPlanListAdapter extends DefaultAdapter<InvestMentDetailPlan> {

    public InvestMentDetailPlanListAdapter(Context context, List<InvestMentDetailPlan> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Each row uses this layout, which must contain the three investmentdetail23 ids that
            // the holder injects.
            convertView = inflater.inflate(R.layout.investmentdetailr23_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindHolder(position, holder);
        return convertView;
    }

    private void bindHolder(int position, ViewHolder holder) {
        InvestMentDetailPlan item = items.get(position);
        // All three values are set on every bind, so a recycled row shows nothing left over from
        // the item it last held.
        holder.month.setText(item.getMonth());
        holder.time.setText(item.getTime());
        holder.amount.setText(item.getAmount());
    }

    static class ViewHolder {
        @InjectView(R.id.investmentdetail23_item_date_tv)
        TextView month;// 具体月份
        @InjectView(R.id.investmentdetail23_item_time_tv)
        TextView time;// 具体时间
        @InjectView(R.id.investmentdetail23_item_account_tv)
        TextView amount;// 金额

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
