/*
 * Gives the detail-screen tests one way to reach a project's detail screen and to drive its bid
 * dialog. The first open of a test logs in and builds a MainActivity, which then stays in main for
 * later calls. Each open looks the project up by id on the home list and, failing that, on the
 * investment tab's list, then follows the started intent to the wanted screen. The dialog helpers
 * read the newest dialog from ShadowDialog, so bidDialog must come before amount, password, pick
 * or bid.
 */
package com.soldavan.newunion;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soldavan.newunion.model.InvestMent;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.widget.CircleProgressBarDetail;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * How the tests of the detail screens reach them (a list row of MainActivity after logging in)
 * and use their bid dialogs.
 */
public abstract class InvestTestBase extends AppTestBase {

    /**
     * JUnit makes a new instance for each test, so this starts null in every test and is filled by
     * its first open.
     */
    protected ActivityController<MainActivity> main;

    /** Logs in (once a test), then taps the project's row on the home list, else the investment tab. */
    protected <T extends Activity> T open(String id, Class<T> screen) {
        if (main == null) {
            // the login asks for a gesture lock to be set; the user skips it
            Activity login = logIn(PHONE, PASSWORD);
            // Each call takes one started intent, so the loop ends once the login and the gesture
            // set-up have none left; follow then sees only the row tap's intent.
            while (nextStarted(login) != null) {
            }
            // Built after the login so it starts with the session in place; settle lets its
            // loading finish before any row is searched.
            main = Robolectric.buildActivity(MainActivity.class).setup();
            settle();
        }
        MainActivity home = main.get();
        // The home tab is chosen first every time, because an earlier open may have left the
        // investment tab showing.
        click(home, R.id.rb_home);
        if (!clickRow((ListView) home.findViewById(R.id.pullToRefreshView), id)) {
            click(home, R.id.rb_investment);
            clickRow(((PullToRefreshListView) home.findViewById(R.id.fragment_investment_pullToRefreshView)).getRefreshableView(), id);
        }
        return follow(home, screen);
    }

    /**
     * Walks adapter positions, headers included, and skips anything that is not an InvestMent; the
     * first row with a matching id wins.
     */
    private static boolean clickRow(ListView list, String id) {
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof InvestMent && id.equals(((InvestMent) row).getId())) {
                // The row view comes from the adapter rather than from the list's children, so the
                // row need not be laid out on screen.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return true;
            }
        }
        return false;
    }

    /** Taps the view showing the text (the views the code binds by android:onClick only). */
    protected void clickText(Activity screen, String text) {
        click(withText(screen.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first in child order, so the first TextView, or subclass such as a Button, whose text
     * matches exactly is returned; null if none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button that asks the backend for the bid dialog; returns the dialog. */
    protected Dialog bidDialog(Activity screen, int button) {
        click(screen, button);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a coupon or red-packet row of the bid dialog, then the list's row. */
    protected void pick(Dialog bid, int row, int position) {
        click(bid.findViewById(row));
        // The row tap opens a second dialog holding the list, so the list is looked up in the
        // latest dialog, not in bid.
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.jiaxiquan_listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    protected void amount(Dialog bid, String amount) {
        ((EditText) bid.findViewById(R.id.activity_bidnow_amount_et)).setText(amount);
    }

    protected void password(Dialog bid, String password) {
        ((EditText) bid.findViewById(R.id.activity_bidnow_yuebiao_mima_tv)).setText(password);
    }

    /** Types the amount and taps the dialog's bid button. */
    protected void bid(Dialog bid, String amount) {
        amount(bid, amount);
        click(bid.findViewById(R.id.activity_bidnow_bt));
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static int progress(Activity screen, int id) {
        return ((CircleProgressBarDetail) screen.findViewById(id)).getProgress();
    }

    /** The rows of a list, less its header and footer views. */
    protected static int rows(ListView list) {
        // With getCount 12, one header and one footer, this gives 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static View row(ListView list, int position) {
        // Takes an adapter position, so header positions count here, unlike in rows.
        return list.getAdapter().getView(position, null, list);
    }
}
