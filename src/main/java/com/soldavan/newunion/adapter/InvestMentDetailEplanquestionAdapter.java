/*
 * Lists Question entries as rows showing a title and its content, inflated from
 * investmentdetaileplanpostion24_item. A new row gets a ViewHolder that ButterKnife fills and that
 * is stored in the row's tag. Recycled rows read the holder back, and bindView then writes the
 * question's title and content.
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
import com.soldavan.newunion.model.Question;

import java.util.List;

public class InvestMentDetailEplanquestionAdapter extends DefaultAdapter<Question> {
	public InvestMentDetailEplanquestionAdapter(Context context, List<Question> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.investmentdetaileplanpostion24_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every row this adapter inflates has its ViewHolder set as its
            // tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Both texts are rewritten on every call, since a recycled row still shows the previous
        // question until bindView runs.
        bindView(position, viewHolder);
        return convertView;
	}
	
	private void bindView(int position, ViewHolder viewHolder) {
		Question question =  items.get(position);
		viewHolder.title.setText(question.getTitle());
		viewHolder.content.setText(question.getContent());
		
    }

	static class ViewHolder {
        @InjectView(R.id.investmentdetaileplanpostion24_itme_title_tv)
        TextView title;
        
        @InjectView(R.id.investmentdetaileplanpostion24_itme_content_tv)
        TextView content;
        
        public ViewHolder(View view){
        	ButterKnife.inject(this,view);
        }
    }
	
}
