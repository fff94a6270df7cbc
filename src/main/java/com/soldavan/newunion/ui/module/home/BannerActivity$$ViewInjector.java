/*
 * Binds and clears the banner screen's web view field; each method first runs the base-activity
 * injector, then either looks up the required view by id or sets the field to null.
 */
package com.soldavan.newunion.ui.module.home;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class BannerActivity$$ViewInjector {

    public static void reset(BannerActivity target) {
        BaseActivity$$ViewInjector.reset(target);
        target.webView = null;
    }

    public static void inject(ButterKnife.Finder finder, BannerActivity target, Object source) {
        BaseActivity$$ViewInjector.inject(finder, target, source);
        target.webView = (WebView) finder.findRequiredView(source, R.id.activity_banner_webview_wv, "field 'webView'");
    }
}
