/*
 * The abstract base for the chat-service helper. Building any subclass stores it as the static
 * instance, and each instance owns a Notifier for new messages. The Notifier always sends a badge
 * broadcast and, only while hasVisibleActivity is false, posts a system notification that opens
 * MainActivity. logout signs out, then calls the callback directly.
 */
package com.soldavan.newunion.kefu.easemob.applib.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.soldavan.newunion.R;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.ui.module.MainActivity;

import java.util.List;

/**
 * The app's hold on the chat service. The instance made last is the one getInstance returns.
 */
public abstract class HXSDKHelper {

    private static HXSDKHelper me;

    private final Notifier notifier = new Notifier();

    protected HXSDKHelper() {
        // The last instance constructed replaces any earlier one, and getInstance returns null
        // until the first is built.
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * Leaves the chat service; the callback, when given, hears when that is done.
     */
    public void logout(EMCallBack callback) {
        // Signs out, then calls onSuccess on the same thread; this method never calls onError.
        EMChatManager.getInstance().logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Whether one of the app's screens is in front.
     */
    protected abstract boolean hasVisibleActivity();

    /**
     * Tells the user about new chat messages: the home page's chat icon gets its red dot, and when
     * no screen of the app is in front a notification opens the chat through MainActivity.
     */
    public class Notifier {

        private static final int NOTIFICATION_ID = 341;
        private static final String CHANNEL_ID = "kefu";

        public void onNewMessage(EMMessage message) {
            notifyNew(message);
        }

        public void onNewMessages(List<EMMessage> messages) {
            if (!messages.isEmpty()) {
                // Only the last message of a batch is shown; an empty list does nothing.
                notifyNew(messages.get(messages.size() - 1));
            }
        }

        private void notifyNew(EMMessage latest) {
            // Uses the application object, so BaseApplication.onCreate must have run before any
            // message arrives.
            Context context = BaseApplication.getInstance();
            Intent it = new Intent();
            it.putExtra("data", 1);
            it.setAction("notificationShowBroadReceiver");
            // The badge broadcast goes out before the visibility check, so the red dot updates
            // even while a screen is in front.
            context.sendBroadcast(it);
            if (hasVisibleActivity()) {
                return;
            }
            Intent open = new Intent(context, MainActivity.class).putExtra("huanxin", "1")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
            // extras; FLAG_IMMUTABLE is required for pending intents on recent Android versions.
            PendingIntent pending = PendingIntent.getActivity(context, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // Android 8 and later need a channel; creating a channel whose id already exists again
            // does no harm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(latest.getText())
                    .setContentIntent(pending)
                    .setAutoCancel(true);
            // A fixed id, so each new message replaces the previous notification instead of adding
            // another.
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
