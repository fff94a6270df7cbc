/*
 * Binds the four view fields of BankCarActivity and clears them again. inject first runs the base
 * activity's binding, then looks up each view by resource id with findRequiredView and casts it to
 * the field's type. The description string passed with each id names the field that the lookup was
 * for. reset nulls the base fields first and then the same four fields.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class BankCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.soldavan.newunion.ui.module.account.BankCarActivity target, Object source) {
    // The base binding runs first, so the inherited views, such as the top bar that initViews
    // uses, are set before this class's fields.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    target.activity_bankcar_name = (TextView) finder.findRequiredView(source, R.id.activity_bankcar_name, "field 'activity_bankcar_name'");

    target.activity_bankcar_image = (ImageView) finder.findRequiredView(source, R.id.activity_bankcar_image, "field 'activity_bankcar_image'");

    target.activity_bankcar_number = (TextView) finder.findRequiredView(source, R.id.activity_bankcar_number, "field 'activity_bankcar_number'");

    target.activity_bancar_xiugai_ll = (LinearLayout) finder.findRequiredView(source, R.id.activity_bancar_xiugai_ll, "field 'activity_bancar_xiugai_ll'");
  }

  /**
   * reset must mirror inject; a field added to inject but left out here would keep its view after
   * reset.
   */
  public static void reset(com.soldavan.newunion.ui.module.account.BankCarActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.activity_bankcar_name = null;

    target.activity_bankcar_image = null;

    target.activity_bankcar_number = null;

    target.activity_bancar_xiugai_ll = null;
  }
}
