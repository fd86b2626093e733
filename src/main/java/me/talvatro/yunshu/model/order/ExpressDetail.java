/*
 * Carries one set of shipment details: company, number and phone strings, a list of Express
 * entries and a string flag, all exposed through plain getters and setters. Nothing here validates
 * a field or links one field to another, so a number can be set with no company, for example.
 */
package me.talvatro.yunshu.model.order;

import java.io.Serializable;
import java.util.List;

public class ExpressDetail implements Serializable {
	private String expressCompany;
	private String expressNo;
	private String expressPhone;
	/**
	 * Null until setExpresses is called. The setter stores the caller's list object itself, so
	 * adding to that list later changes what getExpresses returns.
	 */
	private List<Express> expresses;
	/**
	 * Typed as a String, not a boolean, and never parsed here, so callers must compare its text.
	 */
	private String isYunExpress;

	public String getExpressCompany() {
		return expressCompany;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public String getExpressPhone() {
		return expressPhone;
	}

	public List<Express> getExpresses() {
		return expresses;
	}

	public String getIsYunExpress() {
		return isYunExpress;
	}

	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}

	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}

	public void setExpressPhone(String expressPhone) {
		this.expressPhone = expressPhone;
	}

	public void setExpresses(List<Express> expresses) {
		this.expresses = expresses;
	}

	public void setIsYunExpress(String isYunExpress) {
		this.isYunExpress = isYunExpress;
	}
}
