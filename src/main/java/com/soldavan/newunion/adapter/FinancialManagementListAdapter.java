/*
 * Lists FinancialManagement records as financialmanagement_item rows. getItemView builds a row or
 * recycles one, keeping the ViewHolder in the row's tag. bindView copies seven values from the
 * record at that position into the matching views exactly as they are, with no formatting or
 * conversion.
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
import com.soldavan.newunion.model.FinancialManagement;

import java.util.List;

public class FinancialManagementListAdapter extends DefaultAdapter<FinancialManagement> {

    public FinancialManagementListAdapter(Context mContext, List<FinancialManagement> list) {
        super(mContext, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged only when nothing is offered for recycling, so each row
        // is looked up by id once.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.financialmanagement_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            // Relies on the recycled row's tag being a holder created above; a different tag type
            // fails the cast.
            holder = (ViewHolder)convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        // position must be a valid index into items, or get throws.
        FinancialManagement financialManagement = items.get(position);

        holder.borrowId.setText(financialManagement.getBorrowId());
        holder.borrowTitle.setText(financialManagement.getBorrowTitle());
        holder.recivedPrincipal.setText(financialManagement.getRecivedPrincipal());
        holder.apr.setText(financialManagement.getApr());
        holder.recivedInterest.setText(financialManagement.getRecivedInterest());
        holder.repayDate.setText(financialManagement.getRepayDate());
        // Status is shown as raw text; unlike ChongZhiLogListAdapter, no code-to-label mapping is
        // applied.
        holder.borrowStatus.setText(financialManagement.getBorrowStatus());
    }


    static class ViewHolder {
        @InjectView(R.id.financialmanagement_item_id_tv)
        TextView borrowId;
        @InjectView(R.id.financialmanagement_item_account_tv)
        TextView recivedPrincipal;
        @InjectView(R.id.financialmanagement_item_annualearnings_tv)
        TextView apr;
        @InjectView(R.id.financialmanagement_item_time_tv)
        TextView repayDate;
        @InjectView(R.id.financialmanagement_item_title_tv)
        TextView borrowTitle;
        @InjectView(R.id.financialmanagement_item_projectearnings_tv)
        TextView recivedInterest;
        @InjectView(R.id.financialmanagement_item_type_tv)
        TextView borrowStatus;

        public ViewHolder(View view) {
            // Fills all seven annotated fields through the generated
            // FinancialManagementListAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, view);
        }
    }
}
