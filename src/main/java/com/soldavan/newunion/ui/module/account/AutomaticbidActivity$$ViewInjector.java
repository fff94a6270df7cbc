/*
 * Copies the auto-bid screen's views into the public fields of AutomaticbidActivity and clears
 * them again. inject first runs the base activity's binding and then looks up eleven ids in
 * source, casting each found view to the field's widget type. reset mirrors it: it clears the base
 * fields first and then the same eleven fields.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AutomaticbidActivity$$ViewInjector {
	
	/**
	 * Each id must be present in source and must hold a view of the cast type. findRequiredView
	 * fails with the quoted field description when the id is missing, and a view of another widget
	 * class fails at the cast.
	 */
	public static void inject(ButterKnife.Finder finder, final AutomaticbidActivity target, Object source) {
		BaseActivity$$ViewInjector.inject(finder, target, source);
		target.activity_automaticbid_rb2 = (RadioButton) finder.findRequiredView(source,
				R.id.activity_automaticbid_rb2,"field 'activity_automaticbid_rb2'");
		target.activity_automaticbid_producttype_tv = (TextView) finder.findRequiredView(
				source, R.id.activity_automaticbid_producttype_tv,"field 'activity_automaticbid_producttype_tv'");
		// This field is bound as an EditText even though its id ends in _tv. The activity reads
		// its text as the bid amount.
		target.activity_automaticbid_rb_account_tv = (EditText) finder.findRequiredView(source,R.id.activity_automaticbid_rb_account_tv,"field 'activity_automaticbid_rb_account_tv'");
		target.activity_automaticbid_account_tv = (TextView) finder.findRequiredView(source,R.id.activity_automaticbid_account_tv,"field 'activity_automaticbid_account_tv'");
		target.activity_automaticbid_annualearnings_tv = (TextView) finder.findRequiredView(source, R.id.activity_automaticbid_annualearnings_tv,"field 'activity_automaticbid_annualearnings_tv'");
		target.activity_automaticbid_rb = (RadioButton) finder.findRequiredView(source,R.id.activity_automaticbid_rb,"field 'activity_automaticbid_rb'");
		target.activity_automaticbid_reimbursementmeans_tv = (TextView) finder.findRequiredView(
				source, R.id.activity_automaticbid_reimbursementmeans_tv,"field 'activity_automaticbid_reimbursementmeans_tv'");
		// The switch widget comes from an outside library, so the layout must declare that same
		// class under this id.
		target.activity_automaticbid_switch_bt = (SwitchButton) finder.findRequiredView(
				source, R.id.activity_automaticbid_switch_bt,"field 'activity_automaticbid_switch_bt'");
		target.activity_automaticbid_switch_ll = (LinearLayout) finder.findRequiredView(
				source, R.id.activity_automaticbid_switch_ll,"field 'activity_automaticbid_switch_ll'");
		target.activity_automaticbid_toborrow_tv = (TextView) finder.findRequiredView(source, R.id.activity_automaticbid_toborrow_tv,"field 'activity_automaticbid_toborrow_tv'");
		target.activity_automaticbid_validity_tv = (TextView) finder.findRequiredView(source,R.id.activity_automaticbid_validity_tv,"field 'activity_automaticbid_validity_tv'");
	}

	/**
	 * Clears the base fields and then every field that inject set, leaving all eleven null until
	 * inject runs again.
	 */
	public static void reset(AutomaticbidActivity target) {
		BaseActivity$$ViewInjector.reset(target);
		target.activity_automaticbid_rb2 = null;
		target.activity_automaticbid_producttype_tv = null;
		target.activity_automaticbid_rb_account_tv = null;
		target.activity_automaticbid_account_tv = null;
		target.activity_automaticbid_annualearnings_tv = null;
		target.activity_automaticbid_rb = null;
		target.activity_automaticbid_reimbursementmeans_tv = null;
		target.activity_automaticbid_switch_bt = null;
		target.activity_automaticbid_switch_ll = null;
		target.activity_automaticbid_toborrow_tv = null;
		target.activity_automaticbid_validity_tv = null;
	}
}
