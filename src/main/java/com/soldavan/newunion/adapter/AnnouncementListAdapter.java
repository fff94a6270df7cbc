/*
 * Shows a list of Announcement items, one announcement_item row per entry, and reuses recycled
 * rows. getItemView either inflates a new row and stores a fresh ViewHolder in its tag, or takes
 * the holder back out of a recycled row's tag. bindView then copies the item at that position into
 * the holder's views. The list and the inflater come from DefaultAdapter as items and inflater.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.model.Announcement;

import java.util.List;

public class AnnouncementListAdapter extends DefaultAdapter<Announcement> {

    public AnnouncementListAdapter(Context mContext, List<Announcement> list ) {
        super(mContext, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle; the holder goes into the tag so the
        // else branch finds it without repeating view lookups.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.announcement_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            // Relies on every recycled row having been built by this method; a tag of another type
            // fails the cast.
            holder = (ViewHolder)convertView.getTag();
        }

        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        Announcement announcement = items.get(position);
        holder.id.setText(announcement.getId());
        holder.title.setText(announcement.getTitle());
        // Content is parsed as HTML, so markup such as <b>text</b> shows as bold text rather than
        // raw tags.
        holder.content.setText(Html.fromHtml(announcement.getContent()));
        holder.publishTime.setText(announcement.getPublishTime());
    }

    static class ViewHolder {
        @InjectView(R.id.announcement_item_id_tv)
        TextView id;
        @InjectView(R.id.announcement_item_time_tv)
        TextView  publishTime;
        @InjectView(R.id.announcement_item_title_tv)
        TextView  title;
        @InjectView(R.id.announcement_item_content_tv)
        TextView content;

        public ViewHolder(View view) {
            // Fills the annotated fields through the generated
            // AnnouncementListAdapter$ViewHolder$$ViewInjector.
            ButterKnife.inject(this, view);
        }
    }
}
