/*
 * Binds JiaXiJuanActivity's views for ButterKnife. inject runs the BaseRefreshActivity binder
 * first, then looks up the required activity_jia_xi_juan_ll container, and reset undoes both in
 * the same parent-first order.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class JiaXiJuanActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final JiaXiJuanActivity target, Object source)
    {
        BaseRefreshActivity$$ViewInjector.inject(finder, target, source);
        // The quoted text names the field in the error raised when the layout lacks this id.
        target.activity_jia_xi_juan_ll = ((LinearLayout)finder.findRequiredView(source, R.id.activity_jia_xi_juan_ll, "field 'activity_jia_xi_juan_ll'"));
    }

    public static void reset(JiaXiJuanActivity target)
    {
        BaseRefreshActivity$$ViewInjector.reset(target);
        target.activity_jia_xi_juan_ll = null;
    }
}
