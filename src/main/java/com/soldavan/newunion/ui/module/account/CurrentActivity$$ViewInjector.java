/*
 * Binds the CurrentActivity screen's views to the activity's public fields and sends six views'
 * clicks to CurrentActivity.closed. The base activity's bindings are applied first in both
 * directions. inject stores five views and wires listeners. reset clears the same five fields and
 * leaves the listeners on the views.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class CurrentActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails when its view is missing from the layout. The quoted
     * description names the field and method so that failure can be traced back.
     */
    public static void inject(ButterKnife.Finder finder, final CurrentActivity target, Object source) {
        BaseActivity$$ViewInjector.inject(finder, target, source);
        target.activity_current_liulang_tv = (TextView) finder.findRequiredView(source, R.id.activity_current_liulang_tv, "field 'activity_current_liulang_tv'");
        target.activity_current_time_tv = (TextView) finder.findRequiredView(source, R.id.activity_current_time_tv, "field 'activity_current_time_tv'");
        // Three views are both stored in a field and given a click listener, so one lookup serves
        // both and the local view variable is reused.
        View view = finder.findRequiredView(source, R.id.activity_current_liulang_im, "field 'activity_current_liulang_im' and method 'closed'");
        target.activity_current_liulang_im = (ImageView) view;
        view.setOnClickListener(new ClosedClickListener(target));
        view = finder.findRequiredView(source, R.id.activity_current_liulang_lingqu_more_bt, "field 'activity_current_liulang_lingqu_more_bt' and method 'closed'");
        target.activity_current_liulang_lingqu_more_bt = (Button) view;
        view.setOnClickListener(new ClosedClickListener(target));
        view = finder.findRequiredView(source, R.id.activity_current_liulang_lingqu_bt, "field 'activity_current_liulang_lingqu_bt' and method 'closed'");
        target.activity_current_liulang_lingqu_bt = (Button) view;
        view.setOnClickListener(new ClosedClickListener(target));
        // These three views get a listener only and no field, so reset has nothing to clear for
        // them.
        finder.findRequiredView(source, R.id.huodongtopbar, "method 'closed'").setOnClickListener(new ClosedClickListener(target));
        finder.findRequiredView(source, R.id.huodongjilu, "method 'closed'").setOnClickListener(new ClosedClickListener(target));
        finder.findRequiredView(source, R.id.activity_current_activity_protorl, "method 'closed'").setOnClickListener(new ClosedClickListener(target));
    }

    /**
     * Nulls exactly the five fields that inject assigned, after the base reset. The listeners set
     * in inject are not removed here.
     */
    public static void reset(CurrentActivity target) {
        BaseActivity$$ViewInjector.reset(target);
        target.activity_current_liulang_tv = null;
        target.activity_current_time_tv = null;
        target.activity_current_liulang_im = null;
        target.activity_current_liulang_lingqu_more_bt = null;
        target.activity_current_liulang_lingqu_bt = null;
    }

    /**
     * Forwards clicks on the liulang image, the more and claim buttons, huodongtopbar (which
     * finishes the screen), huodongjilu (which opens the log screen) and
     * activity_current_activity_protorl to closed. The base class debounces repeated taps.
     */
    static class ClosedClickListener extends DebouncingOnClickListener {
        /**
         * The screen whose closed method receives every forwarded click.
         */
        private final CurrentActivity activity;

        ClosedClickListener(CurrentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            activity.closed(view);
        }
    }
}
