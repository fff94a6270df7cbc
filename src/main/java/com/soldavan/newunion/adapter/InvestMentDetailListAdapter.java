/*
 * Shows one row per investment record in a list. Each row shows the time, the amount, the phone
 * number or user name, and optionally an interest-coupon rate. getItemView creates or reuses a row
 * view and its ViewHolder, then bindHolder copies one item into the holder's text views. Whether
 * the coupon column appears depends on the showAward string passed at construction.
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
import com.soldavan.newunion.model.InvestMentDetailList;

import java.util.List;

/**
 * 投资明细
 *
 */
public class InvestMentDetailListAdapter extends DefaultAdapter<InvestMentDetailList> {

    /**
     * Scratch value that bindHolder overwrites for each row, so it only ever holds the last bound
     * item's award type.
     */
    private String awardType;// 奖励类型
    private String showAward;// 判断该账户是否展示加息劵，为"1"时展示


    /**
     * Passes an empty showAward, which is not "1", so lists built this way always hide the coupon
     * column.
     */
    public InvestMentDetailListAdapter(Context context, List<InvestMentDetailList> list) {
        this(context, list, "");
    }

    public InvestMentDetailListAdapter(Context context, List<InvestMentDetailList> list, String showAward) {
        super(context, list);
        this.showAward = showAward;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row inflates the layout and stores its holder in the view's tag. Recycled rows
            // then fetch the holder from the tag instead of looking up the views again.
            convertView = inflater.inflate(R.layout.investmentdetailr22_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, so every field and visibility must be set
        // each time. Otherwise a recycled row would keep the previous item's values.
        bindHolder(position, holder);
        return convertView;
    }

    private void bindHolder(int position, ViewHolder holder) {
        InvestMentDetailList item = items.get(position);

        String mobilePhone = item.getMobilePhone();
        // Treats null, "" and the literal text "null" as no phone number and falls back to the
        // user name. The empty-string test comes first because "".equals is safe on null.
        if ("".equals(mobilePhone) || mobilePhone == null || "null".equals(mobilePhone)) {
            holder.mobilePhone.setText(item.getUsername());
        } else {
            holder.mobilePhone.setText(item.getMobilePhone());
        }
        holder.investAmount.setText(item.getInvestAmount());
        holder.investTime.setText(item.getInvestTime());

        // The visibility is set in both branches because recycled views may carry the other state.
        if (showAward.equals("1")) {// 为"1"时展示加息劵
            holder.awardtype.setVisibility(View.VISIBLE);
            // Shows the award type followed by a percent sign: "5" becomes "5%". Null, "" or
            // "null" are all shown as "0%".
            awardType = item.getAwardtype();
            if (awardType != null) {
                if (awardType.equals("") || awardType.equals("null")) {
                    holder.awardtype.setText("0%");
                } else {
                    holder.awardtype.setText(awardType + "%");
                }

            } else {
                holder.awardtype.setText("0%");
            }
        } else {
            holder.awardtype.setVisibility(View.GONE);
        }


    }

    /**
     * Built through ButterKnife.inject, which fills the annotated fields from the row view by
     * their ids.
     */
    static class ViewHolder {
        @InjectView(R.id.investmentdetail22_item_time_tv)
        TextView investTime;// 投资时间
        @InjectView(R.id.investmentdetail22_item_account_tv)
        TextView investAmount;// 投资金额
        @InjectView(R.id.investmentdetail22_item_phone_tv)
        TextView mobilePhone;// 手机号码，没有时显示用户名

        @InjectView(R.id.investmentdetail22_item_jiaxiquan_tv)
        TextView awardtype;// 加息券奖励

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
