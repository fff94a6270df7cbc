/*
 * Lists MoneyFlowWater entries in moneyflowingwater_item rows. getItemView inflates a row or
 * recycles one together with the ViewHolder in its tag. bindView then writes the entry's text
 * values into the holder's views.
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

import java.util.List;

public class CurrentLogListAdapter extends DefaultAdapter<MoneyFlowWater> {

    public CurrentLogListAdapter(Context mContext, List<MoneyFlowWater> list ) {
        super(mContext, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation happens only for a fresh row; recycled rows keep their holder in the tag, so
        // the cast below relies on every row coming from this method.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.moneyflowingwater_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        MoneyFlowWater moneyFlowWater = items.get(position);
        // Remarks are parsed as HTML before display, so "<b>fee</b>" shows a bold "fee" instead of
        // the tags.
        holder.remarks.setText(Html.fromHtml(moneyFlowWater.getRemarks()));
        holder.income.setText(moneyFlowWater.getRecordTime());
        holder.recordTime.setText(moneyFlowWater.getIncome());
        // The usable sum is shown as given, with no sign or formatting added, unlike the amounts
        // in ChongZhiLogListAdapter.
        holder.usableSum.setText(moneyFlowWater.getUsableSum());
    }

    static class ViewHolder {
        @InjectView(R.id.moneyflowingwater_item_id_tv)
        TextView id;
        @InjectView(R.id.moneyflowingwater_item_account_tv)
        TextView  income;
        @InjectView(R.id.moneyflowingwater_item_time_tv)
        TextView  recordTime;
        @InjectView(R.id.moneyflowingwater_item_type_tv)
        TextView remarks;
        @InjectView(R.id.moneyflowingwater_item_accountall_tv)
        TextView  usableSum;

        public ViewHolder(View view) {
            // Fills the five annotated fields through the generated
            // CurrentLogListAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, view);
        }
    }
}
