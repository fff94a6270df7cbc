/*
 * Shows a list of titled progress texts for one project. initViews binds the list to an adapter
 * over lastProgressList and sends a single request built from the id extra. onJsonObjectSuccess
 * then hides the list behind the empty view on code "-1", or otherwise rebuilds lastProgressList
 * in place and tells the adapter. A click on the back button closes the screen.
 */
package com.soldavan.newunion.ui.module.investment;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.InvestMentDetailEplanLastProgressAdapter;
import com.soldavan.newunion.model.EplanLastProgress;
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
 * Latest progress of an E-plan project: titled texts, loaded (XL0515) for the "id" extra that
 * InvestMentDetailEplanActivity passes in.
 */
public class InvestMentDetailLastProgressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter holds this same list, so it is emptied and refilled rather than swapped for a
     * new one.
     */
    private List<EplanLastProgress> lastProgressList;
    private BaseAdapter lastProgressAdapter;
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_investmentdetailreplanlastprogress;
    }

    @Override
    public void initViews() {
        topbar.setTitle("最新进展");
        topbar.setmLeftButtonOnClickListener(this);
        lastProgressList = new ArrayList<EplanLastProgress>();
        lastProgressAdapter = new InvestMentDetailEplanLastProgressAdapter(this, lastProgressList);
        listView = (ListView) findViewById(R.id.activity_investmentdetailreplanlastprogress_listview);
        listView.setAdapter(lastProgressAdapter);
        // Only this one request is sent; its answer comes back through onJsonObjectSuccess.
        postWithLoading("https://www.lending-platform.example/app.do?", ReqMsg.getBaseParams("XL0515",
                toJson2(new ReqMsgInvestMentDetail(getIntent().getStringExtra("id")))));
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Runs ahead of parsing, so the loading state ends even if the response cannot be read.
        hideLoading();
        try {
            // Code "-1" means the project has no entries: the empty view replaces the list.
            if (response.has("code") && "-1".equals(response.getString("code"))) {
                listView.setVisibility(View.GONE);
                showNoMessage((LinearLayout) findViewById(R.id.activity_investmentdetailreplanlastprogress_ll));
            } else {
                JSONArray rspMsgs = response.getJSONArray("rspMsg");
                // Emptied before the loop, so a second response does not stack its rows onto the
                // first.
                lastProgressList.clear();
                for (int i = 0; i < rspMsgs.length(); i++) {
                    JSONObject jsonObject = rspMsgs.getJSONObject(i);
                    // A missing "title" or "context" throws, ending the loop before the adapter is
                    // notified.
                    lastProgressList.add(new EplanLastProgress(jsonObject.getString("title"), jsonObject.getString("context")));
                }
                lastProgressAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // The exception is only logged; the list stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
