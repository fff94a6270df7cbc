/*
 * Binds the fragment's views after the parent class has bound its own. inject looks up each
 * required view by id in the source, casts it and stores it on the target, and gives the title
 * view a click handler that calls onTitleClick. reset runs the parent's reset first, then nulls
 * the same fields so the fragment drops its view references.
 */
package com.soldavan.newunion.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;

public class InvestmentFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, InvestmentFragment target, Object source) {
        // The parent bindings run first, so the base class fields are already set when the
        // fragment's own fields are filled.
        BaseInvestMentFragmentListFregment$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.investmentfilter_ongoing, "field 'investmentfilter_ongoing'");
        target.investmentfilter_ongoing = (TextView) view;
        view = finder.findRequiredView(source, R.id.maintopbar_top_center_tv, "field 'maintopbar_top_center_tv' and method 'maintopbar_top_center_tv'");
        target.maintopbar_top_center_tv = (TextView) view;
        // The title view gets both its field and this click binding, so a tap on it reaches
        // onTitleClick through the library's debouncing listener.
        view.setOnClickListener(new TitleClickListener(target));
        view = finder.findRequiredView(source, R.id.investment_item_ll, "field 'investment_item_ll'");
        target.investment_item_ll = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.investmentfilter_all, "field 'investmentfilter_all'");
        target.investmentfilter_all = (TextView) view;
        view = finder.findRequiredView(source, R.id.investmentfilter_classification, "field 'investmentfilter_classification'");
        target.investmentfilter_classification = (TextView) view;
    }

    public static void reset(InvestmentFragment target) {
        BaseInvestMentFragmentListFregment$$ViewInjector.reset(target);
        target.investmentfilter_ongoing = null;
        target.maintopbar_top_center_tv = null;
        target.investment_item_ll = null;
        target.investmentfilter_all = null;
        target.investmentfilter_classification = null;
    }

    /**
     * Forwards each accepted click from doClick to the fragment's onTitleClick.
     */
    static class TitleClickListener extends DebouncingOnClickListener {
        private final InvestmentFragment fragment;

        TitleClickListener(InvestmentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void doClick(View view) {
            fragment.onTitleClick();
        }
    }
}
