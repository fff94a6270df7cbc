/*
 * Binds AccountFragment's view fields to views found in a layout and wires its tappable views to
 * the fragment's onClickAccount handler, using ButterKnife's Finder for every lookup. inject must
 * run after the fragment's views exist, so that each id can be found in source. reset nulls the
 * same fields so the fragment no longer holds the views. Every tap passes through a debouncing
 * listener that forwards the view to onClickAccount, which then switches on the view id.
 */
package com.soldavan.newunion.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldavan.newunion.R;

public class AccountFragment$$ViewInjector
{
  /**
   * Nulls all twelve fields that inject assigns. The click listeners set by inject stay attached
   * to the views themselves, so only the fragment's references are dropped.
   */
  public static void reset(AccountFragment fragment)
  {
    fragment.title2 = null;
    fragment.fragment_account_havetoearn_tv = null;
    fragment.fragment_account_yue_tv = null;
    fragment.fragment_account_email_im = null;
    fragment.fragment_account_jijin_tv = null;
    fragment.fragment_account_username_tv = null;
    fragment.currentactivity_ll = null;
    fragment.fragment_account_availablebalance_tv = null;
    fragment.title = null;
    fragment.fragment_account_security = null;
    fragment.imageView = null;
    fragment.currentactivity = null;
  }
  
  /**
   * source is the object searched for each id and is handed straight to the Finder.
   * findRequiredView throws when an id is absent, and the quoted text names the field or method
   * that needed it. Each lookup is independent, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, AccountFragment fragment, Object source)
  {
    fragment.title2 = ((TextView)finder.findRequiredView(source, R.id.fragment_account_yibantitle_tv, "field 'title2'"));
    fragment.fragment_account_havetoearn_tv = ((TextView)finder.findRequiredView(source, R.id.fragment_account_havetoearn_tv, "field 'fragment_account_havetoearn_tv'"));
    fragment.fragment_account_yue_tv = ((TextView)finder.findRequiredView(source, R.id.fragment_account_yue_tv, "field 'fragment_account_yue_tv'"));
    // A view that is both a field and a click target is looked up once into view, cast for the
    // field, then given a listener. The same local is reused for the next such view.
    View view = finder.findRequiredView(source, R.id.fragment_account_email_im, "field 'fragment_account_email_im' and method 'onClickAccount'");
    fragment.fragment_account_email_im = ((ImageView)view);
    view.setOnClickListener(new AccountClickListener(fragment));
    fragment.fragment_account_jijin_tv = ((TextView)finder.findRequiredView(source, R.id.fragment_account_jijin_tv, "field 'fragment_account_jijin_tv'"));
    fragment.fragment_account_username_tv = ((TextView)finder.findRequiredView(source, R.id.fragment_account_username_tv, "field 'fragment_account_username_tv'"));
    view = finder.findRequiredView(source, R.id.fragment_account_yiban_currentactivity, "field 'currentactivity_ll' and method 'onClickAccount'");
    fragment.currentactivity_ll = ((LinearLayout)view);
    view.setOnClickListener(new AccountClickListener(fragment));
    fragment.fragment_account_availablebalance_tv = ((TextView)finder.findRequiredView(source, R.id.fragment_account_availablebalance_tv, "field 'fragment_account_availablebalance_tv'"));
    fragment.title = ((TextView)finder.findRequiredView(source, R.id.fragment_account_title_tv, "field 'title'"));
    fragment.fragment_account_security = ((TextView)finder.findRequiredView(source, R.id.fragment_account_security, "field 'fragment_account_security'"));
    fragment.imageView = ((ImageView)finder.findRequiredView(source, R.id.fragment_account_yibantitle_iv, "field 'imageView'"));
    view = finder.findRequiredView(source, R.id.fragment_account_youhuiandjiangli_currentactivity, "field 'currentactivity' and method 'onClickAccount'");
    fragment.currentactivity = ((LinearLayout)view);
    view.setOnClickListener(new AccountClickListener(fragment));
    // These eight views are only click targets, so no field keeps them. Each gets its own listener
    // instance that holds the fragment.
    finder.findRequiredView(source, R.id.accounttopbar_top_right_tv, "method 'onClickAccount'").setOnClickListener(new AccountClickListener(fragment));
    finder.findRequiredView(source, R.id.fragment_account_touxiang, "method 'onClickAccount'").setOnClickListener(new AccountClickListener(fragment));
    finder.findRequiredView(source, R.id.fragment_account_chongji, "method 'onClickAccount'").setOnClickListener(new AccountClickListener(fragment));
    finder.findRequiredView(source, R.id.fragment_account_withdrawal, "method 'onClickAccount'").setOnClickListener(new AccountClickListener(fragment));
    finder.findRequiredView(source, R.id.fragment_account_touzi_ll, "method 'onClickAccount'").setOnClickListener(new AccountClickListener(fragment));
    finder.findRequiredView(source, R.id.fragment_account_security_r, "method 'onClickAccount'").setOnClickListener(new AccountClickListener(fragment));
    finder.findRequiredView(source, R.id.fragment_account_youhuiandjiangli, "method 'onClickAccount'").setOnClickListener(new AccountClickListener(fragment));
    finder.findRequiredView(source, R.id.fragment_account_moresetting, "method 'onClickAccount'").setOnClickListener(new AccountClickListener(fragment));
  }

  /**
   * Adapts ButterKnife's DebouncingOnClickListener to this fragment. The base class filters rapid
   * repeated clicks and calls doClick for a click it lets through.
   */
  static class AccountClickListener
    extends DebouncingOnClickListener
  {
    /**
     * Holds a strong reference, so the fragment stays reachable for as long as a view keeps this
     * listener.
     */
    private final AccountFragment fragment;

    AccountClickListener(AccountFragment fragment)
    {
      this.fragment = fragment;
    }
    
    @Override
    public void doClick(View view)
    {
      // The clicked view is passed unchanged so onClickAccount can switch on its id.
      this.fragment.onClickAccount(view);
    }
  }
}
