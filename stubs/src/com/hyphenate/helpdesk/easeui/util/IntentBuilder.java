/*
 * Stand-in for the Hyphenate (环信) customer-service SDK, which no registry serves: builds the
 * intent that opens the chat screen (the stand-in's own ChatActivity) with a service number.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder(Context context) {
        intent = new Intent(context, ChatActivity.class);
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        intent.putExtra(ChatActivity.EXTRA_SERVICE_NUMBER, serviceIMNumber);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        intent.putExtra(ChatActivity.EXTRA_SHOW_NICK, showUserNick);
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        intent.putExtra(ChatActivity.EXTRA_TITLE, titleName);
        return this;
    }

    public Intent build() {
        return new Intent(intent);
    }
}
