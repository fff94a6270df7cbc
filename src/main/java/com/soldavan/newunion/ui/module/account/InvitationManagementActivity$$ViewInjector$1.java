package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to onClickInvitation; the debouncing base drops a rapid repeat click.
 */
class InvitationManagementActivity$$ViewInjector$1 extends DebouncingOnClickListener
{
    private final InvitationManagementActivity activity;

    InvitationManagementActivity$$ViewInjector$1(InvitationManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        this.activity.onClickInvitation(view);
    }
}
