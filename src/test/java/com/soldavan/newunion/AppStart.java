/*
 * Starts MainActivity the way the launcher does, against the backend server that AppTestBase
 * starts, and asserts nothing. It then prints, one per line, every shown, non-empty text of the
 * fragment behind the pager's current tab.
 */
package com.soldavan.newunion;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldavan.newunion.ui.module.MainActivity;

import org.junit.Test;

/**
 * Starts the app the way its launcher does, against the backend stand-in, and prints what the
 * home screen shows. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Backend stand-in at " + server.url());
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.getViewPager();
        System.out.println("MainActivity shows its home tab:");
        print(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), "  ");
    }

    /**
     * Hidden views are skipped together with all their children. The indent is passed down
     * unchanged, so the output is one flat list.
     */
    private void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
