/*
 * One class serves all three shapes described above, so each shape sets only some fields and
 * leaves the rest null, and a reader must use only the fields of the shape it holds.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 桌台：添加时是一批桌台的请求（数量、名称前缀、商户），列表中是一个批次（is_download 为 "0" 表示二维码已下载），
 * 批次详情中是一张桌台（name 桌名，url 二维码内容）。
 */
public class Table implements Serializable {

    private String ids;
    /**
     * Kept as a String, so it must be parsed before it is used as a number.
     */
    private String count;
    private String prefix;
    private String merchantId;
    /**
     * A String rather than a boolean, so compare with "0".equals(value), which also copes with
     * null.
     */
    private String is_download;
    private String create_time;
    private String name;
    private String url;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getIs_download() {
        return is_download;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
