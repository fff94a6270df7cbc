package com.soldavan.newunion.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced click on its view to onClickAccount.
 */
class AccountFragment$$ViewInjector$4
  extends DebouncingOnClickListener
{
  private final AccountFragment fragment;

  AccountFragment$$ViewInjector$4(AccountFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view)
  {
    this.fragment.onClickAccount(view);
  }
}
