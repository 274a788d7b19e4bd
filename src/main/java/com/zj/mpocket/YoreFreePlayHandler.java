/*
 * Serializes playback requests. Each notification and its template are joined into one string and
 * queued in infoList, and one message at a time is handed to YoreFreePlay. startCount is the index
 * of the message being played. After a message, YoreFreePlay increments it, clears isPlaying and
 * calls checkIfContinuePlay, which either plays the entry at startCount or empties the queue and
 * resets the count. Requests arriving while isPlaying is true are only queued and are reached by
 * that chain.
 */
package com.zj.mpocket;

import android.content.Context;

import com.zj.mpocket.utils.LogUtil;

import java.util.LinkedList;
import java.util.List;

/*封装的语音播报处理，处理并发的播放冲突*/
public class YoreFreePlayHandler {
    /**
     * Created once by getInstance and also used as the lock in yoreHandlerStartFreeAudioPlay.
     */
    private volatile static YoreFreePlayHandler mSingleton = null;
    private YoreFreePlayHandler(){

    }
    /**
     * Written by YoreFreePlay: true once a clip starts, false when a message's clips are
     * exhausted. New requests start playback only while it is false.
     */
    public Boolean isPlaying = false;
    public Context mContext;
    /**
     * The single YoreFreePlay, fetched when this handler is built. The two singletons coordinate
     * through each other's fields.
     */
    YoreFreePlay freePlay = YoreFreePlay.getInstance();
    public static Object obj = new Object();
    public static YoreFreePlayHandler getInstance(){
        if(mSingleton == null){  //加第一重判断
            synchronized (YoreFreePlayHandler.class){
                if(mSingleton == null){ //加第二重判断
                    mSingleton = new YoreFreePlayHandler();
                }
            }
        }
        return mSingleton;
    }
    /**
     * Index into infoList of the message being played. It is reset to 0 when playback starts from
     * idle or when the queue is cleared.
     */
    public int startCount;
    public List<String> infoList = new LinkedList<String>();
    /**
     * The request is always queued first. Playback starts at index 0 only when nothing is playing;
     * otherwise the running chain reaches the new entry later. The context stored here is used for
     * all later messages.
     */
    public void yoreHandlerStartFreeAudioPlay(Context mContext, String notificationContent, String pay_template){
        this.mContext = mContext;
        synchronized (YoreFreePlayHandler.mSingleton){
            LogUtil.log("//////////////////////////////////////////////////////////////////////////yoreHandlerStartFreeAudioPlay pay_template:"+pay_template);
            LogUtil.log("//////////////////////////////////////////////////////////////////////////yoreHandlerStartFreeAudioPlay isPlaying:"+isPlaying);
            LogUtil.log("//////////////////////////////////////////////////////////////////////////yoreHandlerStartFreeAudioPlay isPlaying:"+startCount);
            //传入数据数组
            putInTheList(notificationContent, pay_template);
            if(!isPlaying){
                this.startCount = 0;
                this.startPlay();
            }
        }
    }
    public void putInTheList(String notificationContent, String pay_template){
        StringBuilder stringBuilder = new StringBuilder();
        // StringBuilder writes null as "null", which matches no bank prefix and contains no "￥". A
        // '#' inside pay_template shifts the fields read in startPlay.
        stringBuilder.append(notificationContent).append("#").append(pay_template);
        String string = stringBuilder.toString();
        this.infoList.add(string);
        LogUtil.log("//////////////////////////////////////////////////////////////////////////infoList:"+infoList);
        LogUtil.log("//////////////////////////////////////////////////////////////////////////infoList.size():"+infoList.size());
    }
    public void checkIfContinuePlay(){
        LogUtil.log("//////////////////////////////////////////////////////////////////////////检查是否继续播放 startCount:"+startCount);
        LogUtil.log("//////////////////////////////////////////////////////////////////////////检查是否继续播放 infoList.size():"+infoList.size());
        // With a queue of 2, finishing the first message makes startCount 1 and the second plays.
        // Finishing that makes it 2, which exceeds the last index 1, so the queue is emptied.
        if(this.startCount > (this.infoList.size()-1)){
            this.playIsFinishAndClearList();
        }else {
            this.continuePlay();
        }
    }
    public void playIsFinishAndClearList(){
        this.infoList.clear();
        this.startCount = 0;
        LogUtil.log("//////////////////////////////////////////////////////////////////////////playIsFinishAndClearList 最终清空后的 startCount："+this.startCount);
        LogUtil.log("//////////////////////////////////////////////////////////////////////////playIsFinishAndClearList 最终清空后的 startCount.size()："+this.infoList.size());
    }
    public void continuePlay(){
        LogUtil.log("//////////////////////////////////////////////////////////////////////////continuePlay");
        this.startPlay();
    }
    public void startPlay(){
        LogUtil.log("//////////////////////////////////////////////////////////////////////////startPlay startCount："+this.startCount);
        // 保留末尾的空串，pay_template 为空时也能取到第二段
        String[] split = this.infoList.get(this.startCount).split("#(?=[^#]*$)", -1);
        String notificationContent = split[0];
        String pay_template = split[1];
        LogUtil.log("//////////////////////////////////////////////////////////////////////////split:"+split);
        LogUtil.log("//////////////////////////////////////////////////////////////////////////split:"+notificationContent);
        LogUtil.log("//////////////////////////////////////////////////////////////////////////split:"+pay_template);
        this.freePlay.yoreStartFreeAudioPlay(this, this.mContext, notificationContent, pay_template);
    }
}
