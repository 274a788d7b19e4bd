/*
 * Wraps a progress-query reply: a resultCode and msg status pair, an int loan_status, a result
 * description, record ids, and the applicant details as a nested LoanUserInfo.
 */
package com.zj.mpocket.model;

public class LoanerModel  {

	private static final long serialVersionUID = 1L;
    private String resultCode;

    private String msg;
	private int loan_status;
	private String result_desc;
	private String recordids;
	//进度查询用的
	public LoanUserInfo getUserLoanInfo() {
		return userLoanInfo;
	}

	public void setUserLoanInfo(LoanUserInfo userLoanInfo) {
		this.userLoanInfo = userLoanInfo;
	}

	private LoanUserInfo userLoanInfo;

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

	public String getRecordids() {
		return recordids;
	}

	public void setRecordids(String recordids) {
		this.recordids = recordids;
	}

	public int getLoan_status() {
		return loan_status;
	}

	public void setLoan_status(int loan_status) {
		this.loan_status = loan_status;
	}

	public String getResult_desc() {
		return result_desc;
	}

	public void setResult_desc(String result_desc) {
		this.result_desc = result_desc;
	}

	@Override
	public String toString() {
		// userLoanInfo is printed through its own toString. A plain LoanUserInfo defines none, so
		// it shows Object's class-and-hash form, while a LoanRecordInfo or LoanerApplyInfo
		// instance prints its declared fields; if unset, it prints null.
		return "LoanerModel{" +
				"loan_status=" + loan_status +
				", result_desc='" + result_desc + '\'' +
				", recordids='" + recordids + '\'' +
				", userLoanInfo=" + userLoanInfo +
				", resultCode='" + resultCode + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
