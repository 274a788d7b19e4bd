/*
 * Declares one method taking a context, notification text and template string.
 */
package com.zj.mpocket;

import android.content.Context;

public interface YoreFreePlayInterface {
    void yoreStartFreeAudioPlay(Context context, String notificationContent, String pay_template);
}
