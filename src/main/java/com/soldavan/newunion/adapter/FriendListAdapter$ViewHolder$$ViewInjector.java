/*
 * Binds and clears the username and creation-time TextViews of an invitation_item row for
 * FriendListAdapter.ViewHolder; findRequiredView fails, naming the field, if either id is missing.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class FriendListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendListAdapter.ViewHolder target, Object source) {
    target.createTime = (TextView) finder.findRequiredView(source, R.id.invitation_item_time_tv, "field 'createTime'");
    target.username = (TextView) finder.findRequiredView(source, R.id.invitation_item_username_tv, "field 'username'");
  }

  public static void reset(FriendListAdapter.ViewHolder target) {
    target.createTime = null;
    target.username = null;
  }
}
