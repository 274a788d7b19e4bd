/*
 * Holds one promotion activity's settings and running statistics, with a getter and setter for
 * each of its thirty fields and a toString that prints them all. Four fields are ints
 * (activity_type, pocket_type, effective_type, status) and read 0 when unset, while the rest stay
 * null until set, so 0 and null are the two "not given" values a caller must recognise. Budgets,
 * amounts and counters are text and must be parsed before any arithmetic. The nested pocketSetting
 * object is written out with the activity when it is serialized.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 *   活动信息类
 */
public class HBModel implements Serializable {

    private String ids;
    /**
     * A plain int code with no constants or range check here; an activity whose type was never set
     * reads 0, which looks the same as an explicit 0.
     */
    private int  activity_type;//活动类型
    private int  pocket_type;//红包类型
    private String acitvity_name;
    /**
     * begin_time and end_time are free text; nothing checks their format or that the end comes
     * after the start.
     */
    private String begin_time;
    private String end_time;
    private String receive_condition;
    private String use_condition;
    /**
     * effective_type and valid_day sit side by side; valid_day is a String, so a day count such as
     * "7" must be parsed before adding it to a date.
     */
    private int effective_type;//红包有效期类型
    private String valid_day;
    /**
     * total_budget and remain_budget are independent strings; nothing here keeps remain_budget at
     * or below total_budget or updates it when consumption_amount changes.
     */
    private String total_budget;
    /**
     * min_amount, max_amount and regular_amount are text; comparing them as strings misorders
     * values of different length, e.g. "10" sorts before "9".
     */
    private String min_amount;
    private String max_amount;
    private String regular_amount;
    /**
     * pocket_num, receive_num, use_num and the other counters below are text counts, and no
     * relation between them is kept here.
     */
    private String pocket_num;
    private String receive_num;
    private String remain_budget;
    private String consumption_amount;
    private String use_num;
    private String return_num;
    private String share_num;
    private String new_menber_num;
    private String old_menber_num;
    private String exposure_num;
    private String introduce_url;//活动介绍URl
    private String materiel_url;//物料Url
    private int status;//红包状态
    /**
     * Held by reference: the setter stores the object it is given, so later changes to that object
     * show through this model. Java serialization of an HBModel with a non-null value succeeds
     * only if PocketSetting is itself Serializable.
     */
    private PocketSetting pocketSetting;//红包设置实体类
    private String notice_time;//提醒时间
    private String notify_member_num;//提醒人数

    public String getNotice_time() {
        return notice_time;
    }

    public void setNotice_time(String notice_time) {
        this.notice_time = notice_time;
    }

    /**
     * May return null when no setting was attached; check before reading from it.
     */
    public PocketSetting getPocketSetting() {
        return pocketSetting;
    }

