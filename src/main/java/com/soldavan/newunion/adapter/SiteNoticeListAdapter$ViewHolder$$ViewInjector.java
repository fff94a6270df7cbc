/*
 * Fills the four TextView fields of SiteNoticeListAdapter.ViewHolder from one sitenotice_item row,
 * and nulls them in reset so the holder stops referencing the row.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class SiteNoticeListAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each lookup is required; a row lacking one of these ids makes the Finder fail, and the
     * quoted name identifies the field involved.
     */
    public static void inject(ButterKnife.Finder finder, final SiteNoticeListAdapter.ViewHolder target, Object source) {
        target.sender = (TextView)finder.findRequiredView(source, R.id.sitenotice_item_sender_tv, "field \'sender\'");
        target.id = (TextView)finder.findRequiredView(source, R.id.sitenotice_item_id_tv, "field \'id\'");
        target.sendTime = (TextView)finder.findRequiredView(source, R.id.sitenotice_item_time_tv, "field \'sendTime\'");
        target.mailTitle = (TextView)finder.findRequiredView(source, R.id.sitenotice_item_title_tv, "field \'mailTitle\'");
    }
    
    public static void reset(SiteNoticeListAdapter.ViewHolder target) {
        target.sender = null;
        target.id = null;
        target.sendTime = null;
        target.mailTitle = null;
    }
}
