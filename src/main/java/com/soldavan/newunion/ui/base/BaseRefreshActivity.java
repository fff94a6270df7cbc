/*
 * Base for activities that show a pull-to-refresh list. Subclasses set adapter and call
 * setupListView. They implement onRefreshData for a pull from the top and onLoadMoreData for a
 * pull from the bottom, and refreshListView ends either gesture once new data is in. The
 * checkNetwork override also ends the gesture when offline. That requires adapter and
 * pullToRefreshView to be set for any caller of checkNetwork, including postWithLoading.
 */
package com.soldavan.newunion.ui.base;

import android.text.format.DateUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.R;
import com.soldavan.newunion.util.NetUtil;

public class BaseRefreshActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.pullToRefreshView)
    public PullToRefreshListView pullToRefreshView;
    public BaseAdapter adapter;

    /**
     * Must run after injection and after adapter is assigned; BOTH enables pulling from either
     * end.
     */
    public void setupListView() {
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.setOnRefreshListener(this);
        pullToRefreshView.setOnLastItemVisibleListener(this);
        pullToRefreshView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The last-updated label shows the current date and time in abbreviated form.
        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Top pulls refresh without a network check; only bottom pulls are gated.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            onRefreshData();
        } else if (checkNetwork()) {
            // Without a network no page is asked for, so none is skipped.
            onLoadMoreData();
        }
    }

    public void onRefreshData() {
    }

    public void onLoadMoreData() {
    }

    @Override
    public void onLastItemVisible() {
    }

    public void refreshListView() {
        adapter.notifyDataSetChanged();
        pullToRefreshView.onRefreshComplete();
    }

    @Override
    public boolean checkNetwork() {
        if (!NetUtil.isNetworkAvailable(this)) {
            showToast("");
            refreshListView();
            return false;
        } else {
            return true;
        }
    }
}
