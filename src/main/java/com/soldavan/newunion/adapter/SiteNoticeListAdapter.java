/*
 * Renders SiteNotice messages as sitenotice_item rows showing id, send time, sender and title as
 * plain text. getItemView inflates a row or reuses one with the ViewHolder kept in its tag, then
 * bindData copies the four values in.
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
import com.soldavan.newunion.model.SiteNotice;

import java.util.List;

public class SiteNoticeListAdapter extends DefaultAdapter<SiteNotice> {
    public SiteNoticeListAdapter(Context context, List<SiteNotice> data) {
        super(context, data);
    }

    /**
     * Caches the row's views so a reused row skips the id lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.sitenotice_item_sender_tv)
        TextView sender;
        @InjectView(R.id.sitenotice_item_id_tv)
        TextView id;
        @InjectView(R.id.sitenotice_item_time_tv)
        TextView sendTime;
        @InjectView(R.id.sitenotice_item_title_tv)
        TextView mailTitle;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse, and its holder is tagged on it so
        // the else branch can fetch it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sitenotice_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(position, holder);
        return convertView;
    }

    /**
     * Each field is overwritten, so a reused row shows only the current notice; the send time is
     * shown unformatted.
     */
    private void bindData(int position, ViewHolder holder) {
        SiteNotice siteNotice = items.get(position);
        holder.id.setText(siteNotice.getId());
        holder.sendTime.setText(siteNotice.getSendTime());
        holder.sender.setText(siteNotice.getSender());
        holder.mailTitle.setText(siteNotice.getMailTitle());
    }


}
