/*
 * Carries one property listing record as a serializable bag of text values, with a getter and
 * setter pair for most fields and no other logic. Every field, including prices, sizes, counts and
 * coordinates, is held as a String, so any arithmetic or comparison is left to callers, who must
 * parse the text and handle values that do not parse. Nothing is validated or defaulted: a field
 * that was never set reads back as null. No serialVersionUID is declared, so Java serialization
 * derives one from the class shape; adding, removing or retyping a field changes it, and copies
 * serialized before the change will not read back.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 *  楼盘信息类
 */
public class FloorModel implements Serializable {

    private String area;//地理位置标记
    /**
     * Text, not a number: as strings "12000" sorts before "9800" because '1' comes before '9', so
     * ordering by price needs parsing first.
     */
    private String average_price;//均价
    private String create_time;//创建时间
    private String developer;//开发商
    private String ids;//主键ID
    private String keyword;//关键词
    /**
     * max_size and mini_size are separate strings, and nothing here keeps the maximum at or above
     * the minimum; range logic must compare parsed values.
     */
    private String max_size;//最大面积
    private String mini_size;//最小面积
    private String name;//楼盘名称
    private String sort;//排序
    private String status;//状态
    private String tag;//标签
    private String type;//类别
    private String update_by;//操作人
    private String addr;//楼盘地址
    /**
     * count_order, count_cooperate and count_trade hold counts as text, so an unset count is null
     * rather than 0.
     */
    private String count_order;
    /**
     * baidu_y and baidu_x are stored apart and as text; a caller needing both reads and parses
     * each, and either may be null on its own.
     */
    private String baidu_y;
    /**
     * max_room and mini_room pair up like max_size and mini_size, again with no ordering kept
     * between them.
     */
    private String max_room;
    private String baidu_x;
    private String city;
    private String count_cooperate;
    private String discount_desc;
    private String mini_room;
    private String commission;




    private String commission_describe;//佣金描述
    private String remark1;
    private String count_trade;
    private String remark2;
    private String province;
    private String remark3;
    private String main_url;
    private String contents;
    private String country;


    private String simple_desc;
    private String detailed_desc;//详细描述


    /**
     * Accessor names copy the field names with their underscores, e.g. getCommission_describe for
     * commission_describe; renaming a field means renaming its getter and setter too, so the
     * property name stays matched.
     */
    public String getCommission_describe() {
        return commission_describe;
    }

    public void setCommission_describe(String commission_describe) {
        this.commission_describe = commission_describe;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDiscount_desc() {
        return discount_desc;
    }

    public void setDiscount_desc(String discount_desc) {
        this.discount_desc = discount_desc;
    }

    public String getMax_room() {
        return max_room;
    }

    public void setMax_room(String max_room) {
        this.max_room = max_room;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCount_cooperate() {
        return count_cooperate;
    }

    public void setCount_cooperate(String count_cooperate) {
        this.count_cooperate = count_cooperate;
    }

    public String getMini_room() {
        return mini_room;
    }

    public void setMini_room(String mini_room) {
        this.mini_room = mini_room;
    }

    public String getBaidu_y() {
        return baidu_y;
    }

    public void setBaidu_y(String baidu_y) {
        this.baidu_y = baidu_y;
    }

    public String getBaidu_x() {
        return baidu_x;
    }

    public void setBaidu_x(String baidu_x) {
        this.baidu_x = baidu_x;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCount_order() {
        return count_order;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public void setSimple_desc(String simple_desc) {
        this.simple_desc = simple_desc;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getUpdate_by() {
        return update_by;
    }

    public void setUpdate_by(String update_by) {
        this.update_by = update_by;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMini_size() {
        return mini_size;
    }

    public void setMini_size(String mini_size) {
        this.mini_size = mini_size;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAverage_price() {
        return average_price;
    }

    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCount_trade() {
        return count_trade;
    }

    public void setCount_trade(String count_trade) {
        this.count_trade = count_trade;
    }

    public String getMain_url() {
        return main_url;
    }

    public void setMain_url(String main_url) {
        this.main_url = main_url;
    }

    public String getDetailed_desc() {
        return detailed_desc;
    }

    public void setDetailed_desc(String detailed_desc) {
        this.detailed_desc = detailed_desc;
    }

    public String getMax_size() {
        return max_size;
    }

    public void setMax_size(String max_size) {
        this.max_size = max_size;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * Returns the stored reference as is, so it may be null or empty; display code must supply its
     * own fallback.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * ids is a String with no format enforced, so comparisons between keys should use equals, not
     * ==.
     */
    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
