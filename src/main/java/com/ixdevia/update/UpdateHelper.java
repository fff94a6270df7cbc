/*
 * Checks a server for a newer app version and offers it in a dialog. The Builder gathers the
 * context, the check URL and the hint switch into a helper whose fields never change. check()
 * fetches and parses the answer on a background thread, then posts the result to the main looper.
 * There onChecked compares the reported versionCode with the installed one, and showUpdateDialog
 * lets the user close the dialog or open the apk URL in a viewer.
 */
package com.ixdevia.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixdevia.update.pojo.UpdateInfo;
import com.ixdevia.update.utils.HttpRequest;
import com.ixdevia.update.utils.JSONHandler;
import com.ixdevia.updater.R;
import com.soldavan.newunion.http.HttpUtil;

import java.net.URI;
import java.net.URL;

/**
 * Asks the check URL for the latest version and, when its versionCode is above the installed one,
 * offers it in the update dialog. The same or an older version, or a failed check, shows nothing.
 */
public class UpdateHelper {

    private final Context context;
    private final String checkUrl;
    private final boolean hintNewVersion;

    private UpdateHelper(Builder builder) {
        context = builder.context;
        checkUrl = builder.checkUrl;
        hintNewVersion = builder.hintNewVersion;
    }

    /**
     * Runs the check: the GET goes out on a background thread, the answer is handled on the main
     * thread.
     */
    public void check() {
        // Built on the calling thread but bound to the main looper, so onChecked always runs on
        // the UI thread, whichever thread calls check().
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                UpdateInfo info = null;
                try {
                    // The callers write the query's braces and quotes as they are; quote them as
                    // the device's HTTP stack does, or the server refuses the request line.
                    URL url = new URL(HttpUtil.toServer(checkUrl));
                    // The multi-argument URI constructor quotes characters that are illegal in
                    // each part, and toASCIIString also escapes non-ASCII; a query {"a":1} becomes
                    // %7B%22a%22:1%7D, while the legal colon stays. The fragment is null, so no
                    // '#' is added.
                    String quoted = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null)
                            .toASCIIString();
                    // Any failure here (bad URL, network, parsing) is caught below and leaves info
                    // null, which onChecked treats as nothing to show.
                    info = JSONHandler.parseUpdateInfo(HttpRequest.fetchStream(quoted));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An effectively final copy, because the anonymous Runnable can only capture final
                // locals.
                final UpdateInfo result = info;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onChecked(result);
                    }
                });
            }
        }.start();
    }

    private void onChecked(UpdateInfo info) {
        // Null means the check failed; with hintNewVersion false the result is dropped even when
        // it is newer.
        if (info == null || !hintNewVersion) {
            return;
        }
        // Skips the dialog when the screen that owns the context is already closing, because a
        // dialog needs a live window to show in.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // A strict greater-than: a server value of "12 " trims to 12, and 12 > 11 shows the
            // dialog, while 11 against 11 shows nothing. A non-numeric value throws
            // NumberFormatException, which the catch below absorbs.
            if (Integer.parseInt(info.getVersionCode().trim()) > installed) {
                showUpdateDialog(info);
            }
        } catch (Exception e) {
            // Also catches the package lookup's NameNotFoundException, so a failed comparison
            // shows no dialog.
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(final UpdateInfo info) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature must be requested and the content view set before findViewById can
        // find the dialog's views.
        dialog.setContentView(R.layout.update_dialog);
        ((TextView) dialog.findViewById(R.id.update_contentTv))
                .setText(info.getUpdateTips() + "\n" + info.getChangeLog());
        dialog.findViewById(R.id.update_closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.update_Btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then hands the apk URL to whatever activity handles ACTION_VIEW
                // for it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getApkUrl())));
            }
        });
        dialog.show();
    }

    /**
     * Fields start as null and false, so hintNewVersion(true) must be called for any dialog to
     * appear.
     */
    public static class Builder {

        private final Context context;
        private String checkUrl;
        private boolean hintNewVersion;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The URL that answers with the latest version's info.
         */
        public Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        /**
         * Whether a newer version is offered in the update dialog; without it the check shows
         * nothing.
         */
        public Builder hintNewVersion(boolean hintNewVersion) {
            this.hintNewVersion = hintNewVersion;
            return this;
        }

        /**
         * Nothing is checked here; a missing checkUrl makes the check fail inside its try block
         * and show nothing.
         */
        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }
}
