/*
 * Base list fragment that wires a pull-to-refresh list for pulls from both ends. A pull from the
 * top calls refreshData and any other pull calls loadMore; both are empty hooks for subclasses, as
 * is onLastItemVisible. Subclasses assign adapter before setupPullToRefresh and call
 * refreshComplete when data arrives.
 */
package com.soldavan.newunion.ui.fragment;

import android.text.format.DateUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.R;
import com.soldavan.newunion.util.NetUtil;

public class BaseInvestMentFragmentListFregment extends BaseFragment implements
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.fragment_investment_pullToRefreshView)
    public PullToRefreshListView investmentPullToRefreshView;
    public BaseAdapter adapter;


    /**
     * The list must already be injected, through createView, and adapter must already be assigned,
     * since the adapter is handed to the list here.
     */
    public void setupPullToRefresh() {
        investmentPullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        investmentPullToRefreshView.setOnRefreshListener(this);
        investmentPullToRefreshView.setOnLastItemVisibleListener(this);
        investmentPullToRefreshView.setAdapter(adapter);

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this.getActivity().getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A pull from the top picks refreshData over loadMore.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            refreshData();
        } else {
            loadMore();
        }
    }

    public void loadMore() {

    }

    public void refreshData() {

    }

    @Override
    public void onLastItemVisible() {

    }

    /**
     * Redraws the rows and stops the pull indicator; adapter must be non-null.
     */
    public void refreshComplete() {
        adapter.notifyDataSetChanged();
        investmentPullToRefreshView.onRefreshComplete();

    }

    /**
     * Also ends any pull in progress when offline, so the spinner does not keep running after the
     * request is skipped.
     */
    @Override
    public boolean checkNetwork() {
        if (NetUtil.isNetworkAvailable(getActivity())) {
            return true;
        } else {
            refreshComplete();
            showToast("没有网络");
            return false;
        }
    }

}
