/*
 * Builds the home screen: a banner carousel in the list header and a list of investment items
 * below it, with pull-to-refresh. initData creates the views and sends up to three requests to one
 * endpoint: banners (XL0802), the item list (XL0500), and product types (XL2300) only when no
 * types are known yet. Every reply comes back through onJsonObjectSuccess and is routed by its
 * msgCode. A list reply is sorted into sections, flattened into displayList with marker rows, and
 * its three term items go to headerInvests; the adapter is created on the first list reply. A
 * banner reply fills the parallel URL lists that feed the carousel, and a broadcast receiver swaps
 * the top-right icon.
 */
package com.soldavan.newunion.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.InvestMentHomeListAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.Banner;
import com.soldavan.newunion.model.CommonModel;
import com.soldavan.newunion.model.InvestMent;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgHomeInvestMent;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.ui.module.home.ImageCycleView;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailActivity;
import com.soldavan.newunion.ui.module.investment.InvestMentDetailEplanActivity;
import com.soldavan.newunion.util.ImageUtil;
import com.soldavan.newunion.util.json.GsonUtil;
import com.soldavan.newunion.widget.RefreshView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, InvestMentHomeListAdapter.GotActivityFromAdapter,
        RefreshView.RefreshListener {

    /**
     * Rows shown by the adapter, rebuilt on each list reply in a fixed order: an optional
     * category-8 placeholder, new-user items, category-6 items, a category-10 marker row, then all
     * other items.
     */
    private List<InvestMent> displayList; // 列表的数据源

    private List<InvestMent> newUserList; // 新手标,AdapterData 缓存

    private List<InvestMent> specialList; // 特殊标缓存

    private List<InvestMent> normalList; // 普通标缓存

    /**
     * After each successful list reply it holds exactly three entries, the 1-, 3- and 6-month
     * slots in that order.
     */
    private List<InvestMent> headerInvests; // headerView 的数据源

    private List<Banner> banners;

    private ImageCycleView imageCycleView;

    private List<String> imageTitles;

    private View headerView;

    private View footerView;

    private RefreshView refreshView;

    /**
     * Both are sent as strings; with pageSize 8 and pageIndex 1 the list request body is built
     * from ("1", "8", "1").
     */
    private int pageSize = 8;

    private int pageIndex = 1;

    /**
     * Header slots, one per term. A category-8 list item replaces the slot that matches its
     * deadline, and the slots are not reset between replies, so each keeps the last item received
     * for its term.
     */
    InvestMent invest1Month = new InvestMent("16");

    InvestMent invest3Month = new InvestMent("36");

    InvestMent invest6Month = new InvestMent("66");

    /**
     * Kept parallel to linkUrls: index i of both comes from the same banner entry, which
     * openBanner relies on.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    private ArrayList<String> linkUrls = new ArrayList<>();

    View rootView;

    public ImageView topRightImage;

    NotificationShowOrHiddenBroadReceiver notificationReceiver;

    /**
     * Set by the generated injector; it must be bound before initData, which attaches the item
     * click listener to it.
     */
    @InjectView(R.id.pullToRefreshView)
    public ListView pullToRefreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater, R.layout.fragment_home_n,container);
        return rootView;
    }


    @Override
    public void initData() {
        // Order matters: initLayout creates imageCycleView before updateBanner uses it, so the
        // carousel starts with empty URL lists and is filled again when the banner reply arrives.
        initLayout();
        updateBanner();
        registerNotificationReceiver();
        pullToRefreshView.setOnItemClickListener(this);
    }

    private void initLayout() {
        topRightImage= (ImageView) rootView.findViewById(R.id.maintopbar_top_right_im);
        refreshView = (RefreshView) rootView.findViewById(R.id.refreshview);
        refreshView.setRefreshListener(this);
        // Header and footer are only inflated here; they are attached to the list on the first
        // list reply.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.homefragment_viewpager, null);
        imageCycleView = (ImageCycleView) headerView.findViewById(R.id.ad_view);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.homefragment_listview_footer, null);
        // The lists are created before any request is sent, so the reply handlers find them ready.
        banners = new ArrayList<Banner>();
        displayList = new ArrayList<InvestMent>();
        newUserList = new ArrayList<InvestMent>();
        specialList = new ArrayList<InvestMent>();
        normalList = new ArrayList<InvestMent>();
        headerInvests = new ArrayList<InvestMent>();
        setupLists();
        // All requests share one endpoint and differ only in the message code inside the params.
        requestWithLoading("https://api.platform.example/app.do?", buildBannerParams(), false);
        requestWithLoading("https://api.platform.example/app.do?", buildInvestListParams(), false);
        loadProductTypes();
    }

    /**
     * The section lists are rebuilt from each XL0500 reply, so a new load starts them empty.
     */
    private void setupLists() {
        newUserList.clear();
        specialList.clear();
        normalList.clear();
    }


    private RequestParams buildInvestListParams() {
        return ReqMsg.getBaseParams("XL0500", toJson(new ReqMsgHomeInvestMent("1", pageSize + "", pageIndex + "")));
    }

    private RequestParams buildBannerParams() {
        return ReqMsg.getBaseParams("XL0802", "{}");
    }


    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Any JSONException while parsing drops the rest of that reply and is only printed.
            if ("XL0500".equals(response.getString("msgCode"))) {
                dismissLoadingDialog();
                // A rspMsg equal to the string "-1" means no data: the current rows stay and only
                // a toast is shown.
                if (!"-1".equals(response.getString("rspMsg"))) {
                    InvestMent invest;
                    // Every section list is cleared first, so a reply replaces the rows instead of
                    // adding to them.
                    displayList.clear();
                    newUserList.clear();
                    specialList.clear();
                    normalList.clear();
                    headerInvests.clear();
                    JSONArray array = response.getJSONArray("rspMsg");
                    for (int i = 0; i < array.length(); i++) {
                        invest = new InvestMent();
                        JSONObject object = (JSONObject) array.get(i);
                        invest.setId(object.getString("id"));
                        invest.setAnnualInterestRate(object.getString("apr"));
                        invest.setMonth(object.getString("deadline"));
                        invest.setAmount(object.getString("borrowAmount"));
                        invest.setCategory(object.getString("bidType"));
                        invest.setName(object.getString("borrowTitle"));
                        invest.setCode(object.getString("bidFlowNo"));
                        invest.setIsAddAward(object.getString("isAddAward"));
                        invest.setInstitution(object.getString("agentName"));
                        invest.setIsDayType(object.getString("isDayThe"));
                        invest.setIsNewUserBorrow(object.getString("isNewUserBorrow"));
                        // addRate and isnew are optional; every other key is read with getString,
                        // which throws on a missing key and ends the whole reply at the catch
                        // below.
                        if (object.has("addRate")) {
                            invest.setAddRate(object.getString("addRate"));
                        }
                        if (invest.getIsNewUserBorrow().equals("1")) {// 如果是新手标
                            if (object.has("isnew")) {
                                invest.setIsnew(object.getString("isnew"));
                            }
                        }
                        invest.setBorrowStatus(object.getString("borrowStatus"));
                        invest.setProgress(object.getString("schedules"));
                        // The section is chosen in this order: new-user flag, then category 6,
                        // then category 8, else normal. A new-user item of category 8 therefore
                        // goes to newUserList and never to a header slot.
                        if (invest.getIsNewUserBorrow().equals("1")) {
                            newUserList.add(invest);

                        } else if ("6".equals(invest.getCategory())) {
                            specialList.add(invest);

                        } else if ("8".equals(invest.getCategory())) {// 类型为 8 时按期限(1/3/6)存入头部数据
                            // A category-8 item whose deadline is not 1, 3 or 6 is dropped and
                            // goes to no list.
                            if ("1".equals(invest.getMonth())) {
                                invest1Month = invest;

                            } else if ("3".equals(invest.getMonth())) {
                                invest3Month = invest;

                            } else if ("6".equals(invest.getMonth())) {
                                invest6Month = invest;
                            }

                        } else {
                            normalList.add(invest);
                        }
                    }
                    // The placeholder is added unless all three slots still report the categories
                    // "16", "36" and "66". For example, a category-8 item with deadline 3 replaces
                    // invest3Month, which now reports "8", so the placeholder is added.
                    if (!invest1Month.getCategory().equals("16") || !invest3Month.getCategory().equals("36")
                            || !invest6Month.getCategory().equals("66")) {
                        invest = new InvestMent();
                        invest.setCategory("8");
                        displayList.add(invest);
                    }
                    if (newUserList.size() > 0) {
                        displayList.addAll(newUserList);
                        newUserList.clear();
                    }
                    if (specialList.size() > 0) {
                        displayList.addAll(specialList);
                        specialList.clear();

                    }
                    // The category-10 marker is always added, even when normalList is empty.
                    // Example: one new-user item, one category-6 item and two other items give
                    // new-user, category 6, marker, other, other, after the placeholder when one
                    // is added.
                    invest = new InvestMent();
                    invest.setCategory("10");
                    displayList.add(invest);
                    if (normalList.size() > 0) {
                        displayList.addAll(normalList);
                        normalList.clear();
                    }
                    headerInvests.add(invest1Month);
                    headerInvests.add(invest3Month);
                    headerInvests.add(invest6Month);
                    // 下载数据完成，添加listview 的 headerview
                    if (adapter == null) {
                        pullToRefreshView.addHeaderView(headerView);
                        pullToRefreshView.addFooterView(footerView);
                        adapter = new InvestMentHomeListAdapter(getActivity(), displayList, headerInvests, this);
                        pullToRefreshView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The pull-to-refresh is closed only for a reply that follows onRefresh, and
                    // only while the view is still refreshing.
                    if (needRefresh && refreshView.getState() == RefreshView.STATE_REFRESHING) {
                        refreshView.finishRefresh(true);
                        needRefresh = false;
                    }
                } else {
                    showToast("没有更多数据了!");
                }
            } else if ("XL0802".equals(response.getString("msgCode"))) {
                // The banner lists are cleared before the "-1" check, so a reply replaces them
                // rather than adding to them.
                imageUrls.clear();
                linkUrls.clear();
                banners.clear();
                if (!"-1".equals(response.getString("rspMsg"))) {
                    JSONArray array = response.getJSONArray("rspMsg");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {

                        Banner mBanner = new Banner();
                        JSONObject object = (JSONObject) array.get(i);
                        mBanner.setTitle(object.getString("title"));
                        String imgUrl = object.getString("imgUrl");
                        mBanner.setImgUrl(imgUrl);
                        // imageUrls and linkUrls are appended in the same step, which keeps their
                        // indexes aligned.
                        imageUrls.add(imgUrl);
                        String linkUrl = object.getString("linkUrl");
                        mBanner.setLinkUrl(linkUrl);
                        linkUrls.add(linkUrl);
                        mBanner.setContent(object.getString("content"));
                        mBanner.setStatus(object.getString("status"));
                        mBanner.setBannerOrder(object.getString("bannerOrder"));
                        banners.add(mBanner);
                    }
                    // The carousel is refreshed only when the reply has entries.
                    updateBanner();
                }
            } else if ("XL2300".equals(response.getString("msgCode"))) {
                // The whole response is passed on as a JSON string for Gson, and kept for the
                // next start.
                getPreferenceUtil().putString("bidtype_json", response + "");
                parseProductTypes(response + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A failed request only ends a running pull-to-refresh as unsuccessful; needRefresh is
        // left as it is.
        if (refreshView.getState() == RefreshView.STATE_REFRESHING) {
            refreshView.finishRefresh(false);
        }
    }

    @Override
    public void onServerBusy() {
        if (refreshView.getState() == RefreshView.STATE_REFRESHING) {
            refreshView.finishRefresh(false);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳过头部与尾部
        if (position == 0 || position == parent.getCount() - 1) {
            return;
        } else {
            InvestMent investment = (InvestMent) parent.getItemAtPosition(position);
            Intent intent;
            // Category "3" opens InvestMentDetailEplanActivity and any other category opens
            // InvestMentDetailActivity, both with the same extras.
            if (investment.getCategory().equals("3")) {
                intent = new Intent(getActivity(), InvestMentDetailEplanActivity.class);
            } else {
                intent = new Intent(getActivity(), InvestMentDetailActivity.class);
            }
            intent.putExtra("id", investment.getId());
            intent.putExtra("progress", investment.getProgress());
            intent.putExtra("isAddAward", investment.getIsAddAward());
            intent.putExtra("bidtype", investment.getCategory());
            intent.putExtra("borrowStatus", investment.getBorrowStatus());
            intent.putExtra("isNewUserBorrow", investment.getIsNewUserBorrow());
            startActivity(intent);
        }
    }


    /**
     * position indexes linkUrls, so it must lie between 0 and the banner count minus one.
     */
    public void openBanner(Context context, int position) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("url", linkUrls.get(position));
        intent.putExtra("acttivityFlag", "公告");
        context.startActivity(intent);
    }


    /**
     * Called with empty lists at start, then again after each banner reply that has entries.
     */
    public synchronized void updateBanner() {
        imageCycleView.setData(imageUrls, linkUrls, imageCycleListener);
    }


    /**
     * Created as a field initializer, so it exists before initData calls updateBanner. A tap only
     * shows its position in a toast, and loadImage passes the given string and view to
     * ImageUtil.displayImage.
     */
    private ImageCycleView.ImageCycleViewListener imageCycleListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onItemClick(int position, View imageView) {
            Toast.makeText(getActivity(), "position->" + position, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void loadImage(String resId, ImageView view) {
            ImageUtil.displayImage(resId, view);
        }
    };


    @Override
    public void onResume() {
        // start auto scroll when onResume
        super.onResume();
        // Auto scroll follows the fragment's visibility: resumed here, paused in onPause and again
        // in onDestroy.
        imageCycleView.resumeAutoScroll();
    }

    @Override
    public void onPause() {
        // stop auto scroll when onPause
        super.onPause();
        imageCycleView.pauseAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageCycleView.pauseAutoScroll();

        // Pairs with the registration made on the same activity from initData, so initData must
        // have run first.
        getActivity().unregisterReceiver(notificationReceiver);
    }


    public void registerNotificationReceiver() {
        notificationReceiver = new NotificationShowOrHiddenBroadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("notificationShowBroadReceiver");

        getActivity().registerReceiver(notificationReceiver, filter);
    }


    public class NotificationShowOrHiddenBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The int extra "data" selects the icon: 1 shows chatlogo2, 2 shows chatlogo, and any
            // other value, including the default 0 for a missing extra, leaves it unchanged.
            int flag = intent.getIntExtra("data", 0);
            if (1 == flag) {
                topRightImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.chatlogo2));
            } else if (2 == flag) {
                topRightImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.chatlogo));
            }

        }

    }


    @Override
    public void onInvestSelected(InvestMent investment) {
        // Called by the adapter for header items; bidtype is sent as "8" whatever the item's
        // category, and the activity starts the screen.
        Intent intent = new Intent(getActivity(), InvestMentDetailActivity.class);
        intent.putExtra("id", investment.getId());
        intent.putExtra("progress", investment.getProgress());
        intent.putExtra("bidtype", "8");
        intent.putExtra("isAddAward", investment.getIsAddAward());
        intent.putExtra("isNewUserBorrow", investment.getIsNewUserBorrow());
        getActivity().startActivity(intent);
    }

    /**
     * Stays null until the first successful list reply; that null check decides whether header,
     * footer and adapter are attached.
     */
    public BaseAdapter adapter;

    public int startPage = 1;

    /**
     * Set by onRefresh so that only the list reply following a pull closes the refresh view.
     */
    private boolean needRefresh = false;

    @Override
    public void onRefresh() {
        // Sends the same requests as initLayout but keeps the existing views; product types are
        // fetched again only if the map is still empty.
        setupLists();
        requestWithLoading("https://api.platform.example/app.do?", buildBannerParams(), false);
        requestWithLoading("https://api.platform.example/app.do?", buildInvestListParams(), false);
        needRefresh = true;
        loadProductTypes();
    }

    /**
     * Fills BaseApplication.productTypeMap only when it is empty: from the JSON stored in
     * preferences under "bidtype_json" if any, otherwise by requesting XL2300, whose reply is
     * stored and parsed in onJsonObjectSuccess.
     */
    private void loadProductTypes() {
        if (BaseApplication.productTypeMap == null | BaseApplication.productTypeMap.size() < 1) {
            if (!TextUtils.isEmpty(getPreferenceUtil().getString("bidtype_json", "")))
                parseProductTypes(getPreferenceUtil().getString("bidtype_json", ""));
            else
                requestWithLoading("https://api.platform.example/app.do?", buildProductTypeParams(), false);
        }
    }

    private RequestParams buildProductTypeParams() {
        return ReqMsg.getBaseParams("XL2300", "{}");
    }

    /**
     * Writes into the shared map: "100" maps to the new-user label whenever the reply has at least
     * one entry, then each bidType maps to its productType, and a repeated bidType keeps the last
     * value. A null parse result leaves the map untouched.
     */
    private void parseProductTypes(String json) {
        CommonModel commonModel = GsonUtil.getGson().fromJson(json + "", CommonModel.class);
        if (commonModel == null)
            return;
        if (commonModel.getRspMsg().size() > 0) {
            BaseApplication.productTypeMap.put("100", "新手标");
            for (int i = 0; i < commonModel.getRspMsg().size(); i++) {
                BaseApplication.productTypeMap.put(commonModel.getRspMsg().get(i).getBidType(), commonModel.getRspMsg().get(i).getProductType());
            }
        }
    }


}
