/*
 * Shows Integrallog points records as rows inflated from integral_item. The first time,
 * getItemView builds a ViewHolder, whose constructor lets ButterKnife fill its four text views,
 * and stores it in the row's tag. Recycled rows reuse that tag. bindView then copies four string
 * getters of the record at that position into the four text views.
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
import com.soldavan.newunion.model.Integrallog;

import java.util.List;

public class IntegrallogListAdapter extends DefaultAdapter<Integrallog> {
	public IntegrallogListAdapter(Context context, List<Integrallog> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        // A null convertView means no row can be reused, so the layout is inflated and a holder is
        // made; otherwise, the tag set here earlier is the holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.integral_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		
        bindView(position, viewHolder);
        return convertView;
	}
	
	private void bindView(int position, ViewHolder viewHolder) {
		Integrallog integrallog =  items.get(position);
		viewHolder.intergraltype.setText(integrallog.getIntergraltype());
		viewHolder.changerecore.setText(integrallog.getTime());
		viewHolder.time.setText(integrallog.getChangerecore());
		viewHolder.havescore.setText(integrallog.getHavescore());
    }

	static class ViewHolder {
		@InjectView(R.id.integral_changetype_tv)
		TextView changerecore;
		
		@InjectView(R.id.integral_item_havescore_tv)
		TextView havescore;
        
        @InjectView(R.id.integral_item_time_tv)
        TextView time;
        
        @InjectView(R.id.integral_item_intergraltype_tv)
        TextView intergraltype;
        
        
        public ViewHolder(View view){
        	ButterKnife.inject(this,view);
        }
    }
}
