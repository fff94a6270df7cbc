/*
 * Renders WithDraw records as withdrawal_item rows. getItemView inflates a row or reuses one
 * through its tagged ViewHolder, and bindData writes the amount as a negative figure, a status
 * label and the formatted apply time.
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
import com.soldavan.newunion.model.WithDraw;
import com.soldavan.newunion.util.StringUtil;

import java.util.List;

public class WithDrawrListAdapter extends DefaultAdapter<WithDraw> {

    public WithDrawrListAdapter(Context context,
                                List<WithDraw> data) {
        super(context, data);
    }

    @Override
    public View getItemView(int position, View convertView,
                            ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.withdrawal_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(position, holder);
        return convertView;
    }

    /**
     * The view named account shows the amount and the view named sum shows the status label.
     */
    private void bindData(int position, ViewHolder holder) {
        WithDraw withDraw = items.get(position);
        // A sum of "100" is shown as "-100".
        holder.account.setText("-" + withDraw.getSum());
        String status = withDraw.getStatus();
        // Unknown status codes are shown as they are
        String deal = status;
        // Codes "1" to "6" map to labels, so "2" shows 成功 and "6" shows 代付中; a code such as "9"
        // shows "9", and a null status leaves deal null.
        if ("1".equals(status)) {
            deal = "审核中";
        } else if ("2".equals(status)) {
            deal = "成功";
        } else if ("3".equals(status)) {
            deal = "取消";
        } else if ("4".equals(status)) {
            deal = "转账中";
        } else if ("5".equals(status)) {
            deal = "失败";
        } else if ("6".equals(status)) {
            deal = "代付中";
        }
        holder.sum.setText(deal);

        String time = withDraw.getApplyTime();
        // The raw apply time goes through StringUtil.formatTime before display, like the time
        // fields of the other adapters.
        holder.applyTime.setText(StringUtil.formatTime(time));
    }

    /**
     * Caches the row's views so a reused row skips the id lookups; the constructor fills them
     * through the generated injector.
     */
    static class ViewHolder {
        @InjectView(R.id.withdrawal_item_type)
        TextView bankName;
        @InjectView(R.id.withdrawal_item_time)
        TextView applyTime;
        @InjectView(R.id.withdrawal_item_account)
        TextView account;
        @InjectView(R.id.withdrawal_item_sum)
        TextView sum;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
