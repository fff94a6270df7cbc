/*
 * Runs login and a three-step phone registration inside one ViewPager of four inflated pages:
 * login (0), phone entry (1), code entry (2) and password setup (3). Each click builds its request
 * through a get...Params helper, and that helper sets requestType before the request is posted.
 * onJsonObjectSuccess then branches on that shared field to decide how to read the reply and which
 * page to show next. Registration state is carried across pages in the phone, randomCode, password
 * and referee fields, so the code page depends on the phone step and the setup page on a validated
 * code. A successful registration posts a login with the stored phone and password, and its reply
 * goes through the login branch.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.renrovel.apptrack.AppTrack_2539;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.ViewPagerAdapter;
import com.soldavan.newunion.model.LoginUser;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgRegister;
import com.soldavan.newunion.model.reqmsg.ReqMsgSendPhone;
import com.soldavan.newunion.model.reqmsg.ReqMsgValidateRandomCode;
import com.soldavan.newunion.task.TimeButton;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户登录注册
 * 
 */
public class LoginOrRegActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private RadioGroup navigationGroup;
	// 界面
	private ViewPager viewPager;
	private TextView serviceText, forgotPasswordText, register2PhoneTv;
	private Button nextButton, getCodeButton, regetCodeButton, successButton,loginButton;
	private EditText loginPhoneEt, loginPasswordEt, registerPhoneEt, register2PhoneEt,
			registerPasswordEt, registerRepasswordEt, recommendEt;
	private CheckBox agreeCheck;// 同意协议
	/**
	 * onJsonObjectSuccess reads this to pick its branch, so whichever params were built last
	 * decide how the next reply is parsed.
	 */
	private int requestType = 0;// 0:登录，1：获取验证码，2：注册，3：校验已获取的验证码
	private boolean gestureLockEnabled;
    /**
     * phone is captured when the code is first sent and reused by resend, validate, register and
     * the post-register login. password comes from the login or register form so it can be saved
     * after a login reply.
     */
    String phone,password;
	private  String referee;
    /**
     * Holds the code the user typed on page 2. It is set before validation so the later
     * registration request sends the same code.
     */
    private String randomCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login_or_reg;
	}

	@Override
	public void initViews() {
		initComponents();
		initPages();

	}

	/** 自动填入输入框 */
	private void fillSavedName() {
		// "jizhuname" is written from userName after each successful login, so the phone field is
		// prefilled next time. An empty value leaves the field blank.
		String name = getPrefs().getString("jizhuname", "");
		if (!"".equals(name)) {
			loginPhoneEt.setText(name);
		}
	}

	/** 初始化组件 */
	private void initComponents() {
		// Read once at start. Together with the saved lock password, it decides after login
		// whether gesture setup opens.
		gestureLockEnabled = getPrefs().getBoolean("lock");
		
		//----------判断是从手势启动的
		Intent intent = getIntent();
		// lockSource stays "" unless this extra is present. A non-empty value makes a successful
		// login also open MainActivity.
		if (intent.hasExtra("gestureLockAty")) {
			lockSource = intent.getStringExtra("gestureLockAty").trim();
		}

		navigationGroup = (RadioGroup) findViewById(R.id.rg_navigation);
		navigationGroup.setOnCheckedChangeListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	String lockSource = "";

	/** 初始化界面 */
	private void initPages() {
		LayoutInflater layoutInflater = getLayoutInflater();
		List<View> viewList = new ArrayList<View>();

		// 登录
		View loginView = layoutInflater.inflate(R.layout.fragment_login, null, false);
		forgotPasswordText = (TextView) loginView.findViewById(R.id.forgotPassword);
		forgotPasswordText.setOnClickListener(this);
		loginButton = (Button) loginView.findViewById(R.id.loginButton);
		loginPhoneEt = (EditText) loginView.findViewById(R.id.fragment_login_phone_et);
		// This must run after loginPhoneEt is looked up, which is why it sits between the two
		// lookups.
		fillSavedName();
		loginPasswordEt = (EditText) loginView.findViewById(R.id.fragment_login_password_et);
		loginButton.setOnClickListener(this);

		// 注册
		View registerView = layoutInflater.inflate(R.layout.fragment_register, null, false);
		serviceText = (TextView) registerView.findViewById(R.id.fragment_register_service_tv);
		serviceText.setOnClickListener(this);
		nextButton = (Button) registerView.findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		this.agreeCheck = (CheckBox) registerView.findViewById(R.id.fragment_register_agree);
		registerPhoneEt = (EditText) registerView.findViewById(R.id.fragment_register_phone_et);

		// 获取验证码
		View getCodeView = layoutInflater.inflate(R.layout.fragment_register2, null, false);
		getCodeButton = (Button) getCodeView.findViewById(R.id.getCode);
		getCodeButton.setOnClickListener(this);
		regetCodeButton = (Button) getCodeView.findViewById(R.id.regetCode);
		regetCodeButton.setOnClickListener(this);
		register2PhoneTv = (TextView) getCodeView.findViewById(R.id.fragment_register2_phone_tv);
		register2PhoneEt = (EditText) getCodeView.findViewById(R.id.fragment_register2_phone_et);

		// 设置登录密码
		View setupPasswordView = layoutInflater.inflate(R.layout.fragment_register3, null, false);
		successButton = (Button) setupPasswordView.findViewById(R.id.successButton);
		successButton.setOnClickListener(this);
		registerPasswordEt = (EditText) setupPasswordView
				.findViewById(R.id.fragment_register3_password_et);
		registerRepasswordEt = (EditText) setupPasswordView
				.findViewById(R.id.fragment_register3_repassword_et);
		recommendEt = (EditText) setupPasswordView.findViewById(R.id.fragment_register3_recome_et);

		// The add order fixes the page indices used by setCurrentItem: 0 login, 1 phone, 2 code, 3
		// password.
		viewList.add(loginView);
		viewList.add(registerView);
		viewList.add(getCodeView);
		viewList.add(setupPasswordView);

		viewPager.setAdapter(new ViewPagerAdapter(viewList));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the two tabs map to pages 0 and 1. Pages 2 and 3 are reached only from reply
		// handling.
		switch (checkedId) {
		case R.id.rb_login:
			viewPager.setCurrentItem(0);
			break;
		case R.id.rb_registere:
			viewPager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 登录
		case R.id.loginButton:
			// Both fields are checked after trim, so whitespace-only input is rejected, but
			// getLoginParams sends the untrimmed text.
			if (getText(loginPhoneEt).trim().length() < 1
					|| getText(loginPasswordEt).trim().length() < 1) {
				showToast("用户名或者密码不能为空");
			} else {
				postWithLoading("https://www.app-service.example/app.do?", getLoginParams());
			}
			break;

		// 下一步--注册
		case R.id.nextButton:
			if (getText(registerPhoneEt).trim().length() < 1) {
				showToast("手机号码不能为空");
			} else if (!agreeCheck.isChecked()) {
				showToast("你还没有同意示例协议,请先查看示例协议");
			} else {
				// The countdown runs on regetCodeButton on page 2, not on nextButton. The request
				// reads registerPhoneEt directly because phone is only assigned on the following
				// lines.
				new TimeButton(this).execute(regetCodeButton);
				postWithLoading("https://www.app-service.example/app.do?", getSendCodeParams());
				
				phone = getText(registerPhoneEt);
				register2PhoneTv.setText("验证短信已经发送到  "+phone);
				
			}
			break;

		// 校验验证码
		case R.id.getCode:
			requestVerifyCode();
			break;

		case R.id.forgotPassword:

			startActivity(new Intent(this, ForgotPasswordActivity.class));
			break;

		case R.id.fragment_register_service_tv:
			startActivity(new Intent(this, RegisterServiceActivity.class));
			break;

		case R.id.regetCode:
			new TimeButton(this).execute(regetCodeButton);
			postWithLoading("https://www.app-service.example/app.do?", getResendCodeParams());
			break;

		/* 完成注册 */
		case R.id.successButton:
			// phone stays null until nextButton succeeded, so this check stops a registration
			// without a number.
			if (phone == null || phone.trim().length() < 1 || getText(registerPasswordEt).trim().length() < 1) {
				showToast("用户名或者密码不能为空");
			} else if (!getText(registerPasswordEt).equals(getText(registerRepasswordEt))) {
				showToast("密码和确认密码不一致");
			} else {
				postWithLoading("https://www.app-service.example/app.do?", getRegisterParams());

			}
			break;
		}
	}

	/** 校验输入的验证码 */
	private void requestVerifyCode() {
		String code=getText(register2PhoneEt).trim();
		if (code.length() < 1) {
			showToast("你输入的验 证码不能为空,请重新输入");
		} else {
			// Stored before posting so getRegisterParams can send the same code once validation
			// has moved to page 3.
			randomCode = code;
			postWithLoading("https://www.app-service.example/app.do?", getValidateCodeParams(code));
		}
	}

	/** 校验验证码 */
	private RequestParams getValidateCodeParams(String code) {
		// requestType 3 routes the reply to the branch that opens page 3 when busCode is "0000".
		requestType = 3;
		return ReqMsg.getBaseParams("XL0120", toJson2(new ReqMsgValidateRandomCode(phone, code)));
	}

	/** 登录请求参数 */
	private RequestParams getLoginParams() {
		requestType = 0;
		// Kept so a successful login reply can pass it to savePassword.
		password = getText(loginPasswordEt);
		return ReqMsg.getBaseParams("XL0200", toJson2(new LoginUser(getText(loginPhoneEt),
				getText(loginPasswordEt))));
	}

	/** 注册后登录请求参数 */
	private RequestParams getLoginAfterRegisterParams() {
		// Reuses phone and password from registration. Setting requestType 0 sends the reply
		// through the same login branch that stores the session.
		requestType = 0;
		return ReqMsg.getBaseParams("XL0200",
				new Gson().toJson(new LoginUser(phone, password)));
	}

	/** 第一次请求验证码参数 */
	private RequestParams getSendCodeParams() {
		// The first send and the resend both use requestType 1, so they share the reply branch
		// that moves to page 2.
		requestType = 1;
		return ReqMsg.getBaseParams(
				"XL0110",
				toJson2(new ReqMsgSendPhone(getText(registerPhoneEt), null, "0")));
	}

	/** 重新获取验证码参数 */
	private RequestParams getResendCodeParams() {
		// Uses the stored phone rather than page 1's field, so editing that field later does not
		// change where the code is resent.
		requestType = 1;
		return ReqMsg.getBaseParams("XL0110",
				toJson2(new ReqMsgSendPhone(phone, null, "0")));
	}

	/** 注册请求参数 */
	private RequestParams getRegisterParams() {
		requestType = 2;
		
		password =getText(registerPasswordEt);
		String repassword =getText(registerRepasswordEt);
		// After trim, an empty referral picks the constructor without a referee; for example "  "
		// becomes "" and the four-argument form is used.
		referee = getText(recommendEt).trim();
		if ("".equals(referee)) {
			return ReqMsg.getBaseParams("XL0100",
					new Gson().toJson(new ReqMsgRegister(phone, randomCode,password,repassword)));
		} else {
			return ReqMsg.getBaseParams("XL0100",
					new Gson().toJson(new ReqMsgRegister(phone, randomCode, password,repassword, referee)));
		}
	}

	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
		//------登录回调
		if (requestType == 0) {
			try {
				hideLoading();
				// Success needs top-level code "0000" and then a busCode in rspMsg other than
				// "9001". "9001" only shows codeMsg and stays on the page.
				if ("0000".equals(response.getString("code"))) {
					JSONObject rspmsg = response.getJSONObject("rspMsg");
					String codeMsg = rspmsg.getString("codeMsg");
					if ("9001".equals(rspmsg.getString("busCode"))) {
						showToast(codeMsg);
					} else {
						// Each value is read with getString, so a missing key throws and skips the
						// writes and navigation after it, while earlier writes remain.
						getPrefs().putBoolean("islogin", true);
						getPrefs().putInt("login", 0);
						String token = rspmsg.getString("token");
						getPrefs().putString("token", rspmsg.getString("token"));
						getPrefs().putString("userid", rspmsg.getString("userId"));
						String userId = rspmsg.getString("userId");
						getPrefs().putString("username", rspmsg.getString("userName"));
						getPrefs().putString("jizhuname", rspmsg.getString("userName"));
						// 保存用户真实名称
						getPrefs().putString("realname", rspmsg.getString("realName"));
						// 用户实名状态
						getPrefs().putString("nameState", rspmsg.getString("nameState"));
						getPrefs().putString("rating", rspmsg.getString("rating"));
						getPrefs().putString("phone", rspmsg.getString("phone"));
						// 是否新用户状态
						getPrefs().putString("isnewuser", rspmsg.getString("isNewUser"));
						getPrefs().savePassword(password);
						// 保存登录密码

						String realNameString = rspmsg.getString("realName");

						// Event "1" is posted only after the session values have been stored.
						EventBus.getDefault().post(new EventBusEntity("1"));

						// 开启手势
						if (!gestureLockEnabled && (TextUtils.isEmpty(getPrefs().getLockPassword()))) {
							Intent intentTemp = new Intent(this, GestureLockAty.class);
							intentTemp.putExtra("isSetting", "0");
							if ("".equals(realNameString) || "null".equals(realNameString)) {
								intentTemp.putExtra("realNameString", "1");
							}
							startActivity(intentTemp);
							// 已经设置过手势密码，不需要在跳转到设置页面
						} else {
							getPrefs().putBoolean("lock", true);
						}

						// Every successful login finishes this screen, and MainActivity is opened
						// only when lockSource is non-empty.
						if (!"".equals(lockSource)) {
							Intent intentTemp = new Intent(this, MainActivity.class);
							intentTemp.putExtra("RefreshData", true);
							startActivity(intentTemp);
						}
						finish();
						showToast(codeMsg);
					}
				} else {
					showToast("用户名或者密码错误,请重新输入");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			//----------发送验证码回调（注册）
		} else if (requestType == 1) {
			try {
				JSONObject jsonObject = response.getJSONObject("rspMsg");
				// Any busCode in the reply is shown as a failure message. Without one, the page
				// moves to 2 even after the "smsError" toast.
				if (jsonObject.has("busCode")) {
					showToast(jsonObject.getString("codeMsg"));
				} else {
					if ("smsError".equals(jsonObject.optString("randomCode"))) {
						showToast("发送手机验 证码出错,请重新获取");
					}
					viewPager.setCurrentItem(2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			//-------验证码验证回调
		} else if (requestType == 3) {
			try {
				JSONObject jsonObject = response.getJSONObject("rspMsg");
				String busCode = jsonObject.getString("busCode");
				String codeMsg = jsonObject.getString("codeMsg");
				// Only busCode "0000" advances to the password page; anything else shows codeMsg
				// and stays on page 2.
				if ("0000".equals(busCode)) {
					viewPager.setCurrentItem(3);
				} else {
					showToast(codeMsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			//-----注册回调
		} else {
			// Covers requestType 2. codeMsg is shown on both success and failure. The login posted
			// on success resets requestType to 0 before its reply arrives.
			try {
				JSONObject jsonObject = response.getJSONObject("rspMsg");
				String busCode = jsonObject.getString("busCode");
				String codeMsg = jsonObject.getString("codeMsg");
				if ("0000".equals(busCode)) {
					/* 注册成功后 直接登录 */
					postWithLoading("https://www.app-service.example/app.do?", getLoginAfterRegisterParams());

					// referee is "" here when no referral was entered.
					AppTrack_2539.countView("注册成功","注册成功","&phone=" + phone + "&refferee=" + referee);
				}
				showToast(codeMsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
