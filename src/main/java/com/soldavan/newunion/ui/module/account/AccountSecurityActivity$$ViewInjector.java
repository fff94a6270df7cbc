/*
 * Binds the AccountSecurityActivity view fields from a layout source and clears them again. inject
 * first lets the BaseActivity binder fill the inherited fields. It then looks up each row, label
 * and image by its R.id through the given finder and casts it to the field's declared type. reset
 * mirrors this: it clears the inherited fields, then nulls every field assigned here. A view field
 * added to the activity is only filled if it gets a matching line in both methods.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AccountSecurityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.account.AccountSecurityActivity target, Object source) {
    // Fills the fields inherited from BaseActivity with the same finder and source, before any
    // field declared on AccountSecurityActivity itself.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field in that failure. Each cast must match the view type the layout declares for that id,
    // or a ClassCastException is thrown here.
    target.activity_accountsecurity_loginpasword = (RelativeLayout) finder.findRequiredView(source, R.id.activity_accountsecurity_loginpasword, "field 'activity_accountsecurity_loginpasword'");
    target.activity_accountsecurity_pic31 = (ImageView) finder.findRequiredView(source, R.id.activity_accountsecurity_pic31, "field 'activity_accountsecurity_pic31'");
    target.activity_accountsecurity_email_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurity_email_tv, "field 'activity_accountsecurity_email_tv'");
    target.activity_accountsecurity_username = (RelativeLayout) finder.findRequiredView(source, R.id.activity_accountsecurity_username, "field 'activity_accountsecurity_username'");
    target.activity_accountsecurity_realname_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurity_realname_tv, "field 'activity_accountsecurity_realname_tv'");
    target.activity_accountsecurity_realname = (RelativeLayout) finder.findRequiredView(source, R.id.activity_accountsecurity_realname, "field 'activity_accountsecurity_realname'");
    target.activity_accountsecurity_phonebinding_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurity_phonebinding_tv, "field 'activity_accountsecurity_phonebinding_tv'");
    target.activity_accountsecurity_bingdingcar_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurity_bingdingcar_tv, "field 'activity_accountsecurity_bingdingcar_tv'");
    target.activity_accountsecurity_email = (RelativeLayout) finder.findRequiredView(source, R.id.activity_accountsecurity_email, "field 'activity_accountsecurity_email'");
    target.activity_accountsecurity_pic11 = (ImageView) finder.findRequiredView(source, R.id.activity_accountsecurity_pic11, "field 'activity_accountsecurity_pic11'");
    target.activity_accountsecurity_tradepasword = (RelativeLayout) finder.findRequiredView(source, R.id.activity_accountsecurity_tradepasword, "field 'activity_accountsecurity_tradepasword'");
    target.activity_accountsecurity_phonebinding = (RelativeLayout) finder.findRequiredView(source, R.id.activity_accountsecurity_phonebinding, "field 'activity_accountsecurity_phonebinding'");
    target.activity_accountsecurity_username_tv = (TextView) finder.findRequiredView(source, R.id.activity_accountsecurity_username_tv, "field 'activity_accountsecurity_username_tv'");
  }

  /**
   * Drops every view reference that inject set, so any field read after this call is null.
   */
  public static void reset(com.soldavan.newunion.ui.module.account.AccountSecurityActivity target) {
    // Clears the inherited fields first, in the same order inject assigned them.
    BaseActivity$$ViewInjector.reset(target);

    target.activity_accountsecurity_loginpasword = null;
    target.activity_accountsecurity_pic31 = null;
    target.activity_accountsecurity_email_tv = null;
    target.activity_accountsecurity_username = null;
    target.activity_accountsecurity_realname_tv = null;
    target.activity_accountsecurity_realname = null;
    target.activity_accountsecurity_phonebinding_tv = null;
    target.activity_accountsecurity_bingdingcar_tv = null;
    target.activity_accountsecurity_email = null;
    target.activity_accountsecurity_pic11 = null;
    target.activity_accountsecurity_tradepasword = null;
    target.activity_accountsecurity_phonebinding = null;
    target.activity_accountsecurity_username_tv = null;
  }
}
