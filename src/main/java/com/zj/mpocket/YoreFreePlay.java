/*
 * Turns a payment notification into an ordered list of MP3 asset names and plays them one after
 * another from the app's assets. yoreStartFreeAudioPlay builds the list. A bank clip chosen from
 * the template prefix comes first. stepOne through stepSix then cut the amount out of the
 * notification, convert it with SumUtils and map each Chinese digit or unit character to a clip.
 * yorePlay walks contentList with currentPlayIndex and starts each next clip from the previous
 * clip's completion callback. When the list runs out it resets its own state and hands control
 * back to YoreFreePlayHandler through isPlaying, startCount and checkIfContinuePlay, which may
 * start the next queued message.
 */
package com.zj.mpocket;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** 免费播报类 **/
public class YoreFreePlay{
    /**
     * Single shared instance, created lazily by getInstance, so each new call to
     * yoreStartFreeAudioPlay overwrites the list and index left by the previous one.
     */
    private static YoreFreePlay mSingleton = null;
    private YoreFreePlay(){}
    /**
     * The null check outside the lock skips locking once the instance exists. The check inside the
     * lock stops two threads that both passed the first check from each creating an instance.
     */
    public static YoreFreePlay getInstance(){
        if(mSingleton == null){  //加第一重判断
            synchronized (YoreFreePlay.class){
                if(mSingleton == null){ //加第二重判断
                    mSingleton = new YoreFreePlay();
                }
            }
        }
        return mSingleton;
    }
	/**
	 * Used only by yorePlay to open clips from the asset folder. It is assigned after the list is
	 * built, since building needs no context.
	 */
	Context context;
	/**
	 * Callback target: yorePlay writes its isPlaying and startCount and calls checkIfContinuePlay
	 * when a clip sequence ends.
	 */
	YoreFreePlayHandler handler;
	/**
	 * Clip file names in speaking order, rebuilt on each call and cleared once every clip has been
	 * tried.
	 */
	List<String> contentList;
	/**
	 * Position of the clip now playing, advanced by the completion callback or after a load error.
	 */
	int currentPlayIndex = 0;
	/**
	 * Builds the whole clip list before any audio starts, so the bank clip always comes before the
	 * amount. getBankMp3Name always adds one entry, so if the amount cannot be parsed only the
	 * bank clip is played.
	 */
	public void yoreStartFreeAudioPlay(YoreFreePlayHandler handler, Context context, String notificationContent, String pay_template){
		this.handler = handler;
		contentList = new ArrayList<String>();
		getBankMp3Name(pay_template);
		getSumMp3Names(notificationContent);
		this.context = context;
		this.currentPlayIndex = 0;
		LogUtil.log("yore 免费语音播报  最终处理好的 金额数组 contentList..size()："+contentList.size());
		LogUtil.log("yore 免费语音播报 最终处理好的 金额数组 contentList："+contentList);
		if(contentList.size()>0){
			LogUtil.log("======================第七步===========================");
			LogUtil.log("第七步 开始播放");
			yorePlay();
		}else {
			LogUtil.log("第七步 contentList没值 无法播放");
		}
	}
	//通过支付渠道名称获取bankMp3Name
	private void getBankMp3Name(String pay_template){
		LogUtil.log("======================第零步===========================");
        LogUtil.log("第零步 getBankMp3Name pay_template:"+pay_template);
		LogUtil.log("yore 免费语音播报 换播放本地音频 getBankMp3Name");
		String bankName = "kdlqGathering";
		if(pay_template!=null&&pay_template.length()>0){
			if(pay_template.startsWith("工商银行收款"))bankName = "gsGathering";
			if(pay_template.startsWith("广东银行收款"))bankName = "gdGathering";
			if(pay_template.startsWith("四川银行收款"))bankName = "scGathering";
			if(pay_template.startsWith("广东南粤"))bankName = "gdnyGathering";
			if(pay_template.startsWith("浏阳农商"))bankName = "lyGathering";
			if(pay_template.startsWith("道县农商"))bankName = "dxGathering";
			if(pay_template.startsWith("张家界农商"))bankName = "zjjGathering";
			if(pay_template.startsWith("凉山州商业"))bankName = "lszGathering";
			if(pay_template.startsWith("厦门农商"))bankName = "xmnsGathering";
			if(pay_template.startsWith("宜宾商业"))bankName = "ybGathering";
			if(pay_template.startsWith("铁岭银行收款"))bankName = "tlGathering";
			if(pay_template.startsWith("宁乡农商"))bankName = "nxnsGathering";
			if(pay_template.startsWith("攀枝花市商业"))bankName = "pzhGathering";
			if(pay_template.startsWith("清远农商"))bankName = "qynsGathering";
			if(pay_template.startsWith("惠东农商"))bankName = "hdnsGathering";
			if(pay_template.startsWith("祁东农商"))bankName = "qdnsGathering";
			if(pay_template.startsWith("五华农商"))bankName = "whnsGathering";
			if(pay_template.startsWith("宜宾兴宜村镇"))bankName = "ybxyGathering";
			if(pay_template.startsWith("安化湘淮村镇"))bankName = "ahGathering";
			if(pay_template.startsWith("湘潭湘淮村镇"))bankName = "xtxhGathering";
			if(pay_template.startsWith("新余渝水湘淮村镇"))bankName = "xyys";
			if(pay_template.startsWith("冷水江湘淮村镇"))bankName = "lsjxhGathering";
			if(pay_template.startsWith("桃源湘淮村镇"))bankName = "tyxhGathering";
			if(pay_template.startsWith("津市湘淮村镇"))bankName = "zjjGathering";
			if(pay_template.startsWith("新邵湘淮村镇"))bankName = "xsxh";
			if(pay_template.startsWith("邵东湘淮村镇"))bankName = "sdxhGathering";
			if(pay_template.startsWith("龙门农商"))bankName = "lmnsGathering";
			if(pay_template.startsWith("阳江农商"))bankName = "yjGathering";
			if(pay_template.startsWith("龙川农商"))bankName = "lcnsGathering";
			if(pay_template.startsWith("博罗农商"))bankName = "blnsGathering";
			if(pay_template.startsWith("江门农商"))bankName = "jmnsGathering";
			if(pay_template.startsWith("吴川农商"))bankName = "wcnsGathering";
			if(pay_template.startsWith("衡南农商"))bankName = "hnGathering";
			if(pay_template.startsWith("怀集农商"))bankName = "hjnsGathering";
			if(pay_template.startsWith("汕头市潮阳"))bankName = "stncGathering";
			if(pay_template.startsWith("汕头经济特区"))bankName = "stjjtqGathering";
			if(pay_template.startsWith("洞口农商"))bankName = "dkGathering";
		}
		String bankMp3Name = bankName+".mp3";
		LogUtil.log("yore 免费语音播报 换播放本地音频 最终匹配到的银行名称 bankMp3Name："+bankMp3Name);
		contentList.add(bankMp3Name);
		LogUtil.log("yore 免费语音播报 换播放本地音频 最终匹配到的银行名称 contentList："+contentList);
	}
	private void getSumMp3Names(String notificationContent){
		LogUtil.log("yore 免费语音播报 换播放本地音频 getSumMp3Names");
		stepOne(notificationContent);
	}
    /** 第一步 **/
    /** 调用截取到的数字 内容 **/
    private void stepOne(String notificationContent){
        LogUtil.log("======================第一步===========================");
        LogUtil.log("第一步 截取推送内容里的 金额部分 notificationContent:" + notificationContent);
        if(!StringUtils.isEmpty(notificationContent)){
            LogUtil.log("yore 免费语音播报  notificationContent 有值");
            int monetary = notificationContent.indexOf("￥");
            int yuan = notificationContent.indexOf("元");
            // Both markers must be present, ￥ must not be the very first character (index 0 fails
            // the test), and ￥ must come before the first 元. Otherwise nothing is added after the
            // bank clip.
            if(monetary > 0 && yuan > 0 && monetary < yuan){
                // 解析累计金额
                // 为了获取真正的累计金额，要忽略金额字符串最顶端的那个初始字符，它不属于金额；
                String totalSumString = notificationContent.substring(monetary + 1, yuan + 1).replaceAll("元", "");
                String content = SumUtils.convert(totalSumString);
                LogUtil.log("yore 免费语音播报 getSumMp3Names content："+content);
                stepTwo(content);
            }else{
                LogUtil.log("yore 免费语音播报  notificationContent 有值 但是 走了 else");
            }
        }else{
            LogUtil.log("推送内容为空 截取推送内容里的 金额部分 失败");
        }
    }
	/** 第二步 **/
	/** 1.获取的数字 截取 整数和小数部分 **/
    private void stepTwo(String totalSumString){
        LogUtil.log("======================第二步===========================");
        LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 totalSumString:" + totalSumString);
        String intSum = null;
        String floatSum = null;
        if(totalSumString.contains("元")){
        	LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 包含 元");
            String[] sumDetailArray = totalSumString.split("元");
            intSum = sumDetailArray[0];
            floatSum = sumDetailArray[1];
        }else{
        	LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 不包含 元");
            intSum = "零";
            // Without 元 the integer part is spoken as zero. A fraction lacking 角 gets "零角" in
            // front, so "伍分" becomes "零角伍分" and is read as 0, point, 0, 5, yuan.
            if(!totalSumString.contains("角"))totalSumString = "零角"+totalSumString;
            floatSum = totalSumString;
        }
        LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 intSum:" + intSum);
        LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 floatSum:" + floatSum);
        // Integer clips must be queued before fraction clips, because contentList order is the
        // speaking order.
        stepThree(intSum);
		stepFour(floatSum);
    }
	/** 第三步 **/
	/** 将获取的数字 字符拆分 **/
	private void stepThree(String intSum){
		LogUtil.log("======================第三步===========================");
		LogUtil.log("第二步 将总金额 分为 整数部分 和 小数部分 2个部分 intSum:" + intSum);
	    String[] items = intSum.split("");
	    convertChineseToMp3Names(items);
    }
	/** 第四步 **/
	private void stepFour(String floatSum){
		LogUtil.log("======================第四步===========================");
		LogUtil.log("第四步 通过判断 是否 有 整 来 选择 添加 元.mp3 或 点.mp3 floatSum:" + floatSum);
		if(("整").equals(floatSum)){
			LogUtil.log("第四步 添加 元.mp3");
			contentList.add("yuan.mp3");
		}else{
			LogUtil.log("第四步 添加 点.mp3");
			contentList.add("dian.mp3");
	        stepFive(floatSum);
		}
	}
	/** 第五步 **/
	/** 转化 小数部分 的mp3名字 **/
	private void stepFive(String floatSum){
		LogUtil.log("======================第五步===========================");
		LogUtil.log("第五步 转化 小数部分 的mp3名字 floatSum:" + floatSum);
        // Removing the unit words leaves only digits, so the fraction is spoken as decimal digits:
        // "伍角贰分" becomes "伍贰", giving 5.mp3 then 2.mp3.
        floatSum = floatSum.replaceAll("角", "").replaceAll("分", "");
        String[] items = floatSum.split("");
        convertChineseToMp3Names(items);
		stepSix();
	}
	/** 第六步 **/
	private void stepSix(){
		LogUtil.log("======================第六步===========================");
		LogUtil.log("第六步 添加 元.mp3");
		contentList.add("yuan.mp3");
	}
	/** 转化金额中文名称成mp3名称 **/
	private void convertChineseToMp3Names(String[] items){
        for (int i = 0 ; i < items.length ; i++){
			String item = items[i];
            LogUtil.log("yore 免费语音播报 getSumMp3Names item："+item);
			String mp3Name = "";
			if(("零").equals(item)){
				mp3Name = "0.mp3";
			}
			if(("壹").equals(item)){
				mp3Name = "1.mp3";
			}
			if(("贰").equals(item)){
				mp3Name = "2.mp3";
			}
			if(("叁").equals(item)){
				mp3Name = "3.mp3";
			}
			if(("肆").equals(item)){
				mp3Name = "4.mp3";
			}
			if(("伍").equals(item)){
				mp3Name = "5.mp3";
			}
			if(("陆").equals(item)){
				mp3Name = "6.mp3";
			}
			if(("柒").equals(item)){
				mp3Name = "7.mp3";
			}
			if(("捌").equals(item)){
				mp3Name = "8.mp3";
			}
			if(("玖").equals(item)){
				mp3Name = "9.mp3";
			}
			if(("元").equals(item)){
				mp3Name = "yuan.mp3";
			}
			if(("角").equals(item)){
				mp3Name = "jiao.mp3";
			}
			if(("分").equals(item)){
				mp3Name = "fen.mp3";
			}
			if(("整").equals(item)){
				mp3Name = "zheng.mp3";
			}

			if(("拾").equals(item)){
				mp3Name = "shi.mp3";
			}
			if(("佰").equals(item)){
				mp3Name = "bai.mp3";
			}
			if(("仟").equals(item)){
				mp3Name = "qian.mp3";
			}
			if(("万").equals(item)){
				mp3Name = "wan.mp3";
			}
			if(("亿").equals(item)){
				mp3Name = "yi.mp3";
			}
			if(mp3Name.contains(".mp3"))contentList.add(mp3Name);
		}
	}

