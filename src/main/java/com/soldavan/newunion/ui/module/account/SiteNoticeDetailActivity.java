/*
 * Loads one in-app message by the id passed from the list screen and shows its title, date and
 * content. initViews posts the request at once with the stored token and user id, and
 * onJsonObjectSuccess fills the three text views from rspMsg.
 */
package com.soldavan.newunion.ui.module.account;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.soldavan.newunion.R;
import com.soldavan.newunion.model.reqmsg.ReqMsg;
import com.soldavan.newunion.model.reqmsg.ReqMsgSiteNoticeDetail;
import com.soldavan.newunion.ui.base.BaseActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteNoticeDetailActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_sitenoticedetail_time_tv) public TextView activity_sitenoticedetail_time_tv;
    @InjectView(R.id.activity_sitenoticedetail_content_tv)
    public TextView activity_sitenoticedetail_content_tv;
    @InjectView(R.id.activity_sitenoticedetail_title_tv)
    public TextView activity_sitenoticedetail_title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_notice_detail;
    }

    @Override
    public void initViews() {
        topbar.setTitle("站内短信详情");
        topbar.setmLeftButtonOnClickListener(this);

        // The list screen only puts this extra when a user id is stored; without it noticeId is
        // null.
        String noticeId = getIntent().getStringExtra("id");
        postWithLoading("https://www.portal.example/app.do?", buildDetailParams(noticeId));
    }

    private RequestParams buildDetailParams(String noticeId) {
        return ReqMsg.getBaseParams("XL0641",
                toJson2(
                        new ReqMsgSiteNoticeDetail(getPrefs().getString("token", ""),
                                getPrefs().getString("userid", ""),
                                noticeId
                        )));
    }

    @Override
    public void onJsonObjectSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // The reply code is not checked: a reply without an rspMsg object throws, the error is
            // printed and the views stay unchanged.
            JSONObject object = response.getJSONObject("rspMsg");
            activity_sitenoticedetail_title_tv.setText(object.getString("title"));
            activity_sitenoticedetail_time_tv.setText(object.getString("date"));
            // Content is parsed as HTML, so markup in the message shows as styled text instead of
            // raw tags.
            activity_sitenoticedetail_content_tv.setText(Html.fromHtml(object.getString("content")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Top bar back button just closes the screen.
        finish();
    }
}
