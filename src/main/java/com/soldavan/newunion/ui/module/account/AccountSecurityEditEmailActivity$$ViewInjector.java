/*
 * Binds the two buttons, current-email label and the email and code inputs of
 * AccountSecurityEditEmailActivity from a layout source. This happens after the BaseActivity
 * binder has filled the inherited fields. reset clears the inherited fields, then nulls the same
 * five. findRequiredView throws with the quoted field name when an id is missing, and each cast
 * must match the view type in the layout.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AccountSecurityEditEmailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.account.AccountSecurityEditEmailActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    target.activity_accountsecurity_editemailbinding_bt = (Button) finder.findRequiredView(source, R.id.activity_accountsecurity_editemailbinding_bt, "field 'activity_accountsecurity_editemailbinding_bt'");
    target.activity_accountsecurity_editemail_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurity_editemail_tv, "field 'activity_accountsecurity_editemail_tv'");
    target.activity_accountsecurity_editemail_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_editemail_et, "field 'activity_accountsecurity_editemail_et'");
    target.activity_accountsecurity_editemail_bt = (Button) finder.findRequiredView(source, R.id.activity_accountsecurity_editemail_bt, "field 'activity_accountsecurity_editemail_bt'");
    target.activity_accountsecurity_editcode_et = (EditText) finder.findRequiredView(source, R.id.activity_accountsecurity_editcode_et, "field 'activity_accountsecurity_editcode_et'");
  }

  public static void reset(com.soldavan.newunion.ui.module.account.AccountSecurityEditEmailActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    // Nulling the five fields releases the views, so inject must run again before the activity
    // reads them.
    target.activity_accountsecurity_editemailbinding_bt = null;
    target.activity_accountsecurity_editemail_tv = null;
    target.activity_accountsecurity_editemail_et = null;
    target.activity_accountsecurity_editemail_bt = null;
    target.activity_accountsecurity_editcode_et = null;
  }
}
