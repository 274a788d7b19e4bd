package com.zj.mpocket.impl;

/**
 * Callbacks for the exchange screen: fill the figures, switch the type and report a successful
 * submit.
 */
public interface ExchangeImpl {

    void setView(String type,double allfee,double feepro,String ruletaxation);

    void setChange(String type);

    void submitSuccess();
}
