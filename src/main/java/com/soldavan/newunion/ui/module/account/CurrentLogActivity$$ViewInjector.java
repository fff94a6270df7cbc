/*
 * Binds the reward-record screen's container layout after the base refresh activity's bindings,
 * and reset clears it again after the base reset.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class CurrentLogActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CurrentLogActivity target, Object source) {
        BaseRefreshActivity$$ViewInjector.inject(finder, target, source);
        // Fails when the layout lacks this view. The container is later passed to showNoMessage.
        target.currentLogactivity_ll = (LinearLayout) finder.findRequiredView(source, R.id.currentLogactivity_ll, "field 'currentLogactivity_ll'");
    }

    public static void reset(CurrentLogActivity target) {
        BaseRefreshActivity$$ViewInjector.reset(target);
        target.currentLogactivity_ll = null;
    }
}
