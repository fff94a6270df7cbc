package com.soldavan.newunion.ui.module.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Hands a click on to onClickInvitation; the debouncing base class ignores an immediate repeat
 * click.
 */
class InvitationManagementActivity$$ViewInjector$3 extends DebouncingOnClickListener
{
    private final InvitationManagementActivity activity;

    InvitationManagementActivity$$ViewInjector$3(InvitationManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        this.activity.onClickInvitation(view);
    }
}
