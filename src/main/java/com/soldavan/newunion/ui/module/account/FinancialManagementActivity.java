/*
 * Shows a paged list of the user's repayment records (principal, interest, repay date) with a
 * status filter. initViews builds the filter labels, attaches the shared items list to the adapter
 * and requests page 1. Every request is built by buildListParams, which reads pageNo and status.
 * Every reply lands in onJsonObjectSuccess, which appends rows and refreshes the list.
 * Pull-to-refresh resets to page 1, load-more moves pageNo forward, and picking a filter in the
 * title popup resets the page, sets status and reloads. The title arrow shows icon_down while the
 * popup is open and icon_up once it is dismissed.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.FinancialManagementListAdapter;
import com.soldavan.newunion.adapter.GirlAdapter;
import com.soldavan.newunion.model.FinancialManagement;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgFinancialManagement;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the topbar's left-button listener and the list's item listener.
 */
public class FinancialManagementActivity extends BaseRefreshActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.financialmanagement_ll)
    public LinearLayout financialmanagement_ll;

    /**
     * Rows shown by the list. The adapter is built over this same list, so rows appended here
     * appear after refreshListView. It is cleared on refresh and on a filter change.
     */
    List<FinancialManagement> items;

    private int pageSize = 10; //每页10条数据
    /**
     * Page requested next. It starts at 1, is raised by load-more and is lowered again when that
     * page comes back empty.
     */
    int pageNo = 1;     //页码

    /**
     * Filter labels in grid order. A grid position is both the index into this list and the value
     * kept in selectedTab.
     */
    List<String> tabTitles; // 列表头

    /**
     * Position of the current filter, passed to the grid adapter each time the popup is built. The
     * value 2 is the third label, which matches the empty status used before any choice.
     */
    int selectedTab = 2;

    /**
     * Status sent with every list request: "2" for the first label, "1" for the second, and empty
     * for the third.
     */
    String status = "";

    /**
     * Null until the title is first tapped, and replaced by a new window each time the popup
     * opens.
     */
    PopupWindow filterPopup;
    public LinearLayout filterLayout;
    private GridView filterGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_financialmanagement;
    }

    @Override
    public void initViews() {
        topbar.setTitle("收款明细");
        topbar.setmLeftButtonOnClickListener(this);
        // The title carries icon_up on its right while the popup is closed. setBounds is needed
        // because setCompoundDrawables draws nothing for a drawable that has no bounds.
        Drawable drawable = getResources().getDrawable(
                R.drawable.icon_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        topbar.getTitleView().setCompoundDrawables(null, null, drawable, null);
        topbar.setCenterTitleOnClickListener(new TitleClickListener(this));

        initData();
    }

    /**
     * Each call either dismisses the open popup or builds and shows a new one; no window is
     * reused.
     */
    public void toggleFilterPopup() {
        // 如果已经打开则关闭
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        } else {
            showFilterPopup();
        }
    }

    private void showFilterPopup() {
        getWindowManager();
        View researchFilterPopupView = LayoutInflater.from(
                FinancialManagementActivity.this.getApplicationContext())
                .inflate(R.layout.investmentfilter_item2, null);
        // 初始化下拉列表视图
        initFilterView(researchFilterPopupView);
        // initFilterView must run before this constructor, because the constructor reads
        // filterLayout and initFilterView is what assigns it.
        filterPopup = new PopupWindow(filterLayout, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // 设置显示PopUpWindow
        filterPopup.setContentView(researchFilterPopupView);
        // 设置PopUpWindow失去焦点处理
        filterPopup.setOutsideTouchable(true);
        // 让整个列表视图都获取到焦点
        filterPopup.setFocusable(true);
        filterPopup.setTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal, whatever its cause, puts the up arrow back through this listener.
        filterPopup.setOnDismissListener(new PopupDismissListener());
        this.filterPopup.showAsDropDown(this.topbar, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // In this file only the topbar's left button gets this listener, so any click here closes
        // the screen.
        finish();
    }

    /**
     * Order matters: items must exist before the adapter wraps it, and the first request goes out
     * only after the list is set up. That first request asks for page 1, size 10, with an empty
     * status.
     */
    private void initData() {
        tabTitles = new ArrayList<String>();
        tabTitles.add("已收");
        tabTitles.add("待收");
        tabTitles.add("全部");
        items = new ArrayList<FinancialManagement>();
        adapter = new FinancialManagementListAdapter(getApplicationContext(), items);
        setupListView();
        pullToRefreshView.setOnItemClickListener(this);
        postWithLoading("https://api.example/app.do?", buildListParams());
    }

    /**
     * 组装请求代码
     */
    final RequestParams buildListParams() {
        // Token and userid come from preferences and fall back to empty strings. The numbers are
        // sent as text, so the second load-more sends pageSize "10" and pageNo "3".
        return ReqMsg.getBaseParams("XL0320", toJson2(new ReqMsgFinancialManagement(getPrefs().getString("token", ""), getPrefs().getString("userid", ""),
                pageSize + "", pageNo + "", status)));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bid type picks the detail screen: "3" opens InvestMentDetailEplanActivity, and any
        // other value opens InvestMentDetailActivity. Both receive the same five extras.
        FinancialManagement financialManagement = (FinancialManagement) parent.getItemAtPosition(position);
        Intent i;
        if (financialManagement.getBidType().equals("3")) {
            i = new Intent(this, InvestMentDetailEplanActivity.class);
        } else {
            i = new Intent(this, InvestMentDetailActivity.class);
        }
        i.putExtra("id", financialManagement.getBorrowId());
        i.putExtra("progress", financialManagement.getProgress());
        i.putExtra("bidtype", financialManagement.getBidType());
        i.putExtra("isAddAward", financialManagement.getIsAddAward());
        i.putExtra("isNewUserBorrow", financialManagement.getIsNewUserBorrow());
        startActivity(i);
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            //如果存在数据
            if (!"-1".equals(response.getString("code"))) {
                if (pullToRefreshView.getVisibility() == View.GONE) {
                    hideNoMessage(financialmanagement_ll);
                    pullToRefreshView.setVisibility(View.VISIBLE);
                }

                // Each entry is appended to items, so load-more pages pile up after earlier ones.
                // Every key read with getString must be present; a missing one throws
                // JSONException, which stops the loop and keeps the rows parsed so far.
                JSONArray rspMsg = response.getJSONArray("rspMsg");
                for (int i = 0; i < rspMsg.length(); i++) {
                    FinancialManagement financialManagement = new FinancialManagement();
                    JSONObject item = (JSONObject) rspMsg.get(i);
                    financialManagement.setBorrowId(item.getString("borrowId"));
                    financialManagement.setBorrowTitle(item.getString("borrowTitle"));
                    financialManagement.setRecivedPrincipal(item.getString("recivedPrincipal"));
                    financialManagement.setApr(item.getString("apr"));
                    financialManagement.setRecivedInterest(item.getString("recivedInterest"));
                    financialManagement.setRepayDate(item.getString("repayDate"));
                    financialManagement.setIsAddAward(item.getString("isAddAward"));
                    // isAdvance is optional and takes priority when it equals "1". Otherwise a
                    // repayStatus of "1" gives the second label and any other value gives the
                    // first.
                    if (item.has("isAdvance") && "1".equals(item.getString("isAdvance")))
                        financialManagement.setBorrowStatus("提前还款");
                    else if ("1".equals(item.getString("repayStatus")))
                        financialManagement.setBorrowStatus("待收");
                    else
                        financialManagement.setBorrowStatus("已收");
                    financialManagement.setBidType(item.getString("bidType"));
                    financialManagement.setProgress(item.getString("schedules"));
                    items.add(financialManagement);
                }
            } else {
                // A "-1" reply while rows are already shown means the requested page was empty.
                // pageNo is stepped back so the next load-more asks for that page again: 3 becomes
                // 4 on load-more and returns to 3 here. With no rows at all, the list is swapped
                // for the empty-state view, and only once.
                if (items.size() > 0) {
                    showToast("没有更多数据了!");
                    pageNo--;
                } else if (pullToRefreshView.getVisibility() == View.VISIBLE) {
                    pullToRefreshView.setVisibility(View.GONE);
                    showNoMessage(financialmanagement_ll);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after every reply, including one that failed to parse, so a partly parsed page
        // still shows.
        refreshListView();
    }
    @Override
    public void onRefreshData() {
        // The page is reset and the rows are cleared and reported to the adapter before the
        // request, so stale rows never sit beside the new page 1.
        pageNo = 1;
        items.clear();
        adapter.notifyDataSetChanged();
        postWithLoading("https://api.example/app.do?", buildListParams());
    }

    @Override
    public void onLoadMoreData() {
        // Raised before the request because buildListParams reads pageNo. onJsonObjectSuccess
        // undoes this when the page comes back empty.
        pageNo += 1;
        postWithLoading("https://api.example/app.do?", buildListParams());
    }


    /**
     * Puts back the up arrow that TitleClickListener swapped out when the popup opened.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.icon_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            topbar.getTitleView().setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Assigns filterLayout and filterGrid from the freshly inflated view. A tap on the backdrop
     * layout dismisses the popup, and the three labels fill one row of three columns.
     */
    private void initFilterView(View view) {
        filterLayout = (LinearLayout) view
                .findViewById(R.id.investmentfilter_ll2);
        filterLayout.setOnClickListener(new FilterBackdropClickListener(this));
        filterGrid = (GridView) view.findViewById(R.id.investmentfilter_item2_gv);
        filterGrid.setNumColumns(3);
        filterGrid
                .setOnItemClickListener(new FilterItemClickListener(this));

        GirlAdapter girlAdapter = new GirlAdapter(FinancialManagementActivity.this, tabTitles, selectedTab);

        filterGrid.setAdapter(girlAdapter);
    }

    static class TitleClickListener implements View.OnClickListener {
        final FinancialManagementActivity activity;

        TitleClickListener(FinancialManagementActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The arrow is set to icon_down before toggling. If the toggle closes the popup
            // instead, the dismiss listener sets icon_up again.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.topbar.getTitleView().setCompoundDrawables(null, null, drawable, null);
            activity.toggleFilterPopup();
        }
    }

    static class FilterBackdropClickListener implements View.OnClickListener {
        final FinancialManagementActivity activity;

        FilterBackdropClickListener(FinancialManagementActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // filterPopup always exists here, because this listener is attached only while a popup
            // is being built.
            activity.filterPopup.dismiss();
        }
    }

    static class FilterItemClickListener implements AdapterView.OnItemClickListener {
        final FinancialManagementActivity activity;

        FilterItemClickListener(FinancialManagementActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String tab = (String) parent.getItemAtPosition(position);
            // selectedTab and pageNo are reset before status is chosen, and the request is built
            // only after status is set, since buildListParams reads both. A label that matches
            // none of the three keeps the previous status.
            activity.selectedTab = position;
            activity.pageNo = 1;
            activity.items.clear();
            if ("已收".equals(tab)) {
                activity.status = "2";
            } else if ("待收".equals(tab)) {
                activity.status = "1";
            } else if ("全部".equals(tab)) {
                activity.status = "";
            }
            activity.postWithLoading("https://api.example/app.do?", activity.buildListParams());
            activity.filterPopup.dismiss();
        }
    }
}
