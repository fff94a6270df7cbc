/*
 * Lists EplanLastData entries as rows with a title and an image, inflated from
 * investmentdetailreplanlastdata_item. getItemView creates or reuses a ButterKnife-bound
 * ViewHolder through the row's tag, then calls bindView. bindView sets the title text and passes
 * the item's image path and image view to ImageUtil.displayImage for loading.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.model.EplanLastData;
import com.soldavan.newunion.util.ImageUtil;

import java.util.List;

public class InvestMentDetailEplanLastDataAdapter extends DefaultAdapter<EplanLastData> {
	public InvestMentDetailEplanLastDataAdapter(Context context, List<EplanLastData> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.investmentdetailreplanlastdata_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(position, viewHolder);
        return convertView;
	}
	
	private void bindView(int position, ViewHolder viewHolder) {
		EplanLastData lastData =  items.get(position);
		viewHolder.title.setText(lastData.getTitle());
		// The holder's image view is reused across positions, so each bind must hand it the
		// current item's path; how the image is fetched is left to ImageUtil.
		ImageUtil.displayImage(lastData.getImagePath(), viewHolder.image);
    }

	static class ViewHolder {
        @InjectView(R.id.investmentdetailreplanlastdata_item_image_im)
        ImageView image;
        
        @InjectView(R.id.investmentdetailreplanlastdata_item_title_tv)
        TextView title;
        
        public ViewHolder(View view){
        	ButterKnife.inject(this,view);
        }
    }
	
}
