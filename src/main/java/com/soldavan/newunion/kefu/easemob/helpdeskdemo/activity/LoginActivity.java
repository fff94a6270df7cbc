/*
 * Connects the app to customer-service chat. On create it logs in with the stored user id, opens
 * ChatActivity addressed to KEFU_ACCOUNT on success and shows the error text on failure. It
 * finishes in both cases, so it never stays on the back stack.
 */
package com.soldavan.newunion.kefu.easemob.helpdeskdemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.soldavan.newunion.R;
import com.soldavan.newunion.util.SharePreferenceUtil;

/**
 * Logs the app's user into the chat service under the user id, then opens the chat with customer
 * service. "message_to" is passed on to the chat.
 */
public class LoginActivity extends Activity {

    /**
     * The customer-service account on the chat service.
     */
    public static final String KEFU_ACCOUNT = "kefu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_activity_login);
        // Declared final so the callback can read it; it is 0 when the extra is missing and is
        // passed on unchanged.
        final int messageTo = getIntent().getIntExtra("message_to", 0);
        // An empty string when no id is stored, and it goes to login as it is.
        String user = SharePreferenceUtil.getInstance(this).getString("userid", "");
        EMChatManager.getInstance().login(user, new EMCallBack() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(LoginActivity.this, ChatActivity.class)
                        .putExtra("userId", KEFU_ACCOUNT)
                        .putExtra("message_to", messageTo));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
