/*
 * Serves a fixed list of fragments to a ViewPager by position; a null list reports zero pages and
 * getItem then returns null.
 */
package com.soldavan.newunion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPaperAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public MainPaperAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments == null ? null : fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
