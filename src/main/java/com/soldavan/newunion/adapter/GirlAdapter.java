/*
 * Shows a list of strings as rows that each hold one text view. New rows are inflated from
 * gril_item, and a recycled row's holder is read back from its tag. getItemView gets or builds the
 * holder, resizes the row when stretching is on, then hands off to bindView. bindView sets the
 * text and the highlight background. The highlight index and the stretch flag are fixed in the
 * constructor.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;

import java.util.List;

public class GirlAdapter extends DefaultAdapter<String>{
	private boolean stretchLastRow = false;
	private int highlightPosition;
	public GirlAdapter(Context context, List<String> list,int position,boolean strechLastRow) {
		super(context, list);
		// Stretching is enabled only when the caller asks for it and the list size at construction
		// leaves one item over after groups of three; for example, 7 items give 7 % 3 == 1.
		if((list.size()%3 == 1)&strechLastRow){
			this.stretchLastRow = true;
		}
		this.highlightPosition = position;
	}
	
	public GirlAdapter(Context context, List<String> list,int position) {
		this(context,list,position,false);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gril_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
		// While stretching, every row gets explicit params, so a recycled row that once held the
		// last position loses its parent width when it is reused for another position.
		if(stretchLastRow && position == getCount()-1){
			convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT));
		}else if(stretchLastRow){
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		}
        bindView(position, viewHolder);
        return convertView;
	}
	
	private void bindView(int position, ViewHolder viewHolder) {
        String title = items.get(position);
        viewHolder.title.setText(title);
        if(position == highlightPosition){
        	viewHolder.ll.setBackgroundColor(context.getResources().getColor(R.color.bgcolor));
        }else{
        	// Clearing the background undoes a highlight left over from the recycled row's earlier
        	// position.
        	viewHolder.ll.setBackgroundResource(0);
        }
    }

	static class ViewHolder {
        @InjectView(R.id.gril_item_tv)
        TextView title;
        @InjectView(R.id.ll)
        LinearLayout ll;
        public ViewHolder(View view){
        	ButterKnife.inject(this,view);
        }
    }
}
