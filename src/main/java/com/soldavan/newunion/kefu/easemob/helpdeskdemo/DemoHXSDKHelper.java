/*
 * The concrete chat helper. Its constructor registers one static listener for new and offline
 * messages. Screens push themselves when they come to the front and pop themselves when they stop.
 * The listener finds the current helper through getInstance and hands messages to the notifier
 * only while no screen is pushed.
 */
package com.soldavan.newunion.kefu.easemob.helpdeskdemo;

import android.app.Activity;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.soldavan.newunion.kefu.easemob.applib.controller.HXSDKHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's screens that are in front. Those screens take new messages themselves; while
 * none is in front, this helper passes them to the notifier.
 */
public class DemoHXSDKHelper extends HXSDKHelper {

    private static final EMEventListener backgroundListener = new EMEventListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onEvent(EMNotifierEvent event) {
            // The cast holds only while the last helper constructed is a DemoHXSDKHelper.
            DemoHXSDKHelper helper = (DemoHXSDKHelper) getInstance();
            if (helper.hasVisibleActivity()) {
                return;
            }
            if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
                helper.getNotifier().onNewMessage((EMMessage) event.getData());
            } else {
                // Offline events carry a list of messages, where new-message events carry a single
                // message.
                helper.getNotifier().onNewMessages((List<EMMessage>) event.getData());
            }
        }
    };

    private final List<Activity> activityList = new ArrayList<>();

    public DemoHXSDKHelper() {
        EMChatManager.getInstance().registerEventListener(backgroundListener,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage});
    }

    public void pushActivity(Activity activity) {
        // Repeated pushes are ignored, so a single pop removes a screen even after several
        // onResume calls.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    @Override
    protected boolean hasVisibleActivity() {
        return !activityList.isEmpty();
    }
}
