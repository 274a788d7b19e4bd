/*
 * Carries one loan record as a plain bean. It inherits the applicant's personal details and
 * document photo names from LoanUserInfo, and adds the record's identifiers, the requested and
 * reviewed amounts, the review outcome and times, a contract link and the current flow step. Every
 * value except flow is kept as a String exactly as set, with no parsing, defaults or checks, so
 * the formats of amounts and times are decided by whoever fills it. Apart from toString, every
 * method only reads or writes one field.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * Extending LoanUserInfo lets one instance hold both the applicant's form data and the record
 * state. LoanerApplyInfo declares a parallel set of fields with the same names, but the two types
 * are not assignable to each other, so values have to be moved across one field at a time.
 */
public class LoanRecordInfo extends LoanUserInfo implements Serializable {

	private String ids;
    private String userId;
    private String product_name;
    private String create_time;
    private String loan_req_no;

    /**
     * Kept in its own field, separate from loan_amt and can_loan_amt; nothing in this class ties
     * the three amounts together.
     */
    private String review_loan_amt;
    private String result_desc;
    private String review_time;
    private String review_loan_time;
    private String reviewer;

    private String contract_url;

    private String loanids;//产品id
    private String loanRecordId; //贷款记录id

    /**
     * Being a primitive int, flow reads 0 until setFlow is called, which is outside the listed
     * steps.
     */
    private int flow;//流程状态:1,申请页  2,补件页 3,进度展示页
    private String repay_way;//还款方式：0：惠下款  1 ： 等额本息 2 ：等额本金 3 ：先息后本  4 ：到期还本到期还息
    private String loan_amt;//应贷款额度
    private String limit_time;//贷款期限

    private String sms_code;//短信验证码
    /**
     * review_result is a String here, while LoanShowResult holds a field of the same name as an
     * int, so moving the value between them needs a conversion.
     */
    private String review_result;

    public String getReview_result() {
        return review_result;
    }

    public void setReview_result(String review_result) {
        this.review_result = review_result;
    }

    private String can_loan_amt;//可贷金额

    public String getCan_loan_amt() {
        return can_loan_amt;
    }

    public void setCan_loan_amt(String can_loan_amt) {
        this.can_loan_amt = can_loan_amt;
    }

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

    public String getLimit_time() {
        return limit_time;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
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

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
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

	public String getReview_loan_amt() {
		return review_loan_amt;
	}

	public void setReview_loan_amt(String review_loan_amt) {
		this.review_loan_amt = review_loan_amt;
	}

	public String getResult_desc() {
		return result_desc;
	}

	public void setResult_desc(String result_desc) {
		this.result_desc = result_desc;
	}

	public String getReview_time() {
		return review_time;
	}

	public void setReview_time(String review_time) {
		this.review_time = review_time;
	}

	public String getReview_loan_time() {
		return review_loan_time;
	}

	public void setReview_loan_time(String review_loan_time) {
		this.review_loan_time = review_loan_time;
	}

	public String getReviewer() {
		return reviewer;
	}

	public void setReviewer(String reviewer) {
		this.reviewer = reviewer;
	}

	@Override
	public String toString() {
		// Builds a one-line dump of fields declared in this class; inherited LoanUserInfo values
		// never appear, can_loan_amt is not listed, and unset fields print as null. Most values
		// are wrapped in single quotes, but review_result, repay_way, loan_amt and limit_time are
		// printed bare, so a loan_amt of "5000" shows as loan_amt=5000. A new field added here has
		// to be added to this string by hand.
		return "LoanRecordInfo{" +
				"ids='" + ids + '\'' +
				", userId='" + userId + '\'' +
				", product_name='" + product_name + '\'' +
				", create_time='" + create_time + '\'' +
				", loan_req_no='" + loan_req_no + '\'' +
				", review_result=" + review_result +
				", review_loan_amt='" + review_loan_amt + '\'' +
				", result_desc='" + result_desc + '\'' +
				", review_time='" + review_time + '\'' +
				", review_loan_time='" + review_loan_time + '\'' +
				", reviewer='" + reviewer + '\'' +
				", contract_url='" + contract_url + '\'' +
				", loanids='" + loanids + '\'' +
				", loanRecordId='" + loanRecordId + '\'' +
				", flow=" + flow +
				", repay_way=" + repay_way +
				", loan_amt=" + loan_amt +
				", limit_time=" + limit_time +
				", sms_code='" + sms_code + '\'' +
				'}';
	}
}
