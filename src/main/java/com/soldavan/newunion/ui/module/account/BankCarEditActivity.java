/*
 * Changes the branch of the bound bank card. initViews reads the bank code, the city name and the
 * current branch from the intent that BankCarActivity sends, and shows that branch or a hint when
 * it is "". The picker row starts SelectJiXinActivity for a result, and the returned Customer's
 * name goes into the picker text. The next button checks that text and posts XL1900 with the
 * token, user id and branch. On busCode "0000" it shows the new branch, clears the picker and
 * posts a flag "5" event that BankCarActivity uses to update its stored branch name.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.Customer;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支行修改
 */

public class BankCarEditActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.activity_bingdingbankcar_banknameji_sp_tv)
    public TextView activity_bingdingbankcar_banknameji_sp_tv;

    /**
     * Both are only passed on to the picker. cityName can be null when BankCarActivity could not
     * resolve the province.
     */
    private String bankCode;
    private String cityName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcaredit;
    }

    @OnClick({R.id.activity_bingdingbankcar_banknameji_sp_ll, R.id.nextButton})
    public void onClickBanCarZhixing(View v) {
        switch (v.getId()) {
            case R.id.activity_bingdingbankcar_banknameji_sp_ll:
                Intent intent = new Intent(this, SelectJiXinActivity.class);
                // The "bankName" extra carries the bank code, not a name.
                intent.putExtra("bankName",bankCode);
                intent.putExtra("bankcity",cityName);
                // The request code is 0, but onActivityResult checks only the result code.
                startActivityForResult(intent, 0);
                break;

            case R.id.nextButton:
                submitBranch();
                break;
        }
    }

    @Override
    public void initViews() {
        topbar.setTitle("支行修改");
        topbar.setmLeftButtonOnClickListener(this);
        Intent intent = getIntent();
        bankCode = intent.getStringExtra("banCode");
        cityName = intent.getStringExtra("cityName");

        // Only an exact "" shows the hint. A missing extra is null, so it takes the else branch
        // and null goes to setText.
        if (("").equals(intent.getStringExtra("branchBankName"))) {
            activity_bankcaredit_zhihang_name_tv.setVisibility(View.VISIBLE);
        } else {
            activity_bankcaredit_zhihang_name.setText(intent.getStringExtra("branchBankName"));
        }

    }

    private void submitBranch() {
        // Empty text and the "请选择支行" placeholder both count as no branch chosen and give the same
        // toast, so no request is sent.
        if (activity_bingdingbankcar_banknameji_sp_tv.getText().toString().trim().length() > 0) {
            if ("请选择支行".equals(activity_bingdingbankcar_banknameji_sp_tv.getText().toString().trim())) {
                showToast("支行不能为空");
            } else {
                postWithLoading("https://app.example/app.do?", buildRequestParams());
            }
        } else {
            showToast("支行不能为空");
        }
    }

    private RequestParams buildRequestParams() {
        return ReqMsg.getBaseParams("XL1900",
                toJson2(buildBranchParams()));
    }

    private Map<String, String> buildBranchParams() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getPrefs().getString("token", ""));
        map.put("userId", getPrefs().getString("userid", ""));
        // The branch sent is the same trimmed picker text that submitBranch checked.
        map.put("branch", activity_bingdingbankcar_banknameji_sp_tv.getText().toString().trim());
        return map;
    }

    @Override
    public void onClick(View view) {
        finish();//左上角返回
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject object = response.getJSONObject("rspMsg");
            String busCode = object.getString("busCode");
            // Any other busCode leaves the screen unchanged and only shows codeMsg.
            if (("0000").equals(busCode)) {
                // The text is read before the field is cleared, and this untrimmed value is what
                // the event carries.
                String text = activity_bingdingbankcar_banknameji_sp_tv.getText().toString();
                activity_bankcaredit_zhihang_name.setText(text);
                // Clearing the picker makes a second tap on the next button fail the empty check
                // instead of sending the same branch again.
                activity_bingdingbankcar_banknameji_sp_tv.setText("");
                // Flag "5" is the one BankCarActivity.onEventMainThread handles.
                EventBus.getDefault().post(new EventBusEntity("5",text));
            }
            showToast(object.getString("codeMsg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @InjectView(R.id.activity_bankcaredit_zhihang_name)
    public TextView activity_bankcaredit_zhihang_name;
    @InjectView(R.id.activity_bankcaredit_zhihang_name_tv)
    public TextView activity_bankcaredit_zhihang_name_tv;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the picker text unchanged. An OK result is expected to carry a
        // Serializable "customer" extra whose name is the chosen branch.
        if (resultCode == RESULT_OK) {

            Customer customer = (Customer) data.getSerializableExtra("customer");

            activity_bingdingbankcar_banknameji_sp_tv.setText(customer.getName());


        }
    }
}
