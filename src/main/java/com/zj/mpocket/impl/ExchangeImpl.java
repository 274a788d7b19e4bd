/*
 * Callbacks a screen implements to receive exchange setup values, a changed amount and submit
 * success.
 */
package com.zj.mpocket.impl;

public interface ExchangeImpl {

    void setView(String bankAccount,double minExchangeAmount,double balance,String changeRate);

    void setChange(String amount);

    void submitSuccess();
}
