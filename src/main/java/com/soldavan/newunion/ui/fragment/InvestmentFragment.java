/*
 * Shows a paged list of investment products fetched from a JSON endpoint, with three status tabs
 * and a popup grid of categories that narrow the request. initData builds the lists and tabs and
 * sends the first request. Every later request, whether from refresh, load more, a tab or a
 * category, rebuilds its parameters from the shared fields pageIndex, categoryId, bidType and
 * newUserFlag, so those fields are set before the request goes out. Responses go to
 * onJsonObjectSuccess, which drops some statuses, splits the rest into four group lists and lets
 * mergeAndRefresh append them to the shown list and sort it.
 */
package com.soldavan.newunion.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.GirlAdapter;
import com.soldavan.newunion.adapter.InvestMentListAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.InvestMent;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMent;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity;
import com.soldavan.newunion.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentFragment extends BaseInvestMentFragmentListFregment implements AdapterView.OnItemClickListener {
    /**
     * One-based page sent with each request. loadMore increments it, refreshes and filter changes
     * reset it to 1, and an empty later page steps it back.
     */
    int pageIndex = 1;
    /**
     * Backing list handed to the adapter in initData. mergeAndRefresh appends to it, and refreshes
     * and filter changes clear it.
     */
    List<InvestMent> investments;
    /**
     * Key from productTypeMap for the chosen category. It is empty when no category is chosen or
     * when the new-user listing is requested.
     */
    String categoryId = "";
    /**
     * Status filter set by the tabs: null for tab 0, "2" for tab 1, "3,4" for tab 2.
     */
    String bidType = "";
    /**
     * When this is "1", every request path uses buildNewUserParams instead of buildParams.
     */
    String newUserFlag = "0";
    @InjectView(R.id.maintopbar_top_center_tv) public TextView maintopbar_top_center_tv;
    @InjectView(R.id.investmentfilter_all) public TextView investmentfilter_all;
    @InjectView(R.id.investmentfilter_ongoing) public TextView investmentfilter_ongoing;
    @InjectView(R.id.investmentfilter_classification) public TextView investmentfilter_classification;
    public LinearLayout filterLayout;
    PopupWindow filterPopup;
    /**
     * Per-response group lists. mergeAndRefresh empties each one as it appends it, so they hold
     * rows only between the parsing loop and the merge.
     */
    private List<InvestMent> newUserList;
    private List<InvestMent> specialList;
    private List<InvestMent> regularList;
    private List<InvestMent> transferList;

    @InjectView(R.id.investment_item_ll) public LinearLayout investment_item_ll;
    private GridView filterGridView;
    private GirlAdapter filterAdapter;
    /**
     * Category labels for the popup grid, filled once from productTypeMap by loadFilterItems.
     */
    List<String> filterItems;
    /**
     * Tab views in index order 0 all, 1 ongoing, 2 classification. StatusTabClickListener
     * positions and selectFilter indices follow this order.
     */
    List<View> filterViews;
    private int pageSize = 10;

    /**
     * Grid position passed to the popup adapter when the popup is built, so the next opening
     * highlights the last choice.
     */
    int selectedFilterIndex = 0;
    View rootView;

    /**
     * Top-bar text, replaced by the chosen category label.
     */
    String title = "投资理财";

    /**
     * Shows the down arrow while the popup is open. PopupDismissListener restores the up arrow.
     */
    @OnClick(R.id.maintopbar_top_center_tv)
    public void onTitleClick() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_down);
        // Bounds are set by hand because setCompoundDrawables draws a drawable using the bounds it
        // already has.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        maintopbar_top_center_tv.setCompoundDrawables(null, null, drawable, null);
        togglePopup();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater,R.layout.fragment_investment,container);
        return rootView;
    }

    @Override
    public void initData() {
        investments = new ArrayList<>();
        newUserList = new ArrayList<>();
        specialList = new ArrayList<>();
        regularList = new ArrayList<>();
        transferList = new ArrayList<>();
        // The adapter receives the same investments list object, so later appends, clears and
        // sorts on investments are what it shows.
        adapter = new InvestMentListAdapter(getActivity().getApplicationContext(), investments);
        filterViews = new ArrayList<>();
        // The add order fixes the tab indices that setFilterClickListeners and selectFilter rely
        // on.
        filterViews.add(investmentfilter_all);
        filterViews.add(investmentfilter_ongoing);
        filterViews.add(investmentfilter_classification);

        // Highlights the all tab before any listener is attached, matching the unfiltered first
        // request.
        selectFilter(0);

        setFilterClickListeners();
        setupPullToRefresh();

        investmentPullToRefreshView.setOnItemClickListener(this);
        // The first request uses buildParams with page 1, an empty categoryId and an empty
        // bidType.
        requestWithLoading("https://api.example/app.do?", buildParams(), false);
        // filterItems is only created here, after the first request is sent. loadFilterItems and
        // the grid adapter read it, so the popup cannot be opened before initData has run.
        filterItems = new ArrayList<>();
    }

    /**
     * The product types may arrive after the tab is built, so the category names are taken
     * when the popup first opens with them at hand.
     */
    private void loadFilterItems() {
        if (filterItems.isEmpty() && BaseApplication.productTypeMap != null && BaseApplication.productTypeMap.size() > 0) {
            for (String chiName : BaseApplication.productTypeMap.values()) {
                // Concatenating with "" turns a null map value into the text "null" instead of
                // adding a null entry.
                filterItems.add(chiName + "");
            }
            // With no product types this stays 0. Otherwise the last entry starts highlighted, so the
            // iteration order of productTypeMap decides which one that is.
            selectedFilterIndex = filterItems.size() - 1;
        }
    }

    /**
     * Builds the list request from the current page, the fixed page size of 10, categoryId and
     * bidType. For example, the third loadMore call on a fresh list sends pageIndex "4" and
     * pageSize "10".
     */
    final RequestParams buildParams() {
        return ReqMsg.getBaseParams("XL0700",toJson(new ReqMsgInvestMent("2", String.valueOf(pageSize), String.valueOf(pageIndex), categoryId, bidType)));
    }

    /**
     * Same request as buildParams, but categoryId is forced to empty and newUserFlag is appended
     * as an extra argument.
     */
    final RequestParams buildNewUserParams() {
        return ReqMsg.getBaseParams("XL0700",toJson(new ReqMsgInvestMent("2", String.valueOf(pageSize), String.valueOf(pageIndex), "", bidType, newUserFlag)));
    }


    private void setFilterClickListeners() {
        for (int i = 0; i < filterViews.size(); i++) {
            // Each listener captures its loop index, which becomes its tab position.
            filterViews.get(i).setOnClickListener(new StatusTabClickListener(this, i));
        }
    }

    /**
     * Marks exactly the tab at index as selected and clears the rest. An index outside 0..2 leaves
     * no tab selected.
     */
    public void selectFilter(int index) {
        for (int i = 0; i < filterViews.size(); i++) {
            if (index == i) {
                filterViews.get(i).setSelected(true);
            } else {
                filterViews.get(i).setSelected(false);
            }
        }


    }

    /**
     * A showing popup is dismissed. Otherwise a new popup is built from scratch, so the popup is
     * never reused between openings.
     */
    public void togglePopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            showFilterPopup();
        }
    }

    private void showFilterPopup() {
        getActivity().getWindowManager();
        // Category labels are loaded before initFilterPopup, so the grid adapter gets the filled
        // list and the updated selectedFilterIndex.
        loadFilterItems();

        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
        View layout = inflater.inflate(R.layout.investmentfilter_item, null);
        initFilterPopup(layout);

        // The popup fills the parent size and is shown under the title view, 20 pixels lower.
        filterPopup = new PopupWindow(investment_item_ll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setContentView(layout);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        filterPopup.setTouchable(true);
        // A background drawable is set so that PopupWindow's own outside-touch and back-key
        // handling can take effect.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // Every touch on the popup goes to onFilterTouch first. A true result means the popup does
        // not handle that touch itself.
        filterPopup.setTouchInterceptor(new PopupTouchListener(this));

        // The dismiss listener puts back the up arrow that onTitleClick swapped out.
        filterPopup.setOnDismissListener(new PopupDismissListener());
        filterPopup.showAsDropDown(maintopbar_top_center_tv, 0, 20);
    }

    /**
     * Consumes only a press that lands outside the content, and dismisses the popup for it. Every
     * other touch returns false, so the popup handles it normally.
     */
    public boolean onFilterTouch(MotionEvent event) {
        boolean result = false;
        if (filterPopup != null && filterPopup.isShowing()) {
            boolean touchOutside = isTouchOutside(event);

            if (event.getAction() == MotionEvent.ACTION_DOWN && touchOutside) {
                filterPopup.dismiss();
                result = true;
            }
        }
        return result;

    }

    /**
     * Coordinates are relative to the popup content, with the window touch slop as a margin. With
     * a slop of 8 and a width of 300, x = 305 counts as inside, while x = 309 or y = -9 counts as
     * outside.
     */
    private boolean isTouchOutside(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int threshold = ViewConfiguration.get(getActivity()).getScaledWindowTouchSlop();
        View container = filterPopup.getContentView();

        return (x < -threshold || y < -threshold || x > container.getWidth()
                + threshold || y > container.getHeight() + threshold);
    }

    private void initFilterPopup(View layout) {
        filterLayout = (LinearLayout) layout.findViewById(R.id.investmentfilter_ll);
        // A tap on the container around the grid closes the popup. Taps on grid cells go to
        // CategoryItemClickListener instead.
        filterLayout.setOnClickListener(new PopupContainerClickListener(this));

        filterGridView = (GridView) layout.findViewById(R.id.investmentfilter_item_gv);

        filterGridView.setOnItemClickListener(new CategoryItemClickListener(this));

        filterAdapter = new GirlAdapter(getActivity(), filterItems, selectedFilterIndex, true);
        filterGridView.setAdapter(filterAdapter);

    }


    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {

        try {
            // Any code other than "-1" is treated as a page of rows.
            if (!"-1".equals(jsonObject.getString("code"))) {
                // A list hidden earlier by an empty result is shown again before the new rows are
                // added.
                if(investmentPullToRefreshView.getVisibility()==View.GONE){
                    hideNoMessageView((LinearLayout) rootView);
                    investmentPullToRefreshView.setVisibility(View.VISIBLE);
                }
                // getString throws JSONException when a field is missing. The rest of the rows and
                // the merge are then skipped, but rows already put into the group lists stay there
                // until the next merge.
                JSONArray rspMsgArray = jsonObject.getJSONArray("rspMsg");

                for (int i = 0; i < rspMsgArray.length(); i++) {
                    InvestMent investMent = new InvestMent();
                    JSONObject rspObject = (JSONObject) rspMsgArray.get(i);

                    investMent.setId(rspObject.getString("id"));
                    investMent.setAnnualInterestRate(rspObject.getString("apr"));
                    investMent.setMonth(rspObject.getString("deadline"));
                    investMent.setAmount(rspObject.getString("borrowAmount"));

                    investMent.setCategory(rspObject.getString("bidType"));
                    investMent.setName(rspObject.getString("borrowTitle"));
                    investMent.setCode(rspObject.getString("bidFlowNo"));
                    investMent.setInstitution(rspObject.getString("agentName"));
                    investMent.setIsDayType(rspObject.getString("isDayThe"));
                    investMent.setIsAddAward(rspObject.getString("isAddAward"));
                    investMent.setIsNewUserBorrow(rspObject.getString("isNewUserBorrow"));
                    // These two fields are optional, so they are read only when present.
                    if (rspObject.has("addRate"))
                        investMent.setAddRate(rspObject.getString("addRate"));
                    if (rspObject.has("isnew"))
                        investMent.setIsnew(rspObject.getString("isnew"));
                    String status = rspObject.getString("borrowStatus");
                    investMent.setBorrowStatus(status);

                    String progress = rspObject.getString("schedules");
                    //状态3、4、5进度显示为100
                    if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
                        investMent.setProgress("100");
                    } else {
                        investMent.setProgress(progress);
                    }

                    if ("1".equals(status) || "6".equals(status)||"7".equals(status)||"8".equals(status)) {
                        //这些状态不加入列表
                    } else {
                        // The new-user flag takes precedence over the category. A row with
                        // isNewUserBorrow "1" and bidType "6" goes to newUserList, not
                        // specialList.
                        if(investMent.getIsNewUserBorrow().equals("1")){
                            newUserList.add(investMent);
                        }else if("6".equals(investMent.getCategory())){
                            specialList.add(investMent);
                        }else if("8".equals(investMent.getCategory())){
                            transferList.add(investMent);
                        }else{
                            regularList.add(investMent);
                        }
                    }
                }
                mergeAndRefresh();

            } else {
                // The empty view is shown only when nothing has been loaded yet. A later page with
                // no rows gives a toast and the page index steps back.
                if (investments.size() > 0) {
                    showToast("没有更多数据了!");
                    pageIndex--;
                }else{
                    mergeAndRefresh();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The pull-to-refresh view is completed on every path, including after a parse error.
        refreshComplete();

    }

    private void mergeAndRefresh(){
        //依次合并各分组列表后排序
        if (transferList.size() > 0) {
            investments.addAll(transferList);
            transferList.clear();
        }
        if (newUserList.size() > 0) {
            investments.addAll(newUserList);
            newUserList.clear();
        }
        if (specialList.size() > 0) {
            investments.addAll(specialList);
            specialList.clear();
        }
        if (regularList.size() > 0) {
            investments.addAll(regularList);
            regularList.clear();
        }

        // The empty view is shown only while the list is still visible, so it is not added twice.
        if(investments.size()<1&&investmentPullToRefreshView.getVisibility()==View.VISIBLE){
            investmentPullToRefreshView.setVisibility(View.GONE);
            showNoMessageView((LinearLayout) rootView);

        }
        // Collections.sort is stable and uses InvestMent's own ordering. The group append order
        // above therefore survives only among items that compareTo treats as equal, and earlier
        // pages are re-sorted together with the new rows.
        Collections.sort(investments);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InvestMent investMent = (InvestMent) parent.getItemAtPosition(position);

        Intent i;
        // Category "3" opens a separate detail screen. Every other category opens the general one.
        if(investMent.getCategory().equals("3"))
            i = new Intent(getActivity(), InvestMentDetailEplanActivity.class);
        else
            i = new Intent(getActivity(), InvestMentDetailActivity.class);

        //将选择的详情id传到下个页面
        i.putExtra("id", investMent.getId());
        // The detail screens receive the row's id, progress, award flag, category and new-user
        // flag as extras.
        i.putExtra("progress", investMent.getProgress());
        i.putExtra("isAddAward", investMent.getIsAddAward());
        i.putExtra("bidtype", investMent.getCategory());
        i.putExtra("isNewUserBorrow", investMent.getIsNewUserBorrow());
        startActivity(i);
    }

    @Override
    public void refreshData() {
        // Resets to page 1 and clears the shown rows before the request, so the response rebuilds
        // the list from scratch.
        pageIndex = 1;
        investments.clear();
        adapter.notifyDataSetChanged();
        if ("1".equals(newUserFlag)) {
            requestWithParams("https://api.example/app.do?", buildNewUserParams());
        } else {
            requestWithParams("https://api.example/app.do?", buildParams());
        }
    }

    @Override
    public void loadMore() {
        // The page is incremented before the request. onJsonObjectSuccess steps it back when that
        // page comes back with code "-1" while rows are already shown.
        pageIndex++;
        if ("1".equals(newUserFlag)) {
            requestWithParams("https://api.example/app.do?", buildNewUserParams());
        } else {
            requestWithParams("https://api.example/app.do?", buildParams());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public SharePreferenceUtil getPreferenceUtil() {
        return SharePreferenceUtil.getInstance(getActivity());
    }

    /**
     * As an inner class it reaches the fragment's title view. It runs on every dismissal,
     * including the one after a category choice.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            maintopbar_top_center_tv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    static class StatusTabClickListener implements View.OnClickListener {
        private final int position;


        StatusTabClickListener(InvestmentFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        final InvestmentFragment fragment;

        @Override
        public void onClick(View v) {
            // Clears the list and restarts at page 1, so the response fills the list from scratch.
            fragment.investments.clear();
            fragment.pageIndex = 1;
            fragment.selectFilter(position);
            // Only bidType changes here. categoryId and newUserFlag keep their values, so a tab
            // narrows the current category.
            if (position == 0)
                fragment.bidType = null;
            else if (position == 1)
                fragment.bidType = "2";
            else if (position == 2)
                fragment.bidType = "3,4";

            if ("1".equals(fragment.newUserFlag)) {
                fragment.requestWithParams("https://api.example/app.do?", fragment.buildNewUserParams());
            } else {
                fragment.requestWithParams("https://api.example/app.do?", fragment.buildParams());
            }

        }
    }

    static class PopupTouchListener implements View.OnTouchListener {
        final InvestmentFragment fragment;

        PopupTouchListener(InvestmentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return fragment.onFilterTouch(event);
        }
    }

    static class PopupContainerClickListener implements View.OnClickListener {
        final InvestmentFragment fragment;

        PopupContainerClickListener(InvestmentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // filterPopup is set whenever this container exists, because the container only lives
            // inside a popup that showFilterPopup created.
            fragment.filterPopup.dismiss();
        }
    }

    /**
     * Category grid choice. Maps the chosen label back to its productTypeMap key as categoryId.
     */
    static class CategoryItemClickListener implements AdapterView.OnItemClickListener {
        final InvestmentFragment fragment;

        CategoryItemClickListener(InvestmentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String item = (String) parent.getItemAtPosition(position);

            // The chosen position is kept so the next popup, which is built anew, highlights it.
            fragment.selectedFilterIndex = position;
            fragment.investments.clear();
            fragment.pageIndex = 1;
            // With no product types, categoryId, newUserFlag and title keep their old values, yet the list is
            // still cleared and requested again.
            if (BaseApplication.productTypeMap != null && BaseApplication.productTypeMap.size() > 0) {
                // Every entry is visited, so categoryId ends as the key of the last entry whose
                // label matches. The new-user check does not depend on the entry, so each pass
                // sets the same flag; choosing "新手标" always gives newUserFlag "1" and an empty
                // categoryId.
                for (Map.Entry<String, String> entry : BaseApplication.productTypeMap.entrySet()) {
                    if (entry.getValue().equals(item)) {
                        fragment.categoryId = entry.getKey();
                    }
                    if (item.equals("新手标")) {
                        fragment.newUserFlag = "1";
                        fragment.categoryId = "";
                    } else {
                        fragment.newUserFlag = "0";
                    }
                }
                // "不限" restores the default title, while any other label becomes the title.
                if (item.equals("不限")) {
                    fragment.title = "投资理财";
                } else {
                    fragment.title = item;
                }
            }

            if ("1".equals(fragment.newUserFlag)) {
                fragment.requestWithParams("https://api.example/app.do?", fragment.buildNewUserParams());
            } else {
                // When the title is "流转标" and newUserFlag is not "1", no request is sent, and the
                // just-cleared list stays empty until another request runs.
                if ("流转标".equals(fragment.title) == false)
                    fragment.requestWithParams("https://api.example/app.do?", fragment.buildParams());
            }
            // Dismissing here also triggers PopupDismissListener, which restores the up arrow.
            fragment.maintopbar_top_center_tv.setText(fragment.title);
            fragment.filterPopup.dismiss();

        }
    }
}
