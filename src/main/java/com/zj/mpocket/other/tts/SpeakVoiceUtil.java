/*
 * Singleton that keeps an application context from init and, on each speak call, passes the text
 * to SystemTTS.getInstance for that context; init must run before speak.
 */
package com.zj.mpocket.other.tts;

import android.content.Context;

import com.zj.mpocket.SystemTTS;

/** The payment voice: speaks a text through SystemTTS. */
public class SpeakVoiceUtil {

    private static final SpeakVoiceUtil INSTANCE = new SpeakVoiceUtil();
    private Context context;

    private SpeakVoiceUtil() {
    }

    public static SpeakVoiceUtil getI() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void speak(String text) {
        SystemTTS.getInstance(context).playText(text);
    }
}
