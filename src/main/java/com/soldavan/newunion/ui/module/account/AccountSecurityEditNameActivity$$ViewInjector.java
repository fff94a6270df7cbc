/*
 * Binds the new-name EditText and current-name TextView of AccountSecurityEditNameActivity by id
 * through ButterKnife's Finder, after the base activity's views. reset clears the base views, then
 * nulls both fields. findRequiredView takes the field description it reports when a view is
 * missing.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AccountSecurityEditNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSecurityEditNameActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    target.activity_accountsecurity_editname_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_editname_et, "field 'activity_accountsecurity_editname_et'");
    target.activity_accountsecurity_editusername_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurity_editusername_tv, "field 'activity_accountsecurity_editusername_tv'");
  }

  public static void reset(AccountSecurityEditNameActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_accountsecurity_editname_et = null;
    target.activity_accountsecurity_editusername_tv = null;
  }
}
