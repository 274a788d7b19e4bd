/*
 * Holds one channel or partner client record as private text fields, each exposed through a plain
 * getter and setter with no validation. Unlike several sibling models it does not implement
 * Serializable, so passing an instance to Java serialization throws NotSerializableException.
 * Fields whose comments list numeric codes still store any string, including null or empty, so
 * every rule about allowed values must live in the calling code.
 */
package com.zj.mpocket.model;

public   class ResellerClientModel {

    /**
     * 渠道名称
     */
    private String channel_name;

    /**
     * 招商
     */
    private String deal_channel_name;

    /**
     *渠道客户id
     */
   private String clientId;
    /**
     * 取消原因
     */
    private String cancle_reason;

    /**
     * 渠道商审核id
     */
    private String ids;


    /**
     * 客户名称
     */
    private String user_name;
    /**
     * 手机号码
     */
    private String phone;
    /**
     *渠道信息
     */
    private String user_info;
    /**
     * 账户结算状态  1启用/0禁用
     */
    private String balance_status;
    /**
     * 渠道商id
     */
    private String userids;
    /**
     * 录入时间
     */
    private String create_time;
    /**
     * 更新时间
     */
    private String update_time;
    /**
     * 处理时间:
     */
    private String deal_time;

    /**
     * 订单量
     */
    private String order_num;

    /**
     *看房时间
     */
    private String showing_time;

    /**
     * Free-form address text with no format or length rule; null passes through the setter
     * unchanged.
     */
    private String address;

    /**销售人员
     *
     */
    private String sales_man;
    /**
     * 备注
     */
    private String common;
    /**
     *登陆用户id
     */
    private String interviewer;
    /**
     * 审核员工id
     */
    private String channel;

    /**
     * 状态  1审核中 2待审核 3已通过 4已取消
     */
    private String status;
    /**
     * 状态 1招商/2渠道商
     */
    private String type;
    /**佣金
     *
     */
    private  String commission;


    public String getCancle_reason() {
        return cancle_reason;
    }

    public void setCancle_reason(String cancle_reason) {
        this.cancle_reason = cancle_reason;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returned as stored, and the 1/0 meaning is not enforced. Test it with
     * "1".equals(getBalance_status()), which also copes with null.
     */
    public String getBalance_status() {
        return balance_status;
    }

    public void setBalance_status(String balance_status) {
        this.balance_status = balance_status;
    }

    public String getUserids() {
        return userids;
    }

    public void setUserids(String userids) {
        this.userids = userids;
    }

    /**
     * Timestamps are stored as given with no format check. Ordering create, update and deal times
     * as strings is only meaningful when every value shares one fixed-width pattern.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    /**
     * Count held as text, so parse it before a numeric sort: as strings "100" sorts before "20".
     */
    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getShowing_time() {
        return showing_time;
    }

    public void setShowing_time(String showing_time) {
        this.showing_time = showing_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSales_man() {
        return sales_man;
    }

    public void setSales_man(String sales_man) {
        this.sales_man = sales_man;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    /**
     * Codes 1 to 4 stay as text. A switch on the returned String must check for null first,
     * because switching on a null String throws NullPointerException.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Any text other than the two documented codes is still stored and returned unchanged.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInterviewer() {
        return interviewer;
    }

    public void setInterviewer(String interviewer) {
        this.interviewer = interviewer;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUser_info() {
        return user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getDeal_channel_name() {
        return deal_channel_name;
    }

    public void setDeal_channel_name(String deal_channel_name) {
        this.deal_channel_name = deal_channel_name;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Amount kept as text, so sum it after parsing. For example, new BigDecimal("12.50") plus new
     * BigDecimal("0.5") gives 13.00, while string concatenation would give "12.500.5".
     */
    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
