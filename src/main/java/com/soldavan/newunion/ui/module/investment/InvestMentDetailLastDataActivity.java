/*
 * Shows a list of titled pictures for one project. initViews wires the list to an adapter over
 * lastDataList and posts one request with the id extra. onJsonObjectSuccess then either swaps the
 * list for the empty view or refills lastDataList in place and notifies the adapter. The back
 * button is the only click source, and it finishes the screen.
 */
package com.soldavan.newunion.ui.module.investment;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.InvestMentDetailEplanLastDataAdapter;
import com.soldavan.newunion.model.EplanLastData;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgInvestMentDetail;
import com.soldavan.newunion.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Latest data of an E-plan project: pictures with titles, loaded (XL0514) for the "id" extra that
 * InvestMentDetailEplanActivity passes in.
 */
public class InvestMentDetailLastDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared with the adapter, so it is cleared and refilled, never replaced.
     */
    private List<EplanLastData> lastDataList;
    private BaseAdapter lastDataAdapter;
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_investmentdetailreplanlastdata;
    }

    @Override
    public void initViews() {
        topbar.setTitle("最新数据");
        topbar.setmLeftButtonOnClickListener(this);
        lastDataList = new ArrayList<EplanLastData>();
        lastDataAdapter = new InvestMentDetailEplanLastDataAdapter(this, lastDataList);
        listView = (ListView) findViewById(R.id.activity_investmentdetailreplanlastdata_listview);
        listView.setAdapter(lastDataAdapter);
        // The result arrives in onJsonObjectSuccess; no other request is sent, so the list loads
        // once per screen.
        postWithLoading("https://www.lending-platform.example/app.do?", ReqMsg.getBaseParams("XL0514",
                toJson2(new ReqMsgInvestMentDetail(getIntent().getStringExtra("id")))));
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Called before parsing, so it runs even when the JSON turns out malformed.
        hideLoading();
        try {
            // Code "-1" means the project has no entries: the empty view replaces the list.
            if (response.has("code") && "-1".equals(response.getString("code"))) {
                listView.setVisibility(View.GONE);
                showNoMessage((LinearLayout) findViewById(R.id.activity_investmentdetailreplanlastdata_ll));
            } else {
                JSONArray rspMsgs = response.getJSONArray("rspMsg");
                // Cleared first, so a repeated response replaces the rows instead of adding to
                // them.
                lastDataList.clear();
                for (int i = 0; i < rspMsgs.length(); i++) {
                    JSONObject jsonObject = rspMsgs.getJSONObject(i);
                    // A row lacking either key throws, which stops the loop and skips the notify
                    // below.
                    lastDataList.add(new EplanLastData(jsonObject.getString("title"), jsonObject.getString("imagePath")));
                }
                lastDataAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the screen keeps whatever it showed.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
