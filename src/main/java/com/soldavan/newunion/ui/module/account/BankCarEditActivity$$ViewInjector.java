/*
 * Binds the branch edit screen's views and click handling. inject runs the base binding, sets
 * three TextView fields with findRequiredView, and then gives the branch picker row and the next
 * button each a DebouncingOnClickListener. Both listeners call the same onClickBanCarZhixing,
 * which tells them apart by view id. reset runs the base reset and nulls the three fields. The
 * click listeners stay on their views.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class BankCarEditActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it and call its method.
   */
  public static void inject(ButterKnife.Finder finder, final com.soldavan.newunion.ui.module.account.BankCarEditActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    target.activity_bingdingbankcar_banknameji_sp_tv = (TextView) finder.findRequiredView(source, R.id.activity_bingdingbankcar_banknameji_sp_tv, "field 'activity_bingdingbankcar_banknameji_sp_tv'");

    target.activity_bankcaredit_zhihang_name = (TextView) finder.findRequiredView(source, R.id.activity_bankcaredit_zhihang_name, "field 'activity_bankcaredit_zhihang_name'");

    target.activity_bankcaredit_zhihang_name_tv = (TextView) finder.findRequiredView(source, R.id.activity_bankcaredit_zhihang_name_tv, "field 'activity_bankcaredit_zhihang_name_tv'");

    // One local is reused for both click targets, because each is needed only while its listener
    // is attached.
    View view;

    view = finder.findRequiredView(source, R.id.activity_bingdingbankcar_banknameji_sp_ll, "method 'onClickBanCarZhixing'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the next button posts a
    // single submit request.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
                android.view.View v
          ) {
            target.onClickBanCarZhixing(v);
          }
        });

    view = finder.findRequiredView(source, R.id.nextButton, "method 'onClickBanCarZhixing'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
                android.view.View v
          ) {
            target.onClickBanCarZhixing(v);
          }
        });
  }

  /**
   * Only the fields are cleared. The listeners still hold target until their views are released.
   */
  public static void reset(com.soldavan.newunion.ui.module.account.BankCarEditActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.activity_bingdingbankcar_banknameji_sp_tv = null;

    target.activity_bankcaredit_zhihang_name = null;

    target.activity_bankcaredit_zhihang_name_tv = null;
  }
}
