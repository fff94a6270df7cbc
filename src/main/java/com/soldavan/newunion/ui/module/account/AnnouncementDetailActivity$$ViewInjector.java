/*
 * ButterKnife binder for the announcement detail screen. After the base activity's views are
 * bound, inject looks up the content WebView by id and casts it; reset nulls it after resetting
 * the base fields.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class AnnouncementDetailActivity$$ViewInjector
{

	public static void inject(ButterKnife.Finder finder, AnnouncementDetailActivity t, Object source)
	{
		
		BaseActivity$$ViewInjector.inject(finder,t,source);
		
		View view;
		view = finder.findRequiredView(source , R.id.activity_annountmentdetail_content_wv, "field 'activity_annountmentdetail_content_wv'");
		t.activity_annountmentdetail_content_wv= (android.webkit.WebView)view;


	}

	public static void reset(AnnouncementDetailActivity t)
	{
		
		BaseActivity$$ViewInjector.reset(t);
		t.activity_annountmentdetail_content_wv = null;

	}
}
