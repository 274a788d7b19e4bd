/*
 * Describes one payment channel as four strings: its link, display name, rate and paychannel
 * value. The fields are package-private, so classes in this package can reach them directly as
 * well as through the accessors. The class is Serializable, so whole instances can be passed where
 * Java serialization is used.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

//通道信息类
public class PayWayInfo implements Serializable {
    //通道链接
    String channel_url;
    //通道名称
    String channel_name;
    //费率
    String rate;
    //支付通道
    String paychannel;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getChannel_url() {
        return channel_url;
    }

    public void setChannel_url(String channel_url) {
        this.channel_url = channel_url;
    }

    public String getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }
}
