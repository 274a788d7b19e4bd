/*
 * Stand-in for the Hyphenate (环信) customer-service SDK, which no registry serves: the chat
 * manager, holding one conversation per service number, made when first asked for.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class ChatManager {
    private final Map<String, Conversation> conversations = new HashMap<>();

    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
