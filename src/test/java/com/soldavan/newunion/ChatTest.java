/*
 * Drives the customer-service chat end to end: a logged-in MainActivity's top-right button goes
 * through LoginActivity, which finishes itself and starts ChatActivity. The chat's messages, the
 * static ChatActivity.activityInstance, the button's icon and the app's last broadcast are then
 * checked against what EMChatManager holds. Every test logs in with the shared PHONE and PASSWORD
 * first. It calls settle after each step that posts work, so queued callbacks have run before
 * anything is asserted.
 */
package com.soldavan.newunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.soldavan.newunion.kefu.easemob.helpdeskdemo.activity.ChatActivity;
import com.soldavan.newunion.kefu.easemob.helpdeskdemo.activity.LoginActivity;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.LoginOrRegActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The customer-service chat: the home tab's chat button, the chat screen, new messages and
 * dropped connections.
 */
public class ChatTest extends AppTestBase {

    /**
     * Logs in before MainActivity starts, so the screen is built for a signed-in user; the guest
     * case in the first test starts MainActivity without this.
     */
    private MainActivity loggedInMain() {
        logIn(PHONE, PASSWORD);
        MainActivity main = start(MainActivity.class);
        settle();
        return main;
    }

    /** Taps the chat button and follows the chat login to the chat screen. */
    private ActivityController<ChatActivity> openChat(MainActivity main) {
        click(main, R.id.maintopbar_top_right_im);
        LoginActivity login = follow(main, LoginActivity.class);
        // The chat login only hands over: it must already be finishing once it has started the
        // chat.
        assertTrue(login.isFinishing());
        // setup runs the chat through create, start and resume with the intent LoginActivity
        // started; the controller is returned so a test can later pause, stop and destroy it.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(login)).setup();
        settle();
        return chat;
    }

    private int lastBroadcastData() {
        // Reads every broadcast the application sent and takes the last one, so a test must call
        // this right after the step that sends it; an empty list fails with an index error.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("notificationShowBroadReceiver", last.getAction());
        // The value checked is the int extra "data": 2 after the logged-in button tap, 1 when a
        // message arrives while the chat is closed; 0 means the extra was missing.
        return last.getIntExtra("data", 0);
    }

    private int chatIcon(MainActivity main) {
        // Returns the resource id the button's current drawable was made from, so the icon can be
        // compared with R.drawable.chatlogo or chatlogo2.
        return shadowOf(((ImageView) main.findViewById(R.id.maintopbar_top_right_im)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChatButtonOpensTheChatWithCustomerService() {
        MainActivity guest = start(MainActivity.class);
        click(guest, R.id.maintopbar_top_right_im);
        // A guest's tap goes to LoginOrRegActivity instead of the chat.
        assertEquals(LoginOrRegActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        MainActivity main = loggedInMain();
        click(main, R.id.maintopbar_top_right_im);
        assertEquals(2, lastBroadcastData());
        Intent toLogin = shadowOf(main).peekNextStartedActivity();
        // message_to 1 on the login intent reappears below as the sent message's attribute.
        assertEquals(1, toLogin.getIntExtra("message_to", 0));
        ChatActivity chat = openChat(main).get();
        assertSame(chat, ChatActivity.activityInstance);

        type(chat, R.id.kefu_chat_input, "你好");
        click(chat, R.id.kefu_chat_send);
        List<EMMessage> sent = EMChatManager.getInstance().getConversation(LoginActivity.KEFU_ACCOUNT);
        // The conversation is keyed by LoginActivity.KEFU_ACCOUNT, and the sender is the logged-in
        // user "1".
        assertEquals("1", sent.get(0).getFrom());
        assertEquals(1, sent.get(0).getIntAttribute("message_to", 0));
        EMChatManager.getInstance().serviceSend(LoginActivity.KEFU_ACCOUNT, "1", "您好,请问有什么可以帮您?");
        settle();

        ListView lines = (ListView) chat.findViewById(R.id.kefu_chat_list);
        // Two rows: the user's line first, then the reply, each prefixed with its sender.
        assertEquals(2, lines.getCount());
        assertEquals("1: 你好", lines.getItemAtPosition(0));
        assertEquals("kefu: 您好,请问有什么可以帮您?", lines.getItemAtPosition(1));
    }

    @Test
    public void newMessagesMarkTheChatButtonAndADroppedAccountClosesTheChat() {
        MainActivity main = loggedInMain();
        ActivityController<ChatActivity> chat = openChat(main);
        // With the chat destroyed and its static instance cleared, the next message arrives while
        // no chat is open.
        chat.pause().stop().destroy();
        assertNull(ChatActivity.activityInstance);

        EMChatManager.getInstance().serviceSend(LoginActivity.KEFU_ACCOUNT, "1", "有新的消息");
        settle();
        assertEquals(1, lastBroadcastData());
        // An unseen message broadcasts 1 and swaps the button to chatlogo2; opening the chat again
        // puts chatlogo back.
        assertEquals(R.drawable.chatlogo2, chatIcon(main));

        ChatActivity open = openChat(main).get();
        assertEquals(R.drawable.chatlogo, chatIcon(main));
        // Disconnect code -1 leaves the chat open and the user signed in; only -1014 finishes the
        // chat and clears the current user.
        EMChatManager.getInstance().disconnect(-1);
        settle();
        assertFalse(open.isFinishing());
        assertEquals("1", EMChatManager.getInstance().getCurrentUser());
        EMChatManager.getInstance().disconnect(-1014);
        settle();
        assertTrue(open.isFinishing());
        assertNull(EMChatManager.getInstance().getCurrentUser());
    }
}
