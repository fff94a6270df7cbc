/*
 * Attaches HongBaoListAdapter.ViewHolder's six text-view fields to the views found by id in a
 * hongbao row, and nulls them in reset. Each findRequiredView call carries a field description
 * that ButterKnife puts in its error when the id is missing from the row. A layout lacking any of
 * these ids therefore fails at injection instead of leaving a null field.
 */
package com.soldavan.newunion.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;

public class HongBaoListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HongBaoListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hongbao_item_yang_tv, "field 'yangTextView'");
    target.yangTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.hongbao_item_amount_tv, "field 'amount'");
    target.amount = (TextView) view;
    view = finder.findRequiredView(source, R.id.hongbao_item_bianhao_tv, "field 'bianhao'");
    target.bianhao = (TextView) view;
    view = finder.findRequiredView(source, R.id.hongbao_item_xianzhi_tv, "field 'hongbao_item_xianzhi_tv'");
    target.hongbao_item_xianzhi_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.hongbao_item_starttime_tv, "field 'startTime'");
    target.startTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.hongbao_item_use_tv, "field 'awardflag'");
    target.awardflag = (TextView) view;
  }

  public static void reset(HongBaoListAdapter.ViewHolder target) {
    target.yangTextView = null;
    target.amount = null;
    target.bianhao = null;
    target.hongbao_item_xianzhi_tv = null;
    target.startTime = null;
    target.awardflag = null;
  }
}
