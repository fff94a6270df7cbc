/*
 * A chat screen for one conversation. lines mirrors the conversation as text and backs the list's
 * adapter; showConversation rebuilds it on create, on resume, on each incoming event and after
 * each send. From onResume to onStop the screen is pushed onto the helper's visible list and
 * registered for message events, which silences the background notifier. activityInstance points
 * to the latest created screen until that screen is destroyed.
 */
package com.soldavan.newunion.kefu.easemob.helpdeskdemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.soldavan.newunion.R;
import com.soldavan.newunion.kefu.easemob.helpdeskdemo.DemoHXSDKHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one account (extra "userId"): the messages so far, each as "sender: text", and a
 * field to send text. Each sent message carries the "message_to" extra as an attribute of the
 * same name.
 */
public class ChatActivity extends Activity implements EMEventListener {

    /**
     * Cleared in onDestroy only when it still points to this screen, so a newer screen's reference
     * survives an older one's destruction.
     */
    public static ChatActivity activityInstance;

    private String toChatUsername;
    private int messageTo;
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        setContentView(R.layout.kefu_activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        // Defaults to 0 when the extra is missing, and that 0 is then sent as the attribute.
        messageTo = getIntent().getIntExtra("message_to", 0);
        listView = (ListView) findViewById(R.id.kefu_chat_list);
        // The adapter wraps lines itself, so clearing, refilling and notifying updates the list
        // without a new adapter.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        input = (EditText) findViewById(R.id.kefu_chat_input);
        showConversation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).pushActivity(this);
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage});
        showConversation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).popActivity(this);
        // Listening stops in onStop rather than onPause, so a screen that is covered only in part
        // still updates.
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Events are moved onto the UI thread, because lines and the adapter are only changed
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showConversation();
            }
        });
    }

    public void onClickSend(View view) {
        String text = input.getText().toString().trim();
        // Whitespace-only input such as "  " trims to "" and sends nothing.
        if (text.length() == 0) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        message.setAttribute("message_to", messageTo);
        EMChatManager.getInstance().sendMessage(message);
        input.setText("");
        showConversation();
    }

    private void showConversation() {
        // A full rebuild every time, so the work grows with the length of the conversation.
        lines.clear();
        for (EMMessage message : EMChatManager.getInstance().getConversation(toChatUsername)) {
            lines.add(message.getFrom() + ": " + message.getText());
        }
        adapter.notifyDataSetChanged();
        if (!lines.isEmpty()) {
            // Scrolls to the newest line; it is skipped for an empty conversation, where there is
            // no last row.
            listView.setSelection(lines.size() - 1);
        }
    }
}
