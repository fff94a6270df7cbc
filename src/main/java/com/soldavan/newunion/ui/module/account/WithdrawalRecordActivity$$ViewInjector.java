/*
 * Binds the one LinearLayout of WithdrawalRecordActivity after the refresh base class binds its
 * own views, and clears it again on reset.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

/**
 * View binding for {@link WithdrawalRecordActivity}.
 */
public class WithdrawalRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WithdrawalRecordActivity target, Object source) {
    BaseRefreshActivity$$ViewInjector.inject(finder, target, source);

    target.activity_withdrawalrecord_ll = (LinearLayout) finder.findRequiredView(source, R.id.activity_withdrawalrecord_ll,
        "field 'activity_withdrawalrecord_ll'");
  }

  public static void reset(WithdrawalRecordActivity target) {
    BaseRefreshActivity$$ViewInjector.reset(target);
    target.activity_withdrawalrecord_ll = null;
  }
}
