package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * A package of the paid member service (name, description, price, months it adds), and one
 * purchase of it in the purchase records (pay_time, yyyyMMddHHmmss). Values are Strings as the
 * server sends them.
 */
public class PackageModel implements Serializable {
    private String package_name;//套餐名称
    private String package_desc;//套餐描述
    private String package_price;//价格
    private String member_mon;//会员月数
    private String is_recommend;//推荐 Y
    private String pay_time;//购买时间

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_desc() {
        return package_desc;
    }

    public void setPackage_desc(String package_desc) {
        this.package_desc = package_desc;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getMember_mon() {
        return member_mon;
    }

    public void setMember_mon(String member_mon) {
        this.member_mon = member_mon;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }
}
