// Stand-in for the Easemob chat SDK (com.easemob.chat.EMChatManager) together with the chat
// service behind it, all in this process. The app side logs in, sends text and listens; the
// service side (a test or the start class) makes an account such as the customer-service one
// send a message (serviceSend) or drops the connection with an error code (disconnect). Every
// listener is called on the thread that caused the event.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private static EMChatManager instance;

    private String currentUser;
    private boolean connected;
    /** Every message the service has carried, oldest first. */
    private final List<EMMessage> messages = new ArrayList<>();
    /** Messages for users who were not connected when they were sent. */
    private final List<EMMessage> offline = new ArrayList<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<>();

    public static synchronized EMChatManager getInstance() {
        if (instance == null) {
            instance = new EMChatManager();
        }
        return instance;
    }

    /**
     * Connects as the user named; messages kept while the user was offline follow as one
     * EventOfflineMessage.
     */
    public void login(String user, EMCallBack callback) {
        // The SDK's login also takes a password, which the chat server checks; this stub takes
        // only the user name and accepts any name that is not null or empty.
        if (user == null || user.length() == 0) {
            callback.onError(-1, "user name is empty");
            return;
        }
        List<EMMessage> kept = new ArrayList<>();
        synchronized (this) {
            currentUser = user;
            connected = true;
            for (EMMessage message : new ArrayList<>(offline)) {
                if (user.equals(message.getTo())) {
                    offline.remove(message);
                    kept.add(message);
                }
            }
        }
        for (EMConnectionListener listener : connectionListeners()) {
            listener.onConnected();
        }
        callback.onSuccess();
        if (!kept.isEmpty()) {
            post(new EMNotifierEvent(EMNotifierEvent.Event.EventOfflineMessage, kept));
        }
    }

    public synchronized void logout() {
        currentUser = null;
        connected = false;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * Unlike the SDK, nothing is sent anywhere: the message is only added to the history that
     * getConversation reads. No listener hears of it, and the account it is addressed to never
     * gets it as an event.
     */
    public synchronized void sendMessage(EMMessage message) {
        messages.add(message);
    }

    /**
     * The messages between the logged-in user and the account named, oldest first.
     */
    public synchronized List<EMMessage> getConversation(String username) {
        // The SDK returns an EMConversation object here; this stub returns a new List of the
        // matching messages, empty when no user is logged in.
        List<EMMessage> conversation = new ArrayList<>();
        if (currentUser == null) {
            return conversation;
        }
        for (EMMessage message : messages) {
            if ((username.equals(message.getFrom()) && currentUser.equals(message.getTo()))
                    || (username.equals(message.getTo()) && currentUser.equals(message.getFrom()))) {
                conversation.add(message);
            }
        }
        return conversation;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    // ---- service side ----

    /**
     * The account from sends text to the user to: delivered at once as an EventNewMessage when
     * that user is connected, else kept until the user logs in.
     */
    public EMMessage serviceSend(String from, String to, String text) {
        EMMessage message = new EMMessage(from, to, text);
        boolean deliver;
        synchronized (this) {
            messages.add(message);
            deliver = connected && to.equals(currentUser);
            if (!deliver) {
                offline.add(message);
            }
        }
        if (deliver) {
            post(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
        return message;
    }

    /**
     * Drops the connection with the error code given; the user stays logged in until the app
     * logs out.
     */
    public void disconnect(int error) {
        synchronized (this) {
            connected = false;
        }
        for (EMConnectionListener listener : connectionListeners()) {
            listener.onDisconnected(error);
        }
    }

    /**
     * Starts the service afresh: no user, no messages, no listeners.
     */
    public static synchronized void reset() {
        instance = null;
    }

    private synchronized List<EMConnectionListener> connectionListeners() {
        return new ArrayList<>(connectionListeners);
    }

    private void post(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
