/*
 * Lets the user pick a customer service contact from a list loaded from the server, and returns
 * the choice to the caller. initViews sets up the top bar and calls loadCustomers, which creates
 * an empty list, registers the item listener and posts the request. onJsonObjectSuccess then fills
 * the list and shows it. Tapping an entry puts that Customer into the launching intent and
 * finishes with RESULT_OK.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.CustomerAdapter;
import com.soldavan.newunion.model.Customer;
import com.soldavan.newunion.model.reqmsg.ReqMsgToken;
import com.soldavan.newunion.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择客服
 */
public class SelectCustomerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.activity_selcetcustomer_listview)
    public ListView listview;

    /**
     * Backing list for the adapter. It is created anew by loadCustomers, so that call must come
     * before any response is handled.
     */
    private List<Customer> customers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectcustomer;
    }

    @Override
    public void initViews() {
        topbar.setTitle("选择客服");
        topbar.setmLeftButtonOnClickListener(this);
        loadCustomers();
    }


    private void loadCustomers() {
        customers = new ArrayList<Customer>();
        listview.setOnItemClickListener(this);
        postWithLoading("https://www.service.example/app.do?", buildCustomerParams());
    }

    /**
     * Every field except reqMsg is fixed. reqMsg is the stored token serialized to JSON, and is
     * empty when no token is saved.
     */
    private RequestParams buildCustomerParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("serverCode", "s1");
        requestParams.put("version", "1");
        requestParams.put("uId", "demo_user");
        requestParams.put("msgCode", "XL0801");
        requestParams.put("reqMsg", new Gson().toJson(new ReqMsgToken(getPrefs().getString("token", ""))));
        requestParams.put("reqCheck", "XXX");
        requestParams.put("appType", "android");
        return requestParams;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the adapter returning a Customer for this position. The caller receives it
        // under the customer extra.
        Customer customer = (Customer) parent.getItemAtPosition(position);
        Intent intent = getIntent();
        intent.putExtra("customer", customer);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Expects rspMsg to be an array of objects, each with an id and a name. An empty array
            // sets no adapter, so the list stays blank. A missing key stops parsing at that entry,
            // but the customers already added stay shown.
            JSONArray rspMsg = response.getJSONArray("rspMsg");

            int length = rspMsg.length();
            for (int i = 0; i < length; i++) {
                JSONObject customerjson = (JSONObject) rspMsg.get(i);
                Customer customer = new Customer(customerjson.getString("id"), customerjson.getString("name"));
                customers.add(customer);
                CustomerAdapter adapter = new CustomerAdapter(this, customers);
                listview.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
