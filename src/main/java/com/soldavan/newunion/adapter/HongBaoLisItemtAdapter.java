/*
 * Lists HongBaoItem coupons, writing id, amount, minimum-investment and expiry text into each row,
 * plus a dot image that marks the selected row. A new row is inflated from jiaxiquan_list_item and
 * its five child views are looked up once. They are kept in a ViewHolder stored as the row's tag,
 * so recycled rows skip findViewById. selectedPosition is set once in the constructor and read on
 * every bind.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.model.HongBaoItem;
import com.soldavan.newunion.util.StringUtil;

import java.util.List;

public class HongBaoLisItemtAdapter extends DefaultAdapter<HongBaoItem> {
    /**
     * Index of the row drawn with the pressed dot; -1 means no row is selected, so every row gets
     * the plain dot.
     */
    private int selectedPosition = 0;

    public HongBaoLisItemtAdapter(Context context, List<HongBaoItem> list,int selectedPosition) {
        super(context, list);
        this.selectedPosition =selectedPosition;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jiaxiquan_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.idText = (TextView) convertView
                    .findViewById(R.id.jiaxiquan_list_item_id_tv);
            viewHolder.amountText = (TextView) convertView
                    .findViewById(R.id.jiaxiquan_list_item_tv);
            viewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.jiaxiquan_list_item_time_tv);
            viewHolder.dotImage = (ImageView) convertView
                    .findViewById(R.id.jiaxiquan_list_item_im);
            viewHolder.accountText = (TextView) convertView
                    .findViewById(R.id.jiaxiquan_list_item_account_tv);
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }

        HongBaoItem hongbaoItem = items.get(position);
        viewHolder.idText.setText(hongbaoItem.getXjqId());
        viewHolder.amountText.setText("红包金额: "+hongbaoItem.getCouponAmount()+"元");
        viewHolder.accountText.setVisibility(View.VISIBLE);
        // The (int) cast drops the fraction of the investment sum, so a sum of 100.5 would read as
        // 100.
        viewHolder.accountText.setText("投满"+(int)hongbaoItem.getInvestSum()+"元可以使用");
        viewHolder.timeText.setText("失效日期: "+ StringUtil.formatDate(hongbaoItem.getXjqEndtime()));
        // An image is set on each bind in every branch. A recycled row needs this so that a
        // pressed dot from its previous position does not linger.
        if(-1 == selectedPosition){
        	viewHolder.dotImage.setImageResource(R.drawable.jiaxiquan_diandian);
        }else{
        	if(position == selectedPosition){
                viewHolder.dotImage.setImageResource(R.drawable.jiaxiquan_diandian_pre);
            }else{
            	viewHolder.dotImage.setImageResource(R.drawable.jiaxiquan_diandian);
            }
        }
         
							
        return convertView;
    }
    static class ViewHolder {
    	TextView idText;
    	TextView amountText;
    	TextView timeText;
    	ImageView dotImage;
    	TextView accountText;
    }

}
