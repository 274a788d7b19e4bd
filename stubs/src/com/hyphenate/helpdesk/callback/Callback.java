/*
 * Stand-in for the Hyphenate (环信) customer-service SDK, which no registry serves: the answer to a
 * sign-in call.
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
