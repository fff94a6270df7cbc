/*
 * Screen where a user with a stored real name binds a bank card. Startup reads that name and
 * either asks the user to verify first or installs the spinner listeners. The bank, province and
 * city spinners fill the shared fields bankName, provinceName, cityCode and cityName, which both
 * the branch picker and the bind request read. Tapping the branch row checks bank, province and
 * city, then opens SelectJiXinActivity, whose returned customer names the branch. Binding
 * validates all inputs and posts the request, and onJsonObjectSuccess reacts to the reply's
 * business code.
 */
package com.soldavan.newunion.ui.module.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.Customer;
import com.soldavan.newunion.model.ProvineceOrCity;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgBingDingCar;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.util.XmlParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡activity
 */
@SuppressLint("DefaultLocale")
public class BindingBankCarActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.activity_bingdingbankcar_username_tv)
	public TextView activity_bingdingbankcar_username_tv; // 用户真实姓名

	@InjectView(R.id.activity_bingdingbankcar_bankcity_sp)
	public Spinner activity_bingdingbankcar_bankcity_sp; // 开户行所在城市

	@InjectView(R.id.activity_bingdingbankcar_banknameji_sp_tv)
	public TextView activity_bingdingbankcar_banknameji_sp_tv; // 开户支行

	@InjectView(R.id.activity_bingdingbankcar_banknum_et)
	public EditText activity_bingdingbankcar_banknum_et; // 银行卡号

	@InjectView(R.id.activity_bingdingbankcar_bankprovicename_sp)
	public Spinner activity_bingdingbankcar_bankprovicename_sp; // 开户行所在省份

	@InjectView(R.id.activity_bingdingbankcar_bankname_sp)
	public Spinner activity_bingdingbankcar_bankname_sp; // 银行名称

	/**
	 * Selection state shared by the listeners, the checks and the request. provinceName starts as
	 * the placeholder that the city listener and the checks test for, so nothing counts as chosen
	 * until a province item is picked; cityCode starts empty, which the checks also reject.
	 */
	String bankName = "";
	String provinceName = "请选择省份";
	String cityCode = "";
	String cityName = "";

	/**
	 * 标识当前请求，0 为绑定银行卡
	 */
	private int pendingRequest = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_bindngbankcar;
	}

	@Override
	public void initViews() {
		topbar.setTitle("绑定银行卡");
		topbar.setmLeftButtonOnClickListener(this);
		// Spinner listeners are only installed when a real name is stored; otherwise the dialog
		// ends the screen whichever button is pressed.
		loadRealName();
	}

	/**
	 * load real name
	 */
	private void loadRealName() {
		String realName = getPrefs().getString("realname", "");
		// Both an empty value and the literal text "null" count as no real name.
		if ("".equals(realName) || "null".equals(realName)) {
			showRealNameDialog();
		} else {
			activity_bingdingbankcar_username_tv.setText(realName);
			setSpinnerListeners();
		}
	}

	private void setSpinnerListeners() {
		// 选择银行名称
		activity_bingdingbankcar_bankname_sp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The position indexes the bankName string array, so the spinner's entries
						// must be in the same order as that array.
						bankName = getResources()
								.getStringArray(R.array.bankName)[arg2];
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// 选择开户行省份
		activity_bingdingbankcar_bankprovicename_sp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// provinceName takes the entry at the same position in the proviceCode
						// array, which is the key findCityByCode matches against.
						provinceName = getResources().getStringArray(
								R.array.proviceCode)[arg2];
						// Position 0 leaves the city lists and the city spinner as they were.
						if (arg2 != 0) {
							cityNames = getCityNames(provinceName);
							cityCodes = getCityCodes(provinceName);
							// The first city is recorded at once, so checks that run before the
							// city spinner reports a selection already see a city.
							cityCode = cityCodes.get(0);
							cityName = cityNames.get(0);
							fillCitySpinner(cityNames);

						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// 选择开户行城市
		activity_bingdingbankcar_bankcity_sp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// A city pick is recorded once a province is chosen (a missing bank is
						// only pointed out); otherwise cityCode and cityName keep their values.
						if ("请选择省份".equals(provinceName)) {
							showToast("请选择省份");
						} else {
							if (bankName.equals("") || bankName.equals("请选择银行")) {
								showToast("银行名称不能空");
							}
							// arg2 indexes cityCodes and cityNames, which fillCitySpinner filled
							// from the same province in the same order, so code and name stay
							// paired.
							cityCode = cityCodes.get(arg2);
							cityName = cityNames.get(arg2);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Parallel lists for the chosen province: entry i of cityNames and entry i of cityCodes
	 * describe the same city, in the order the city spinner shows them.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> cityCodes = new ArrayList<String>();

	/**
	 * 通过省份code获取城市名称
	 */
	public List<String> getCityNames(String code) {
		List<String> citys = new ArrayList<String>();
		// Each call parses the city list again through findCityByCode, so one province pick parses
		// it twice.
		for (ProvineceOrCity pc : findCityByCode(code).getList()) {
			citys.add(pc.getName());
		}
		return citys;
	}

	public List<String> getCityCodes(String code) {
		List<String> citys = new ArrayList<String>();
		for (ProvineceOrCity pc : findCityByCode(code).getList()) {
			citys.add(pc.getCode());
		}
		return citys;
	}

	/**
	 * Find city by code
	 */
	public ProvineceOrCity findCityByCode(String code) {
		// The whole list is parsed on every call; the loop returns the first entry whose code
		// equals the argument, or null when none does.
		List<ProvineceOrCity> cityLists = new XmlParser()
				.parseCityList(BindingBankCarActivity.this);
		ProvineceOrCity po = null;
		for (ProvineceOrCity pc : cityLists) {
			if (code.equals(pc.getCode())) {
				po = pc;
				break;
			}
		}
		return po;
	}

	/**
	 * Fill city name into spinner
	 */
	public void fillCitySpinner(List<String> citys) {
		// Replacing the adapter makes the spinner report its new selection later, which runs the
		// city listener for position 0.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, citys);
		activity_bingdingbankcar_bankcity_sp.setAdapter(adapter);
	}

	/**
	 * 构建绑定银行卡请求参数
	 */
	private RequestParams buildBindParams() {
		// Marks the bind request as pending so that onJsonObjectSuccess handles its reply.
		pendingRequest = 0;
		// Fields come from the saved token, user id and real name, the bank selection, the branch
		// text, the card number text, the province code, the city code and the bank code derived
		// from bankName; the last argument is the fixed text "1".
		ReqMsgBingDingCar reqMsg = new ReqMsgBingDingCar(getPrefs().getString("token",
				""), getPrefs().getString("userid", ""), getPrefs().getString("realname", ""),
				bankName, activity_bingdingbankcar_banknameji_sp_tv.getText()
						.toString(), getText(activity_bingdingbankcar_banknum_et),
				provinceName, cityCode, getBankCode(bankName), "1");
		// The message is turned into JSON and wrapped together with the operation code XL0340 into
		// the form parameters.
		return ReqMsg.getBaseParams("XL0340", toJson2(reqMsg));
	}

	/**
	 * click on topbar left btn
	 */
	@Override
	public void onClick(View v) {
		finish(); // just finish the activity
	}

	/**
	 * handle net work response
	 */
	@Override
	public void onJsonObjectSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		// Replies are only handled while pendingRequest is 0, the value buildBindParams sets.
		if (pendingRequest == 0) {
			JSONObject rspMsg;
			try {
				rspMsg = response.getJSONObject("rspMsg");
				// When busCode is "5000", an event with the text "4" is posted, the shared page
				// title is set and the screen finishes; the codeMsg text is shown as a toast in
				// either case.
				if ("5000".equals(rspMsg.getString("busCode"))) {
					EventBus.getDefault().post(new EventBusEntity("4"));
					BaseApplication.getInstance().pageTitle = "已设置";
					finish();
				}
				showToast(rspMsg.getString("codeMsg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/*********************** some view events ****************************/
	// 选择支行
	@OnClick(R.id.activity_bingdingbankcar_banknameji_sp_ll)
	public void onClickJi() {
		// The branch picker needs a bank, a province and a city, since it is handed the bank code
		// and the city name.
		if (checkBankSelection()) {
			Intent intent = new Intent(BindingBankCarActivity.this,
					SelectJiXinActivity.class);
			intent.putExtra("bankName", getBankCode(bankName));
			intent.putExtra("bankcity", cityName);
			// Request code 0; onActivityResult checks only the result code, not this value.
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * 绑定银行卡
	 */
	public void onClickBindbackcar(View v) {
		// Nothing is sent unless every input passes; postWithLoading gets parameters built from
		// the current selections.
		if (validateBindInput()) {
			postWithLoading("https://www.p2p-platform.example/app.do?", buildBindParams());
		}
	}

	/**
	 * 验证用户输入--选择支行
	 */
	private boolean checkBankSelection() {
		// Checks run in order and only the first failure is shown; the placeholder texts count as
		// empty.
		boolean canCheckBoundCar = false;
		if ("".equals(bankName.trim())
				|| "请选择银行".equals(bankName)) {
			showToast("银行名称不能为空");
		} else if ("".equals(provinceName.trim())
				|| "请选择省份".equals(provinceName)) {
			showToast("开户省份不能为空");
		} else if ("".equals(cityCode.trim())
				|| "请选择城市".equals(cityCode)) {
			showToast("开户城市不能为空");
		} else {
			canCheckBoundCar = true;
		}
		return canCheckBoundCar;
	}

	/**
	 * 验证用户输入--绑定银行卡
	 */
	private boolean validateBindInput() {
		boolean isParamValid = false;
		if ("".equals(bankName.trim())
				|| "请选择银行".equals(bankName)) {
			showToast("银行名称不能为空");
		} else if ("".equals(provinceName.trim())
				|| "请选择省份".equals(provinceName)) {
			showToast("开户省份不能为空");
		} else if ("".equals(cityCode.trim())
				|| "请选择城市".equals(cityCode)) {
			showToast("开户城市不能为空");
		} else if ("".equals(activity_bingdingbankcar_banknameji_sp_tv.getText()
				.toString().trim())) {
			showToast("支行不能为空");
		} else if ("".equals(getText(activity_bingdingbankcar_banknum_et)
				.trim())
				|| getText(activity_bingdingbankcar_banknum_et)
						.trim().length() < 10) {
			showToast("银行卡号格式不正确");
		} else {
			isParamValid = true;
		}
		return isParamValid;
	}

	/**
	 * 通过银行名称获取银行码值
	 */
	public String getBankCode(String bankName) {
		// The first fragment found in the name wins, and an unmatched name yields "": for example
		// "中国工商银行" contains "工商" and gives "102", while "中国银行" reaches its own branch only after
		// all earlier fragments miss.
		String bankCode = "";
		if (bankName.contains("工商")) {
			bankCode = "102";
		} else if (bankName.contains("农业")) {
			bankCode = "103";
		} else if (bankName.contains("招商")) {
			bankCode = "308";
		} else if (bankName.contains("交通")) {
			bankCode = "301";
		} else if (bankName.contains("邮政储蓄")) {
			bankCode = "403";
		} else if (bankName.contains("广东发展")) {
			bankCode = "306";
		} else if (bankName.contains("兴业")) {
			bankCode = "309";
		} else if (bankName.contains("建设")) {
			bankCode = "105";
		} else if (bankName.contains("华夏")) {
			bankCode = "304";
		} else if (bankName.contains("中国银行")) {
			bankCode = "104";
		} else if (bankName.contains("上海浦发")) {
			bankCode = "310";
		} else if (bankName.contains("民生")) {
			bankCode = "305";
		} else if (bankName.contains("光大")) {
			bankCode = "303";
		} else if (bankName.contains("中信实业")) {
			bankCode = "302";
		} else if (bankName.contains("平安")) {
			bankCode = "15";
		}
		return bankCode;
	}

	/**
	 * 是否实名认证
	 */
	private void showRealNameDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("你还没有实名认证,是否现在去认证")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(BindingBankCarActivity.this,
								RealNameActivity.class);
						startActivity(intent);
						finish();
					}
				}).setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		// Not cancelable, so the dialog can only close through one of its buttons, and both of
		// them finish the screen.
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// On RESULT_OK the picker's intent must carry a Serializable Customer under
			// "customer"; its name becomes the branch text that validation and the request read.
			Customer cus = (Customer) data.getSerializableExtra("customer");
			activity_bingdingbankcar_banknameji_sp_tv.setText(cus.getName());
		}
	}
}
