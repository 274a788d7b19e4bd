/*
 * Callback that receives only the new text length after a change.
 */
package com.zj.mpocket.impl;

public interface Watcher {
    void onTextChanged(int length);
}
