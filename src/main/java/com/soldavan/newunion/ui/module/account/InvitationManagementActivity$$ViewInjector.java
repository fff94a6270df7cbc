/*
 * Binds InvitationManagementActivity's views for ButterKnife. inject stores the share TextView and
 * LinearLayout, then gives each of four clickable views its own InvitationClickListener: the two
 * top bar images and the two WeChat images. Every listener calls onClickInvitation, and the
 * activity tells the views apart by id. reset runs the parent reset and nulls only the two fields,
 * so the click listeners stay attached.
 */
package com.soldavan.newunion.ui.module.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;
import com.soldavan.newunion.ui.base.BaseActivity$$ViewInjector;

public class InvitationManagementActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final InvitationManagementActivity target, Object source)
    {
        // Runs first so the views bound by the base binder are set before this layout's own views.
        BaseActivity$$ViewInjector.inject(finder, target, source);
        target.activity_invitationmanagement_share_im = ((TextView)finder.findRequiredView(source, R.id.activity_invitationmanagement_share_im, "field 'activity_invitationmanagement_share_im'"));
        target.activity_invitationmanagement_share_ll = ((LinearLayout)finder.findRequiredView(source, R.id.activity_invitationmanagement_share_ll, "field 'activity_invitationmanagement_share_ll'"));
        // The "method 'onClickInvitation'" text only labels the error raised if this id is missing
        // from the layout.
        finder.findRequiredView(source, R.id.img_top_let, "method 'onClickInvitation'").setOnClickListener(new InvitationClickListener(target));
        finder.findRequiredView(source, R.id.img_top_right, "method 'onClickInvitation'").setOnClickListener(new InvitationClickListener(target));
        finder.findRequiredView(source, R.id.activity_invitaionmanagement_weixin_im, "method 'onClickInvitation'").setOnClickListener(new InvitationClickListener(target));
        finder.findRequiredView(source, R.id.activity_invitaionmanagement_weixinfried_im, "method 'onClickInvitation'").setOnClickListener(new InvitationClickListener(target));
    }

    public static void reset(InvitationManagementActivity target)
    {
        BaseActivity$$ViewInjector.reset(target);
        target.activity_invitationmanagement_share_im = null;
        target.activity_invitationmanagement_share_ll = null;
    }

    /**
     * Forwards a click on either top bar image or either WeChat image to onClickInvitation; the
     * debouncing base drops a rapid repeat click.
     */
    static class InvitationClickListener extends DebouncingOnClickListener
    {
        private final InvitationManagementActivity activity;

        InvitationClickListener(InvitationManagementActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void doClick(View view)
        {
            this.activity.onClickInvitation(view);
        }
    }
}
