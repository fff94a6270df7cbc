/*
 * Lists Friend entries in invitation_item rows, showing the username and creation time. When no
 * row is supplied, getItemView inflates one and tags it with a new ViewHolder; otherwise it reads
 * the holder back from the tag. bindView then writes the entry at that position into both views.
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
import com.soldavan.newunion.model.Friend;

import java.util.List;

public class FriendListAdapter extends DefaultAdapter<Friend> {

    public FriendListAdapter(Context mContext, List<Friend> list) {
        super(mContext, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView is the only case that inflates; later calls reuse the row and its
        // tagged holder.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.invitation_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        // The entry comes from the inherited items list, so position must be within its size.
        Friend friend = items.get(position);
        holder.username.setText(friend.getUsername());
        holder.createTime.setText(friend.getCreateTime());
    }

    static class ViewHolder {
        @InjectView(R.id.invitation_item_username_tv)
        TextView username;
        @InjectView(R.id.invitation_item_time_tv)
        TextView  createTime;


        public ViewHolder(View view) {
            // Fills both annotated fields through the generated
            // FriendListAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, view);
        }
    }
}
