/*
 * Lists HomeBao coupons, showing status, amount, validity period and id for each row. Taps on a
 * row's limit text are forwarded to a HongBaoInterface callback. Rows come from hongbao_item, with
 * views bound by ButterKnife into a ViewHolder kept in the row's tag. getItemView maps the
 * coupon's award flag to a status word and colour, fills the texts and installs a click listener
 * tied to that row's item.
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
import com.soldavan.newunion.model.HomeBao;

import java.util.List;

public class HongBaoListAdapter extends DefaultAdapter<HomeBao> {
	 /**
	  * May stay null; the click handler checks for null before calling it, so passing null simply
	  * turns limit taps into no-ops.
	  */
	 HongBaoInterface listener;
	public HongBaoListAdapter(Context context, List<HomeBao> list,HongBaoInterface listener) {
		super(context, list);
		if(listener != null){
			this.listener = listener;
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hongbao_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HomeBao homeBao =  items.get(position);
        String awardflag = homeBao.getAwardflag();
        // Flags "0", "1" and "-1" become status words, each with its own colour. Any other value
        // is shown unchanged, and the text keeps whatever colour the recycled row last had.
        if("0".equals(awardflag)){
        	awardflag = "可用";
        	 viewHolder.awardflag.setTextColor(context.getResources().getColor(R.color.invitationtextcolor));
        }else if("1".equals(awardflag)){
        	awardflag = "已用";
        	viewHolder.awardflag.setTextColor(context.getResources().getColor(R.color.finacialtextcolor));
        }else if("-1".equals(awardflag)){
        	awardflag = "已过期";
        	viewHolder.awardflag.setTextColor(context.getResources().getColor(R.color.finacialtextcolor));
        }
        viewHolder.awardflag.setText(awardflag);
        
        String couponAmount = homeBao.getCouponAmount();
        viewHolder.amount.setText(couponAmount);
        viewHolder.startTime.setText(homeBao.getBeginTime()+" 至 "+homeBao.getEndTime());
        viewHolder.bianhao.setText(homeBao.getId());
        // A fresh listener is set on each bind, capturing the final homeBao. After recycling, a
        // tap therefore reports the item now at this position rather than the row's earlier one.
        viewHolder.hongbao_item_xianzhi_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onLimitClick(homeBao);
				}
				
			}
		});
        return convertView;
	}
	
	static class ViewHolder {
        @InjectView(R.id.hongbao_item_amount_tv)
        TextView amount;
        
        @InjectView(R.id.hongbao_item_yang_tv)
        TextView yangTextView;
        
        @InjectView(R.id.hongbao_item_bianhao_tv)
        TextView bianhao;
        
        @InjectView(R.id.hongbao_item_xianzhi_tv)
        TextView hongbao_item_xianzhi_tv;
        
        @InjectView(R.id.hongbao_item_starttime_tv)
        TextView startTime;
        
        @InjectView(R.id.hongbao_item_use_tv)
        TextView awardflag;
        
        public ViewHolder(View view){
        	ButterKnife.inject(this,view);
        }
    }
	public interface HongBaoInterface{
		 void onLimitClick(HomeBao homeBao);
	}

}
