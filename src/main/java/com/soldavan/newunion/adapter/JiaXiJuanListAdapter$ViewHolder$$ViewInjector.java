/*
 * Fills the four TextView fields of JiaXiJuanListAdapter.ViewHolder with views found by id inside
 * one row, and nulls them again in reset. ButterKnife.inject in the holder's constructor reaches
 * this class.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class JiaXiJuanListAdapter$ViewHolder$$ViewInjector
{
    /**
     * Every lookup is required, so a row layout lacking one of these ids makes the Finder fail,
     * and the quoted field name identifies the holder field involved.
     */
    public static void inject(ButterKnife.Finder finder, final JiaXiJuanListAdapter.ViewHolder target, Object source) {
        target.beginTime = (TextView)finder.findRequiredView(source, R.id.jiaxijuan_item_time_tv, "field \'beginTime\'");
        target.awardflag = (TextView)finder.findRequiredView(source, R.id.jiaxijuan_item_use_tv, "field \'awardflag\'");
        target.awardtype = (TextView)finder.findRequiredView(source, R.id.jiaxijuan_item_jiaxi_tv, "field \'awardtype\'");
        target.id = (TextView)finder.findRequiredView(source, R.id.jiaxijuan_item_bianhao_tv, "field \'id\'");
    }
    
    public static void reset(JiaXiJuanListAdapter.ViewHolder target) {
        target.beginTime = null;
        target.awardflag = null;
        target.awardtype = null;
        target.id = null;
    }
}
