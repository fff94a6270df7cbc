/*
 * Shows one loan project's details in a swipeable pager with tab labels, loads its bid records,
 * repayment plan or NU plan list from one HTTP endpoint, and runs the bid dialog that places an
 * investment. initViews reads the project data from the launching Intent, builds three or four
 * pages depending on bidType, wires the tabs and sends the first bid-record request. Every request
 * goes through postWithLoading with a message code, and onJsonObjectSuccess fills the shared
 * lists, adapters and dialog fields from each reply. onClickInvestdetailBtn2 fetches the user's
 * balances and coupons, whose reply opens the bid dialog; the dialog's bid button validates the
 * amount and sends the XL0520 bid built from the chosen coupon and red packet.
 */
package com.soldavan.newunion.ui.module.investment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.HongBaoLisItemtAdapter;
import com.soldavan.newunion.adapter.InvestMentDetailListAdapter;
import com.soldavan.newunion.adapter.InvestMentDetailNuJiHuaListAdapter;
import com.soldavan.newunion.adapter.InvestMentDetailPlanListAdapter;
import com.soldavan.newunion.adapter.JiaXiJuanLisItemtAdapter;
import com.soldavan.newunion.adapter.ViewPagerAdapter;
import com.soldavan.newunion.model.HongBaoItem;
import com.soldavan.newunion.model.InvestMentDetailList;
import com.soldavan.newunion.model.InvestMentDetailNuJiHua;
import com.soldavan.newunion.model.InvestMentDetailPlan;
import com.soldavan.newunion.model.JiaXiQuanItem;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgBidNow;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentBidNow;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentDetailList;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.util.AppTrackOrderUtil;
import com.soldavan.newunion.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Project detail page.
 * Tabs: project info, investment records, repayment plan (FAQ for bidType 8),
 * and for bidType 8 an additional NU plan tab. The bottom button opens the bid dialog.
 */
