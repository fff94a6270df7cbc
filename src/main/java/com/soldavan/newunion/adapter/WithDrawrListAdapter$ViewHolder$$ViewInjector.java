/*
 * Fills the four TextView fields of WithDrawrListAdapter.ViewHolder from one withdrawal_item row
 * and nulls them in reset. Each lookup is required, so a missing id makes the Finder fail, naming
 * the quoted field.
 */
package com.soldavan.newunion.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class WithDrawrListAdapter$ViewHolder$$ViewInjector
{
    /**
     * The field names do not match the ids: bankName takes withdrawal_item_type, and sum takes
     * withdrawal_item_sum.
     */
    public static void inject(ButterKnife.Finder finder, final WithDrawrListAdapter.ViewHolder target, Object source) {
        target.bankName = (TextView)finder.findRequiredView(source, R.id.withdrawal_item_type, "field \'bankName\'");
        target.applyTime = (TextView)finder.findRequiredView(source, R.id.withdrawal_item_time, "field \'applyTime\'");
        target.account = (TextView)finder.findRequiredView(source, R.id.withdrawal_item_account, "field \'account\'");
        target.sum = (TextView)finder.findRequiredView(source, R.id.withdrawal_item_sum, "field \'sum\'");
    }
    
    public static void reset(WithDrawrListAdapter.ViewHolder target) {
        target.bankName = null;
        target.applyTime = null;
        target.account = null;
        target.sum = null;
    }
}
