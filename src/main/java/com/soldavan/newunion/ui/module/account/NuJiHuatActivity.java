/*
 * Lists a user's investments in one of two modes chosen by the "flag" extra, with a status filter,
 * paging and an exit action for NU plan rows. initViews sets the title and arrow, and initData
 * then builds the list and posts an XL1700 request. buildListParams reads pageSize, pageIndex,
 * status and flag at call time, so each caller sets those fields before posting.
 * onJsonObjectSuccess handles XL1700 list replies by appending rows or showing the empty view. For
 * XL1800 exit replies it reloads page one when busCode is "0000". Small nested listeners, each
 * holding the activity, drive the title arrow, filter popup and exit dialog.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.GirlAdapter;
import com.soldavan.newunion.adapter.NuJiHuaListAdapter;
import com.soldavan.newunion.model.NuJiHua;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgNuJiHua;
import com.soldavan.newunion.ui.base.BaseRefreshActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NuJiHuatActivity extends BaseRefreshActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        NuJiHuaListAdapter.TuiChuNuInterface {

    /**
     * Reassigned from a freshly inflated filter layout on every showFilterPopup.
     */
    public LinearLayout filterLayout;
    private GridView filterGrid;
    /**
     * Null until the title is first tapped, and replaced by a new PopupWindow on each showing; the
     * backdrop and filter listeners dismiss through this field.
     */
    PopupWindow popupWindow;
    List<NuJiHua> borrowList;
    /**
     * initViews overwrites this with the "flag" extra, so a missing extra makes it null, which
     * takes the NU计划 title branch.
     */
    private String flag = "0";
    @InjectView(R.id.financialmanagement_ll)
    public LinearLayout financialmanagement_ll;
    List<String> statusNames;
    private int pageSize = 10;
    /**
     * Page numbers start at 1; onLoadMoreData raises this, and an empty later page lowers it
     * again.
     */
    int pageIndex = 1;
    /**
     * Index into statusNames, handed to GirlAdapter each time the popup is built;
     * FilterItemClickListener updates it.
     */
    int selectedFilter = 3; // 默认显示全部
    /**
     * The empty status pairs with 全部 in FilterItemClickListener.
     */
    String status = ""; // 默认为全部

    @Override
    public int getLayoutId() {
        return R.layout.activity_nujihua;
    }

    @Override
    public void initViews() {
        flag = getIntent().getStringExtra("flag");
        if("0".equals(flag)) {
            topbar.setTitle("投标查询");
        } else {
            // NU计划
            topbar.setTitle("NU计划");
        }
        topbar.setmLeftButtonOnClickListener(this);
        Drawable nav_up = getResources().getDrawable(R.drawable.icon_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());//必须设置图片大小，否则不显示
        topbar.getTitleView().setCompoundDrawables(null, null, nav_up, null);
        // Tapping the title turns the arrow down and toggles the popup. PopupDismissListener turns
        // the arrow back up.
        topbar.setCenterTitleOnClickListener(new TitleClickListener(this));
        // Sends the first list request, so it runs after flag has been read above.
        initData();
    }

    /**
     * Dismissing fires PopupDismissListener, which restores the up arrow; otherwise a new popup is
     * built from scratch.
     */
    public void togglePopup() {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showFilterPopup();
        }
    }

    private void showFilterPopup() {
        getWindowManager();
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View filtersView = inflater.inflate(R.layout.investmentfilter_item2, null);
        initFilterView(filtersView);
        popupWindow = new PopupWindow(filterLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(filtersView);
        // Outside-touchable and focusable, with a background drawable set, let a tap outside or
        // the back key dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupDismissListener());
        // Anchored directly below the top bar.
        popupWindow.showAsDropDown(topbar, 0, 0);
    }

    private void initFilterView(View rootView) {
        filterLayout = (LinearLayout) rootView.findViewById(R.id.investmentfilter_ll2);
        filterLayout.setOnClickListener(new FilterBackdropClickListener(this));
        filterGrid = (GridView) rootView.findViewById(R.id.investmentfilter_item2_gv);
        filterGrid.setOnItemClickListener(new FilterItemClickListener(this));
        // A new adapter is built on each showing, with the current selectedFilter value.
        filterGrid.setAdapter(new GirlAdapter(this, statusNames, selectedFilter));
    }

    private void initData() {
        // The order must match the grid positions. selectedFilter indexes this list, and
        // FilterItemClickListener maps these names to status codes.
        statusNames = Arrays.asList("招标中", "还款中", "已还完", "全部");
        borrowList = new ArrayList<>();
        // The adapter gets this activity as its TuiChuNuInterface, which is how a row reaches
        // onRefund.
        adapter = new NuJiHuaListAdapter(getApplicationContext(), borrowList, this);
        setupListView();
        pullToRefreshView.setOnItemClickListener(this);
        postWithLoading("https://www.service.example/app.do?", buildListParams());
    }

    final RequestParams buildListParams() {
        // Token and userid fall back to empty strings. pageSize and pageIndex go as strings, so
        // the first load sends "10", "1", status "" and the flag.
        return ReqMsg.getBaseParams("XL1700", toJson2(new ReqMsgNuJiHua(getPrefs().getString("token", ""), getPrefs().getString("userid", ""), pageSize+"",pageIndex+"", status, flag)));
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NuJiHua borrow = (NuJiHua) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, InvestMentDetailActivity.class);
        intent.putExtra("id", borrow.getBorrowId());    // borrowId
        intent.putExtra("progress", borrow.getProgress());
        intent.putExtra("bidtype", borrow.getBidType());
        intent.putExtra("isAddAward", borrow.getIsAddAward());
        startActivity(intent);
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        hideLoading();
        try {
            // XL1800 replies carry busCode and codeMsg inside rspMsg. Buscode "0000" reloads from
            // page one, and codeMsg is shown whatever the outcome.
            if ("XL1800".equals(jsonObject.getString("msgCode"))) {
                jsonObject = jsonObject.getJSONObject("rspMsg");
                if ("0000".equals(jsonObject.getString("busCode"))) {
                    onRefreshData();
                }
                showToast(jsonObject.getString("codeMsg"));
            } else if ("XL1700".equals(jsonObject.getString("msgCode"))) {
            // For XL1700 any code other than "-1" counts as data, and the list is shown again if
            // the empty view had replaced it.
            if (!"-1".equals(jsonObject.getString("code"))) {
                if(pullToRefreshView.getVisibility() == View.GONE) {
                    hideNoMessage(financialmanagement_ll);
                    pullToRefreshView.setVisibility(View.VISIBLE);
                }
                JSONArray jsonArray = jsonObject.getJSONArray("rspMsg");
                // getString throws JSONException on a missing key. That stops the remaining rows,
                // but rows already added stay and refreshListView still runs below.
                for (int i = 0; i < jsonArray.length(); i++) {
                    NuJiHua item = new NuJiHua();
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    item.setBorrowId(object.getString("borrowId"));
                    item.setBorrowTitle(object.getString("borrowTitle"));
                    item.setInvestAmount(object.getString("investAmount"));
                    item.setAnnualRate(object.getString("annualRate"));
                    item.setDeadline(object.getString("deadline"));
                    item.setPublishTime(object.getString("publishTime"));
                    item.setBorrowStatus(object.getString("borrowStatus"));
                    item.setProgress(object.getString("schedules"));
                    item.setId(object.getString("id"));
                    item.setIsDebt(object.getString("isDebt"));
                    item.setIsAddAward(object.getString("isAddAward"));
                    item.setNuExitAmount(object.getString("nuExitAmount"));
                    item.setIsNewUserBorrow(object.getString("isNewUserBorrow"));
                    item.setBidType(object.getString("bidType"));
                    borrowList.add(item);
                }
            } else {
                // Code "-1" with rows already shown means the page was past the end, so pageIndex
                // steps back. For example, an empty page 3 sets it back to 2, and the next
                // load-more asks for 3 again.
                if(borrowList.size()>0) {
                    showToast("没有更多数据了!");
                    pageIndex--;
                } else {
                    // With no rows at all, the list is swapped for the no-data view in
                    // financialmanagement_ll, and only while the list is still visible.
                    if(pullToRefreshView.getVisibility() == View.VISIBLE) {
                        pullToRefreshView.setVisibility(View.GONE);
                        showNoMessage(financialmanagement_ll);
                    }
                }
            }
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached whether or not parsing threw a JSONException.
        refreshListView();
    }

    @Override
    public void onRefreshData() {
        // Reset and clear before posting, so the reply's rows are not appended to stale ones.
        pageIndex = 1;
        borrowList.clear();
        adapter.notifyDataSetChanged();
        postWithLoading("https://www.service.example/app.do?", buildListParams());
    }

    @Override
    public void onLoadMoreData() {
        // Raised before the request; onJsonObjectSuccess lowers it again if the reply has code
        // "-1" and rows are already listed.
        pageIndex++;
        postWithLoading("https://www.service.example/app.do?", buildListParams());
    }

    @Override
    public void onRefund(NuJiHua data) {
        showExitDialog(data);
    }

    // 显示退出弹框
    private void showExitDialog(final NuJiHua data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NuJiHuatActivity.this);
        // The fee shown is the row's nuExitAmount as received. Confirming sends the row's id, not
        // its borrowId.
        builder.setTitle("系统提示")
                .setMessage("本次退出需要收取费用" + data.getNuExitAmount() + "元,确认要退出吗?")
                .setPositiveButton("确定", new ExitConfirmListener(this, data))
                .setNegativeButton("返回", new CancelClickListener(this))
                .show();
    }

    // 退出NU计划
    final RequestParams buildExitParams(final String id) {
        return ReqMsg.getBaseParams("XL1800", toJson2(buildExitData(id)));
    }

    // 退出数据
    private Map<String, String> buildExitData(final String id) {
        // The request key is userId although the preference key is userid; both token and user
        // fall back to empty strings.
        Map<String, String> map = new HashMap<>();
        map.put("token", getPrefs().getString("token", ""));
        map.put("userId", getPrefs().getString("userid", ""));
        map.put("investId", id);  // id
        return map;
    }

    // 下拉事件
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_up);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());//必须设置图片大小，否则不显示
            topbar.getTitleView().setCompoundDrawables(null, null, nav_up, null);
        }
    }

    static class TitleClickListener implements View.OnClickListener {
        final NuJiHuatActivity activity;

        TitleClickListener(NuJiHuatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The arrow turns down even when this tap closes an open popup; the dismiss listener
            // then turns it straight back up.
            Drawable nav_up = activity.getResources().getDrawable(R.drawable.icon_down);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());//必须设置图片大小，否则不显示
            activity.topbar.getTitleView().setCompoundDrawables(null, null, nav_up, null);
            activity.togglePopup();
        }
    }

    static class FilterBackdropClickListener implements View.OnClickListener {
        FilterBackdropClickListener(NuJiHuatActivity activity) {
            this.activity = activity;
        }

        final NuJiHuatActivity activity;

        @Override
        public void onClick(View view) {
            // The backdrop fills the popup, so a tap on it closes the popup and fires
            // PopupDismissListener.
            activity.popupWindow.dismiss();
        }
    }

    static class FilterItemClickListener implements AdapterView.OnItemClickListener {
        FilterItemClickListener(NuJiHuatActivity activity) {
            this.activity = activity;
        }

        final NuJiHuatActivity activity;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Matching is by display text: 招标中 sends status "2", 还款中 "4", 已还完 "5", and 全部 sends no
            // status.
            String filter = (String) parent.getItemAtPosition(position);
            activity.selectedFilter = position;
            // Page one and an empty list first, so results for the new status are not appended to
            // the old ones.
            activity.pageIndex = 1;
            activity.borrowList.clear();
            String title = "";
            if ("招标中".equals(filter)) {
                activity.status = "2";
                title = "招标中";
            } else if ("还款中".equals(filter)) {
                activity.status = "4";
                title = "还款中";
            } else if ("已还完".equals(filter)) {
                activity.status = "5";
                title = "已还完";
            } else if ("全部".equals(filter)) {
                activity.status = "";
                title = "全部";
            } else {
                title = "还款中";
            }
            // The chosen filter name replaces the mode title set in initViews.
            activity.topbar.setTitle(title);
            activity.postWithLoading("https://www.service.example/app.do?", activity.buildListParams());
            activity.popupWindow.dismiss();
        }
    }

    static class ExitConfirmListener implements DialogInterface.OnClickListener {
        ExitConfirmListener(NuJiHuatActivity activity, NuJiHua data) {
            this.activity = activity;
            hua = data;
        }

        final NuJiHuatActivity activity;
        private final NuJiHua hua;

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Sends XL1800 with the row's id; onJsonObjectSuccess handles the reply.
            activity.postWithLoading("https://www.service.example/app.do?", activity.buildExitParams(hua.getId()));
        }
    }

    static class CancelClickListener implements DialogInterface.OnClickListener {
        CancelClickListener(NuJiHuatActivity activity) {
            this.activity = activity;
        }

        final NuJiHuatActivity activity;

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Only closes the dialog; no request is sent.
            dialog.dismiss();
        }
    }
}
