/*
 * Holds a payment result as four strings, return_code, payid, micropayid and transaction_id, set
 * and read through plain accessors with no checks; unlike several models beside it, it does not
 * implement Serializable.
 */
package com.zj.mpocket.model;

//支付结果类
public class PayWeiChat {
    String return_code;
    String payid;
    String micropayid;
    String transaction_id;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getMicropayid() {
        return micropayid;
    }

    public void setMicropayid(String micropayid) {
        this.micropayid = micropayid;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
