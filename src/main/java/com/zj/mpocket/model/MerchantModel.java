/*
 * Carries a merchant's profile: name and address, discount settings, phone numbers, two sets of
 * map coordinates, references to document images, bank and settlement details, payment-platform
 * merchant numbers and a nested SalesManInfo. Every accessor passes its field through unchanged,
 * null included, so validation and defaults belong to the callers. toString prints a fixed subset
 * of the fields. The class is Serializable, and serializing an instance also serializes the object
 * held in salesManInfo.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class MerchantModel implements Serializable {
    /**
     * Held as a String like every field here, so ids compare by text with equals, not as numbers.
     */
    private String ids;//id
    private String userids;//商家ids
    private String name;//商家名称
    private String addr;//商家地址
    /**
     * Stored as text, so totals must be parsed before any arithmetic.
     */
    private String count_trade;//优惠总金额
    /**
     * Kept as the string it was given, such as "8" or "10"; no parsing or range check happens
     * here, so a value outside 0 to 10 is stored unchanged.
     */
    private String discount;//用户优惠折扣：10 表示原价，8 代表8折，0代表免单
    /**
     * Uses the same scale as discount but is set independently; nothing ties the two values
     * together.
     */
    private String undiscount;//用户不优惠折扣：10 表示原价，8 代表8折，0代表免单
    private String counts;//优惠券默认数量
    /**
     * tellphone and phone are separate fields with separate accessors; setting one leaves the
     * other untouched.
     */
    private String tellphone;//电话号码
    private String phone;//手机号码
    private String logo;//商家头像
    /**
     * baidu_x/baidu_y and wx_x/wx_y are two independent coordinate pairs. Nothing here converts
     * between them or keeps them in step, so updating one pair leaves the other as it was.
     */
    private String baidu_x;//商家地址百度经度
    private String baidu_y;//商家地址百度纬度
    private String wx_x;//商家地址微信经度
    private String wx_y;//商家地址微信纬度
    private String nike_name;
    private String attribute;//商家性质
    private String merchant_industry;//所属行业
    /**
     * getShopimage returns the joined string as stored, so a caller that needs the separate images
     * must split it on commas itself.
     */
    private String shopimage;//商户图片列表,逗号分割
    private String id_card_image;//身份证正面照
    private String id_card_opposite_image;//身份证反面照
    private String bank_image;//银行卡
    private String aptitude_image;//特种行业资质
    private String merchant_license;//营业执照
    /**
     * Separate from idCard; each has its own accessors, and toString prints only identity_card.
     */
    private String identity_card;//身份证
    private String province;//所在省
    private String area;//所在区
    private String bank_type;//银行类型
    private String bank_num;//开户行号
    private String salesman;//业务员
    /**
     * No allowed set of review states is enforced; any string is accepted.
     */
    private String review_statues;//审核状态
    private String city;//所在市
    private String bank_acc;//银行账号
    private String email;//邮箱
    private String industry_name;//行业名称
    private String contacts;
    private String contents;
    /**
     * Independent of identity_card; setting one does not change the other.
     */
    private String idCard;
    private String bank_branch;
    private String wx_no;//微信号
    /**
     * Held as free text; no date format is checked.
     */
    private String wx_settle_date;//微信结算日
    private String wx_sub_mchid;//微信商户号
    private String ali_sub_mchid;//支付宝商户号
    /**
     * Java serialization of this model also writes salesManInfo, so a non-null value must be of a
     * serializable type or writeObject throws NotSerializableException.
     */
    private SalesManInfo salesManInfo;

    public String getWx_sub_mchid() {
        return wx_sub_mchid;
    }

    public void setWx_sub_mchid(String wx_sub_mchid) {
        this.wx_sub_mchid = wx_sub_mchid;
    }

    public String getAli_sub_mchid() {
        return ali_sub_mchid;
    }

    public void setAli_sub_mchid(String ali_sub_mchid) {
        this.ali_sub_mchid = ali_sub_mchid;
    }

    /**
     * Returns the held reference itself, not a copy, so changes made through it are seen by this
     * model.
     */
    public SalesManInfo getSalesManInfo() {
        return salesManInfo;
    }

    public void setSalesManInfo(SalesManInfo salesManInfo) {
        this.salesManInfo = salesManInfo;
    }

    public String getWx_no() {
        return wx_no;
    }

    public void setWx_no(String wx_no) {
        this.wx_no = wx_no;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getNike_name() {
        return nike_name;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public String getWx_settle_date() {
        return wx_settle_date;
    }

    public void setWx_settle_date(String wx_settle_date) {
        this.wx_settle_date = wx_settle_date;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getId_card_image() {
        return id_card_image;
    }

    public void setId_card_image(String id_card_image) {
        this.id_card_image = id_card_image;
    }

    public String getId_card_opposite_image() {
        return id_card_opposite_image;
    }

    public void setId_card_opposite_image(String id_card_opposite_image) {
        this.id_card_opposite_image = id_card_opposite_image;
    }

    public String getBank_image() {
        return bank_image;
    }

    public void setBank_image(String bank_image) {
        this.bank_image = bank_image;
    }

    public String getAptitude_image() {
        return aptitude_image;
    }

    public void setAptitude_image(String aptitude_image) {
        this.aptitude_image = aptitude_image;
    }

    public String getMerchant_license() {
        return merchant_license;
    }

    public void setMerchant_license(String merchant_license) {
        this.merchant_license = merchant_license;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMerchant_industry() {
        return merchant_industry;
    }

    public void setMerchant_industry(String merchant_industry) {
        this.merchant_industry = merchant_industry;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public String getBank_num() {
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    public String getUserids() {
        return userids;
    }

    public void setUserids(String userids) {
        this.userids = userids;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getReview_statues() {
        return review_statues;
    }

    public void setReview_statues(String review_statues) {
        this.review_statues = review_statues;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBank_acc() {
        return bank_acc;
    }

    public void setBank_acc(String bank_acc) {
        this.bank_acc = bank_acc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCount_trade() {
        return count_trade;
    }

    public void setCount_trade(String count_trade) {
        this.count_trade = count_trade;
    }

    /**
     * Returns the raw string, such as "8", or null if never set; callers convert it before
     * applying a discount.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getUndiscount() {
        return undiscount;
    }

    public void setUndiscount(String undiscount) {
        this.undiscount = undiscount;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getTellphone() {
        return tellphone;
    }

    public void setTellphone(String tellphone) {
        this.tellphone = tellphone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBaidu_x() {
        return baidu_x;
    }

    public void setBaidu_x(String baidu_x) {
        this.baidu_x = baidu_x;
    }

    public String getBaidu_y() {
        return baidu_y;
    }

    public void setBaidu_y(String baidu_y) {
        this.baidu_y = baidu_y;
    }

    public String getWx_x() {
        return wx_x;
    }

    public void setWx_x(String wx_x) {
        this.wx_x = wx_x;
    }

    public String getWx_y() {
        return wx_y;
    }

    public void setWx_y(String wx_y) {
        this.wx_y = wx_y;
    }


    /**
     * The comma-joined value is returned unsplit.
     */
    public String getShopimage() {
        return shopimage;
    }

    public void setShopimage(String shopimage) {
        this.shopimage = shopimage;
    }

    /**
     * Prints ids through industry_name only. nike_name, attribute, contacts, contents, idCard,
     * bank_branch, the wx_ and ali_ fields and salesManInfo are left out, so a new field shows
     * here only if it is added by hand. A null field prints inside the quotes, so a null name
     * gives name='null'.
     */
    @Override
    public String toString() {
        return "MerchantModel{" +
                "ids='" + ids + '\'' +
                ", name='" + name + '\'' +
                ", addr='" + addr + '\'' +
                ", count_trade='" + count_trade + '\'' +
                ", discount='" + discount + '\'' +
                ", undiscount='" + undiscount + '\'' +
                ", counts='" + counts + '\'' +
                ", tellphone='" + tellphone + '\'' +
                ", phone='" + phone + '\'' +
                ", logo='" + logo + '\'' +
                ", baidu_x='" + baidu_x + '\'' +
                ", baidu_y='" + baidu_y + '\'' +
                ", wx_x='" + wx_x + '\'' +
                ", wx_y='" + wx_y + '\'' +
                ", shopimage='" + shopimage + '\'' +
                ", id_card_image='" + id_card_image + '\'' +
                ", id_card_opposite_image='" + id_card_opposite_image + '\'' +
                ", bank_image='" + bank_image + '\'' +
                ", aptitude_image='" + aptitude_image + '\'' +
                ", merchant_license='" + merchant_license + '\'' +
                ", identity_card='" + identity_card + '\'' +
                ", province='" + province + '\'' +
                ", merchant_industry='" + merchant_industry + '\'' +
                ", area='" + area + '\'' +
                ", bank_type='" + bank_type + '\'' +
                ", bank_num='" + bank_num + '\'' +
                ", userids='" + userids + '\'' +
                ", salesman='" + salesman + '\'' +
                ", review_statues='" + review_statues + '\'' +
                ", city='" + city + '\'' +
                ", bank_acc='" + bank_acc + '\'' +
                ", email='" + email + '\'' +
                ", industry_name='" + industry_name + '\'' +
                '}';
    }
}
