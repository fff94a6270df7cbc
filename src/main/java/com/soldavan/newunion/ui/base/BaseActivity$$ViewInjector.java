/*
 * Binds the optional topbar view into a BaseActivity and clears it again; a layout without it
 * leaves the field null instead of failing.
 */
package com.soldavan.newunion.ui.base;

import butterknife.ButterKnife;

import com.soldavan.newunion.R;
import com.soldavan.newunion.topbar.Topbar;

public class BaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseActivity target, Object source) {
    target.topbar = (Topbar) finder.findOptionalView(source, R.id.topbar);
  }

  public static void reset(BaseActivity target) {
    target.topbar = null;
  }
}
