/*
 * Binds the views of AccountSecurityEdittradePasswordActivity: three EditTexts for the current,
 * new and repeated trade password, and the TextView used as the forgot-password link. Each is
 * fetched by its R.id through ButterKnife's findRequiredView. inject starts with
 * BaseActivity$$ViewInjector so the inherited views are bound first. reset clears those, then
 * nulls all four fields.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AccountSecurityEdittradePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSecurityEdittradePasswordActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    target.activity_accountsecurity_edittradepassword_original_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_edittradepassword_original_et, "field 'activity_accountsecurity_edittradepassword_original_et'");
    target.activity_accountsecurity_edittradepassword_new_re_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_edittradepassword_new_re_et, "field 'activity_accountsecurity_edittradepassword_new_re_et'");
    target.activity_accountsecurity_edittradepassword_new_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_edittradepassword_new_et, "field 'activity_accountsecurity_edittradepassword_new_et'");
    target.activity_accountsecurity_edittradepassword_forget_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurity_edittradepassword_forget_tv, "field 'activity_accountsecurity_edittradepassword_forget_tv'");
  }

  /**
   * Mirrors inject: base views first, then the four fields, which stay null until the next inject.
   */
  public static void reset(AccountSecurityEdittradePasswordActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_accountsecurity_edittradepassword_original_et = null;
    target.activity_accountsecurity_edittradepassword_new_re_et = null;
    target.activity_accountsecurity_edittradepassword_new_et = null;
    target.activity_accountsecurity_edittradepassword_forget_tv = null;
  }
}
