/*
 * Binds the four TextViews of an announcement row to an AnnouncementListAdapter.ViewHolder, and
 * clears them again; ButterKnife.inject in the holder's constructor reaches inject here.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class AnnouncementListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AnnouncementListAdapter.ViewHolder target, Object source) {
    // findRequiredView fails, naming the field in its message, when the id is absent from source,
    // so the row layout must contain all four ids.
    target.id = (TextView) finder.findRequiredView(source, R.id.announcement_item_id_tv, "field 'id'");
    target.publishTime = (TextView) finder.findRequiredView(source, R.id.announcement_item_time_tv, "field 'publishTime'");
    target.title = (TextView) finder.findRequiredView(source, R.id.announcement_item_title_tv, "field 'title'");
    target.content = (TextView) finder.findRequiredView(source, R.id.announcement_item_content_tv, "field 'content'");
  }

  /**
   * Nulls every bound field, dropping the holder's references to the row's views.
   */
  public static void reset(AnnouncementListAdapter.ViewHolder target) {
    target.id = null;
    target.publishTime = null;
    target.title = null;
    target.content = null;
  }
}
