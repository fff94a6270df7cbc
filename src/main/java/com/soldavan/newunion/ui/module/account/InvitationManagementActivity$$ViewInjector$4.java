package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click into onClickInvitation; rapid repeats are discarded by the debouncing base class.
 */
class InvitationManagementActivity$$ViewInjector$4 extends DebouncingOnClickListener
{
    private final InvitationManagementActivity activity;

    InvitationManagementActivity$$ViewInjector$4(InvitationManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        this.activity.onClickInvitation(view);
    }
}
