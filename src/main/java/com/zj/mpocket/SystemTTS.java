/*
 * Wraps one process-wide TextToSpeech engine that speaks Chinese text. getInstance builds it once
 * from the application context, and the engine later calls onInit on its own. Until onInit reports
 * success, playText only stores the text, and onInit then speaks it.
 */
package com.zj.mpocket;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/** Speaks text aloud with the device's text-to-speech engine (Chinese). */
public class SystemTTS implements TextToSpeech.OnInitListener {

    private static SystemTTS instance;
    private final TextToSpeech tts;
    /**
     * Set only by onInit and stays false if the engine fails to start, so texts are then only
     * stored; a later call replaces an earlier stored text, so only the last one waits.
     */
    private boolean ready;
    /** Text asked for before the engine was ready, spoken once it is. */
    private String pending;

    private SystemTTS(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static synchronized SystemTTS getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTTS(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
            if (pending != null) {
                playText(pending);
                pending = null;
            }
        }
    }

    public void playText(String text) {
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        } else {
            pending = text;
        }
    }
}
