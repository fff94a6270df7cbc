/*
 * The Application class holding process-wide state: the singleton instance, static user and
 * product data, and a list of pushed activities that can be finished one by one or all at once.
 * onCreate sets the instance before building the chat helper, so getInstance returns null until
 * onCreate has run, and the helper's notifier can read it.
 */
package com.soldavan.newunion.global;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.soldavan.newunion.kefu.easemob.helpdeskdemo.DemoHXSDKHelper;
import com.soldavan.newunion.model.Question;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Device id (the Wi-Fi MAC address), filled in by NetUtil.
     */
    public static String deviceId;

    public static String uId;

    public static String uid;

    public static String userId;

    /**
     * Bid type code to product type name, in the order the server lists them.
     */
    public static Map<String, String> productTypeMap = new LinkedHashMap<>();

    public static List<Question> questions = new ArrayList<>();

    public String pageTitle = "";

    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The object is not stored here: the HXSDKHelper constructor records it as the static
        // instance, and this subclass's constructor registers its message listener.
        new DemoHXSDKHelper();
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        // Skips finish() when the activity is already finishing, so it is not finished twice.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivities() {
        // Loops over a copy, so a change to activities during the loop cannot break the iteration;
        // the list is emptied afterwards.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of failing when the package lookup fails.
            return "";
        }
    }
}
