/*
 * Describes one marketing activity for display: name, dates, status, pictures and links, bank and
 * amount details, a blessing text, merchant numbers, a link-jump type and a nested
 * WxMiniProgramVo. Several fields look alike (activity_name and name, begin_date/end_date and
 * beginTime/endTime, activity_picture_url and imageUrl, activity_detail_url and url), but each is
 * its own field. Nothing here copies one into another, so a value set under one name is not
 * visible under the other. Every value is a String or a nested object passed through unchanged,
 * and there is no toString override.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 营销活动
 */
public class MarketModel  implements Serializable {

	private String ids;
	private String activity_name;
	private String begin_date;
	private String end_date;
	private String create_time;
	/**
	 * status, deductible, cap_change and enable_amount are stored as Strings with no check, so any
	 * coded or numeric meaning is up to the code that sets and reads them.
	 */
	private String status;
	private String common;
	private String deductible;
	private String cap_change;
	private String activity_picture_url;
	private String activity_detail_url;
	private String url;

	private String activity_creator;//创建人
	private String poster_url;//海报
	private String bank_name;
	private String valid_date;
	private String enable_amount;
	private String blessing;//祝福语

	/**
	 * merchantNum and merchantNumDisplay are separate fields; the display value is not derived
	 * from merchantNum here, so both must be set if both are read.
	 */
	public String getMerchantNum() {
		return merchantNum;
	}

	public void setMerchantNum(String merchantNum) {
		this.merchantNum = merchantNum;
	}

	/**
	 * urlJumpType is a plain String; nothing in this class ties it to url, activity_detail_url or
	 * wxMiniProgramVo.
	 */
	public String getUrlJumpType() {
		return urlJumpType;
	}

	public void setUrlJumpType(String urlJumpType) {
		this.urlJumpType = urlJumpType;
	}

	private String urlJumpType;
	private String merchantNum;

	/**
	 * Serializing a MarketModel also serializes this object, so when it is set, its class must be
	 * serializable or writing fails with NotSerializableException.
	 */
	private WxMiniProgramVo wxMiniProgramVo;

	public WxMiniProgramVo getWxMiniProgramVo() {
		return wxMiniProgramVo;
	}

	public void setWxMiniProgramVo(WxMiniProgramVo wxMiniProgramVo) {
		this.wxMiniProgramVo = wxMiniProgramVo;
	}

	public String getMerchantNumDisplay() {
		return merchantNumDisplay;
	}

	public void setMerchantNumDisplay(String merchantNumDisplay) {
		this.merchantNumDisplay = merchantNumDisplay;
	}

	private String merchantNumDisplay;

	public String getActivityProfile() {
		return activityProfile;
	}

	public void setActivityProfile(String activityProfile) {
		this.activityProfile = activityProfile;
	}

	private String activityProfile;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
    private String beginTime;
	private String endTime;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String name;

	public String getActivity_picture_url() {
		return activity_picture_url;
	}

	public void setActivity_picture_url(String activity_picture_url) {
		this.activity_picture_url = activity_picture_url;
	}

	public String getActivity_detail_url() {
		return activity_detail_url;
	}

	public void setActivity_detail_url(String activity_detail_url) {
		this.activity_detail_url = activity_detail_url;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCommon() {
		return common;
	}

	public void setCommon(String common) {
		this.common = common;
	}

	public String getDeductible() {
		return deductible;
	}

	public void setDeductible(String deductible) {
		this.deductible = deductible;
	}

	public String getCap_change() {
		return cap_change;
	}

	public void setCap_change(String cap_change) {
		this.cap_change = cap_change;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getValid_date() {
		return valid_date;
	}

	public void setValid_date(String valid_date) {
		this.valid_date = valid_date;
	}

	public String getEnable_amount() {
		return enable_amount;
	}

	public void setEnable_amount(String enable_amount) {
		this.enable_amount = enable_amount;
	}

	public String getBlessing() {
		return blessing;
	}

	public void setBlessing(String blessing) {
		this.blessing = blessing;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getActivity_creator() {
		return activity_creator;
	}

	public void setActivity_creator(String activity_creator) {
		this.activity_creator = activity_creator;
	}

	public String getPoster_url() {
		return poster_url;
	}

	public void setPoster_url(String poster_url) {
		this.poster_url = poster_url;
	}
}
