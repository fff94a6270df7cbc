/*
 * Binds the record screen's views: first the base refresh screen's views, then its own container
 * layout. reset clears them in the same order.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class ChongzhiRecordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ChongzhiRecordActivity target, Object source) {
        BaseRefreshActivity$$ViewInjector.inject(finder, target, source);
        // findRequiredView fails when the id is missing, and the quoted text names the field in
        // that error.
        target.activity_chongzhirecord_ll = (LinearLayout) finder.findRequiredView(source, R.id.activity_chongzhirecord_ll, "field 'activity_chongzhirecord_ll'");
    }

    public static void reset(ChongzhiRecordActivity target) {
        BaseRefreshActivity$$ViewInjector.reset(target);
        // Nulling the field releases the view reference after reset.
        target.activity_chongzhirecord_ll = null;
    }
}
