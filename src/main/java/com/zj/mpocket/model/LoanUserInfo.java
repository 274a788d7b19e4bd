/*
 * Holds an applicant's personal details and the stored names of uploaded document photos, all as
 * Strings, with one getter and setter per field and no other logic. LoanRecordInfo and
 * LoanerApplyInfo both extend it, so every field added here becomes part of both, yet neither of
 * their toString methods prints these values. Fields are declared in several places between the
 * accessors, which Java allows. No serialVersionUID is declared, so the runtime computes one from
 * the class shape, and changing fields or accessors here can make previously serialized subclass
 * instances unreadable.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 进度查询
 */
public class LoanUserInfo implements Serializable {
	//身份证文字、正面、反面
	private String user_name;//姓名
	private String id_card;//身份证
	private String phone;//手机号码
	private String marry;//婚姻状况、
	private String work;//工作经历
	/**
	 * Kept as text like every other field here, so no numeric check is made on this value in this
	 * class.
	 */
	private String year_sales;//年收入
	private String address;//住址
	private String email;//邮箱
	private String bacc_num;//银行卡号
	private String id_card_face_name;//身份证正面
	private String id_card_opposite_name;//身份证反面
	private String bacc_photo_name;//银行卡正面

	public String getHousebook_homepage() {
		return housebook_homepage;
	}

	public void setHousebook_homepage(String housebook_homepage) {
		this.housebook_homepage = housebook_homepage;
	}

	public String getHousebook_oneselfpage() {
		return housebook_oneselfpage;
	}

	public void setHousebook_oneselfpage(String housebook_oneselfpage) {
		this.housebook_oneselfpage = housebook_oneselfpage;
	}

	private String housebook_homepage;
	private String housebook_oneselfpage;

	public String getProperty_owner() {
		return property_owner;
	}

	public void setProperty_owner(String property_owner) {
		this.property_owner = property_owner;
	}

	// 所有人
	private String property_owner;

	public String getHouse_certificate() {
		return house_certificate;
	}

	public void setHouse_certificate(String house_certificate) {
		this.house_certificate = house_certificate;
	}

	// 房产证
	private String house_certificate;

	public String getMarriage_certificate() {
		return marriage_certificate;
	}

	public void setMarriage_certificate(String marriage_certificate) {
		this.marriage_certificate = marriage_certificate;
	}

	// 结婚证
	private String marriage_certificate;

	public String getOperating_period() {
		return operating_period;
	}

	public void setOperating_period(String operating_period) {
		this.operating_period = operating_period;
	}

	// 股权比例（经营年限）
	private String operating_period;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getBacc_num() {
		return bacc_num;
	}

	public void setBacc_num(String bacc_num) {
		this.bacc_num = bacc_num;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMarry() {
		return marry;
	}

	public void setMarry(String marry) {
		this.marry = marry;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public String getYear_sales() {
		return year_sales;
	}

	public void setYear_sales(String year_sales) {
		this.year_sales = year_sales;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getId_card_face_name() {
		return id_card_face_name;
	}

	public void setId_card_face_name(String id_card_face_name) {
		this.id_card_face_name = id_card_face_name;
	}

	public String getId_card_opposite_name() {
		return id_card_opposite_name;
	}

	public void setId_card_opposite_name(String id_card_opposite_name) {
		this.id_card_opposite_name = id_card_opposite_name;
	}

	public String getBacc_photo_name() {
		return bacc_photo_name;
	}

	public void setBacc_photo_name(String bacc_photo_name) {
		this.bacc_photo_name = bacc_photo_name;
	}

	public String getPerson_photo_name() {
		return person_photo_name;
	}

	public void setPerson_photo_name(String person_photo_name) {
		this.person_photo_name = person_photo_name;
	}

	public String getBuss_license_photo_name() {
		return buss_license_photo_name;
	}

	public void setBuss_license_photo_name(String buss_license_photo_name) {
		this.buss_license_photo_name = buss_license_photo_name;
	}

	public String getBuss_place_photo_name() {
		return buss_place_photo_name;
	}

	public void setBuss_place_photo_name(String buss_place_photo_name) {
		this.buss_place_photo_name = buss_place_photo_name;
	}

	private String person_photo_name;//手持身份证
	private String buss_license_photo_name;//营业执照
	private String buss_place_photo_name;//营业现场
}
