/*
 * Binds the five views of AccountSecurityEditPhoneActivity: the new-number and code EditTexts, the
 * send-code and bind Buttons, and the TextView for the current number. Each is looked up by its
 * R.id with ButterKnife's findRequiredView. inject binds the inherited BaseActivity views first.
 * reset undoes both in the same order, nulling the base views and then these five fields.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AccountSecurityEditPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountSecurityEditPhoneActivity target, Object source) {
    // Called before the field lookups so the base class's views are in place first.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    target.activity_accountsecurtity_editphone_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurtity_editphone_et, "field 'activity_accountsecurtity_editphone_et'");
    target.activity_accountsecurtity_editphonebinding_bt = (Button) finder.findRequiredView(source, R.id.activity_accountsecurtity_editphonebinding_bt, "field 'activity_accountsecurtity_editphonebinding_bt'");
    target.activity_accountsecurtity_editphone_code_bt = (Button) finder.findRequiredView(source, R.id.activity_accountsecurtity_editphone_code_bt, "field 'activity_accountsecurtity_editphone_code_bt'");
    target.activity_accountsecurtity_editphone_code_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurtity_editphone_code_et, "field 'activity_accountsecurtity_editphone_code_et'");
    target.activity_accountsecurtity_editphone_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurtity_editphone_tv, "field 'activity_accountsecurtity_editphone_tv'");
  }

  public static void reset(AccountSecurityEditPhoneActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_accountsecurtity_editphone_et = null;
    target.activity_accountsecurtity_editphonebinding_bt = null;
    target.activity_accountsecurtity_editphone_code_bt = null;
    target.activity_accountsecurtity_editphone_code_et = null;
    target.activity_accountsecurtity_editphone_tv = null;
  }
}
