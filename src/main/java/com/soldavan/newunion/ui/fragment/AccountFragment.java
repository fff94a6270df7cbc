/*
 * Shows a logged-in user's account summary (balances, earnings, security level, message icon and
 * two optional notice rows) and routes taps to other screens. onStart reads shared-preference
 * flags to decide whether to blank the figures or request account data, and it always requests the
 * XL1100 and XL2200 items. Every reply arrives in onJsonObjectSuccess, which branches on msgCode.
 * Replies also fill cardStatus, bannerUrl and the three counts, which onClickAccount later puts
 * into intents, so those extras carry their defaults until a matching reply has been handled.
 */
package com.soldavan.newunion.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgAccount;
import com.soldavan.newunion.ui.module.account.AccountSecurityActivity;
import com.soldavan.newunion.ui.module.account.ChongzhiActivity;
import com.soldavan.newunion.ui.module.account.CurrentActivity;
import com.soldavan.newunion.ui.module.account.MoreSetupActivity;
import com.soldavan.newunion.ui.module.account.MyTouZiActivity;
import com.soldavan.newunion.ui.module.account.PreferentialActivity;
import com.soldavan.newunion.ui.module.account.SiteNoticeActivity;
import com.soldavan.newunion.ui.module.account.WithdrawalActivity;
import com.soldavan.newunion.ui.module.home.BannerActivity;
import com.soldavan.newunion.util.SharePreferenceUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends BaseFragment {

	@InjectView(R.id.fragment_account_username_tv)
	public TextView fragment_account_username_tv;
	@InjectView(R.id.fragment_account_availablebalance_tv)
	public TextView fragment_account_availablebalance_tv;

	/**
	 * These counts go to PreferentialActivity. They stay "0" until an account reply sets them from
	 * inviteCount, jxqCount and xjqCount.
	 */
	private String inviteCount = "0";
	private String interestCouponCount = "0";
	private String cashCouponCount = "0";

	@InjectView(R.id.fragment_account_email_im)
	public ImageView fragment_account_email_im;
	@InjectView(R.id.fragment_account_yue_tv)
	public TextView fragment_account_yue_tv;
	@InjectView(R.id.fragment_account_jijin_tv)
	public TextView fragment_account_jijin_tv;
	@InjectView(R.id.fragment_account_security)
	public TextView fragment_account_security;
	@InjectView(R.id.fragment_account_havetoearn_tv)
	public TextView fragment_account_havetoearn_tv;
	@InjectView(R.id.fragment_account_yiban_currentactivity)
	public LinearLayout currentactivity_ll;
	@InjectView(R.id.fragment_account_yibantitle_iv)
	public ImageView imageView;

	/**
	 * cardStatus is sent to AccountSecurityActivity. bannerUrl is sent to BannerActivity and is
	 * replaced only when an XL2200 reply carries a url, so a later reply without one leaves the
	 * older value in place.
	 */
	String cardStatus = "";
	String bannerUrl = "";

	// 优惠券和奖励
	@InjectView(R.id.fragment_account_youhuiandjiangli_currentactivity)
	public LinearLayout currentactivity;
	
	@InjectView(R.id.fragment_account_yibantitle_tv)
	public TextView title2;
	
	@InjectView(R.id.fragment_account_title_tv)
	public TextView title;

	@OnClick({ R.id.fragment_account_touxiang,//头像
			R.id.fragment_account_email_im,//信息
			R.id.fragment_account_chongji,//充值
			R.id.fragment_account_withdrawal, //提现
			R.id.fragment_account_touzi_ll,
			R.id.fragment_account_security_r,
			// 优惠券和奖励
			R.id.fragment_account_youhuiandjiangli,
			R.id.fragment_account_youhuiandjiangli_currentactivity,
			// 易班的小通知
			R.id.fragment_account_yiban_currentactivity,
			R.id.fragment_account_moresetting,
			R.id.accounttopbar_top_right_tv })

	public void onClickAccount(View view) {
		// Each id from the @OnClick list has its own case. The avatar and more-settings rows both
		// open MoreSetupActivity, and the top-right text opens the same ChongzhiActivity as the
		// chongji row.
		switch (view.getId()) {
		// 点击我的消息
		case R.id.fragment_account_email_im:
			startActivityByClass(SiteNoticeActivity.class);
			break;
		// 点击头像
		case R.id.fragment_account_touxiang:
			startActivityByClass(MoreSetupActivity.class);
			break;
		// 充值
		case R.id.fragment_account_chongji:
			startActivityByClass(ChongzhiActivity.class);
			break;
		case R.id.fragment_account_withdrawal:
			startActivityByClass(WithdrawalActivity.class);
			break;
		case R.id.accounttopbar_top_right_tv:
			// 充值
			startActivityByClass(ChongzhiActivity.class);
			break;
		case R.id.fragment_account_touzi_ll:
			// The extra is the jijin view's current text, not a stored number. Before any reply it
			// is the layout's initial text, and after onStart blanks the figures it is "----".
			Intent intent = new Intent(getActivity(), MyTouZiActivity.class);
			intent.putExtra("jijin", fragment_account_jijin_tv.getText()
					.toString().trim());
			startActivity(intent);
			break;
		case R.id.fragment_account_security_r:
			// The extra is stored under the key "cartStatus", so the receiving screen must read
			// that exact spelling.
			intent = new Intent(getActivity(), AccountSecurityActivity.class);
			intent.putExtra("cartStatus", cardStatus);
			startActivity(intent);
			break;
		// 优惠券和奖励
		case R.id.fragment_account_youhuiandjiangli:
			intent = new Intent(getActivity(), PreferentialActivity.class);
			intent.putExtra("account_friends", inviteCount);
			intent.putExtra("account_jiaxijuan", interestCouponCount);
			intent.putExtra("account_hongbao", cashCouponCount);
			startActivity(intent);
			break;
		// 易班公告
		case R.id.fragment_account_yiban_currentactivity:
			// bannerUrl is empty until an XL2200 reply supplies a url. A reply without a url makes
			// this row unclickable, so the tap cannot reach here with a stale state shown.
			intent = new Intent(getActivity(), BannerActivity.class);
			intent.putExtra("acttivityFlag", "活动");
			intent.putExtra("url", bannerUrl);
			startActivity(intent);
			break;
		// 活动中心
		case R.id.fragment_account_youhuiandjiangli_currentactivity:
			startActivityByClass(CurrentActivity.class);
			break;
		// 更多设置
		case R.id.fragment_account_moresetting:
			startActivityByClass(MoreSetupActivity.class);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The result of createView is cast to LinearLayout, so the root of fragment_account must
		// be one or the cast throws.
		return (LinearLayout) createView(inflater,
				R.layout.fragment_account, container);
	}

	@Override
	public void initData() {
		// Only the name line is filled here; the figures wait for the account reply.
		updateUsername();
	}

	private void updateUsername() {
		// When islogin is not set, nothing changes and the view keeps its previous text.
		if (isLoggedIn()) {
			// A missing phone returns the default "null", which makes this check true, so the
			// stored username is shown; otherwise the phone is shown.
			if ("null".endsWith(getPreferenceUtil().getString("phone", "null"))) {
				fragment_account_username_tv.setText(getPreferenceUtil()
						.getString("username", "我的名字叫..."));
			} else {
				fragment_account_username_tv.setText(getPreferenceUtil()
						.getString("phone", "我的名字叫..."));
			}
		}
	}

	private RequestParams buildActivityParams() {
		// Both requests send an empty JSON body. Their replies are told apart in
		// onJsonObjectSuccess by msgCode XL1100 or XL2200.
		return ReqMsg.getBaseParams("XL1100", "{}");
	}
	private RequestParams buildBannerParams() {
		return ReqMsg.getBaseParams("XL2200", "{}");
	}

    public boolean isLoggedIn()
    {
        return getPreferenceUtil().getBoolean("islogin");
    }

    @Override
	public void onStart() {
        // The login preference picks one of three paths. A value of 0 is set to 1 and the name is
        // refreshed. A value of 2 blanks every figure with "----". Any other value falls through
        // to amountstatue: when it is 1, one account request is sent and the flag is reset to 0.
        // For example, with login 1 and amountstatue 1, the request goes out and amountstatue
        // becomes 0, so the next onStart sends none from this branch.
        if ( getPreferenceUtil().getInt("login") == 0 ){
            getPreferenceUtil().putInt("login", 1);
            updateUsername();
        }else if ( 2 ==   getPreferenceUtil().getInt("login") ){
             
            fragment_account_availablebalance_tv.setText("----");
            fragment_account_havetoearn_tv.setText("----");
            fragment_account_username_tv.setText("----");
            fragment_account_yue_tv.setText("----");
            fragment_account_jijin_tv.setText("----");
        }else if ( 1 ==   getPreferenceUtil().getInt("amountstatue") ){
            requestWithParams("https://www.app-server.example/app.do?", buildAccountParams());
            getPreferenceUtil().putInt("amountstatue",0);
        }
		
		// A chongzi of "1" requests account data independently of the branch above, and writing
		// "0" limits it to one request. With login 1, amountstatue 1 and chongzi "1", two account
		// requests are sent in the same onStart.
		if ("1".equals(getPreferenceUtil().getString("chongzi", ""))) {
			requestWithParams("https://www.app-server.example/app.do?", buildAccountParams());
			getPreferenceUtil().putString("chongzi", "0");
			
		}
		
		// These two requests go out on every start, whatever the login state.
		requestWithParams("https://www.app-server.example/app.do?", buildActivityParams());
		requestWithParams("https://www.app-server.example/app.do?", buildBannerParams());
		
		super.onStart();
	}

	private RequestParams buildAccountParams() {
		// Wraps a ReqMsgAccount built from the stored token and userid as JSON; missing values are
		// sent as empty strings.
		return ReqMsg.getBaseParams("XL0300",
				toJson(new ReqMsgAccount(SharePreferenceUtil.getInstance(getActivity()).getString("token", ""), getPreferenceUtil().getString(
						"userid", ""))));
	}

	public void requestAccountData() {
		requestWithRelogin("https://www.app-server.example/app.do?", buildAccountParams(),
				1);
	}

	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			// msgCode selects the handler. XL1100 controls the currentactivity row, XL2200
			// controls currentactivity_ll, and any other code is treated as the account reply.
			String msCode = response.getString("msgCode");
			if ("XL1100" .equals( msCode) ) {
				String code = response.getString("code");
				// A code of "-1" hides the row. Otherwise status "1" shows it with the reply's
				// title, and any other status hides it.
				if (!code.equals("-1")) {
					JSONObject rspMsg = response.getJSONObject("rspMsg");
					String status = rspMsg.getString("status");
					if ("1".equals(status)) {
						title.setText(rspMsg.getString("title"));
						currentactivity.setVisibility(View.VISIBLE);
					} else {
						currentactivity.setVisibility(View.GONE);
					}
				} else {
					currentactivity.setVisibility(View.GONE);
				}
			}else if ("XL2200" .equals( msCode) ) {
				String code = response.getString("code");
				if (!code.equals("-1")) {
					JSONObject rspMsg = response.getJSONObject("rspMsg");
					// A busCode of "9999" leaves currentactivity_ll exactly as it was, neither
					// shown nor hidden.
					if (rspMsg.has("busCode")
							&& "9999".equals(rspMsg
									.getString("busCode"))) {
					} else {
						// 以下是易班的公告
						String status = rspMsg.getString("status");
						if ("1".equals(status)) {
							title2.setText(rspMsg.getString("title"));
							currentactivity_ll.setVisibility(View.VISIBLE);
							// Both the image and the row's clickability follow whether the reply
							// included a url.
							if (rspMsg.has("url")) {
								currentactivity_ll.setClickable(true);
								bannerUrl = rspMsg.getString("url");
								imageView.setVisibility(View.VISIBLE);
							} else {
								imageView.setVisibility(View.GONE);
								currentactivity_ll.setClickable(false);
							}
						} else {
							currentactivity_ll.setVisibility(View.GONE);
						}
					}
				} else {
					currentactivity_ll.setVisibility(View.GONE);
				}
			} else {
				JSONObject rspMsg = response.getJSONObject("rspMsg");
				// busCode "9006" removes the stored login keys, including islogin, token and
				// userid. The figures already on screen are not cleared here.
				if (rspMsg.has("busCode") && "9006".equals(rspMsg.getString("busCode"))) {
					getPreferenceUtil().remove("islogin");
					getPreferenceUtil().remove("login");
					getPreferenceUtil().remove("token");
					getPreferenceUtil().remove("userid");
					getPreferenceUtil().remove("username");
					getPreferenceUtil().remove("nameState");
					getPreferenceUtil().remove("rating");
					getPreferenceUtil().remove("realname");
					getPreferenceUtil().remove("isnewuser");						
				}else {
					// accountSum and usableAmount are optional. clearEarnAmount and every key read
					// after it use getString, which throws JSONException when the key is absent.
					// The catch then skips all later updates, while views set before the missing
					// key keep their new text.
					if (rspMsg.has("accountSum")) {
						fragment_account_yue_tv.setText(rspMsg
								.getString("accountSum"));
					}
					if (rspMsg.has("usableAmount")) {
						fragment_account_availablebalance_tv
								.setText(rspMsg
										.getString("usableAmount"));
					}
					fragment_account_havetoearn_tv.setText(rspMsg
							.getString("clearEarnAmount"));

					String usableExp = rspMsg.getString("usableExp");
					// A usableExp of "-1" is displayed as 0.00.
					if (!"-1".equals(usableExp)) {
						fragment_account_jijin_tv.setText(usableExp);
					} else {
						fragment_account_jijin_tv.setText("0.00");
					}
					cardStatus = rspMsg.getString("cardStatus");

					inviteCount = rspMsg.getString("inviteCount");
					interestCouponCount = rspMsg.getString("jxqCount");
					cashCouponCount = rspMsg.getString("xjqCount");
					// 安全等级
					String securityLevel = rspMsg
							.getString("securityLevel");
					// Levels "1" to "3" map to the three labels; any other value leaves the
					// previous text.
					if ("1".equals(securityLevel)) {
						fragment_account_security.setText("低");
					} else if ("2".equals(securityLevel)) {
						fragment_account_security.setText("中");
					} else if ("3".equals(securityLevel)) {
						fragment_account_security.setText("高");
					}
					// 设置信息
					if ("0".equals(rspMsg.getString("noread"))) {
						fragment_account_email_im
								.setImageResource(R.drawable.account_email_noe_message);
					} else {
						fragment_account_email_im
								.setImageResource(R.drawable.account_email_have_message);
					}
					// The name is refreshed last, and only when islogin is still set.
					updateUsername();
				} 
			}
		} catch (JSONException e) {
			// Parse failures are only logged, and no view is reset.
			e.printStackTrace();
		}
	}
}
