/*
 * Binds and unbinds the three password EditText fields of AccountSecurityEditLoginPasswordActivity
 * through ButterKnife's Finder. inject has BaseActivity$$ViewInjector bind the inherited views
 * first, then looks up each field by its R.id with findRequiredView, whose message string names
 * the field. reset mirrors this: it clears the base views, then sets the three fields back to
 * null.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AccountSecurityEditLoginPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSecurityEditLoginPasswordActivity target, Object source) {
    // Base views are bound before this class's own, following the inheritance order.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    target.activity_accountsecurity_editloginpassword_new_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_editloginpassword_new_et, "field 'activity_accountsecurity_editloginpassword_new_et'");
    target.activity_accountsecurity_editloginpassword_original_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_editloginpassword_original_et, "field 'activity_accountsecurity_editloginpassword_original_et'");
    target.activity_accountsecurity_editloginpassword_new_re_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_editloginpassword_new_re_et, "field 'activity_accountsecurity_editloginpassword_new_re_et'");
  }

  public static void reset(AccountSecurityEditLoginPasswordActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_accountsecurity_editloginpassword_new_et = null;
    target.activity_accountsecurity_editloginpassword_original_et = null;
    target.activity_accountsecurity_editloginpassword_new_re_et = null;
  }
}
