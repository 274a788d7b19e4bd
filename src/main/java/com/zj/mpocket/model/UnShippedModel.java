/*
 * Pairs a pending-shipment count, kept as text, with a target address string. Both are returned
 * exactly as set, with no parsing of the count or checking of the address.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class UnShippedModel implements Serializable {

    private String unShippedQuantity;//待发货数量

    private String url;//点击"去发货"按钮后的跳转地址

    public String getUnShippedQuantity() {
        return unShippedQuantity;
    }

    public void setUnShippedQuantity(String unShippedQuantity) {
        this.unShippedQuantity = unShippedQuantity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
