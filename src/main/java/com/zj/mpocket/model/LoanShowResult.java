/*
 * Holds what is shown for one loan application: record identifiers and creation time, the flow
 * step and review result as ints, the product name and description links, the reviewed amount, a
 * contract link, and two lists of LoanShowItem entries for application and review details. The
 * resultCode and msg pair sits beside this data, so one instance carries both the payload and the
 * call status. Unlike the record classes, it does not extend LoanUserInfo and overrides no
 * toString, so printing it gives Object's default class-and-hash form.
 */
package com.zj.mpocket.model;

import java.io.Serializable;
import java.util.List;

/**
 * 产品信息
 */
public class LoanShowResult implements Serializable {

	private String ids;
	private String userids;
	private String create_time;
	private String loan_req_no;
	private int flow;
	/**
	 * review_result is an int here but a String in LoanRecordInfo; like flow, it reads 0 until
	 * set.
	 */
	private int review_result;
	private String desc_photo_url;
	private String desc_url;
	private String description;

	private String product_name;
	private String review_loan_amt;
	private String onsult_info;

	private String contract_url;

	private String result_desc;

	private String resultCode;

    private String msg;

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getReview_loan_amt() {
		return review_loan_amt;
	}

	public void setReview_loan_amt(String review_loan_amt) {
		this.review_loan_amt = review_loan_amt;
	}

	public String getOnsult_info() {
		return onsult_info;
	}

	public void setOnsult_info(String onsult_info) {
		this.onsult_info = onsult_info;
	}

	public String getResult_desc() {
		return result_desc;
	}

	public void setResult_desc(String result_desc) {
		this.result_desc = result_desc;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getContract_url() {
		return contract_url;
	}

	public void setContract_url(String contract_url) {
		this.contract_url = contract_url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getUserids() {
		return userids;
	}

	public void setUserids(String userids) {
		this.userids = userids;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getLoan_req_no() {
		return loan_req_no;
	}

	public void setLoan_req_no(String loan_req_no) {
		this.loan_req_no = loan_req_no;
	}

	public int getFlow() {
		return flow;
	}

	public void setFlow(int flow) {
		this.flow = flow;
	}

	public int getReview_result() {
		return review_result;
	}

	public void setReview_result(int review_result) {
		this.review_result = review_result;
	}

	public String getDesc_photo_url() {
		return desc_photo_url;
	}

	public void setDesc_photo_url(String desc_photo_url) {
		this.desc_photo_url = desc_photo_url;
	}

	public String getDesc_url() {
		return desc_url;
	}

	public void setDesc_url(String desc_url) {
		this.desc_url = desc_url;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object; it is null until setApplyInfoList is called.
	 */
	public List<LoanShowItem> getApplyInfoList() {
		return applyInfoList;
	}

	public void setApplyInfoList(List<LoanShowItem> applyInfoList) {
		this.applyInfoList = applyInfoList;
	}

	/**
	 * For this object to serialize, the lists must use a serializable List implementation such as
	 * ArrayList.
	 */
	private List<LoanShowItem> applyInfoList;

	public List<LoanShowItem> getReviewInfoList() {
		return reviewInfoList;
	}

	public void setReviewInfoList(List<LoanShowItem> reviewInfoList) {
		this.reviewInfoList = reviewInfoList;
	}

	private List<LoanShowItem> reviewInfoList;

}
