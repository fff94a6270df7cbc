/*
 * Shows one announcement's page in a WebView, taking the announcement from the intent extra the
 * list screen stores under announcement. loadAnnouncement reads the extra, then starts a task. The
 * task shows a progress dialog and starts loading the content URL on the UI thread, sleeps two
 * seconds in the background, and then hides the dialog. The dialog follows that fixed delay, not
 * the page load finishing.
 */
package com.soldavan.newunion.ui.module.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.model.Announcement;
import com.soldavan.newunion.ui.base.BaseActivity;

/**
 * 资讯详情
 */
public class AnnouncementDetailActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_annountmentdetail_content_wv)
    public WebView activity_annountmentdetail_content_wv;

    Announcement announcement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcementdetail;
    }

    @Override
    public void initViews() {
        topbar.setTitle("资讯中心");
        topbar.setmLeftButtonOnClickListener(this);
        loadAnnouncement();
    }

    private void loadAnnouncement() {
        announcement = (Announcement) getIntent().getSerializableExtra("announcement");
        new LoadingDelayTask().execute();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private ProgressDialog progressDialog;

    @Override
    public void showLoading() {
        // Created once and reused, so repeated showLoading calls show the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    class LoadingDelayTask extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A fixed two-second wait; an interruption is only logged, and the dialog still
                // closes in onPostExecute.
                Thread.sleep(2*1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onTaskFinished(aVoid);
        }

        protected void onTaskFinished(Void aVoid) {
            hideLoading();
        }

        @Override
        protected void onPreExecute() {

            showLoading();
            // announcement is set in loadAnnouncement before execute runs onPreExecute; a missing
            // extra leaves it null at this point.
            activity_annountmentdetail_content_wv.loadUrl(announcement.getContentUrl());
        }
    }
}
