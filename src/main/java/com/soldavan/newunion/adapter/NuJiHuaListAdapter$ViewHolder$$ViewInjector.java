/*
 * Fills the eight TextView fields of NuJiHuaListAdapter.ViewHolder from one nujihua_item row and
 * nulls them again in reset. ButterKnife.inject in the holder's constructor reaches this class.
 * Two of the views share a base id: tuchunujihua is the type view holding the 退出 action,
 * tuchunujihuahava the _have variant holding the status text.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class NuJiHuaListAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each lookup is required, so a row lacking any of the eight ids makes the Finder fail, and
     * the quoted field name identifies which field was missing.
     */
    public static void inject(ButterKnife.Finder finder, final NuJiHuaListAdapter.ViewHolder target, Object source) {
        target.tuchunujihuahava = (TextView)finder.findRequiredView(source, R.id.financialmanagement_item_type_tv_have, "field \'tuchunujihuahava\'");
        target.borrowId = (TextView)finder.findRequiredView(source, R.id.financialmanagement_item_id_tv, "field \'borrowId\'");
        target.borrowTitle = (TextView)finder.findRequiredView(source, R.id.financialmanagement_item_title_tv, "field \'borrowTitle\'");
        target.tuchunujihua = (TextView)finder.findRequiredView(source, R.id.financialmanagement_item_type_tv, "field \'tuchunujihua\'");
        target.annualRate = (TextView)finder.findRequiredView(source, R.id.financialmanagement_item_annualearnings_tv, "field \'annualRate\'");
        target.deadline = (TextView)finder.findRequiredView(source, R.id.financialmanagement_item_projectearnings_tv, "field \'deadline\'");
        target.publishTime = (TextView)finder.findRequiredView(source, R.id.financialmanagement_item_time_tv, "field \'publishTime\'");
        target.investAmount = (TextView)finder.findRequiredView(source, R.id.financialmanagement_item_account_tv, "field \'investAmount\'");
    }
    
    /**
     * After reset the holder no longer references the row's views.
     */
    public static void reset(NuJiHuaListAdapter.ViewHolder target) {
        target.tuchunujihuahava = null;
        target.borrowId = null;
        target.borrowTitle = null;
        target.tuchunujihua = null;
        target.annualRate = null;
        target.deadline = null;
        target.publishTime = null;
        target.investAmount = null;
    }
}