    public void setPocketSetting(PocketSetting pocketSetting) {
        this.pocketSetting = pocketSetting;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getReceive_num() {
        return receive_num;
    }

    public void setReceive_num(String receive_num) {
        this.receive_num = receive_num;
    }

    /**
     * Returns 0 for an activity whose type was never set, as the int field starts at 0.
     */
    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getPocket_type() {
        return pocket_type;
    }

    public void setPocket_type(int pocket_type) {
        this.pocket_type = pocket_type;
    }

    public String getAcitvity_name() {
        return acitvity_name;
    }

    public void setAcitvity_name(String acitvity_name) {
        this.acitvity_name = acitvity_name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public int getEffective_type() {
        return effective_type;
    }

    public void setEffective_type(int effective_type) {
        this.effective_type = effective_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getReceive_condition() {
        return receive_condition;
    }

    public void setReceive_condition(String receive_condition) {
        this.receive_condition = receive_condition;
    }

    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public String getValid_day() {
        return valid_day;
    }

    public void setValid_day(String valid_day) {
        this.valid_day = valid_day;
    }

    public String getTotal_budget() {
        return total_budget;
    }

    public void setTotal_budget(String total_budget) {
        this.total_budget = total_budget;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getRegular_amount() {
        return regular_amount;
    }

    public void setRegular_amount(String regular_amount) {
        this.regular_amount = regular_amount;
    }

    public String getPocket_num() {
        return pocket_num;
    }

    public void setPocket_num(String pocket_num) {
        this.pocket_num = pocket_num;
    }

    public String getRemain_budget() {
        return remain_budget;
    }

    public void setRemain_budget(String remain_budget) {
        this.remain_budget = remain_budget;
    }

    public String getConsumption_amount() {
        return consumption_amount;
    }

    public void setConsumption_amount(String consumption_amount) {
        this.consumption_amount = consumption_amount;
    }

    public String getNotify_member_num() {
        return notify_member_num;
    }

    public void setNotify_member_num(String notify_member_num) {
        this.notify_member_num = notify_member_num;
    }

    public String getUse_num() {
        return use_num;
    }

    public void setUse_num(String use_num) {
        this.use_num = use_num;
    }

    public String getReturn_num() {
        return return_num;
    }

    public void setReturn_num(String return_num) {
        this.return_num = return_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getNew_menber_num() {
        return new_menber_num;
    }

    public void setNew_menber_num(String new_menber_num) {
        this.new_menber_num = new_menber_num;
    }

    public String getOld_menber_num() {
        return old_menber_num;
    }

    public void setOld_menber_num(String old_menber_num) {
        this.old_menber_num = old_menber_num;
    }

    public String getExposure_num() {
        return exposure_num;
    }

    public void setExposure_num(String exposure_num) {
        this.exposure_num = exposure_num;
    }

    public String getIntroduce_url() {
        return introduce_url;
    }

    public void setIntroduce_url(String introduce_url) {
        this.introduce_url = introduce_url;
    }

    public String getMateriel_url() {
        return materiel_url;
    }

    public void setMateriel_url(String materiel_url) {
        this.materiel_url = materiel_url;
    }

    /**
     * Returns the int status; 0 when unset, with no mapping to named states in this class.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds a one-line dump of all thirty fields in declaration order: String fields appear in
     * single quotes, with a null one printed as 'null', ints appear bare, and pocketSetting is
     * printed through its own toString. For example ids "7" and status 2, with nothing else set,
     * give text starting HBModel{ids='7', activity_type=0 and containing status=2.
     */
    @Override
    public String toString() {
        // Plain string concatenation, so a null pocketSetting prints as null instead of throwing.
        return "HBModel{" +
                "ids='" + ids + '\'' +
                ", activity_type=" + activity_type +
                ", pocket_type=" + pocket_type +
                ", acitvity_name='" + acitvity_name + '\'' +
                ", begin_time='" + begin_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", receive_condition='" + receive_condition + '\'' +
                ", use_condition='" + use_condition + '\'' +
                ", effective_type=" + effective_type +
                ", valid_day='" + valid_day + '\'' +
                ", total_budget='" + total_budget + '\'' +
                ", min_amount='" + min_amount + '\'' +
                ", max_amount='" + max_amount + '\'' +
                ", regular_amount='" + regular_amount + '\'' +
                ", pocket_num='" + pocket_num + '\'' +
                ", receive_num='" + receive_num + '\'' +
                ", remain_budget='" + remain_budget + '\'' +
                ", consumption_amount='" + consumption_amount + '\'' +
                ", use_num='" + use_num + '\'' +
                ", return_num='" + return_num + '\'' +
                ", share_num='" + share_num + '\'' +
                ", new_menber_num='" + new_menber_num + '\'' +
                ", old_menber_num='" + old_menber_num + '\'' +
                ", exposure_num='" + exposure_num + '\'' +
                ", introduce_url='" + introduce_url + '\'' +
                ", materiel_url='" + materiel_url + '\'' +
                ", status=" + status +
                ", pocketSetting=" + pocketSetting +
                ", notice_time='" + notice_time + '\'' +
                ", notify_member_num='" + notify_member_num + '\'' +
                '}';
    }
}
