/*
 * Holds one rule entry linked to a loan product: a name, a link, an int sort key and the product
 * id in loanids, with plain accessors and a space-separated toString.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class LoanRulesInfo implements Serializable {

	private String ids;
	private String rules_name;
	private String rules_url;
	/**
	 * sort is a primitive int, so an entry that never had it set reads 0.
	 */
	private int sort;
	private String loanids;

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getRules_name() {
		return rules_name;
	}

	public void setRules_name(String rules_name) {
		this.rules_name = rules_name;
	}

	public String getRules_url() {
		return rules_url;
	}

	public void setRules_url(String rules_url) {
		this.rules_url = rules_url;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getLoanids() {
		return loanids;
	}

	public void setLoanids(String loanids) {
		this.loanids = loanids;
	}

	@Override
	public String toString() {
		// Prints label=value pairs with no quoting, so null fields show as null.
		return "LoanRulesInfo:ids=" + ids + " rules_name=" + rules_name + " rules_url=" + rules_url + " sort=" + sort
				+ " loanids=" + loanids;
	}

}
