/*
 * Lists JiaXiQuanItem entries and marks at most one as selected. getItemView finds the four
 * widgets by id once per inflated row and keeps them in a ViewHolder stored in the tag. It then
 * writes the id, a label built from the name, a formatted date, and a dot image chosen by
 * comparing the position with selectedPosition.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.model.JiaXiQuanItem;
import com.soldavan.newunion.util.StringUtil;

import java.util.List;

public class JiaXiJuanLisItemtAdapter extends DefaultAdapter<JiaXiQuanItem> {

	static class ViewHolder {
		TextView idView;

		TextView contentView;

		TextView timeView;

		ImageView imageView;

	}

	/**
	 * This assignment runs after the field initializer below, so the value passed in always
	 * replaces the default of 0.
	 */
	public JiaXiJuanLisItemtAdapter(Context context, List<JiaXiQuanItem> datas, int selectedPosition) {
		super(context, datas);
		this.selectedPosition = selectedPosition;
	}

	private int selectedPosition = 0;

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.jiaxiquan_list_item, null);
			holder = new ViewHolder();
			
			holder.idView = (TextView)convertView.findViewById(R.id.jiaxiquan_list_item_id_tv);
			holder.contentView = (TextView)convertView.findViewById(R.id.jiaxiquan_list_item_tv);
			holder.timeView = (TextView)convertView.findViewById(R.id.jiaxiquan_list_item_time_tv);
			holder.imageView = (ImageView)convertView.findViewById(R.id.jiaxiquan_list_item_im);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		JiaXiQuanItem item = items.get(position);
		
		holder.idView.setText(item.getId());
		// The name sits between the fixed prefix and a percent sign, so name "1.5" shows as
		// 加息1.5%.
		holder.contentView.setText("加息"+item.getName()+"%");
		holder.timeView.setText("失效日期: "+StringUtil.formatDate(item.getTime()));
		
		// A value of -1 means no selection, so every row shows the plain dot. Otherwise only the
		// row whose position equals selectedPosition shows the selected dot. The image is set in
		// every branch, so recycled rows lose an old mark.
		if (-1 == selectedPosition) {
			holder.imageView.setImageResource(R.drawable.jiaxiquan_diandian);
		} else {
			if (position == selectedPosition) {
				holder.imageView.setImageResource(R.drawable.jiaxiquan_diandian_pre);
			} else {
				holder.imageView.setImageResource(R.drawable.jiaxiquan_diandian);
			}
		}
		
		return convertView;
	}
}
