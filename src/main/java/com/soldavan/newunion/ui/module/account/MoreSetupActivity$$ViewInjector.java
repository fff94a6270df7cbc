/*
 * Binds MoreSetupActivity's two TextView fields. inject hands inherited fields to the BaseActivity
 * binder, then looks up the service phone and version views as required views in source. reset
 * clears the inherited bindings and nulls both fields.
 */
package com.soldavan.newunion.ui.module.account;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class MoreSetupActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, MoreSetupActivity target, Object source)
    {
        BaseActivity$$ViewInjector.inject(finder, target, source);
        // The quoted field names identify which binding failed when a required view is absent.
        target.activity_moresetup_kefu_tel = (TextView) finder.findRequiredView(source, R.id.activity_moresetup_kefu_tel, "field 'activity_moresetup_kefu_tel'");
        target.activity_moresetup_version = (TextView) finder.findRequiredView(source, R.id.activity_moresetup_version, "field 'activity_moresetup_version'");
    }

    public static void reset(MoreSetupActivity target)
    {
        BaseActivity$$ViewInjector.reset(target);
        target.activity_moresetup_kefu_tel = null;
        target.activity_moresetup_version = null;
    }
}
