/*
 * Shows Customer entries as selectcustomer_item rows with each customer's id and name. On first
 * use, getItemView inflates a row and stores its ViewHolder in the tag. For a recycled row it
 * reuses that holder, then passes the holder to bindView, which reads the entry at the position
 * from the inherited items list.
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
import com.soldavan.newunion.model.Customer;

import java.util.List;

public class CustomerAdapter extends DefaultAdapter<Customer> {



    public CustomerAdapter(Context mContext, List<Customer> list) {
        super(mContext, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.selectcustomer_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            // The cast assumes the recycled row was tagged by this method.
            holder = (ViewHolder)convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }


    private void bindView(int position, ViewHolder holder) {
        // position indexes items directly, so it must be below the list's size or get throws.
        Customer customer = items.get(position);

        holder.id.setText(customer.getId());
        holder.name.setText(customer.getName());
    }


    static class ViewHolder {
        @InjectView(R.id.selectcustomer_item_kefuname)
        TextView  name;
        @InjectView(R.id.selectcustomer_item_keid)
        TextView id;

        public ViewHolder(View view) {
            // Fills both annotated fields through the generated
            // CustomerAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, view);
        }
    }
}
