/*
 * Binds the gesture-password screen's switch. inject runs the BaseActivity binding, then looks up
 * the required switch by id and casts it to SwitchButton. reset clears the base bindings and then
 * nulls the field.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class GesturespasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, GesturespasswordActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.activity_gesturespassword_switch_bt, "field 'activity_gesturespassword_switch_bt'");
    target.activity_gesturespassword_switch_bt = (SwitchButton) view;
  }

  public static void reset(GesturespasswordActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.activity_gesturespassword_switch_bt = null;
  }
}
