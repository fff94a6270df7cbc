/*
 * Binds the views of WithdrawalActivity. inject first runs the base activity's binding, then finds
 * the four amount, limit, card and password views by id and stores them in the activity's public
 * fields; reset clears them in the same order.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

/**
 * View binding for {@link WithdrawalActivity}.
 */
public class WithdrawalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, WithdrawalActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    // findRequiredView fails with the quoted field name in its message when the layout has no view
    // with this id, so a missing view shows up at bind time rather than as a null field later.
    target.activity_withdrawal_account_et = (EditText) finder.findRequiredView(source, R.id.activity_withdrawal_account_et,
        "field 'activity_withdrawal_account_et'");
    target.activity_withdrawal_banknumber_tv = (TextView) finder.findRequiredView(source, R.id.activity_withdrawal_banknumber_tv,
        "field 'activity_withdrawal_banknumber_tv'");
    target.activity_withdrawal_password_et = (EditText) finder.findRequiredView(source, R.id.activity_withdrawal_password_et,
        "field 'activity_withdrawal_password_et'");
    target.activity_withdrawal_account_tv = (TextView) finder.findRequiredView(source, R.id.activity_withdrawal_account_tv,
        "field 'activity_withdrawal_account_tv'");
  }

  public static void reset(WithdrawalActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_withdrawal_account_et = null;
    target.activity_withdrawal_banknumber_tv = null;
    target.activity_withdrawal_password_et = null;
    target.activity_withdrawal_account_tv = null;
  }
}