    /**
     * Plays the entry at currentPlayIndex and is called again from that clip's completion
     * callback, so clips play strictly in order without blocking the caller.
     */
    private void yorePlay(){
        LogUtil.log("yore 免费语音播报 换播放本地音频 contentList"+contentList);
        LogUtil.log("yore 免费语音播报 换播放本地音频 contentList.size()："+contentList.size());
        LogUtil.log("yore 免费语音播报 换播放本地音频 当前下标 currentPlayIndex："+currentPlayIndex);
        if(currentPlayIndex>(contentList.size()-1)){
            this.currentPlayIndex = 0;
			contentList.clear();
            LogUtil.log("yore 免费语音播报 换播放本地音频 当前下标 等于 数组个数时 归零 并停止执行 currentPlayIndex："+currentPlayIndex);
			LogUtil.log("yore 免费语音播报 换播放本地音频 当前下标 等于 数组个数时 归零 并停止执行 contentList："+contentList);
			LogUtil.log("yore 免费语音播报 换播放本地音频 当前下标 等于 数组个数时 归零 并停止执行 contentList.size()："+contentList.size());
			// isPlaying is cleared and startCount advanced before checkIfContinuePlay, which
			// compares startCount with the queue size to either start the next message or empty
			// the queue.
			handler.isPlaying = false;
			handler.startCount = handler.startCount + 1;
			handler.checkIfContinuePlay();
            return;
        }
		String mp3Name = contentList.get(currentPlayIndex);
        LogUtil.log("yore 免费语音播报 换播放本地音频 继续执行 mp3Name："+mp3Name);
		// A new player is used for each clip and is released in its completion callback, or on error.
		MediaPlayer player = new MediaPlayer();
		AssetManager assetManager = context.getResources().getAssets();
		AssetFileDescriptor afd = null;
        try {
            // A name not found in the assets throws IOException and is handled below like any
            // other load failure, skipping that clip.
            afd = assetManager.openFd(mp3Name);
            player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            player.prepare();
            player.start();
			// Set only after playback has actually started, so a failure on the first clip does
			// not mark the handler busy.
			handler.isPlaying = true;
            LogUtil.log("yore 免费语音播报 换播放本地音频 try 开始播放");
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
                    LogUtil.log("yore 免费语音播报 换播放本地音频 try 播放完毕");
					mediaPlayer.release();
					// Advancing and then calling yorePlay inside the callback chains the clips;
					// the callback of the last clip lands in the end-of-list branch.
					currentPlayIndex = currentPlayIndex + 1;
					yorePlay();
				}
			});
        } catch (IOException e) {
            // After an IOException, no completion callback fires, so the player is released here
            // and the sequence moves on to the next clip.
            LogUtil.log("yore 免费语音播报 换播放本地音频 catch 播放出错");
            e.printStackTrace();
            player.release();
            currentPlayIndex = currentPlayIndex + 1;
            yorePlay();
        } finally {
            // Runs after both success and failure. On success setDataSource has already returned,
            // after which the caller may close the descriptor without stopping playback.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
