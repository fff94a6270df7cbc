/*
 * Shows recharge log entries as chongzhi_item rows and recycles rows through a ViewHolder kept in
 * each row's tag. bindView turns raw values into display text. The type code picks a label, the
 * amount gains a leading plus sign unless it is already negative, and the result code picks a
 * success or failure label.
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
import com.soldavan.newunion.model.ChongZhiLog;

import java.util.List;

public class ChongZhiLogListAdapter extends DefaultAdapter<ChongZhiLog> {

    public ChongZhiLogListAdapter(Context mContext, List<ChongZhiLog> list) {
        super(mContext, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a fresh row is inflated and tagged; a recycled row brings its holder back through
        // getTag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.chongzhi_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {

        ChongZhiLog chongZhiLog = items.get(position);
        String type = chongZhiLog.getRechargeType();
        // The default label covers every type code not matched below, null included, because
        // equals is called on the literals.
        String typeString = "财付通";
        if("1".equals(type)) {
            typeString = "线下充值";
        }else if("2".equals(type)) {
            typeString = "网银在线 ";
        }else if("3".equals(type)) {
            typeString = "翼支付 ";
        }else if("11".equals(type)) {
            typeString = "连连支付 ";
        }
        holder.rechargeType.setText(typeString);

        String strTemp = chongZhiLog.getRechargeMoney();

        // The amount must be non-null, since startsWith is called on it: "250.00" becomes
        // "+250.00", while "-30.00" is left unchanged.
        if(!strTemp.startsWith("-")) {
            strTemp = "+"+strTemp;
        }

        holder.rechargeTime.setText(strTemp);

        String typeTemp = "成功";

        // Only the exact string "0" selects the failure label; "1", any other value, or null keeps
        // the success label.
        if("0".equals(chongZhiLog.getResult())) {
            typeTemp = "未成功";
        }

        holder.result.setText(chongZhiLog.getRechargeTime());
        holder.rechargeMoney.setText(typeTemp);
    }


    static class ViewHolder {
        @InjectView(R.id.chongzhi_item_account_tv)
        TextView  result;
        @InjectView(R.id.chongzhi_item_type_tv)
        TextView rechargeType;
        @InjectView(R.id.chongzhi_item_time_tv)
        TextView rechargeTime;
        @InjectView(R.id.chongzhi_item_amount_tv)
        TextView rechargeMoney;

        public ViewHolder(View view) {
            // Fills the annotated fields through the generated
            // ChongZhiLogListAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, view);
        }
    }

}
