/*
 * Carries the data for one loan application submission. It inherits the applicant's personal
 * details from LoanUserInfo and adds the target product and record ids, the flow step, repayment
 * way, requested amount and term, an SMS code, a cfcaUserId value and a nested LoanInfoModel for
 * the product. Values are stored as given with no checks, and toString is the only method that
 * does more than read or write a field.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 贷款申请,尀由用户信息
 */
public class LoanerApplyInfo extends LoanUserInfo implements Serializable {
	private String loanids;//产品ids
	private String loanRecordId;//贷款记录ids
	/**
	 * Unlike the flow field in LoanRecordInfo, only steps 1 and 2 are listed here; if never set,
	 * it reads 0.
	 */
	private int flow;//流程状态:1,申请页  2,补件页


	private String repay_way;//还款方式：0：惠下款  1 ： 等额本息 2 ：等额本金 3 ：先息后本  4 ：到期还本到期还息
	private String loan_amt;//应贷款额度
	private String limit_time;//贷款期限
	private String sms_code;//短信验证码

    private String  cfcaUserId; //互通通证


	private String can_loan_amt;//可贷金额
	public String getCan_loan_amt() {
		return can_loan_amt;
	}

	public void setCan_loan_amt(String can_loan_amt) {
		this.can_loan_amt = can_loan_amt;
	}

	public LoanInfoModel getLoanInfo() {
		return loanInfo;
	}


	public void setLoanInfo(LoanInfoModel loanInfo) {
		this.loanInfo = loanInfo;
	}

	//产品基本信息
	private LoanInfoModel loanInfo;

	public String getRepay_way() {
		return repay_way;
	}

	public void setRepay_way(String repay_way) {
		this.repay_way = repay_way;
	}

	public String getLoan_amt() {
		return loan_amt;
	}

	public void setLoan_amt(String loan_amt) {
		this.loan_amt = loan_amt;
	}

	public String getLoanids() {
		return loanids;
	}

	public void setLoanids(String loanids) {
		this.loanids = loanids;
	}

	public String getLoanRecordId() {
		return loanRecordId;
	}

	public void setLoanRecordId(String loanRecordId) {
		this.loanRecordId = loanRecordId;
	}

	public int getFlow() {
		return flow;
	}

	public void setFlow(int flow) {
		this.flow = flow;
	}
	public String getLimit_time() {
		return limit_time;
	}

	public void setLimit_time(String limit_time) {
		this.limit_time = limit_time;
	}

	public String getSms_code() {
		return sms_code;
	}

	public void setSms_code(String sms_code) {
		this.sms_code = sms_code;
	}


	public String getCfcaUserId() {
		return cfcaUserId;
	}

	public void setCfcaUserId(String cfcaUserId) {
		this.cfcaUserId = cfcaUserId;
	}

	@Override
	public String toString() {
		// Prints only this class's own fields; inherited applicant data and can_loan_amt do not
		// appear. loanInfo is rendered through its own toString, or as null when unset.
		return "LoanerApplyInfo{" +
				"loanids='" + loanids + '\'' +
				", loanRecordId='" + loanRecordId + '\'' +
				", flow=" + flow +
				", repay_way='" + repay_way + '\'' +
				", loan_amt='" + loan_amt + '\'' +
				", limit_time='" + limit_time + '\'' +
				", sms_code='" + sms_code + '\'' +
				", cfcaUserId='" + cfcaUserId + '\'' +
				", loanInfo=" + loanInfo +
				'}';
	}
}
