// Stand-in for the SlidingMenu library's activity base
// (com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity): a FragmentActivity whose
// window holds a SlidingMenu, with the behind view set by setBehindContentView and the content
// set by setContentView.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    /**
     * There is no check here that this is called during onCreate; the SlidingMenu library throws
     * IllegalStateException after onCreate when no behind view was set.
     */
    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    /**
     * Action-bar items are the subclass's to handle; none is handled here.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
