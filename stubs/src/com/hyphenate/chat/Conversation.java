/*
 * Stand-in for the Hyphenate (环信) customer-service SDK, which no registry serves: a conversation
 * with one service number. It keeps its messages in order; those received from the service count
 * as unread until the chat screen shows them.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String id;
    private final List<String[]> messages = new ArrayList<>();
    private int unread;

    Conversation(String id) {
        this.id = id;
    }

    /** A message from the service. */
    public synchronized void receiveMessage(String text) {
        messages.add(new String[]{id, text});
        unread++;
    }

    /** A message the user sends. */
    public synchronized void sendMessage(String from, String text) {
        messages.add(new String[]{from, text});
    }

    /** Every message as {sender, text}, oldest first. */
    public synchronized List<String[]> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int unreadMessagesCount() {
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }
}
