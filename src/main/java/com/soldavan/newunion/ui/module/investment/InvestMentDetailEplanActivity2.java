/*
 * Shows one lending project's details in a pager and lets the user place a bid on it. initViews
 * reads the project data from the launching intent, builds four pages and their matching tabs, and
 * requests the first page of bid records. onJsonObjectSuccess then sends each reply, by its
 * msgCode, to the record list, to the bid dialog or to the bid result. The bid dialog is built
 * only after the detail reply arrives; that reply sets the amounts, the password flag and the
 * coupon lists that onClick, the coupon chooser and buildBidParams read later.
 */
package com.soldavan.newunion.ui.module.investment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.HongBaoLisItemtAdapter;
import com.soldavan.newunion.adapter.InvestMentDetailEplanquestionAdapter;
import com.soldavan.newunion.adapter.InvestMentDetailListAdapter;
import com.soldavan.newunion.adapter.ViewPagerAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.HongBaoItem;
import com.soldavan.newunion.model.InvestMentDetailList;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgBidNow;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentBidNow;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentDetailList;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Project detail screen with four swipeable pages (web detail, text sections, bid list, Q&A), plus
 * a bid dialog opened from the bottom button. Every request goes to the same endpoint; each
 * response is parsed by its own msgCode, as replies may cross.
 */
public class InvestMentDetailEplanActivity2 extends BaseActivity implements OnClickListener,PullToRefreshBase.OnLastItemVisibleListener,PullToRefreshBase.OnRefreshListener<ListView>{

	/**
	 * Taken from the intent's "id" extra and sent with every list, detail and bid request.
	 */
	private String projectId;
	/**
	 * Rows of the records page, backing listAdapter; each XL0512 reply appends to it and
	 * resetAndLoad clears it.
	 */
	private List<InvestMentDetailList> investDetailList;
	/**
	 * investableAmount and usableSum arrive in the XL0521 reply as text that may contain comma
	 * separators, which are stripped before any parsing; usableSumText is usableSum with the
	 * currency suffix, for display only.
	 */
	private String projectProgress,investableAmount,usableSumText,usableSum;
	/**
	 * Kept parallel to couponItems, index for index, so one selectedCouponIndex picks the id and
	 * the amount together in buildBidParams.
	 */
	private List<String> couponIds;
	/**
	 * coupons holds every coupon from the last detail reply; couponItems is rebuilt from it on
	 * each change of the amount.
	 */
	List<HongBaoItem> coupons,couponItems;
	private WebView webView;
	/**
	 * Intent extra; "1" shows the extra-interest label on the records page, and the value is also
	 * handed to the list adapter.
	 */
	private String isAddAward;
	 private TextView jiaxiquanText;
	//出借
	View bidDialogView;
	/**
	 * emptyText replaces the record list when the very first page comes back empty;
	 * remainAmountText lives in the bid dialog.
	 */
	public TextView  emptyText,remainAmountText;
	public PullToRefreshListView pullToRefreshList;
	public BaseAdapter listAdapter;
	List<View> tabViews,pageViews;

