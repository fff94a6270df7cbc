/*
 * Renders MoneyFlowWater records as rows of the moneyflowingwater_item layout. getItemView
 * inflates a row or reuses one with its tagged ViewHolder, and bindData then writes id, HTML
 * remarks, a signed amount, formatted record time and the remaining balance into it.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.model.MoneyFlowWater;
import com.soldavan.newunion.util.StringUtil;

import java.util.List;

public class MoneyFlowWaterListAdapter extends
        DefaultAdapter<MoneyFlowWater> {

    public MoneyFlowWaterListAdapter(Context context,
                                     List<MoneyFlowWater> data) {
        super(context, data);
    }

    @Override
    public View getItemView(int position, View convertView,
                            ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.moneyflowingwater_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(position, holder);
        return convertView;
    }

    /**
     * Every view is written on each call, so a reused row shows nothing from its previous item.
     */
    private void bindData(int position, ViewHolder holder) {
        MoneyFlowWater moneyFlowWater = items.get(position);
        holder.id.setText(moneyFlowWater.getId());
        // Remarks go through Html.fromHtml, so markup in them is rendered as styled text rather
        // than shown as tags.
        holder.remarks.setText(Html.fromHtml(moneyFlowWater.getRemarks()));
        String income = moneyFlowWater.getIncome();
        // A positive income shows as "+income", so "200.00" gives "+200.00"; a null or
        // non-positive income shows "-" plus the spending, so income "0" with spending "50" gives
        // "-50". A non-numeric income makes Double.valueOf throw NumberFormatException.
        if (income != null && Double.valueOf(income)>0) {
            holder.recordTime.setText("+" + income);
        } else {
            holder.recordTime.setText("-" + moneyFlowWater.getSpending());
        }

        // The recordTime view above carries the signed amount, while this view shows the formatted
        // record time.
        holder.income.setText(StringUtil.formatTime(moneyFlowWater.getRecordTime()));
        holder.usableSum.setText("余额: "+moneyFlowWater.getUsableSum());
    }

    static class ViewHolder {
        @InjectView(R.id.moneyflowingwater_item_type_tv)
        TextView remarks;
        @InjectView(R.id.moneyflowingwater_item_time_tv)
        TextView recordTime;
        @InjectView(R.id.moneyflowingwater_item_account_tv)
        TextView income;
        @InjectView(R.id.moneyflowingwater_item_accountall_tv)
        TextView usableSum;
        @InjectView(R.id.moneyflowingwater_item_id_tv)
        TextView id;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
