/*
 * Binds and clears the one view field of MoneyFlowWaterActivity. inject first runs the
 * BaseRefreshActivity binder for inherited fields, then looks up moneyflowingwater_ll as a
 * required view in source. reset undoes both in the same layered order.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class MoneyFlowWaterActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, MoneyFlowWaterActivity target, Object source)
    {
        BaseRefreshActivity$$ViewInjector.inject(finder, target, source);
        // The quoted field name identifies this binding if the required view is missing from the
        // layout.
        target.moneyflowingwater_ll = (LinearLayout) finder.findRequiredView(source, R.id.moneyflowingwater_ll, "field 'moneyflowingwater_ll'");
    }

    public static void reset(MoneyFlowWaterActivity target)
    {
        BaseRefreshActivity$$ViewInjector.reset(target);
        target.moneyflowingwater_ll = null;
    }
}
