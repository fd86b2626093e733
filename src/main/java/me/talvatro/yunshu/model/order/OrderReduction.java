/*
 * Holds two separate discount blocks for an order: a reduction made of a flag, an amount and a
 * description, and a coupon made of a flag, an id, an amount and a count. Each value is stored and
 * returned as given, and nothing here applies either amount to a price.
 */
package me.talvatro.yunshu.model.order;

import java.io.Serializable;

public class OrderReduction implements Serializable {
	/**
	 * The flag is a String, not a boolean, and is never checked against reductionPrice. A price
	 * can therefore be set while the flag says otherwise.
	 */
	private String haveReduction;
	/**
	 * Defaults to 0.0 when it is never set.
	 */
	private double reductionPrice;
	private String reductionDesc;

	/**
	 * These coupon fields are independent of the reduction fields above. Both blocks can be filled
	 * at the same time.
	 */
	private String haveCoupon;
	private String couponId;
	private double couponPrice;
	/**
	 * A count kept as a String, so it is never parsed or checked to be non-negative here.
	 */
	private String couponCount;

	public String getHaveReduction() {
		return haveReduction;
	}

	public double getReductionPrice() {
		return reductionPrice;
	}

	public String getReductionDesc() {
		return reductionDesc;
	}

	public String getHaveCoupon() {
		return haveCoupon;
	}

	public String getCouponId() {
		return couponId;
	}

	public double getCouponPrice() {
		return couponPrice;
	}

	public String getCouponCount() {
		return couponCount;
	}

	public void setHaveReduction(String haveReduction) {
		this.haveReduction = haveReduction;
	}

	public void setReductionPrice(double reductionPrice) {
		this.reductionPrice = reductionPrice;
	}

	public void setReductionDesc(String reductionDesc) {
		this.reductionDesc = reductionDesc;
	}

	public void setHaveCoupon(String haveCoupon) {
		this.haveCoupon = haveCoupon;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setCouponPrice(double couponPrice) {
		this.couponPrice = couponPrice;
	}

	public void setCouponCount(String couponCount) {
		this.couponCount = couponCount;
	}
}
