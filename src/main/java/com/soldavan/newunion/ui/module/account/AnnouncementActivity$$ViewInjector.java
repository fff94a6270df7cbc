/*
 * ButterKnife binder for the announcement list screen. inject binds the refresh base's views
 * first, then looks up the container layout by id and casts it; reset clears it after the base.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseRefreshActivity$$ViewInjector;

public class AnnouncementActivity$$ViewInjector
{

	public static void inject(ButterKnife.Finder finder, AnnouncementActivity t, Object source)
	{
		
		BaseRefreshActivity$$ViewInjector.inject(finder,t,source);
		
		View view;
		view = finder.findRequiredView(source , R.id.activity_announcementt_ll, "field 'activity_announcementt_ll'");
		t.activity_announcementt_ll= (android.widget.LinearLayout)view;


	}

	public static void reset(AnnouncementActivity t)
	{
		
		BaseRefreshActivity$$ViewInjector.reset(t);
		t.activity_announcementt_ll = null;

	}
}
