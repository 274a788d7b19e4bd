package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * One member of the merchant (a row of the member list), and the member totals of the member
 * info reply. Every value is a String as the server sends it; times are yyyyMMddHHmmss.
 */
public class MerchantUserModel implements Serializable {
    private String member_num;//会员人数
    private String nickname;//昵称
    private String headimgurl;//头像
    private String total_amount;//消费总额
    private String to_store_num;//进店次数
    private String last_time;//最后进店时间

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTo_store_num() {
        return to_store_num;
    }

    public void setTo_store_num(String to_store_num) {
        this.to_store_num = to_store_num;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }
}
