/*
 * Binds the views and the click handler of the bank-card binding screen onto its activity, and
 * unbinds them again. inject first lets the base activity bind its own views. It then looks up six
 * required views by resource id, assigns them to the target's public fields and wires the branch
 * row's click to onClickJi. reset clears the same fields after the base reset.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class BindingBankCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindingBankCarActivity target, Object source) {
    // Base bindings run first, so the target's inherited fields are set before its own.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    // findRequiredView fails when the id is not in the layout and uses the quoted text to name the
    // missing field; the cast must match the widget type the layout declares.
    target.activity_bingdingbankcar_username_tv = (TextView) finder.findRequiredView(source, R.id.activity_bingdingbankcar_username_tv, "field 'activity_bingdingbankcar_username_tv'");
    target.activity_bingdingbankcar_bankcity_sp = (Spinner) finder.findRequiredView(source, R.id.activity_bingdingbankcar_bankcity_sp, "field 'activity_bingdingbankcar_bankcity_sp'");
    target.activity_bingdingbankcar_banknameji_sp_tv = (TextView) finder.findRequiredView(source, R.id.activity_bingdingbankcar_banknameji_sp_tv, "field 'activity_bingdingbankcar_banknameji_sp_tv'");
    target.activity_bingdingbankcar_banknum_et = (EditText) finder.findRequiredView(source, R.id.activity_bingdingbankcar_banknum_et, "field 'activity_bingdingbankcar_banknum_et'");
    target.activity_bingdingbankcar_bankprovicename_sp = (Spinner) finder.findRequiredView(source, R.id.activity_bingdingbankcar_bankprovicename_sp, "field 'activity_bingdingbankcar_bankprovicename_sp'");
    target.activity_bingdingbankcar_bankname_sp = (Spinner) finder.findRequiredView(source, R.id.activity_bingdingbankcar_bankname_sp, "field 'activity_bingdingbankcar_bankname_sp'");
    View view;
    view = finder.findRequiredView(source, R.id.activity_bingdingbankcar_banknameji_sp_ll, "method 'onClickJi'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap opens the
    // branch picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickJi();
        }
      });
  }

  public static void reset(BindingBankCarActivity target) {
    // Nulls the same six fields that inject sets; the click listener set there is not removed.
    BaseActivity$$ViewInjector.reset(target);
    target.activity_bingdingbankcar_username_tv = null;
    target.activity_bingdingbankcar_bankcity_sp = null;
    target.activity_bingdingbankcar_banknameji_sp_tv = null;
    target.activity_bingdingbankcar_banknum_et = null;
    target.activity_bingdingbankcar_bankprovicename_sp = null;
    target.activity_bingdingbankcar_bankname_sp = null;
  }
}
