/*
 * Lists investment-plan detail items, one row per item, showing a title, a time and an amount.
 * getItemView inflates a row the first time, keeps its ViewHolder in the view's tag and reuses
 * both for recycled views. It then calls bindHolder to copy the item at that position into the
 * three text views.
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
import com.soldavan.newunion.model.InvestMentDetailNuJiHua;

import java.util.List;

/**
 * 投资明细——计划
 *
 */
public class InvestMentDetailNuJiHuaListAdapter extends DefaultAdapter<InvestMentDetailNuJiHua> {

    public InvestMentDetailNuJiHuaListAdapter(Context context, List<InvestMentDetailNuJiHua> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // This layout is distinct from the one used by InvestMentDetailPlanListAdapter. It
            // still uses the same investmentdetail23 view ids, which the ViewHolder relies on.
            convertView = inflater.inflate(R.layout.investmentdetailr232_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for every call, so a recycled row always receives the current position's values.
        bindHolder(position, holder);
        return convertView;
    }

    private void bindHolder(int position, ViewHolder holder) {
        InvestMentDetailNuJiHua item = items.get(position);
        // The text values are passed to setText exactly as the item returns them, with no null or
        // empty handling.
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getTime());
        holder.amount.setText(item.getAmount());
    }

    /**
     * The title is bound to the date-id view, unlike the plan adapter, which puts the month there.
     */
    static class ViewHolder {
        @InjectView(R.id.investmentdetail23_item_date_tv)
        TextView title;// 标题
        @InjectView(R.id.investmentdetail23_item_time_tv)
        TextView time;// 具体时间
        @InjectView(R.id.investmentdetail23_item_account_tv)
        TextView amount;// 金额

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
