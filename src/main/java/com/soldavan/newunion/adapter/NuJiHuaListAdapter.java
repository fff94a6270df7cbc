/*
 * Renders NuJiHua investment records as nujihua_item rows and offers an exit action on qualifying
 * ones. getItemView inflates a row or reuses one through its tagged ViewHolder, and bindData fills
 * six text fields and then picks which of two status views to show. A click on the 退出 view is
 * handed to the TuiChuNuInterface given to the constructor, which receives the row's NuJiHua.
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
import com.soldavan.newunion.model.NuJiHua;

import java.util.List;

public class NuJiHuaListAdapter extends DefaultAdapter<NuJiHua> {
    /**
     * Receives exit requests from rows; it is set once in the constructor.
     */
    TuiChuNuInterface listener;
    public NuJiHuaListAdapter(Context context, List<NuJiHua> data, TuiChuNuInterface listen) {
        super(context, data);
        // A null listen leaves this field at its default of null.
        if(listen!=null){
            this.listener=listen;
        }
    }
    /**
     * Implemented by the owner of the list to act on the record whose 退出 view was clicked.
     */
    public interface TuiChuNuInterface{
        public void onRefund(NuJiHua nuJiHua);
    }
    /**
     * Caches the row's views so a reused row skips the id lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.financialmanagement_item_id_tv)
        TextView borrowId;
        @InjectView(R.id.financialmanagement_item_title_tv)
        TextView borrowTitle;
        @InjectView(R.id.financialmanagement_item_annualearnings_tv)
        TextView annualRate;
        @InjectView(R.id.financialmanagement_item_projectearnings_tv)
        TextView deadline;
        @InjectView(R.id.financialmanagement_item_time_tv)
        TextView publishTime;
        @InjectView(R.id.financialmanagement_item_account_tv)
        TextView investAmount;
        @InjectView(R.id.financialmanagement_item_type_tv)
        TextView tuchunujihua;
        @InjectView(R.id.financialmanagement_item_type_tv_have)
        TextView tuchunujihuahava;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getItemView(int position, View convertView,
                            ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse, and the holder is tagged on it so
        // the else branch can read it back.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.nujihua_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(position, holder);
        return convertView;
    }

    /**
     * The six text fields are always overwritten, and the branches below always set both status
     * views' visibility, so no state leaks between items sharing a row.
     */
    private void bindData(int position, ViewHolder holder) {

        // Final, so the click listener below can capture the record of this bind.
        final NuJiHua nuJiHua = items.get(position);
        holder.borrowId.setText(nuJiHua.getBorrowId());
        holder.borrowTitle.setText(nuJiHua.getBorrowTitle());
        holder.investAmount.setText(nuJiHua.getInvestAmount());
        holder.annualRate.setText(nuJiHua.getAnnualRate());
        holder.deadline.setText(nuJiHua.getDeadline());
        holder.publishTime.setText(nuJiHua.getPublishTime());
        // The exit action is only offered for bid type "8" with borrow status "4"
        if("8".equals(nuJiHua.getBidType())){
            if("4".equals(nuJiHua.getBorrowStatus())){
                // isDebt "2" shows the second view with 已退出. "0" shows it with 申请退出中. Any
                // other value, including null, shows the 退出 action. Every branch sets the
                // visibility of both views, so a recycled row cannot keep the previous item's state.
                if("2".equals(nuJiHua.getIsDebt())){
                    holder.tuchunujihua.setVisibility(View.GONE);
                    holder.tuchunujihuahava.setText("已退出");
                    holder.tuchunujihuahava.setVisibility(View.VISIBLE);
                }else if("0".equals(nuJiHua.getIsDebt())){
                    holder.tuchunujihua.setVisibility(View.GONE);
                    holder.tuchunujihuahava.setText("申请退出中");
                    holder.tuchunujihuahava.setVisibility(View.VISIBLE);
                }else{
                    holder.tuchunujihua.setVisibility(View.VISIBLE);
                    holder.tuchunujihua.setText("退出");
                    holder.tuchunujihuahava.setVisibility(View.GONE);
                    // A new listener is set on each bind in this branch, so a reused row reports
                    // the item it currently shows rather than an earlier one.
                    holder.tuchunujihua.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onRefund(nuJiHua);
                        }
                    });
                }
            }else{
                // A bid of type "8" in any other borrow status, null included, shows neither view.
                holder.tuchunujihua.setVisibility(View.GONE);
                holder.tuchunujihuahava.setVisibility(View.GONE);
            }
        }else{
            holder.tuchunujihua.setVisibility(View.GONE);
            holder.tuchunujihuahava.setVisibility(View.GONE);
        }


    }
}
