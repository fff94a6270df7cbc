/*
 * Shows the user's bound bank card and leads to the branch edit screen. initViews registers with
 * EventBus and posts request XL0330 with the stored token and user id. onJsonObjectSuccess fills
 * in the bank name, a bank icon and the card tail, and keeps the province, bank code, city and
 * branch name in fields. Tapping the edit row starts BankCarEditActivity with those fields,
 * turning the province and city codes into a city name through the parsed city list. A flag "5"
 * event, which BankCarEditActivity posts after a successful change, updates the stored branch
 * name, and onDestroy unregisters from EventBus.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.ProvineceOrCity;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgPublic;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.util.XmlParser;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡
 */

public class BankCarActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_bankcar_name)
    public TextView activity_bankcar_name;
    @InjectView(R.id.activity_bankcar_image)
    public ImageView activity_bankcar_image;
    @InjectView(R.id.activity_bankcar_number)
    public TextView activity_bankcar_number;
    @InjectView(R.id.activity_bancar_xiugai_ll)
    public LinearLayout activity_bancar_xiugai_ll;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcar;
    }

    @Override
    public void initViews() {
        // Registration pairs with the unregister in onDestroy, and it lets onEventMainThread
        // receive the branch-change event while the edit screen is open.
        EventBus.getDefault().register(this);
        topbar.setTitle("银行卡管理");
        topbar.setmLeftButtonOnClickListener(this);

        activity_bancar_xiugai_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankCarActivity.this,BankCarEditActivity.class);
                // The extras carry whatever the last reply stored. If the row is tapped before the
                // reply arrives, each value is still the "" default.
                intent.putExtra("branchBankName",branchBankName);
                // The key "banCode" must match the one BankCarEditActivity.initViews reads.
                intent.putExtra("banCode",bankCode);
                // This is null when province is empty or unknown, so the receiver can get a null
                // "cityName".
                intent.putExtra("cityName",getCityName(province,city));
                startActivity(intent);
            }
        });
        // The card is fetched once per initViews, and the screen is filled only when the reply
        // arrives.
        requestBankCard();
    }

    private void requestBankCard() {
        postWithLoading("https://app.example/app.do?", buildRequestParams());
    }


    private RequestParams buildRequestParams() {
        // Missing prefs give "" for token and user id, and the request is still sent.
        return ReqMsg.getBaseParams("XL0330",
                toJson2(new ReqMsgPublic(getPrefs().getString("token", ""),
                        getPrefs().getString("userid", ""))));
    }

    /**
     * Only the top bar's left button uses this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject
            response) {
        try {
            // A missing bankName throws before anything is shown. A missing cardNo throws after
            // the name and icon are set and skips the optional fields below. Both exceptions are
            // only printed.
            JSONObject rspMsg = response.getJSONObject("rspMsg");
            activity_bankcar_name.setText(rspMsg.getString("bankName"));
            activity_bankcar_image.setImageDrawable(getBankDrawable(rspMsg.getString("bankName")));
            activity_bankcar_number.setText("尾号:" + rspMsg.getString("cardNo"));
            // Each optional key is checked with has, so an absent key keeps the earlier value (""
            // at first) and throws nothing.
            if (rspMsg.has("province")) {
                province = rspMsg.getString("province");

            }
            if (rspMsg.has("bankCode")) {
                bankCode = rspMsg.getString("bankCode");

            }
            if (rspMsg.has("city")) {
                city = rspMsg.getString("city");

            }
            if (rspMsg.has("branchBankName")) {
                branchBankName = rspMsg.getString("branchBankName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its parameter name, this receives the bank name and tests substrings in order, and
     * the first match wins. For example, "中国工商银行" contains "工商" and gets the ICBC icon. A name
     * that matches none gets the same drawable as "平安".
     */
    public Drawable getBankDrawable(String number) {
        if (number.contains("工商")) {
            return getResources().getDrawable(R.drawable.bank_icbc);
        } else if (number.contains("农业")) {
            return getResources().getDrawable(R.drawable.bank_nongye);
        } else if (number.contains("招商")) {
            return getResources().getDrawable(R.drawable.bank_zhaoshang);
        } else if (number.contains("交通")) {
            return getResources().getDrawable(R.drawable.bank_jiaotong);
        } else if (number.contains("邮政储蓄")) {
            return getResources().getDrawable(R.drawable.bank_youzheng);
        } else if (number.contains("广东发展")) {
            return getResources().getDrawable(R.drawable.bank_guangfa);
        } else if (number.contains("兴业")) {
            return getResources().getDrawable(R.drawable.bank_xingye);
        } else if (number.contains("建设")) {
            return getResources().getDrawable(R.drawable.bank_ccb);
        } else if (number.contains("华夏")) {
            return getResources().getDrawable(R.drawable.bank_huaxia);
        } else if (number.contains("中国银行")) {
            return getResources().getDrawable(R.drawable.bank_boc);
        } else if (number.contains("上海浦发")) {
            return getResources().getDrawable(R.drawable.bank_pufa);
        } else if (number.contains("民生")) {
            return getResources().getDrawable(R.drawable.bank_minsheng);
        } else if (number.contains("光大")) {
            return getResources().getDrawable(R.drawable.bank_guangda);
        } else if (number.contains("中信实业")) {
            return getResources().getDrawable(R.drawable.bank_zhongxin);
        } else if (number.contains("平安")) {
            return getResources().getDrawable(R.drawable.bank_pingan);
        }
        return getResources().getDrawable(R.drawable.bank_pingan);
    }

    /**
     * These hold the last reply's raw values. province and city are codes that getCityName
     * resolves, and branchBankName is also changed by onEventMainThread.
     */
    String province = "";
    String bankCode = "";
    String city = "";
    String branchBankName = "";


    /**
     * Returns null for an empty pcode or one missing from the city list. Otherwise it returns the
     * name of the child with code ccode, or "" if none matches, and the last match wins. ccode must
     * be non-null, or a NullPointerException is thrown.
     */
    public String getCityName(String pcode, String ccode) {
        if (TextUtils.isEmpty(pcode)) {
            return null;
        }
        ProvineceOrCity provineceOrCity = findCityByCode(pcode);
        if (provineceOrCity == null) {
            return null;
        }
        List<ProvineceOrCity> cities = provineceOrCity.getList();
        // This local shadows the province field and holds the matched city name, not a province.
        String province = "";
        for (ProvineceOrCity city : cities) {
            if (ccode.equals(city.getCode())) {
                province = city.getName();
            }
        }
        return province;
    }

    public ProvineceOrCity findCityByCode(String code) {
        ProvineceOrCity city;
        // The whole city list is parsed again on every call, and only the top level is searched. A
        // top-level entry with a null code would throw here.
        List<ProvineceOrCity> citys = new XmlParser().parseCityList(this);
        for (ProvineceOrCity ct : citys) {
            if (ct.getCode().equals(code)) {
                city = ct;
                return city;
            }
        }
        city = null;

        return city;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends event delivery to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread. Only the field changes, so the branch name passed
     * to the next edit launch is updated while no view is.
     */
    public void onEventMainThread(EventBusEntity event) {
        // 支行修改成功后更新支行名
        if ("5".equals(event.getFlag())) {
            branchBankName = event.getMessage();
        }
    }
}
