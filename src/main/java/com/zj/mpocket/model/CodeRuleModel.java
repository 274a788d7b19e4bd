/*
 * Serializable pair of Strings: a pay channel and a rule text. The rule is held as plain text;
 * nothing here parses or runs it.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class CodeRuleModel implements Serializable {
    private String paychannel;
    private String ruleLambda;

    public String getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }

    public String getRuleLambda() {
        return ruleLambda;
    }

    public void setRuleLambda(String ruleLambda) {
        this.ruleLambda = ruleLambda;
    }
}
