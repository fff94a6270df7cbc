/*
 * Binds the sliding menu layout to SlidingMenuFragment. inject looks up the name TextView and
 * eight menu rows in source, stores the TextView on the fragment, and gives all nine views a
 * listener that forwards clicks to onClickSlidingMenu. reset undoes the field assignment. inject
 * must run before anything reads fragment_slidingmenu_name_tv.
 */
package com.soldavan.newunion.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;

public class SlidingMenuFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, SlidingMenuFragment target, Object source) {
        // findRequiredView throws, with this description in its message, if the id is absent from
        // source, so a layout missing any of these views stops injection at that lookup.
        View view = finder.findRequiredView(source, R.id.fragment_slidingmenu_name_tv, "field 'fragment_slidingmenu_name_tv' and method 'onClickSlidingMenu'");
        target.fragment_slidingmenu_name_tv = (TextView) view;
        // Each view gets its own listener instance, but they all call the same fragment method,
        // which tells the views apart by id.
        view.setOnClickListener(new SlidingMenuClickListener(target));
        finder.findRequiredView(source, R.id.fragment_slidingmenu_investmentlist_ll, "method 'onClickSlidingMenu'").setOnClickListener(new SlidingMenuClickListener(target));
        finder.findRequiredView(source, R.id.fragment_slidingmenu_informationcenter_ll, "method 'onClickSlidingMenu'").setOnClickListener(new SlidingMenuClickListener(target));
        finder.findRequiredView(source, R.id.fragment_slidingmenu_duanxin_tv_ll, "method 'onClickSlidingMenu'").setOnClickListener(new SlidingMenuClickListener(target));
        finder.findRequiredView(source, R.id.fragment_slidingmenu_chongzi_ll, "method 'onClickSlidingMenu'").setOnClickListener(new SlidingMenuClickListener(target));
        finder.findRequiredView(source, R.id.fragment_slidingmenu_tixian_ll, "method 'onClickSlidingMenu'").setOnClickListener(new SlidingMenuClickListener(target));
        finder.findRequiredView(source, R.id.fragment_slidingmenu_anquan_ll, "method 'onClickSlidingMenu'").setOnClickListener(new SlidingMenuClickListener(target));
        finder.findRequiredView(source, R.id.fragment_slidingmenu_aboutus_ll, "method 'onClickSlidingMenu'").setOnClickListener(new SlidingMenuClickListener(target));
        finder.findRequiredView(source, R.id.fragment_slidingmenu_setting_ll, "method 'onClickSlidingMenu'").setOnClickListener(new SlidingMenuClickListener(target));
    }

    public static void reset(SlidingMenuFragment target) {
        // Only the TextView field is cleared; the click listeners stay on their views and still
        // hold the fragment.
        target.fragment_slidingmenu_name_tv = null;
    }

    /**
     * Sends clicks on the name TextView and on each menu row to onClickSlidingMenu, with
     * ButterKnife's debounced click handling.
     */
    static class SlidingMenuClickListener extends DebouncingOnClickListener {
        /**
         * Fragment whose onClickSlidingMenu receives every click; it is fixed at construction.
         */
        private final SlidingMenuFragment fragment;

        SlidingMenuClickListener(SlidingMenuFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * DebouncingOnClickListener calls this in place of onClick once a click passes its
         * debounce check.
         */
        @Override
        public void doClick(View view) {
            this.fragment.onClickSlidingMenu(view);
        }
    }
}
