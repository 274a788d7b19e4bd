/*
 * One MediaPlayer shared across the process, created on first request using a double-checked lock
 * on the class.
 */
package com.zj.mpocket;

import android.media.MediaPlayer;

public class YoreMediaPlayer extends MediaPlayer{

    private static YoreMediaPlayer mSingleton;

    private YoreMediaPlayer() {

    }

    public static YoreMediaPlayer getInstance() {
        if(null == mSingleton) {
            synchronized (YoreMediaPlayer.class) {
                if(null == mSingleton) {
                    mSingleton = new YoreMediaPlayer();
                }
            }
        }
        return mSingleton;
    }

}