	@InjectView(R.id.investmentfiltereplan2_thewindcontrolreport)
	public TextView investmentfiltereplan2_thewindcontrolreport;
	@InjectView(R.id.investmentfiltereplan2_problem)
	public TextView investmentfiltereplan2_problem;
	@InjectView(R.id.investmentfiltereplan2_investmentlist)
	public TextView investmentfiltereplan2_investmentlist;
	@InjectView(R.id.investmentfiltereplan2_projectdetail)
	public TextView investmentfiltereplan2_projectdetail;
	public TextView brandIntroText,productIntroText,securityText;
	public EditText amountEdit;
	@InjectView(R.id.onclickinvestdetailepplanbtn2)
	public TextView onclickinvestdetailepplanbtn2;
	public TextView myAmountText,rechargeText;
	public Button bidButton;
	public EditText passwordEdit;
	public TextView hongbaoText;
	public LinearLayout hongbaoLayout;
	AlertDialog bidDialog;
	public ListView questionListView;
	public ImageView closeImage;
	@InjectView(R.id.viewPager)
	public CustomViewPager viewPager;
	/**
	 * pageIndex is 1-based and names the page that the next buildInvestListParams call asks for,
	 * with pageSize records per page.
	 */
	private int pageSize = 10;
	private int pageIndex = 1;
	/**
	 * Each build*Params method sets it just before its request is posted.
	 */
	private int requestType = 0; //0 表示出借列表，2 表示出借信息，3 表示出借结果
	/**
	 * Intent extra "detail", loaded as a URL into the first page's web view.
	 */
	String detailUrl = "";
	/**
	 * -1 means no coupon is chosen; any other value is a position in couponItems and couponIds.
	 */
	int selectedCouponIndex = -1;
	/**
	 * Set from "hasPWD" in the detail reply; "1" shows the password field and makes buildBidParams
	 * use the constructor that carries the password.
	 */
	private String  hasPassword  = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_investmentdetailreplan2;
	}

	/**
	 * Relies on the injected fields already being bound, since it reads the bottom button, the
	 * tabs and viewPager.
	 */
	@Override
	public void initViews() {
		Intent intent = this.getIntent();
		projectId = intent.getStringExtra("id");
		projectProgress = intent.getStringExtra("progress");
		detailUrl = intent.getStringExtra("detail");
		isAddAward =  intent.getStringExtra("isAddAward");
		// Runs after projectProgress is read, because the button state depends on it.
		updateBidButtonState();
		String moneyPurposes = intent.getStringExtra("moneyPurposes");
		String businessDetail = intent.getStringExtra("businessDetail");
		String repayFrom = intent.getStringExtra("repayFrom");
		LayoutInflater inflater = getLayoutInflater();
		//Web View
		View webPage = inflater.inflate(R.layout.activity_investmentdetailreplan21, null,false);
		webView = (WebView) webPage.findViewById(R.id.webView1);
		webView.loadUrl(detailUrl);
		View introPage = inflater.inflate(R.layout.activity_investmentdetailreplan22, null,false);
		brandIntroText = (TextView) introPage.findViewById(R.id.activity_investmentdetaileplan_brandintroduction_tv);
		// Each intro text is HTML from the intent; when an extra is absent, the layout's own text
		// stays.
		if (moneyPurposes != null) {
			brandIntroText.setText(Html.fromHtml(moneyPurposes));
		}
		productIntroText = (TextView) introPage.findViewById(R.id.activity_investmentdetaileplan_productintroduction_tv);
		if (businessDetail !=null) {
			productIntroText.setText(Html.fromHtml(businessDetail));
		}
		securityText = (TextView) introPage.findViewById(R.id.activity_investmentdetaileplan_security_tv);
		if (repayFrom != null) {
			securityText.setText(Html.fromHtml(repayFrom));
		}
		View recordsPage = inflater.inflate(R.layout.activity_investmentdetailreplan23, null,false);
		pullToRefreshList = (PullToRefreshListView) recordsPage.findViewById(R.id.pullToRefreshView);
		emptyText = (TextView) recordsPage.findViewById(R.id.pullToRefreshView_tv);
		jiaxiquanText = (TextView) recordsPage.findViewById(R.id.activity_investmentdetaileplan23_jiaxiquan_tv);
		View questionsPage = inflater.inflate(R.layout.activity_investmentdetailreplan24, null,false);
		questionListView = (ListView) questionsPage.findViewById(R.id.activity_investmentdetailr24_listview);
		
		// Questions come from application-wide state; when they are null, the list is hidden and a
		// no-message view is shown in that page instead.
		if (BaseApplication.questions != null) {
			questionListView.setAdapter(new InvestMentDetailEplanquestionAdapter(InvestMentDetailEplanActivity2.this, BaseApplication.questions));
		}else {
			questionListView.setVisibility(View.GONE);
			showNoMessage((LinearLayout) questionsPage);
		}

		if (isAddAward.equals("1")) {
			jiaxiquanText.setVisibility(View.VISIBLE);
		}else {
			jiaxiquanText.setVisibility(View.GONE);

		}
		
		// Page order must match the tab order below, because selectTab uses one index for both: 0
		// web detail, 1 intro texts, 2 bid records, 3 questions.
		pageViews = new ArrayList<View>();
		pageViews.add(webPage);
		pageViews.add(introPage);
		pageViews.add(recordsPage);
		pageViews.add(questionsPage);
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		
		tabViews = new ArrayList<View>();
		tabViews.add(investmentfiltereplan2_projectdetail);
		tabViews.add(investmentfiltereplan2_thewindcontrolreport);
		tabViews.add(investmentfiltereplan2_investmentlist);
		tabViews.add(investmentfiltereplan2_problem);
		
		topbar.setTitle("E计划项目详情");
		topbar.setmLeftButtonOnClickListener(this);
		// Starts on the web page before the tab listeners are attached.
		selectTab(0);
		this.bindTabClicks();
		// Called last, since the reply handler uses pullToRefreshList and emptyText set up above.
		loadFirstPage();
	}

	/**
	 * Makes the bottom button unclickable with a grey-out colour in two cases: progress "100" and
	 * intent extra "pre" equal to "3". When both hold, the second text wins; otherwise the
	 * layout's defaults stay.
	 */
	private void updateBidButtonState(){
		if ("100".equals(projectProgress)) {
			onclickinvestdetailepplanbtn2.setText("还款中");
			onclickinvestdetailepplanbtn2.setBackgroundColor(getResources().getColor(R.color.daojishi));
			onclickinvestdetailepplanbtn2.setClickable(false);
		}
		if (this.getIntent().getStringExtra("pre").equals("3")) {
			onclickinvestdetailepplanbtn2.setText("待发布");
			onclickinvestdetailepplanbtn2.setBackgroundColor(getResources().getColor(R.color.daojishi));
			onclickinvestdetailepplanbtn2.setClickable(false);
		}
	}
	
	/**
	 * The list and adapter must exist before setupPullToRefresh attaches the adapter; the first
	 * request then goes out with pageIndex 1.
	 */
	private void loadFirstPage() {
		investDetailList = new ArrayList<InvestMentDetailList>();
		listAdapter = new InvestMentDetailListAdapter(getApplicationContext(), investDetailList,isAddAward);
		setupPullToRefresh();
		postWithLoading("https://www.lending.example/app.do?", buildInvestListParams());
	}

	/**
	 * Numbers are sent as strings, so the first call sends page size "10" and page index "1".
	 */
	private RequestParams buildInvestListParams() {
		this.requestType = 0;
		ReqMsgInvestMentDetailList msgDetail = new ReqMsgInvestMentDetailList(
						projectId, pageSize + "", pageIndex + "");
		return ReqMsg.getBaseParams("XL0512", toJson2(msgDetail));
	}

	/**
	 * Any msgCode other than the two checked here falls through to the last branch and is read as
	 * a bid result.
	 */
	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
		hideLoading();
			if ("XL0512".equals(jsonObject.optString("msgCode"))) {
				try {
					// If rows are already listed, pageIndex is rolled back so the next pull asks
					// for the same page again: page 3 empty gives pageIndex 2, and the next pull
					// requests 3 once more. With no rows at all, the empty text is shown instead
					// of the list.
					if ("-1".equals(jsonObject.getString("code"))) {
						if (investDetailList.size() > 0) {
							showToast("没有更多数据了!");
							pageIndex--;
						}else {
							emptyText.setVisibility(View.VISIBLE);
							pullToRefreshList.setVisibility(View.GONE);
						}
						
					}else {
						// Each record is copied field by field. A missing key throws
						// JSONException, which ends the loop and keeps the rows already added; the
						// catch still refreshes the list.
						JSONArray jsonArray = jsonObject.getJSONArray("rspMsg");
						for (int i=0; i< jsonArray.length(); i++) {
							InvestMentDetailList investDetail = new InvestMentDetailList();
							JSONObject obj = (JSONObject) jsonArray.get(i);
							investDetail.setId(obj.getString("id"));
							investDetail.setMobilePhone(obj.getString("mobilePhone"));
							investDetail.setUsername(obj.getString("username"));
							investDetail.setInvestTime(obj.getString("investTime"));
							investDetail.setInvestAmount(obj.getString("investAmount"));
							investDetail.setAwardtype(obj.getString("awardtype"));
							investDetailList.add(investDetail);
						}
					}
					// Called on both paths so the pull-to-refresh spinner always stops after a
					// list reply.
					refreshListView();
				} catch (JSONException e) {
					e.printStackTrace();
					refreshListView();
				}
			}else if ("XL0521".equals(jsonObject.optString("msgCode"))) {
				try {
					// Stores the amounts and the password flag, then starts all three coupon lists
					// afresh for the dialog about to open.
					JSONObject rspMsg = jsonObject.getJSONObject("rspMsg");
					hasPassword = rspMsg.getString("hasPWD");
					investableAmount = rspMsg.getString("investNum");
					usableSumText = rspMsg.getString("usableSum")+"元";
					usableSum = rspMsg.getString("usableSum");
					couponIds = new ArrayList<String>();
					coupons = new ArrayList<HongBaoItem>();
					couponItems = new ArrayList<HongBaoItem>();
					// myCoupons is read as a string holding a JSON array and parsed a second time;
					// ucInvestSum is the coupon's minimum bid.
					if (rspMsg.has("myCoupons")) {
						String couponJson = rspMsg.getString("myCoupons");
						JSONArray array = new JSONArray(couponJson);
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = array.getJSONObject(i);
							couponIds.add(json.getString("xjqId"));
							HongBaoItem item = new HongBaoItem(json.getString("xjqId"),
									json.getString("couponAmount"),json.getString("xjqEndtime"),
									json.getInt("ucInvestSum"));
							coupons.add(item);
						}
					}
						// The dialog opens only if every field above parsed; a JSONException skips
						// it.
						showBidDialog();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				try {
					JSONObject rspMsg = jsonObject.getJSONObject("rspMsg");
					String busCode = rspMsg.getString("busCode");
					// On busCode "0000", the dialog is closed, "amountstatue" 1 is saved, and the
					// launching intent is returned with extra "investment" as RESULT_OK before
					// finishing; codeMsg is shown as a toast in every case.
					if ("0000".equals(busCode)) {
						bidDialog.dismiss();		
						getPrefs().putInt("amountstatue", 1);
						// 		传递数据给上个Activity
						Intent intent =getIntent();
						intent.putExtra("investment", "investment");
						setResult(RESULT_OK, intent);
						finish();
					}
					showToast(rspMsg.getString("codeMsg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		
	}

	/**
	 * index is a final copy per loop pass, so each tab's listener selects its own page.
	 */
	private void  bindTabClicks() {
		for (int i = 0; i < tabViews.size(); i++) {
			final int index = i;
			tabViews.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View paramView) {
					selectTab(index);
				}
			});
		}
	}
	
	/**
	 * Moves the pager and marks only the matching tab as selected; an index outside the tab range
	 * unselects every tab and leaves the pager where it is.
	 */
	public void selectTab(int currentIndex) {
		for (int i = 0; i < tabViews.size(); i++) {
			if (currentIndex == i) {
				viewPager.setCurrentItem(i);
				tabViews.get(i).setSelected(true);
			}else {
				tabViews.get(i).setSelected(false);
			}
		}
	}
	
	/**
	 * Handles the dialog's recharge link, the dialog's bid button and the top bar's back button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_bidnow_chongzhinow_tv://充值
			startActivity(new Intent(InvestMentDetailEplanActivity2.this,ChongzhiActivity.class));
			break;
		case R.id.activity_bidnow_bt://出借
			// Commas are removed from both amounts so they parse as plain numbers.
			String amount = getText(amountEdit).replace(",", "");
			String investAmount = investableAmount.replace(",", "");
			if (amount == null || "".equals(amount)) {
				showToast("投资金额不能为空");
			}else if (!(Double.parseDouble(investAmount) < 50)) {
				if ( Double.parseDouble(amount) < 50) {
					showToast("投资金额最低不能低于50元");
				}else if (investAmount.indexOf(".") > 9) {
					showToast("投资金额最高不能高于项目可投金额");
				}else if ( Double.parseDouble(amount) > Double.parseDouble(investAmount)) {
					showToast("投资金额最高不能高于项目可投金额"+investableAmount+"元");
				}else if ("1".equals(hasPassword) &&  "".equals(getText(passwordEdit))) {
					showToast("约标密码不能为空");
				}else {
					postWithLoading("https://www.lending.example/app.do?", buildBidParams());
				}

			}else {
				// Below 50 remaining, only the upper limit and the password are checked.
				if ( Double.parseDouble(amount) > Double.parseDouble(investAmount)) {
					showToast("投资金额最高不能高于项目可投金额"+investableAmount+"元");
				}else if ("1".equals(hasPassword) &&  "".equals(getText(passwordEdit))) {
					showToast("约标密码不能为空");
				}else {
					postWithLoading("https://www.lending.example/app.do?", buildBidParams());
				}
			}
			break;
		case R.id.img_top_let:
			InvestMentDetailEplanActivity2.this.finish();
			break;
		}
		
	}

	/**
	 * Marks the request as a bid and reads token, user id and user name from preferences, each
	 * defaulting to an empty string. The password form also passes null, the flag and the entered
	 * password.
	 */
	private RequestParams buildBidParams() {
		ReqMsgInvestMentBidNow msgBidNow = null;
		requestType = 3;
		if ("1".equals(hasPassword)) {
			msgBidNow = new ReqMsgInvestMentBidNow(
					getPrefs().getString("token", ""),
					getPrefs().getString("userid", ""),
					getPrefs().getString("username", ""),
					projectId,
					getText(amountEdit).replace(",", ""),
					null,
					hasPassword,
					getText(passwordEdit));
		}else {
			msgBidNow = new ReqMsgInvestMentBidNow(
					getPrefs().getString("token", ""),
					getPrefs().getString("userid", ""),
					getPrefs().getString("username", ""),
					projectId,
					getText(amountEdit).replace(",", ""));
		}
		// A coupon is attached only when one is chosen and its label is still shown; the id and
		// amount come from the same index of couponIds and couponItems, which updateSelectedCoupon
		// fills together.
		if (selectedCouponIndex != -1 && hongbaoText.getText().toString().trim().length() > 0) {
			msgBidNow.setCashCouponId(couponIds.get(selectedCouponIndex));
			msgBidNow.setRedAmount(couponItems.get(selectedCouponIndex).getCouponAmount());
		}
		return  ReqMsg.getBaseParams("XL0520",
				toJson2(msgBidNow));
	}
	
	/**
	 * Clears the rows and notifies the adapter before the request, so stale rows vanish while page
	 * 1 loads.
	 */
	public void resetAndLoad(){
			pageIndex = 1;
			investDetailList.clear();
			listAdapter.notifyDataSetChanged();
			postWithLoading("https://www.lending.example/app.do?",
					buildInvestListParams());
	}

	/**
	 * Without a network, nothing is sent and pageIndex is left as it was.
	 */
	public void loadNextPage() {
		// The index is advanced before the params are built, when there is a network to send them.
		// It is rolled back when the server answers "-1".
		if (checkNetwork()) {
			pageIndex++;
			postWithLoading("https://www.lending.example/app.do?",
					buildInvestListParams());
		}
	}

	/**
	 * Mode.BOTH lets the list be pulled from the top and from the bottom, and both pulls arrive in
	 * onRefresh.
	 */
	public void setupPullToRefresh() {
		pullToRefreshList.setMode(Mode.BOTH);
		pullToRefreshList.setOnRefreshListener(this);
		pullToRefreshList.setOnLastItemVisibleListener(this);
		pullToRefreshList.setAdapter(listAdapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label shows the current date and time in abbreviated form.
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// A pull from the top reloads from page 1; a pull from the bottom asks for the next page.
		if ((refreshView.getCurrentMode() == Mode.PULL_FROM_START)) {
			// 刷新
			resetAndLoad();
		} else {
			// 加载更多
			loadNextPage();
		}
	}
	
	
	@Override
	public void onLastItemVisible() {

	}

	/**
	 * Redraws the rows and ends the pull-to-refresh spinner.
	 */
	public void refreshListView() {
		listAdapter.notifyDataSetChanged();
		pullToRefreshList.onRefreshComplete();
	}

	// 出借
	public void onClickInvestdetailEplanBtn2(View v) {
		postWithLoading("https://www.lending.example/app.do?", buildDetailParams());

	}
	/**
	 * Marks the request as the detail request and serialises it with a new Gson directly, unlike
	 * the other requests, which use toJson2.
	 */
	private RequestParams buildDetailParams() {
		requestType = 2;
		ReqMsgBidNow msgBidNow = new ReqMsgBidNow(
				getPrefs().getString("token", ""),
				getPrefs().getString("userid", ""),
				projectId);
		return ReqMsg.getBaseParams("XL0521", new  Gson().toJson(msgBidNow));
	}

	/**
	 * Inflates a fresh dialog view on each call and rewires every dialog field from it.
	 */
	private void showBidDialog() {
		bidDialogView = this.getLayoutInflater().inflate(R.layout.activity_eplanbidnow, null, false);
		closeImage = (ImageView) bidDialogView.findViewById(R.id.closedialog);
		closeImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				bidDialog.dismiss();
			}
		});
		if ("1".equals(hasPassword)) {
			bidDialogView.findViewById(R.id.activity_bidnow_yuebiao_mima_ll).setVisibility(View.VISIBLE);
			passwordEdit = (EditText) bidDialogView.findViewById(R.id.activity_bidnow_yuebiao_mima_tv);
		}
		remainAmountText = (TextView) bidDialogView.findViewById(R.id.activity_bidnow_shengxiaamount_tv);
		remainAmountText.setText("剩余可投金额"+investableAmount+"元");
		String defaultAmount;
		// The default amount is the smaller of what is left and the user's balance: 5,000 left and
		// a balance of 1200.50 gives 1200.50; when the two are equal, the balance is used.
		double investable = Double.parseDouble(investableAmount.replace(",", ""));
		double myAmount = Double.parseDouble(usableSum.replace(",", ""));
		if (investable < myAmount) {
			defaultAmount = investableAmount;
		}else {
			defaultAmount = usableSum;
		}
		amountEdit = (EditText) bidDialogView.findViewById(R.id.activity_bidnow_amount_et);
		amountEdit.setText(defaultAmount.replace(",", ""));
		// The watcher is added after the default text is set, so that setText does not trigger it;
		// updateSelectedCoupon is called directly below instead.
		amountEdit.addTextChangedListener(amountWatcher);
		myAmountText= (TextView)bidDialogView.findViewById(R.id.activity_bidnow_myamount_tv);
		myAmountText.setText(usableSumText);
		rechargeText = (TextView)bidDialogView.findViewById(R.id.activity_bidnow_chongzhinow_tv);
		rechargeText.setOnClickListener(this);

		bidButton = (Button)bidDialogView.findViewById(R.id.activity_bidnow_bt);
		// The bid button and the recharge link both go to this activity's onClick.
		bidButton.setOnClickListener(this);
		hongbaoText = (TextView)bidDialogView.findViewById(R.id.activity_bidnow_hongbao_tv);
		updateSelectedCoupon();
		// bidDialog is kept so the close icon and a successful bid can dismiss it.
		bidDialog = new AlertDialog.Builder(this).setView(bidDialogView).create();
		bidDialog.show();
	
	}
	
	
	/**
	 * Shows the coupon row in the given dialog view and makes it open the coupon chooser.
	 */
	private void setupHongbaoLayout(View view) {
		
		hongbaoLayout = (LinearLayout) view.findViewById(R.id.activity_bidnow_hongbao_ly);
		hongbaoLayout.setVisibility(View.VISIBLE);
		hongbaoLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The amount is checked against the first coupon's minimum. If it is lower, any
				// chosen coupon is cleared and a toast is shown instead of the chooser.
				if (Double.parseDouble(getText(amountEdit)) >= coupons.get(0).getInvestSum()) {
					showCouponDialog("使用红包", hongbaoText, couponItems,
							selectedCouponIndex);
				}else {
					selectedCouponIndex = -1;
					hongbaoText.setText("");
					showToast("你投标金额低于"+couponItems.get(0).getInvestSum()+",所以不能使用红包!");
				}
			}
		});
	}
	
	/**
	 * Lists the coupons with checkedIndex marked and stretches the dialog to the screen's size;
	 * with no coupons, only a toast is shown.
	 */
	private void showCouponDialog(String title,
			final TextView couponTextView, List<HongBaoItem> coupons,
			int checkedIndex) {
		if (coupons.size() > 0) {
			View dialogView = View.inflate(this, R.layout.jiaxiquan_list, null);
			 ListView listView = (ListView)dialogView.findViewById(R.id.jiaxiquan_listview);
			 listView.setAdapter(new HongBaoLisItemtAdapter(
			 InvestMentDetailEplanActivity2.this, coupons, checkedIndex));
			
			 final AlertDialog couponDialog = new AlertDialog.Builder(InvestMentDetailEplanActivity2.this).
					setTitle(title).
					setView(dialogView).
					setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
			 couponDialog.show();
			 // The size is set after show(), once the dialog's window exists.
			 WindowManager windowManager = getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				int width = display.getWidth();
				int height = display.getHeight();
				
				couponDialog.getWindow().setGravity(Gravity.CENTER);
				couponDialog.getWindow().setLayout(width, height);
			 listView.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Tapping the chosen coupon again clears it. Another coupon is taken only
						// if the amount meets its minimum: a minimum of 1000 with an amount of 800
						// gives a toast, clears the selection and keeps the chooser open.
						HongBaoItem  item = (HongBaoItem) parent.getItemAtPosition(position);
						if (selectedCouponIndex == position) {
							selectedCouponIndex = -1;
							couponTextView.setText("");
							couponDialog.dismiss();
						}else {
							if (Double.parseDouble(getText(amountEdit)) >= item.getInvestSum()) {
								selectedCouponIndex = position;
								couponTextView.setText("红包金额: "+item.getCouponAmount()+"元");
								couponDialog.dismiss();
							}else {
								selectedCouponIndex = -1;
								showToast("你投标金额低于"+item.getInvestSum()+",所以不能使用红包!");
							}
						} 
					}
				});
		} else {
			showToast("你没有可用的红包");
		}
	}
	
	/**
	 * Every amount change clears the chosen coupon, rebuilds couponItems and couponIds from
	 * coupons, and shows the coupon row. An empty amount shows a toast and hides the row.
	 */
	final void updateSelectedCoupon() {
		String amount = getText(amountEdit).trim();
		hongbaoText.setText("");
		selectedCouponIndex = -1;
		// With an amount present but no coupons, the row's visibility is left as it was.
		if (amount.length() > 0) {
			Double.parseDouble(amount);

			int couponSize = coupons.size();
			if (couponSize > 0) {
				couponItems.clear();
				couponIds.clear();
				for (int i = 0; i < couponSize; i++) {
					HongBaoItem couponItem = coupons.get(i);
					couponItems.add(couponItem);
					couponIds.add(couponItem.getXjqId());
				}
				if (couponIds.size() > 0) {
					setupHongbaoLayout(bidDialogView);
				}else {
					hideHongbaoLayout();
				}
				return;
			}
		} else {
			showToast("输入金额不能为空!");
			hideHongbaoLayout();
			
		}
	}
	
	/**
	 * Looks the row up again in the current dialog view, so it works even before
	 * setupHongbaoLayout has stored hongbaoLayout.
	 */
	private void hideHongbaoLayout() {
		
		hongbaoLayout = (LinearLayout) bidDialogView.findViewById(R.id.activity_bidnow_hongbao_ly);
		hongbaoLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Only afterTextChanged acts, once per edit of the amount.
	 */
	TextWatcher amountWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// A lone "." is cleared, as it is no amount.
			if (s.toString().equals(".")) {
				amountEdit.setText("");
				return;
			}
			// Re-checks the coupons against the new amount, which clears any chosen coupon.
			updateSelectedCoupon();
			
		}
	};
}
