/*
 * Sets BaseInvestMentFragmentListFregment's pull-to-refresh list field to the view with id
 * fragment_investment_pullToRefreshView, found through the ButterKnife finder, and reset clears
 * the field again.
 */
package com.soldavan.newunion.ui.fragment;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.R;

public class BaseInvestMentFragmentListFregment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BaseInvestMentFragmentListFregment target, Object source) {
        // findRequiredView fails with the given field description if the layout lacks that id.
        target.investmentPullToRefreshView = ((PullToRefreshListView)finder.findRequiredView(source, R.id.fragment_investment_pullToRefreshView, "field 'investmentPullToRefreshView'"));
    }

    public static void reset(BaseInvestMentFragmentListFregment target) {
        target.investmentPullToRefreshView = null;
    }
}
