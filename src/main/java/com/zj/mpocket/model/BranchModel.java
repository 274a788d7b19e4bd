/*
 * Branch record holding address, contacts, identifiers, image, an int status and a message text,
 * each reached through a plain getter and setter. Unlike most of its sibling models it does not
 * implement Serializable, so it cannot be put into an Intent or Bundle as a Serializable extra.
 */
package com.zj.mpocket.model;

public class BranchModel {
    private String addr;
    private String contacts;
    /**
     * The three identifier fields are independent Strings, with nothing here to keep them
     * consistent.
     */
    private String ids;
    private String merchant_ids;
    private String merchant_branch_ids;
    private String name;
    private String tellphone;
    private String shopimage;
    /**
     * The int status defaults to 0 when never set, so an unset status reads the same as a real 0.
     */
    private int status;
    /**
     * Holds a message text that nothing in this class fills in or reads.
     */
    private String messageText;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getAddr() {
        return addr;
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }
    public String getTellphone() {
        return tellphone;
    }
    public void setTellphone(String tellphone) {
        this.tellphone = tellphone;
    }
    public String getIds() {
        return ids;
    }
    public void setIds(String ids) {
        this.ids = ids;
    }
    public String getMerchant_ids() {
        return merchant_ids;
    }
    public void setMerchant_ids(String merchant_ids) {
        this.merchant_ids = merchant_ids;
    }
    public String getMerchant_branch_ids() {
        return merchant_branch_ids;
    }
    public void setMerchant_branch_ids(String merchant_branch_ids) {
        this.merchant_branch_ids = merchant_branch_ids;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getShopimage() {
        return shopimage;
    }
    public void setShopimage(String shopimage) {
        this.shopimage = shopimage;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
