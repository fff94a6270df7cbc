/*
 * Web page screen opened from the banner carousel. The base activity uses the layout id given
 * here. initViews reads the title and url from the launching intent's extras and configures the
 * injected web view so that followed links stay inside it. The topbar's left button finishes the
 * activity.
 */
package com.soldavan.newunion.ui.module.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.renrovel.apptrack.AppTrack_2539;
import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity;

public class BannerActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.activity_banner_webview_wv)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // A missing extra leaves the title empty; the key spelling must match the sender,
        // ImageCycleView.openBanner.
        if (intent.hasExtra("acttivityFlag")) {
            topbar.setTitle(intent.getStringExtra("acttivityFlag"));
        } else {
            topbar.setTitle("");
        }
        topbar.setmLeftButtonOnClickListener(this);

        setupWebView(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled"})

    private void setupWebView(Intent intent) {
        // When the extra is absent, loadUrl below receives this empty string.
        String url = "";
        if (intent.hasExtra("url"))
            url = intent.getStringExtra("url");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        // Loading the request in the same view and returning true keeps every followed link inside
        // this web view rather than handing it to another app.
        this.webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                view.loadUrl(requestUrl);
                return true;
            }
        });
        this.webView.loadUrl(url);

        AppTrack_2539.initWebView(webView);
    }

    @Override
    public void onClick(View v) {
        // Only the topbar's left button is registered with this listener, so any click here closes
        // the screen.
        finish();
    }
}
