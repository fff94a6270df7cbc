/*
 * Binds the branch-selection screen's views and search button to SelectJiXinActivity fields and
 * its searchBank method, and clears those fields again. inject runs the base activity binding
 * first, then looks up each view in source through the finder; reset undoes both in the same
 * order.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class SelectJiXinActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SelectJiXinActivity activity, Object source)
  {
    BaseActivity$$ViewInjector.inject(finder, activity, source);
    activity.listview = ((ListView)finder.findRequiredView(source, R.id.listview, "field 'listview'"));
    activity.editText1 = ((EditText)finder.findRequiredView(source, R.id.editText1, "field 'editText1'"));
    activity.activity_selectjixin_ll = ((LinearLayout)finder.findRequiredView(source, R.id.activity_selectjixin_ll, "field 'activity_selectjixin_ll'"));
    // Only the button's listener is set; no field holds the button, so reset has nothing to clear
    // for it.
    finder.findRequiredView(source, R.id.activity_bingdingbankcar_bt, "method 'onClickSearch'").setOnClickListener(new SearchClickListener(activity));
  }
  
  public static void reset(SelectJiXinActivity activity)
  {
    BaseActivity$$ViewInjector.reset(activity);
    activity.listview = null;
    activity.editText1 = null;
    activity.activity_selectjixin_ll = null;
  }

  /**
   * Debouncing listener that forwards a click to searchBank on the activity it was built with.
   */
  static class SearchClickListener extends DebouncingOnClickListener {
    private final SelectJiXinActivity activity;

    SearchClickListener(SelectJiXinActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
      this.activity.searchBank();
    }
  }
}
