// Stand-in for the Easemob chat SDK (com.easemob.chat.EMMessage): a text message between two chat
// accounts.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    private final String from;
    private final String to;
    private final String text;
    /**
     * Only int attributes are kept, while the SDK's message also carries string, boolean and other
     * extension attributes.
     */
    private final Map<String, Integer> attributes = new HashMap<>();

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    /**
     * A text message from the logged-in user to the account named.
     */
    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(EMChatManager.getInstance().getCurrentUser(), to, text);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public int getIntAttribute(String name, int defaultValue) {
        Integer value = attributes.get(name);
        return value == null ? defaultValue : value;
    }
}
