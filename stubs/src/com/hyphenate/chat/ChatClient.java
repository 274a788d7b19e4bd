/*
 * Stand-in for the Hyphenate (环信) customer-service SDK, which no registry serves: the client.
 * There is no chat server: the client itself keeps the registered users (name and password) and
 * the one logged in, for the life of the process, and answers each call through its Callback.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    private static final int ERROR_INVALID_INPUT = 101;
    private static final int ERROR_WRONG_PASSWORD = 202;
    private static final int ERROR_USER_EXISTS = 203;
    private static final int ERROR_NO_SUCH_USER = 204;

    private static final ChatClient instance = new ChatClient();

    private final Map<String, String> users = new HashMap<>();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    public static ChatClient getInstance() {
        return instance;
    }

    public void register(String username, String password, Callback callback) {
        synchronized (this) {
            if (isEmpty(username) || isEmpty(password)) {
                callback.onError(ERROR_INVALID_INPUT, "用户名或密码为空");
                return;
            }
            if (users.containsKey(username)) {
                callback.onError(ERROR_USER_EXISTS, "用户已存在: " + username);
                return;
            }
            users.put(username, password);
        }
        callback.onSuccess();
    }

    public void login(String username, String password, Callback callback) {
        synchronized (this) {
            if (isEmpty(username) || isEmpty(password)) {
                callback.onError(ERROR_INVALID_INPUT, "用户名或密码为空");
                return;
            }
            if (!users.containsKey(username)) {
                callback.onError(ERROR_NO_SUCH_USER, "用户不存在: " + username);
                return;
            }
            if (!users.get(username).equals(password)) {
                callback.onError(ERROR_WRONG_PASSWORD, "密码错误");
                return;
            }
            currentUser = username;
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
        }
        callback.onSuccess();
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The user logged in, or null. */
    public synchronized String currentUserName() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
