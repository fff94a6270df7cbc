/*
 * Lists EplanLastProgress entries as rows with a title and a content text, inflated from
 * investmentdetailreplanlastprogress_item. For a new row, getItemView builds a ButterKnife-bound
 * ViewHolder and keeps it in the row's tag, reusing it when the row is recycled. It then calls
 * bindView to write the item's texts.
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
import com.soldavan.newunion.model.EplanLastProgress;

import java.util.List;

public class InvestMentDetailEplanLastProgressAdapter extends DefaultAdapter<EplanLastProgress> {
	public InvestMentDetailEplanLastProgressAdapter(Context context, List<EplanLastProgress> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        // Inflating with a null parent means the layout params on the XML root of the row are not
        // applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.investmentdetailreplanlastprogress_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        bindView(position, viewHolder);
        return convertView;
	}
	
	private void bindView(int position, ViewHolder viewHolder) {
		EplanLastProgress lastProgress =  items.get(position);
		viewHolder.title.setText(lastProgress.getTitle());
		// The content view is filled from getContext, the model's own getter, not from the
		// adapter's Context field.
		viewHolder.content.setText(lastProgress.getContext());
		
    }

	static class ViewHolder {
        @InjectView(R.id.investmentdetailreplanlastprogress_item_title_tv)
        TextView title;
        
        @InjectView(R.id.investmentdetailreplanlastprogress_item_content_tv)
        TextView content;
        
        public ViewHolder(View view){
        	ButterKnife.inject(this,view);
        }
    }
	
}
