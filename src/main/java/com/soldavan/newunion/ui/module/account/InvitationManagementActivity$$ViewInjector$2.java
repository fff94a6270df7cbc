package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a click to onClickInvitation; quick repeat clicks are dropped by the debouncing base.
 */
class InvitationManagementActivity$$ViewInjector$2 extends DebouncingOnClickListener
{
    private final InvitationManagementActivity activity;

    InvitationManagementActivity$$ViewInjector$2(InvitationManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        this.activity.onClickInvitation(view);
    }
}