public class InvestMentDetailActivity2 extends BaseActivity implements
		OnClickListener, OnLastItemVisibleListener,
		OnRefreshListener<ListView> {

	/** 可用理财金 (usableExp) */
	private String expAmount;
	/**
	 * Set from the XL0521 reply as usableSum with the yuan suffix; shown as the dialog's balance
	 * for bid types other than 6.
	 */
	private String usableSumText;//可用余额(带单位)
	/**
	 * Raw usableSum from the XL0521 reply, possibly with thousands commas; showBidDialog strips
	 * them before comparing it with the remaining amount.
	 */
	private String usableSum;//可用余额

	/**
	 * Page size sent with both the bid-record and the repayment-plan requests.
	 */
	private int pageSize = 10; // 每页显示个数
	/**
	 * One-based page of bid records: loadMoreInvestList increments it, refreshInvestList resets it
	 * to 1, and an XL0512 reply with code -1 while records exist steps it back.
	 */
	private int pageIndex = 1;
	/**
	 * Every request builder sets this field: 0 bid records, 1 repayment plan, 2 bid-dialog data,
	 * 21 NU plan, 3 a placed bid. onJsonObjectSuccess routes each reply by its own msgCode
	 * (XL0512, XL0513, XL0521, XL2000, else the bid), as replies may cross.
	 */
	private int requestType = 0;
	/**
	 * Index into interestCoupons of the chosen interest coupon, or -1 for none; it also indexes
	 * interestCouponIds, since both lists are filled in the same loop.
	 */
	int selectedInterestIndex = -1;
	/**
	 * Index into availableRedPackets and availableRedPacketIds of the chosen red packet, or -1;
	 * updateRedPacketState resets it on every run.
	 */
	int selectedRedPacketIndex = -1;
	/** 标类型: 8=NU计划 */
	String bidType = "";

	/**
	 * Minimum bid from the reply's minTenderedSum; stays 0 while no reply has carried it, which
	 * drops the amount hint and lets any non-negative amount pass the minimum check.
	 */
	private double minTenderAmount;

	@InjectView(R.id.investmentfilter2_investmentnujihualist)
	public TextView investmentfilter2_investmentnujihualist;//NU计划
	@InjectView(R.id.onclickinvestdetailbtn2)
	public TextView onclickinvestdetailbtn2;

	public TextView remainAmountTv;// 剩余可投金额
	/** 投资金额输入框 */
	public EditText amountEt;

	public TextView amountLabelTv;

	/** 我的可用理财 */
	public TextView myAmountTv;
	public TextView rechargeTv;
	public LinearLayout passwordLayout;
	public EditText passwordEt;
	/** 加息卷 */
	public TextView interestCouponTv;
	public LinearLayout interestCouponLayout;
	/** 红包 */
	public TextView redPacketTv;
	public LinearLayout redPacketLayout;
	/** 立即投标 */
	public Button bidButton;
	/**
	 * Replaced by each showBidDialog call; the close icon and a successful bid reply dismiss
	 * whichever dialog is current.
	 */
	AlertDialog bidDialog;
	public TextView investFeeRateTv;
	public TextView exitRateTv;
	public TextView agreementTv;
	// 是否加息
	String isAddAward;

	/** 投资列表 */
	private List<InvestMentDetailList> investList;
	private List<InvestMentDetailPlan> repaymentPlanList;
	private List<InvestMentDetailNuJiHua> nuJiHuaList;
	/**
	 * Project id from the Intent, sent in every request and in the agreement page address.
	 */
	String borrowId;
	/**
	 * The value "100" disables the bottom button in updateBidButtonState.
	 */
	private String progress;
	private TextView purposesNuTv;//资金用途
	private TextView businessDetailNuTv;//项目介绍
	private RelativeLayout redPacketLine;//红包
	private RelativeLayout interestCouponLine;//加息卷
	/**
	 * Ids of the interest coupons from the last XL0521 reply, in the same order as
	 * interestCoupons.
	 */
	private List<String> interestCouponIds;
	List<JiaXiQuanItem> interestCoupons;
	private List<String> availableRedPacketIds;
	/**
	 * Holds every red packet from the last XL0521 reply; updateRedPacketState copies it into
	 * availableRedPackets and availableRedPacketIds, which the picker and the bid request index
	 * with selectedRedPacketIndex.
	 */
	private List<HongBaoItem> myRedPackets;
	List<HongBaoItem> availableRedPackets;
	/**
	 * Remaining investable amount as text, possibly with thousands commas; the dialog and the bid
	 * checks strip the commas before parsing.
	 */
	private String availableAmount;
	private String isNewUserBorrow = "";
	/**
	 * "1" when the project needs a bid password; the dialog then shows the password field and the
	 * bid request carries its text.
	 */
	private String hasPassword;
	private String investFeeRate = "";
	private String exitRate = "";
	private TextView interestCouponTipTv;
	/**
	 * Becomes the bottom button's text in updateBidButtonState.
	 */
	private String borrowStatus = "";
	/**
	 * deadline, paymentMode and borrowTitle are only passed to AppTrackOrderUtil after a
	 * successful bid.
	 */
	private String deadline;
	private String paymentMode;
	private String borrowTitle;
	@InjectView(R.id.viewPager)
	public CustomViewPager viewPager;
	/**
	 * tabViews and pageViews are built in the same order, so a tab's index is its page index: with
	 * bidType 8 index 2 is the NU plan and 3 the FAQ page, otherwise index 2 is the repayment plan
	 * page.
	 */
	List<View> tabViews;
	List<View> pageViews;

	@InjectView(R.id.investmentfilter2_thewindcontrolreport)
	public TextView investmentfilter2_thewindcontrolreport;

	@InjectView(R.id.investmentfilter2_repaymentplan)
	public TextView investmentfilter2_repaymentplan;

	@InjectView(R.id.investmentfilter2_investmentlist)
	public TextView investmentfilter2_investmentlist;
	@InjectView(R.id.investmentfilter2_investmentnujihualist_line)
	public TextView investmentfilter2_investmentnujihualist_line;

	/** 项目投标记录 */
	public PullToRefreshListView investListView;
	public TextView emptyTipTv;
	public BaseAdapter investListAdapter;
	
	/** 还款计划 */
	public BaseAdapter repaymentPlanAdapter;
	
	/** NU plan adapter */
	public BaseAdapter nuJiHuaAdapter;
	/**
	 * Set only for bid types other than 8; nuJiHuaListView and nuJiHuaEmptyLayout are set only for
	 * bidType 8.
	 */
	public ListView repaymentListView;
	/** NU计划 */
	public LinearLayout nuJiHuaEmptyLayout;
	public ListView nuJiHuaListView;
	
	/** 基本信息 */
	public TextView purposeTv;
	public TextView guaranteeTv;
	public TextView repaySourceTv;
	public LinearLayout carLayout;
	public TextView carModelTv;
	public TextView purchaseTimeTv;
	public TextView appraisalPriceTv;
	public TextView mileageTv;
	public TextView annualCheckTv;
	public TextView pledgeTv;

	/** 投标弹出框布局 */
	View bidDialogView;

	public ImageView closeDialogBtn;

	@Override
	public int getLayoutId() {
		return R.layout.activity_investmentdetailr2;
	}

	@Override
	public void initViews() {
		// Each optional extra is read only when present, so missing ones keep their field
		// defaults; the HTML extras moneyPurposes, businessDetail and repayFrom are read without a
		// check.
		Intent intent = getIntent();
		if (intent.hasExtra("id")) {
			borrowId = intent.getStringExtra("id");
		}
		if (intent.hasExtra("progress")) {
			progress = intent.getStringExtra("progress");
		}
		if (intent.hasExtra("isAddAward")) {
			isAddAward = intent.getStringExtra("isAddAward");
		}
		if (intent.hasExtra("bidType")) {
			bidType = intent.getStringExtra("bidType");
			// bidType 8 shows the NU plan tab and its divider and relabels the first and last
			// tabs; any other value hides them, and with no bidType extra the layout's own
			// visibility stays.
			if ("8".equals(bidType)) {
				investmentfilter2_investmentnujihualist.setVisibility(View.VISIBLE);//NU计划文字
				investmentfilter2_investmentnujihualist_line.setVisibility(View.VISIBLE);
				investmentfilter2_thewindcontrolreport.setText("项目介绍");
				investmentfilter2_repaymentplan.setText("常见问题");
			} else {
				//普通
				investmentfilter2_investmentnujihualist.setVisibility(View.GONE);//NU计划文字
				investmentfilter2_investmentnujihualist_line.setVisibility(View.GONE);
			}
		}
		if (intent.hasExtra("isNewUserBorrow")) {
			//1新手专享
			isNewUserBorrow = intent.getStringExtra("isNewUserBorrow");
		}
		if (intent.hasExtra("investFeeRate")) {
			//利息管理费率
			investFeeRate = intent.getStringExtra("investFeeRate");
		}
		if (intent.hasExtra("nu_exitRate")) {
			//提前退出费率
			exitRate = intent.getStringExtra("nu_exitRate");
		}
		if (intent.hasExtra("borrowStatusCn")){
			borrowStatus = intent.getStringExtra("borrowStatusCn");
		}
		if (intent.hasExtra("deadline")){
			deadline = intent.getStringExtra("deadline");
		}
		if (intent.hasExtra("paymentMode")){
			paymentMode = intent.getStringExtra("paymentMode");
		}
		if (intent.hasExtra("borrowTitle")){
			borrowTitle = intent.getStringExtra("borrowTitle");
		}


		// Must run after borrowStatus, isNewUserBorrow and progress have been read above, since it
		// decides the button state from them.
		updateBidButtonState();

		// 初始化界面
		LayoutInflater li = getLayoutInflater();

		View primaryTabView;
		// The first page depends on the bid type: the NU layout shows fee rates, the agreement
		// link, purpose and introduction; the normal layout shows purpose, guarantee, repayment
		// source and optional car details.
		if ("8".equals(bidType)) {
			//NU计划
			primaryTabView = li.inflate(R.layout.activity_investmentdetailr21nu, null, false);

			investFeeRateTv = (TextView) primaryTabView.findViewById(R.id.acitivity_investmentdetailr21nu_investFeeRate_tv);
			// The rate extras are appended as given; without them the empty default leaves only
			// the label text.
			investFeeRateTv.setText("利息管理费用：利息收益*" + investFeeRate);
			exitRateTv = (TextView) primaryTabView.findViewById(R.id.acitivity_investmentdetailr21nu_nu_exitRate_tv);
			exitRateTv.setText("提前退出费用：认购金额本金*" + exitRate);
			agreementTv = (TextView) primaryTabView.findViewById(R.id.acitivity_investmentdetailr21nu_xieyi_tv);
			// Opens the service agreement page for this borrowId in BannerActivity, passing the
			// page title and address as extras.
			agreementTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(InvestMentDetailActivity2.this, BannerActivity.class);
					intent.putExtra("acttivityFlag", "NU计划服务协议书");
					String url = "http://www.lending.example/" + "protocolStatic.do?" + "borrowId=" + borrowId;
					intent.putExtra("url", url);
					startActivity(intent);
				}
			});
			purposesNuTv = (TextView) primaryTabView.findViewById(R.id.acitivity_investmentdetailr21nu_moneyPurposes_tv);
			businessDetailNuTv = (TextView) primaryTabView.findViewById(R.id.acitivity_investmentdetailr21nu_businessDetail_tv);
			// Html.fromHtml turns the HTML extras into styled text; concatenating with an empty
			// string turns that into a plain String without spans, whereas the guarantee and
			// repayment source views below keep them.
			purposesNuTv.setText(""+Html.fromHtml(intent.getStringExtra("moneyPurposes")));//资金用途
			businessDetailNuTv.setText(""+Html.fromHtml(intent.getStringExtra("businessDetail")));//项目介绍
			// The agreement link's label is replaced with the repayFrom text.
			agreementTv.setText(""+Html.fromHtml(intent.getStringExtra("repayFrom")));//NU计划服务协议书
		} else {
			//普通
			primaryTabView = li.inflate(R.layout.activity_investmentdetailr21, null, false);
			purposeTv = (TextView) primaryTabView.findViewById(R.id.activity_investmentdetail21_borrowingpurposes_tv);
			purposeTv.setText(""+Html.fromHtml(intent.getStringExtra("moneyPurposes")));//资金用途

			guaranteeTv = (TextView) primaryTabView.findViewById(R.id.activity_investmentdetail21_guaranteemeasures_tv);
			guaranteeTv.setText(Html.fromHtml(intent.getStringExtra("businessDetail")));//保障措施

			repaySourceTv = (TextView) primaryTabView.findViewById(R.id.activity_investmentdetail21_sourceofrepayment_tv);
			repaySourceTv.setText(Html.fromHtml(intent.getStringExtra("repayFrom")));//还款来源

			carLayout = (LinearLayout) primaryTabView.findViewById(R.id.activity_investmentdetail21_car_ll);

			// Car rows are filled only when carType is present; the other car extras are then
			// expected too, because isCheck and isPledge are compared without a null check.
			if (intent.hasExtra("carType")) {//判断该字段是否存在
				String carModel = intent.getStringExtra("carType");//车辆品牌型号
				String purchaseTime = intent.getStringExtra("buyDate");//购置时间
				String appraisalPrice = intent.getStringExtra("price");//车辆评估价格
				String mile = intent.getStringExtra("hasRun");//行驶公里数
				String annualCheck = intent
						.getStringExtra("isCheck");//是否完成年检
				String pledge = intent.getStringExtra("isPledge");//是否质押
				carModelTv = (TextView) primaryTabView.findViewById(R.id.activity_investmentdetail21_car1_tv);
				carModelTv.setText("车辆品牌型号: " + carModel);
				purchaseTimeTv = (TextView) primaryTabView.findViewById(R.id.activity_investmentdetail21_car2_tv);
				purchaseTimeTv.setText("购置时间: " + purchaseTime);
				appraisalPriceTv = (TextView) primaryTabView.findViewById(R.id.activity_investmentdetail21_car3_tv);
				appraisalPriceTv.setText("评估价格: " + appraisalPrice);
				mileageTv = (TextView) primaryTabView.findViewById(R.id.activity_investmentdetail21_car4_tv);
				mileageTv.setText("行驶公里数: " + mile);
				annualCheckTv = (TextView) primaryTabView.findViewById(R.id.activity_investmentdetail21_car5_tv);
				// Only "0" means no for the annual check; any other value shows yes.
				String annualCheckFlag = "是";
				if (annualCheck.equals("0")) {
					annualCheckFlag = "否";
				}
				annualCheckTv.setText("是否完成年检: " + annualCheckFlag);

				pledgeTv = (TextView) primaryTabView.findViewById(R
						.id.activity_investmentdetail21_car6_tv);
				// Same rule as the annual check: only "0" means no, anything else yes.
				String pledgeFlag = "否";
				if (!pledge.equals("0")) {
					pledgeFlag = "是";
				}
				pledgeTv.setText("是否质押 : " + pledgeFlag);
			} else {
				// Without car data the whole car block is hidden.
				carLayout.setVisibility(View.GONE);
			}
		}


		// The bid-record page is used for every bid type; its empty tip replaces the list when the
		// first page comes back with code -1.
		View primaryListTab = li.inflate(R.layout.activity_investmentdetailr22,
				null, false);
		investListView = (PullToRefreshListView) primaryListTab
				.findViewById(R.id.pullToRefreshView);
		emptyTipTv = (TextView) primaryListTab.findViewById(R.id.pullToRefreshView_tv);
		interestCouponTipTv = (TextView) primaryListTab.findViewById(R.id.acitivity_investmentdetailr22_jiaxiquan_tv);

		View nuJiHuaTab = null;
		View secondaryTabView;
		// bidType 8 adds an NU plan page and uses the FAQ layout as the last page; other types use
		// the repayment plan layout, whose list is filled only when its tab is clicked.
		if ("8".equals(bidType)) {
			secondaryTabView = li.inflate(R.layout.activity_investmentdetailr23nu, null, false);//常见问题
			nuJiHuaTab = li.inflate(R.layout.activity_investmentdetailr232, null, false);//NU计划显示
			nuJiHuaListView = (ListView) nuJiHuaTab.findViewById(R.id.activity_investmentdetailr232_listview);
			nuJiHuaEmptyLayout = (LinearLayout)nuJiHuaTab.findViewById(R.id.activity_investmentdetailr232_ll);
		}else {
			//普通
			secondaryTabView = li.inflate(R.layout.activity_investmentdetailr23, null, false);
			repaymentListView = (ListView) secondaryTabView.findViewById(R.id.activity_investmentdetailr23_listview);
		}

		// "1" shows the interest coupon tip on the bid-record page; any other value hides it.
		if (isAddAward.equals("1")) {
			interestCouponTipTv.setVisibility(View.VISIBLE);//不加息时隐藏加息券提示
		}else {
			interestCouponTipTv.setVisibility(View.GONE);
		}

		pageViews = new ArrayList<View>();
		pageViews.add(primaryTabView);//项目信息
		pageViews.add(primaryListTab);//投资列表
		// Added before the last page so the NU plan sits at index 2, matching its tab.
		if("8".equals(bidType)){
			pageViews.add(nuJiHuaTab);//NU计划tab
		}
		pageViews.add(secondaryTabView);//还款计划或常见问题

		viewPager.setAdapter(new ViewPagerAdapter(pageViews));

		// 底部过滤条 点击变色逻辑处理
		tabViews = new ArrayList<View>();
		tabViews.add(investmentfilter2_thewindcontrolreport);// 项目信息
		tabViews.add(investmentfilter2_investmentlist);// 投资记录
		if ("8".equals(bidType)) {
			tabViews.add(investmentfilter2_investmentnujihualist);// NU计划
		}
		tabViews.add(investmentfilter2_repaymentplan);// 还款计划

		topbar.setTitle("项目详情");
		// 处理返回按钮的点击事件
		topbar.setmLeftButtonOnClickListener(this);

		//初始化底部过滤条
		selectTab(0);
		// bindTabClicks needs tabViews built above; initListAdapters creates the lists and
		// adapters and sends the first XL0512 request for page 1.
		bindTabClicks(); //底部过滤条 点击变色逻辑处理
		initListAdapters(); //项目投标记录逻辑处理

	}

	/**
	 * Sets the button text to borrowStatus, then greys the button out and makes it unclickable on
	 * any of three conditions; nothing here turns it back on.
	 */
	private void updateBidButtonState() {
		String type = getPrefs().getString("isnewuser", "1");//0,1
		onclickinvestdetailbtn2.setText(borrowStatus);
		// A new-user-only project is locked for users whose stored isnewuser flag is "0"; when the
		// flag is absent it reads as "1" and the button stays active.
		if ("1".equals(isNewUserBorrow) && "0".equals(type)) {
			onclickinvestdetailbtn2.setBackgroundColor(getResources().getColor(R.color.daojishi));
			onclickinvestdetailbtn2.setClickable(false);//禁用立即投资
		}
		if ("100".equals(progress)) {
			onclickinvestdetailbtn2.setBackgroundColor(getResources().getColor(R.color.daojishi));
			onclickinvestdetailbtn2.setClickable(false);//禁用立即投资
		}

		// The pre extra must be present; the value "3" also locks the button.
		if (getIntent().getStringExtra("pre").equals("3")) {
			onclickinvestdetailbtn2.setBackgroundColor(getResources().getColor(R.color.daojishi));
			onclickinvestdetailbtn2.setClickable(false);//禁用立即投资
		}
	}

	/**
	 * The lists are created before their adapters so each adapter holds the same list the reply
	 * handler later fills; the plan and NU adapters are attached to their ListViews only when a
	 * reply arrives.
	 */
	private void initListAdapters() {
		repaymentPlanList = new ArrayList<InvestMentDetailPlan>();
		nuJiHuaList = new ArrayList<InvestMentDetailNuJiHua>();
		repaymentPlanAdapter = new InvestMentDetailPlanListAdapter(getBaseApp(),
				repaymentPlanList);
		nuJiHuaAdapter = new InvestMentDetailNuJiHuaListAdapter(getBaseApp(),
				nuJiHuaList);

		investList = new ArrayList<InvestMentDetailList>();
		investListAdapter = new InvestMentDetailListAdapter(
				getApplicationContext(), investList, isAddAward);

		// 项目投标记录
		initPullToRefresh();
		postWithLoading("https://www.lending.example/app.do?", buildInvestListParams());
	}

	/**
	 * Builds the XL0512 bid-record request for the current pageIndex and pageSize; callers adjust
	 * pageIndex before calling.
	 */
	private RequestParams buildInvestListParams() {
		requestType = 0;
		return ReqMsg.getBaseParams("XL0512", toJson2(
				new ReqMsgInvestMentDetailList(borrowId, pageSize
						+ "", pageIndex + "")));
	}
    // 还款计划
	final RequestParams buildRepaymentPlanParams() {
		// Always asks for page 1 of size pageSize; the XL0513 reply replaces the whole plan list.
		requestType = 1;
		return ReqMsg.getBaseParams("XL0513", toJson2(
				new ReqMsgInvestMentDetailList(borrowId, pageSize
						+ "", "1")));
	}

	//NU计划
	final RequestParams buildNuJiHuaParams() {
		// The XL2000 request carries only the borrowId, wrapped in a one-entry map.
		requestType = 21;
		return ReqMsg.getBaseParams("XL2000", toJson2(buildBorrowIdParams()));
	}
	private Map<String, String> buildBorrowIdParams() {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("borrowId", borrowId);
		return maps;
	}



	// 立即投资
	private RequestParams buildBidNowParams() {
		// Asks with the stored token and user id for the data the bid dialog needs; its reply
		// carries the balances, coupons, password flag and remaining amount.
		requestType = 2;
		return ReqMsg.getBaseParams("XL0521", toJson2(new ReqMsgBidNow(
				getPrefs().getString("token", ""), getPrefs().getString(
				"userid", ""), borrowId)));
	}

	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers,
									JSONObject response) {
		// Loading is hidden before routing; any reply whose msgCode is none of the four known
		// codes is handled as the bid result.
		hideLoading();
		if ("XL0512".equals(response.optString("msgCode"))) {//项目投标记录
			try {
				// Any code other than -1 means rows, which are appended, so pages accumulate. A -1
				// after rows exist means the page past the end, so pageIndex steps back, e.g. from
				// 3 to 2, and the next pull asks for 3 again; with no rows at all the empty tip
				// replaces the list.
				if (!"-1".equals(response.getString("code"))) {
					JSONArray rspMsgs = response.getJSONArray("rspMsg");
					for (int i = 0; i < rspMsgs.length(); i++) {
						InvestMentDetailList list = new InvestMentDetailList();
						JSONObject jsonObject = (JSONObject) rspMsgs.get(i);
						list.setId(jsonObject.getString("id"));
						list.setMobilePhone(jsonObject
								.getString("mobilePhone"));
						list.setUsername(jsonObject.getString("username"));
						list.setInvestTime(jsonObject.getString("investTime"));
						list.setInvestAmount(jsonObject
								.getString("investAmount"));
						list.setAwardtype(jsonObject.getString("awardtype"));
						investList.add(list);
					}
				} else {
					if (investList.size() > 0) {
						showToast("没有更多数据了!");
						pageIndex--;
					} else {
						emptyTipTv.setVisibility(View.VISIBLE);
						investListView.setVisibility(View.GONE);
					}
				}
				// Runs on both the rows and the -1 path, so the pull-to-refresh animation stops
				// after either.
				onInvestListLoaded();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("XL0513".equals(response.optString("msgCode"))) {//还款计划
			try {
				JSONArray rspMsgs = response.getJSONArray("rspMsg");
				// The plan list is cleared and refilled on every reply, so repeated tab clicks do
				// not duplicate rows; the adapter is set again each time.
				if (rspMsgs != null) {
					repaymentPlanList.clear();
					for (int i = 0; i < rspMsgs.length(); i++) {
						InvestMentDetailPlan list = new InvestMentDetailPlan();
						JSONObject jsonObject = (JSONObject) rspMsgs.get(i);
						list.setMonth(jsonObject.getString("repayPeriod"));
						list.setTime(jsonObject.getString("repayDate"));
						list.setAmount(jsonObject.getString("repayAmount"));
						repaymentPlanList.add(list);
					}
				}
				repaymentListView.setAdapter(repaymentPlanAdapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("XL0521".equals(response.optString("msgCode"))) {//立即投标
			try {
				JSONObject rspMsg = response.getJSONObject("rspMsg");
				hasPassword = rspMsg.getString("hasPWD");
				availableAmount = rspMsg.getString("investNum");//剩余可投金额
				usableSumText = rspMsg.getString("usableSum") + "元";//usableSum我的可用理财
				usableSum = rspMsg.getString("usableSum");
				// Parsed only when present and non-empty; otherwise minTenderAmount keeps its
				// earlier value.
				if (rspMsg.has("minTenderedSum")
						&& !TextUtils.isEmpty(rspMsg
						.getString("minTenderedSum"))) {
					minTenderAmount = Double.parseDouble(rspMsg
							.getString("minTenderedSum"));
				}
				expAmount = rspMsg.getString("usableExp");

				// All coupon and red packet lists are recreated per reply; the selection indexes
				// into them are reset when the dialog is built.
				interestCouponIds = new ArrayList<String>();
				interestCoupons = new ArrayList<JiaXiQuanItem>();
				availableRedPacketIds = new ArrayList<String>();
				myRedPackets = new ArrayList<HongBaoItem>();
				availableRedPackets = new ArrayList<HongBaoItem>();
				// 我的可用红包
				if (rspMsg.has("myCoupons")) {
					JSONArray jiaxiquans = new JSONArray(
							rspMsg.getString("myCoupons"));
					for (int k = 0; k < jiaxiquans.length(); k++) {
						JSONObject jxq = jiaxiquans.getJSONObject(k);
						availableRedPacketIds.add(jxq.getString("xjqId"));
						HongBaoItem item = new HongBaoItem(
								jxq.getString("xjqId"), jxq
								.getString("couponAmount"), jxq
								.getString("xjqEndtime"), jxq
								.getInt("ucInvestSum"));
						myRedPackets.add(item);
					}
				}
				// 我的可用加息卷
				if (rspMsg.has("myAwards")) {
					JSONArray jiaxiquans = new JSONArray(
							rspMsg.getString("myAwards"));
					for (int k = 0; k < jiaxiquans.length(); k++) {
						JSONObject jxq = jiaxiquans.getJSONObject(k);
						interestCouponIds.add(jxq.getString("id"));
						JiaXiQuanItem item = new JiaXiQuanItem(
								jxq.getString("id"), jxq
								.getString("awardtype"), jxq
								.getString("endTime"), "");
						interestCoupons.add(item);
					}
					// Type 1 whenever myAwards is present, even as an empty array; showBidDialog
					// still needs isAddAward "1" and at least one coupon before showing the coupon
					// row.
					showBidDialog(1);

				} else {
					showBidDialog(2);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("XL2000".equals(response.optString("msgCode"))) {//NU计划
			try {
				// Code -1 hides the list and shows the empty layout; any other or missing code
				// parses rspMsg and replaces the NU list.
				if (response.has("code")
						&& "-1".equals(response.getString("code"))) {
					nuJiHuaListView.setVisibility(View.GONE);
					showNoMessage(nuJiHuaEmptyLayout);//添加空状态布局
				} else {
					JSONArray rspMsgs = response.getJSONArray("rspMsg");
					if (rspMsgs != null) {
						nuJiHuaList.clear();
						for (int i = 0; i < rspMsgs.length(); i++) {
							InvestMentDetailNuJiHua list = new InvestMentDetailNuJiHua();
							JSONObject jsonObject = (JSONObject) rspMsgs.get(i);
							list.setTitle(jsonObject.getString("borrowTitle"));
							list.setTime(jsonObject.getString("investTime"));
							list.setAmount(jsonObject.getString("investAmount"));
							nuJiHuaList.add(list);
						}
					}
					nuJiHuaListView.setAdapter(nuJiHuaAdapter);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {//投标
			try {
				JSONObject rspMsg = response.getJSONObject("rspMsg");
				// Only busCode 0000 counts as success: the dialog closes, amountstatue is stored
				// as 1, the Intent returns with RESULT_OK and an investment extra, the purchase is
				// reported with the comma-free amount, and the screen finishes. The server's
				// codeMsg is shown in every case.
				if ("0000".equals(rspMsg.getString("busCode"))) {
					bidDialog.dismiss();
					getPrefs().putInt("amountstatue", 1);
					Intent intent = getIntent();
					intent.putExtra("investment", "investment");
					setResult(Activity.RESULT_OK, intent);
					AppTrackOrderUtil.sendInvestorInfo(getPrefs().getString("userid", ""), getPrefs().getString("username", ""), getPrefs().getString("realname", ""),
							getPrefs().getString("phone", ""), paymentMode, deadline, borrowTitle, getText(amountEt).replace(",", ""));
					finish();
				}
				showToast(rspMsg.getString("codeMsg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each listener keeps its own index; a click on tab 2 fetches again every time, the repayment
	 * plan when the last tab still carries its repayment-plan label, or the NU plan when bidType
	 * is 8.
	 */
	private void bindTabClicks() {
		for (int i = 0; i < tabViews.size(); i++) {
			final int position = i;
			tabViews.get(i).setOnClickListener(
					new OnClickListener() {// 底部按钮点击逻辑处理
						@Override
						public void onClick(View v) {
							selectTab(position);

							// The label test keeps the plan request off for bidType 8, where the
							// last tab reads FAQ and index 2 is the NU plan.
							if (position == 2
									&& "还款计划".equals(investmentfilter2_repaymentplan
									.getText().toString().trim())) {
								postWithLoading("https://www.lending.example/app.do?",
										buildRepaymentPlanParams());
							}

							if (position == 2 && "8".equals(bidType)) {
								postWithLoading("https://www.lending.example/app.do?",
										buildNuJiHuaParams());
							}
						}
					});
		}
	}

	/**
	 * 设置点击后对应的变化
	 *
	 * @param position
	 */
	public void selectTab(int position) {
		// Moves the pager to the given index and marks only that tab as selected; an index outside
		// the list deselects every tab and leaves the page as it was.
		for (int i = 0; i < tabViews.size(); i++) {
			if (position == i) { //切换当前页面
				viewPager.setCurrentItem(i);
				tabViews.get(i).setSelected(true);
			} else {
				tabViews.get(i).setSelected(false);
			}
		}
	}

	// 刷新投标列表
	public void refreshInvestList() {
		// Clearing before the request matters because replies append; without it the reloaded
		// first page would follow the old rows.
		pageIndex = 1;
		investList.clear();
		investListAdapter.notifyDataSetChanged();
		postWithLoading("https://www.lending.example/app.do?", buildInvestListParams());
	}

	public void loadMoreInvestList() {
		// Without network pageIndex stays as it is and no request is sent.
		if (checkNetwork()) {
			pageIndex++;
			postWithLoading("https://www.lending.example/app.do?", buildInvestListParams());
		}
	}

	public void initPullToRefresh() {
		// Set a listener to be invoked when the list should be refreshed.
		investListView.setMode(PullToRefreshBase.Mode.BOTH);
		investListView.setOnRefreshListener(this);
		investListView.setOnLastItemVisibleListener(this);
		investListView.setAdapter(investListAdapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The last-updated label shows the current date and time in abbreviated form.
		String label = DateUtils
				.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
			refreshInvestList();
		else
			loadMoreInvestList();
	}

	/**
	 * Paging happens only through pulls in onRefresh; reaching the last row does nothing.
	 */
	@Override
	public void onLastItemVisible() {

	}

	/**
	 * Redraws the list from investList and stops the refresh animation.
	 */
	public void onInvestListLoaded() {
		investListAdapter.notifyDataSetChanged();
		investListView.onRefreshComplete();
	}



	/* 立即投标button */
	public void onClickInvestdetailBtn2(View v) {
		// Has the signature of a layout click handler; it only requests the XL0521 data, and the
		// dialog opens when that reply arrives.
		postWithLoading("https://www.lending.example/app.do?", buildBidNowParams());
	}

	//立即投标弹出框
	private void showBidDialog(final int dtype) {
		// Inflates a fresh dialog view on each call and rebinds every dialog field to it, so those
		// fields refer to the latest dialog. dtype 1 means the reply carried myAwards, 2 that it
		// did not.
		bidDialogView = getLayoutInflater().inflate(
				R.layout.activity_bidnow, null, false);
		amountLabelTv = (TextView) bidDialogView
				.findViewById(R.id.activity_bidnow_amount_tv);
		// The password row is shown only when hasPassword is "1"; otherwise passwordEt keeps
		// whatever an earlier dialog set.
		if ("1".equals(hasPassword)) {
			passwordLayout = (LinearLayout) bidDialogView
					.findViewById(R.id.activity_bidnow_yuebiao_mima_ll);
			passwordLayout.setVisibility(View.VISIBLE);
			passwordEt = (EditText) bidDialogView
					.findViewById(R.id.activity_bidnow_yuebiao_mima_tv);
		}

		closeDialogBtn = (ImageView) bidDialogView
				.findViewById(R.id.closedialog);
		closeDialogBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bidDialog.dismiss();
			}
		});
		remainAmountTv = (TextView) bidDialogView
				.findViewById(R.id.activity_bidnow_shengxiaamount_tv);
		remainAmountTv.setText("剩余可投金额" + availableAmount + "元");

		String usableAmount;
		// The prefilled amount is the smaller of the remaining amount and the user's funds: the
		// experience balance for bidType 6, the usable balance otherwise. E.g. remaining 5,000 and
		// balance 1200.50 give 1200.50; on a tie the user's funds are used.
		if ("6".equals(bidType)) {
			if (Double.parseDouble(availableAmount.replace(",", "")) < Double
					.parseDouble(expAmount.replace(",", ""))) {
				usableAmount = availableAmount;
			} else {
				usableAmount = expAmount;
			}
		} else {
			if (Double.parseDouble(availableAmount.replace(",", "")) < Double
					.parseDouble(usableSum.replace(",", ""))) {
				usableAmount = availableAmount;
			} else {
				usableAmount = usableSum;
			}
		}
		amountEt = (EditText) bidDialogView
				.findViewById(R.id.activity_bidnow_amount_et);//用户输入的输入金额
		// The text is set before the watcher is added, so the prefilled value does not trigger
		// updateRedPacketState before redPacketTv is bound further down.
		amountEt.setText(usableAmount.replace(",", ""));//default
		amountEt.addTextChangedListener(amountWatcher);

		// The hint shows the minimum only when one is known.
		if (minTenderAmount != 0) {
			amountEt.setHint("最低投标金额" + minTenderAmount + "元");
		}
		myAmountTv = (TextView) bidDialogView
				.findViewById(R.id.activity_bidnow_myamount_tv);//可用理财金额
		// bidType 6 relabels the balance line and shows the experience balance instead of the
		// usable sum.
		if ("6".equals(bidType)) {
			amountLabelTv.setText("你的可用理财金余额");
			myAmountTv.setText(expAmount + "元");
		} else {
			// 我的可用理财
			myAmountTv.setText(usableSumText);
		}
		/* 充值 */
		rechargeTv = (TextView) bidDialogView
				.findViewById(R.id.activity_bidnow_chongzhinow_tv);
		rechargeTv.setOnClickListener(this);

		bidButton = (Button) bidDialogView.findViewById(R.id.activity_bidnow_bt);
		bidButton.setOnClickListener(this);

		//加息卷
		interestCouponTv = (TextView) bidDialogView
				.findViewById(R.id.activity_bidnow_jiaxijuan_tv);
		// The new dialog starts with an empty coupon label, so no coupon is selected.
		selectedInterestIndex = -1;
		// The coupon row appears only when the reply had myAwards, isAddAward is "1" and at least
		// one coupon exists; its click passes the current selection so the picker can mark it.
		if (dtype == 1 && "1".equals(isAddAward)
				&& interestCouponIds.size() > 0){ //1加息卷
			interestCouponLine = (RelativeLayout) bidDialogView
					.findViewById(R.id.jixiquan_line);
			interestCouponLine.setVisibility(View.VISIBLE);//显示加息卷横线
			interestCouponLayout = (LinearLayout) bidDialogView
					.findViewById(R.id.activity_bidnow_jiaxijuan_ly);
			interestCouponLayout.setVisibility(View.VISIBLE);
			interestCouponLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showInterestCouponDialog("使用加息券", interestCouponTv,
							interestCoupons, selectedInterestIndex);
				}
			});
		}

		//红包
		redPacketTv = (TextView) bidDialogView
				.findViewById(R.id.activity_bidnow_hongbao_tv);
		// Run once at build time so the red packet row matches the prefilled amount before any
		// edit; it also resets the red packet selection.
		updateRedPacketState();

		bidDialog = new Builder(this).
				setView(bidDialogView).create();
		// Touching outside does not close the dialog; the close icon and a successful bid reply
		// dismiss it.
		bidDialog.setCanceledOnTouchOutside(false);
		bidDialog.show();
	}

	/**
	 * Shows the red packet divider and row in the given dialog view; the click reads
	 * selectedRedPacketIndex at click time, so the picker marks the latest selection.
	 */
	private void bindRedPacketEntry(final View dialogView) {
		redPacketLine = (RelativeLayout) dialogView
				.findViewById(R.id.hongbao_line);
		redPacketLine.setVisibility(View.VISIBLE);//红包
		redPacketLayout = (LinearLayout) dialogView
				.findViewById(R.id.activity_bidnow_hongbao_ly);
		redPacketLayout.setVisibility(View.VISIBLE);
		redPacketLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showRedPacketDialog("使用红包", redPacketTv,
						availableRedPackets, selectedRedPacketIndex);
			}
		});
	}

	//加息券弹出框
	private void showInterestCouponDialog(String title,
										  final TextView textView, final List<JiaXiQuanItem> datas,
										  final int selectedIndex) {
		// The adapter is built with the current selection before the item check; with no coupons
		// only a toast appears.
		View dialogView = View.inflate(this, R.layout.jiaxiquan_list, null);
		ListView listView = (ListView) dialogView
				.findViewById(R.id.jiaxiquan_listview);

		JiaXiJuanLisItemtAdapter adapter = new JiaXiJuanLisItemtAdapter(
				this, datas, selectedIndex);
		// 加载布局
		listView.setAdapter(adapter);
		if (datas.size() > 0) {
			final Builder builder = new Builder(this).setTitle(
					title).setView(dialogView);//添加dialog布局
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
			// 得到窗口句柄
			WindowManager m = getWindowManager();
			// The picker window is centred and stretched to the display's full width and height.
			Display d = m.getDefaultDisplay();
			int dWidth = d.getWidth();
			int dHeight = d.getHeight();
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setLayout(dWidth, dHeight);

			// 选中或取消选中加息券
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> hbParent, View view,
										int position, long id) {
					JiaXiQuanItem data = (JiaXiQuanItem) hbParent
							.getItemAtPosition(position); // 获取选中的item 对应的数据
					// Tapping the selected coupon clears the selection and its label; tapping
					// another selects it and shows its name as a percentage. Either way the picker
					// closes.
					if (selectedInterestIndex == position) {
						selectedInterestIndex = -1;
						textView.setText("");
						dialog.dismiss();
					} else {
						selectedInterestIndex = position;
						textView.setText("加息" + data.getName() + "%");
					}
					dialog.dismiss();
				}
			});
		} else {
			showToast("你没有可用的加息券");
		}
	}

	@Override
	public void onClick(View v) {
		// Handles the top bar back button and the dialog's recharge link and bid button, all
		// registered with this activity as listener.
		switch (v.getId()) {
			case R.id.img_top_let:
				finish();
				break;
			case R.id.activity_bidnow_chongzhinow_tv:
				startActivity(new Intent(this, ChongzhiActivity.class));
				break;
			//立即投标
			case R.id.activity_bidnow_bt:
				// The entered amount and the remaining amount are both compared as comma-free
				// decimals.
				String yuebiaoAmount = getText(amountEt).replace(",", "");//用户输入金额
				String myAmount = availableAmount.replace(",", "");//剩余可投金额

				if (yuebiaoAmount == null || "".equals(yuebiaoAmount)) {
					showToast("投资金额不能为空");
				} else if (yuebiaoAmount == null || "".equals(yuebiaoAmount)) {
					showToast("投资金额不能为空");
				} else {
					// When the remaining amount is below the minimum, the last lot may be bought:
					// the entry must reach the remaining amount. E.g. remaining 80, minimum 100:
					// 50 is refused, 80 passes. Otherwise the entry must reach the minimum.
					if (Double.parseDouble(myAmount) < minTenderAmount) {
						if (Double.parseDouble(yuebiaoAmount) < Double
								.parseDouble(myAmount)) {
							showToast("投资金额最低不能低于" + myAmount + "元");
							break;
						}
					} else if (Double.parseDouble(yuebiaoAmount) < minTenderAmount) {
						showToast("投资金额最低不能低于" + minTenderAmount + "元");
						break;
					} else if (myAmount.indexOf(".") > 9) {
						showToast("投资金额最高不能高于项目可投金额");
						break;
					}
					// Last, the entry may not exceed the remaining amount, and a password must be
					// typed when the project needs one; only then is the XL0520 bid sent.
					if (Double.parseDouble(yuebiaoAmount) > Double
							.parseDouble(myAmount)) {
						showToast("投资金额最高不能高于项目可投金额"+availableAmount+"元");
					} else if ("1".equals(hasPassword) && "".equals(getText(passwordEt))) {
						showToast("约标密码不能为空");
					} else {
						postWithLoading("https://www.lending.example/app.do?", buildBidParams());
					}
				}
				break;
		}
	}

	/** 立即投标请求参数 requestType = 3; */
	private RequestParams buildBidParams() {
		// Picks a ReqMsgInvestMentBidNow constructor by whether isAddAward is "1" with a non-empty
		// coupon label and whether a password is needed. The coupon label is non-empty only after
		// the picker set selectedInterestIndex with it, so the index is then valid.
		requestType = 3;
		ReqMsgInvestMentBidNow reqMsgInvestMentBidNow = null;
		if ("1".equals(isAddAward)) {//1加息卷
			if (!"".equals(interestCouponTv.getText().toString().trim()))//使用加息券
			{
				// 加息卷
				if ("1".equals(hasPassword)) {
					reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(
							getPrefs().getString("token", ""), getPrefs()
							.getString("userid", ""), getPrefs().getString(
							"username", ""), borrowId, getText(amountEt)
							.replace(",", ""),
							interestCouponIds.get(selectedInterestIndex),
							hasPassword, getText(passwordEt));
				} else {
					reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(
							getPrefs().getString("token", ""), getPrefs()
							.getString("userid", ""), getPrefs().getString(
							"username", ""), borrowId, getText(amountEt)
							.replace(",", ""),
							interestCouponIds.get(selectedInterestIndex));
				}
			} else {
				if ("1".equals(hasPassword)) {
					reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(
							getPrefs().getString("token", ""), getPrefs()
							.getString("userid", ""), getPrefs().getString(
							"username", ""), borrowId, getText(amountEt)
							.replace(",", ""), null, hasPassword,
							getText(passwordEt));
				} else {
					reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(
							getPrefs().getString("token", ""), getPrefs()
							.getString("userid", ""), getPrefs().getString(
							"username", ""), borrowId, getText(amountEt)
							.replace(",", ""));
				}
			}
		} else {
			if ("1".equals(hasPassword)) {
				reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(
						getPrefs().getString("token", ""), getPrefs().getString("userid",
						""), getPrefs().getString("username", ""),
						borrowId, getText(amountEt).replace(",", ""),
						null, hasPassword, getText(passwordEt));
			} else {
				reqMsgInvestMentBidNow = new ReqMsgInvestMentBidNow(
						getPrefs().getString("token", ""), getPrefs().getString("userid",
						""), getPrefs().getString("username", ""),
						borrowId, getText(amountEt).replace(",", ""));
			}
		}
		// A red packet is added when its label is non-empty; only the picker sets that label,
		// together with selectedRedPacketIndex, and updateRedPacketState clears both, so the index
		// then points into both red packet lists.
		if (!"-1".equals(selectedRedPacketIndex) && redPacketTv.getText().toString().trim().length() > 0) {
			reqMsgInvestMentBidNow.setCashCouponId(availableRedPacketIds.get(selectedRedPacketIndex));
			reqMsgInvestMentBidNow.setRedAmount(availableRedPackets.get(selectedRedPacketIndex).getCouponAmount());
		}
		return ReqMsg.getBaseParams("XL0520",
				toJson2(reqMsgInvestMentBidNow));
	}

	// 显示红包列表
	final void showRedPacketDialog(String title, final TextView textView,
								   final List<HongBaoItem> datas, final int selectedIndex) {
		// Unlike the coupon picker, the item check comes first; tapping an item always selects it,
		// with no deselection, and shows its amount.
		if (datas.size() > 0) {
			View dialogView = View.inflate(this, R.layout.jiaxiquan_list,
					null);
			ListView listView = (ListView) dialogView
					.findViewById(R.id.jiaxiquan_listview);
			// 加载布局
			HongBaoLisItemtAdapter adapter = new HongBaoLisItemtAdapter(
					this, datas, selectedIndex);
			listView.setAdapter(adapter);
			final Builder builder = new Builder(this).setTitle(
					title).setView(dialogView);
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
			// 得到窗口句柄
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay();
			int dWidth = d.getWidth();
			int dHeight = d.getHeight();
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setLayout(dWidth, dHeight);

			// 选中红包
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> hbParent, View view,
										int position, long id) {
					HongBaoItem data = (HongBaoItem) hbParent
							.getItemAtPosition(position); // 获取选中的item 对应的数据
					selectedRedPacketIndex = position;//红包框，选中item
					textView.setText("红包金额: " + data.getCouponAmount() + "元");//更新
					dialog.dismiss();
				}
			});
		} else {
			showToast("你没有可用的红包");
		}
	}

	/** 红包: 根据输入金额更新红包入口 */
	final void updateRedPacketState() {
		// Runs at dialog build and on amount edits containing a decimal point; each run clears the
		// red packet label and selection, so an edit drops a chosen packet.
		final String amountValue = getText(amountEt).trim();
		redPacketTv.setText("");
		selectedRedPacketIndex = -1;
		if (amountValue.length() > 0) {
			Double.parseDouble(amountValue);
			int hongbaoCount = myRedPackets.size();
			// Every stored red packet is offered whatever the amount; with none the method returns
			// and leaves the row as the layout defines it.
			if (hongbaoCount > 0) {
				availableRedPackets.clear();
				availableRedPacketIds.clear();
				for (int i = 0; i < hongbaoCount; i++) {
					HongBaoItem item = myRedPackets.get(i);
					availableRedPackets.add(item);
					availableRedPacketIds.add(item.getXjqId());
				}
				if (availableRedPacketIds.size() > 0) {
					bindRedPacketEntry(bidDialogView);
				} else {
					hideRedPacketEntry();
				}
			}
			else {
				return;
			}
		} else {
			// An empty amount shows a toast and hides the red packet row.
			showToast("输入金额不能为空!");
			hideRedPacketEntry();
		}
	}

	/**
	 * Looks the rows up in the current dialog view and hides both.
	 */
	private void hideRedPacketEntry() {
		redPacketLine = (RelativeLayout) bidDialogView
				.findViewById(R.id.hongbao_line);
		redPacketLine.setVisibility(View.GONE);

		redPacketLayout = (LinearLayout) bidDialogView
				.findViewById(R.id.activity_bidnow_hongbao_ly);
		redPacketLayout.setVisibility(View.GONE);
	}

	/**
	 * Shared by every bid dialog's amount field; only afterTextChanged acts.
	 */
	TextWatcher amountWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		// A third decimal digit is deleted, e.g. 12.345 becomes 12.34; that deletion fires the
		// watcher again, which then refreshes the red packet row. Amounts with no point, or with
		// the point first, never refresh it.
		@Override
		public void afterTextChanged(Editable s) {
			// 单独的小数点清空，小数最多保留两位
			if (s.toString().equals(".") && s.length() == 1)
				amountEt.setText("");
			else {
				String s1 = s.toString();
				int i = s1.indexOf(".");
				if (i > 0) {
					if (s1.length() - i - 1 > 2) {
						s.delete(i + 3, i + 4);
					}
					updateRedPacketState();
				}
			}
		}


	};
}
