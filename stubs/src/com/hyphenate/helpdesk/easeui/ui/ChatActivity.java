/*
 * Stand-in for the Hyphenate (环信) customer-service SDK, which no registry serves: a minimal chat
 * screen. It shows the conversation with the service number (marking it read) and lets the user
 * logged in send text into it. Opened by IntentBuilder's intent.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;

public class ChatActivity extends Activity {
    public static final String EXTRA_SERVICE_NUMBER = "hyphenate.service_number";
    public static final String EXTRA_SHOW_NICK = "hyphenate.show_nick";
    public static final String EXTRA_TITLE = "hyphenate.title";

    private Conversation conversation;
    private boolean showNick;
    private TextView messagesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String serviceNumber = getIntent().getStringExtra(EXTRA_SERVICE_NUMBER);
        conversation = ChatClient.getInstance().chatManager().getConversation(serviceNumber);
        showNick = getIntent().getBooleanExtra(EXTRA_SHOW_NICK, false);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title != null ? title : serviceNumber);

        messagesView = new TextView(this);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messagesView);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user = ChatClient.getInstance().currentUserName();
                String text = input.getText().toString().trim();
                if (user == null) {
                    Toast.makeText(ChatActivity.this, "未登录客服系统", Toast.LENGTH_SHORT).show();
                } else if (!text.isEmpty()) {
                    // Sending only adds the text to the conversation kept in this process. In the
                    // Hyphenate SDK, the chat screen sends it to the customer-service server. Here
                    // nothing leaves the device and no reply comes back.
                    conversation.sendMessage(user, text);
                    input.setText("");
                    showMessages();
                }
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    private void showMessages() {
        StringBuilder text = new StringBuilder();
        for (String[] message : conversation.getAllMessages()) {
            text.append(showNick ? message[0] + ": " : "").append(message[1]).append('\n');
        }
        messagesView.setText(text);
        conversation.markAllMessagesAsRead();
    }
}
