/*
 * Binds and unbinds the four view fields of the trade-password reset screen for ButterKnife.
 * inject looks each view up by resource id and casts it to the field's widget type, and reset
 * clears the fields again. Both methods first delegate to the base activity's injector, so
 * inherited view fields are handled in the same pass.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AccountSecurityForgottradePasswordActivity$$ViewInjector
{

	public static void inject(ButterKnife.Finder finder, AccountSecurityForgottradePasswordActivity t, Object source)
	{
		
		// Base-class fields are bound first. findRequiredView fails with the quoted field name in
		// its message if an id is missing from the layout.
		BaseActivity$$ViewInjector.inject(finder,t,source);
		
		View view;
		view = finder.findRequiredView(source , R.id.activity_accountsecurity_forgotradepassword_phone_et, "field 'activity_accountsecurity_forgotradepassword_phone_et'");
		t.activity_accountsecurity_forgotradepassword_phone_et= (android.widget.EditText)view;
		view = finder.findRequiredView(source , R.id.activity_accountsecurity_forgotradepassword_phone_tv, "field 'activity_accountsecurity_forgotradepassword_phone_tv'");
		t.activity_accountsecurity_forgotradepassword_phone_tv= (android.widget.TextView)view;
		view = finder.findRequiredView(source , R.id.activity_accountsecurity_forgotradepassword_password_et, "field 'activity_accountsecurity_forgotradepassword_password_et'");
		t.activity_accountsecurity_forgotradepassword_password_et= (android.widget.EditText)view;
		view = finder.findRequiredView(source , R.id.activity_accountsecurity_forgotradepassword_phonecode_bt, "field 'activity_accountsecurity_forgotradepassword_phonecode_bt'");
		t.activity_accountsecurity_forgotradepassword_phonecode_bt= (android.widget.Button)view;


	}

	public static void reset(AccountSecurityForgottradePasswordActivity t)
	{
		
		// Mirrors inject: the base fields are reset first, then each field here is set to null so
		// the activity stops holding its views.
		BaseActivity$$ViewInjector.reset(t);
		t.activity_accountsecurity_forgotradepassword_phone_et = null;
		t.activity_accountsecurity_forgotradepassword_phone_tv = null;
		t.activity_accountsecurity_forgotradepassword_password_et = null;
		t.activity_accountsecurity_forgotradepassword_phonecode_bt = null;

	}
}
