// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), under the short names
// the app calls. It records each call in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> records = new ArrayList<>();

    /** Reports an error text. */
    public static void a(Context context, String error) {
        record("error " + error);
    }

    /** A screen comes to the front. */
    public static void b(Context context) {
        record("resume " + context.getClass().getName());
    }

    /** A screen leaves the front. */
    public static void a(Context context) {
        record("pause " + context.getClass().getName());
    }

    /** A page (fragment) starts. */
    public static void a(String page) {
        record("pageStart " + page);
    }

    /** A page (fragment) ends. */
    public static void b(String page) {
        record("pageEnd " + page);
    }

    /** What has been recorded so far, oldest first, e.g. "resume <class name>". */
    public static synchronized List<String> getRecords() {
        // A copy is returned, so the caller's list does not change as later calls are recorded.
        return new ArrayList<>(records);
    }

    private static synchronized void record(String entry) {
        records.add(entry);
    }
}
