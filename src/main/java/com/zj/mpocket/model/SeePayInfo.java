/*
 * Carries the result of an order query as three package-private text fields, each with a getter
 * and setter. return_des is declared after its own accessors, which Java allows because field
 * position in a class does not affect access.
 */
package com.zj.mpocket.model;

public class SeePayInfo {


    /**
     * 订单编号
     */
    String orderids;

    /**
     * 查询结果
     */
    String return_code;

    public String getReturn_des() {
        return return_des;
    }

    public void setReturn_des(String return_des) {
        this.return_des = return_des;
    }

    /**
     * 描述
     */
    String return_des;
    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getOrderids() {
        return orderids;
    }

    public void setOrderids(String orderids) {
        this.orderids = orderids;
    }
}
