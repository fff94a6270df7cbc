/*
 * Robolectric tests that the app offers an update dialog when the backend's update answer reports
 * a newer version code, both when MainActivity starts and when the version row of
 * MoreSetupActivity is tapped. Each test edits store.update before the check runs, so the next
 * answer carries the new values. settle() lets the request finish, and updateDialog() then looks
 * for the dialog. The first test follows the update button to the download intent. The second
 * shows that an unchanged version, a closed dialog and a failed request leave no dialog up.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.MoreSetupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check: MainActivity's start and the settings' version row ask the backend for XL0000.
 */
public class UpdateTest extends AppTestBase {

    /** The update dialog when it is showing. */
    private static Dialog updateDialog() {
        // Robolectric keeps every dialog shown so far, closed ones too, so a dialog counts only if
        // it is still showing and holds update_Btn.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.update_Btn) != null) {
                return dialog;
            }
        }
        // null means no update dialog is up, which the assertNull checks rely on.
        return null;
    }

    private MoreSetupActivity moreSetup() {
        // Logs in first, then opens the settings screen through the account tab and its
        // more-settings entry.
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        settle();
        click(main, R.id.rb_account);
        click(main, R.id.fragment_account_moresetting);
        return follow(main, MoreSetupActivity.class);
    }

    @Test
    public void aNewerVersionIsOfferedAtTheStart() {
        // "2" is taken as newer than the installed app, so the start-up check must offer it.
        store.update.versionCode = "2";
        MainActivity main = start(MainActivity.class);
        settle();

        Dialog dialog = updateDialog();
        // The dialog text is the tips and the change log joined by a single newline.
        assertEquals(store.update.updateTips + "\n" + store.update.changeLog,
                ((TextView) dialog.findViewById(R.id.update_contentTv)).getText().toString());
        click(dialog.findViewById(R.id.update_Btn));
        assertFalse(dialog.isShowing());
        Intent download = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // apkUrl is served relative to the test server, so the intent's data must be the server
        // url followed by that path.
        assertEquals(server.url() + store.update.apkUrl, download.getDataString());
    }

    @Test
    public void theVersionRowOffersANewerVersionAndNothingElse() {
        MoreSetupActivity setup = moreSetup();
        // With the version unchanged, the start-up check on the way in offers nothing.
        assertNull(updateDialog());

        click(setup, R.id.activity_moresetup_version);
        settle();
        assertNull("the same version", updateDialog());

        // Raising the code to "3" makes the row's check offer the update, and the close icon must
        // dismiss it.
        store.update.versionCode = "3";
        click(setup, R.id.activity_moresetup_version);
        settle();
        Dialog dialog = updateDialog();
        click(dialog.findViewById(R.id.update_closeIv));
        assertFalse(dialog.isShowing());

        // Port 1 on loopback refuses connections, so the next check fails.
        System.setProperty("app.server", "http://127.0.0.1:1");
        dialog.dismiss();
        click(setup, R.id.activity_moresetup_version);
        settle();
        // A failed request must show no update dialog.
        assertNull("a failed check", updateDialog());
    }
}
