/*
 * Lets the user search bank branches by keyword and hands the chosen branch back to the calling
 * screen as a Customer extra named customer with RESULT_OK. initViews reads the bank name and city
 * from the launching intent, searchBank posts them with the typed keyword, and onJsonObjectSuccess
 * rebuilds the list from the reply. An item tap, the top bar's left button or the Back key then
 * finishes with a result.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.CustomerAdapter;
import com.soldavan.newunion.model.Customer;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgBanchBank;
import com.soldavan.newunion.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectJiXinActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.listview) public ListView listview;
	@InjectView(R.id.editText1) EditText editText1;
	@InjectView(R.id.activity_selectjixin_ll)
	LinearLayout activity_selectjixin_ll;

	private List<Customer> customers;
	private String bankName = "";
	private String bankCity = "";

	private CustomerAdapter customerAdapter = null;

	/**
	 * The keyword is checked after trimming, so blank input shows a toast and sends nothing, while
	 * non-blank input is sent untrimmed.
	 */
	@OnClick(R.id.activity_bingdingbankcar_bt)
	public void searchBank() {
		if (getText(editText1).trim().length() > 0) {
			postWithLoading("https://www.portal.example/app.do?", buildSearchParams(getText(editText1)));
		} else {
			showToast("请输入搜索内容");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_selectjixin;
	}

	@Override
	public void initViews() {
		topbar.setTitle("选择支行");
		topbar.setmLeftButtonOnClickListener(this);

		// getStringExtra returns null for an absent extra, so these fields can become null even
		// though they start as empty strings.
		bankName = getIntent().getStringExtra("bankName");
		bankCity = getIntent().getStringExtra("bankcity");

		initListView();
	}

	private void initListView() {
		// The list starts empty here; an adapter is only attached after the first successful
		// search.
		customers = new ArrayList<Customer>();
		listview.setOnItemClickListener(this);
	}


	/**
	 * Wraps bank name, city and keyword into a request body under a fixed request code through the
	 * shared ReqMsg helper.
	 */
	private RequestParams buildSearchParams(String bankKeyword) {
		return ReqMsg.getBaseParams(
				"XL0343",
				toJson2(new ReqMsgBanchBank(bankName, bankCity, bankKeyword))
		);
	}

	/**
	 * Top bar left button: returns whatever is typed as the Customer name, as the Back key does
	 * below, so a typed branch can be returned without searching.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = getIntent();
		Customer customer = new Customer();
		customer.setName(getText(editText1));
		intent.putExtra("customer", customer);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back returns the typed text as the chosen branch
			Intent intent = getIntent();
			Customer customer = new Customer();
			customer.setName(getText(editText1));
			intent.putExtra("customer", customer);
			setResult(RESULT_OK, intent);
			finish();
			flag = true;
		} else {
			// Keys other than Back keep the default handling.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The item comes from the adapter, so it carries the id and name parsed from the last
		// reply.
		Customer customer = (Customer) adapterView.getItemAtPosition(position);
		Intent intent = getIntent();
		intent.putExtra("customer", customer);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onJsonObjectSuccess(int arg0, Header[] arg1, JSONObject result) {

		try {
			// A code of "-1" leaves the previous list and adapter untouched; any other code
			// replaces the list.
			if (!result.getString("code").equals("-1")) {

				customers.clear();
				// Each rspMsg entry must have id and bankLName; a missing key throws, ends the
				// loop and skips the adapter update, leaving customers partly filled.
				JSONArray jsonArray = result.getJSONArray("rspMsg");
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject jsonBank = (JSONObject) jsonArray.get(i);
					Customer customer = new Customer(jsonBank.getString("id"),
							jsonBank.getString("bankLName"));
					customers.add(customer);
				}

				// A new adapter is set on every successful reply; the customerAdapter field is not
				// used for this.
				listview.setAdapter(new CustomerAdapter(this, customers));

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
