/*
 * Fills the five TextView fields of MoneyFlowWaterListAdapter.ViewHolder from one row and nulls
 * them in reset. Note the pairing: recordTime takes the time view, income the account view,
 * usableSum the account-total view, and remarks the type view.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class MoneyFlowWaterListAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each lookup is required; if the row lacks one of these ids the Finder fails, naming the
     * quoted field.
     */
    public static void inject(ButterKnife.Finder finder, final MoneyFlowWaterListAdapter.ViewHolder target, Object source) {
        target.usableSum = (TextView)finder.findRequiredView(source, R.id.moneyflowingwater_item_accountall_tv, "field \'usableSum\'");
        target.recordTime = (TextView)finder.findRequiredView(source, R.id.moneyflowingwater_item_time_tv, "field \'recordTime\'");
        target.id = (TextView)finder.findRequiredView(source, R.id.moneyflowingwater_item_id_tv, "field \'id\'");
        target.income = (TextView)finder.findRequiredView(source, R.id.moneyflowingwater_item_account_tv, "field \'income\'");
        target.remarks = (TextView)finder.findRequiredView(source, R.id.moneyflowingwater_item_type_tv, "field \'remarks\'");
    }
    
    public static void reset(MoneyFlowWaterListAdapter.ViewHolder target) {
        target.usableSum = null;
        target.recordTime = null;
        target.id = null;
        target.income = null;
        target.remarks = null;
    }
}
