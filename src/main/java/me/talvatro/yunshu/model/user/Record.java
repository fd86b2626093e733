/*
 * Holds one money or score history entry: a type code, a deal status, the amount and score values,
 * a trade number and a creation time string. The type constants come in two sets that share
 * values, so type alone cannot be read without knowing which list the Record came from.
 */
package me.talvatro.yunshu.model.user;

import java.io.Serializable;

public class Record implements Serializable {
	/**
	 * The deal status defaults to 0, so a new Record reads as RECORD_DEAL_ING until setDealStatus
	 * is called.
	 */
	public static final int RECORD_DEAL_ING = 0;
	public static final int RECORD_DEAL_SUCCESS = 1;
	public static final int RECORD_DEAL_FAIL = -1;

	/**
	 * Type values overlap between the score and money sets. For example, type 1 is
	 * SCORE_TYPE_EXCHANGE for a score entry and MONEY_TYPE_EXCHANGE for a money entry, and type 0
	 * is SCORE_TYPE_GET or MONEY_TYPE_PAY.
	 */
	public static final int SCORE_TYPE_GET = 0;
	public static final int SCORE_TYPE_EXCHANGE = 1;

	public static final int MONEY_TYPE_PAY = 0;
	public static final int MONEY_TYPE_EXCHANGE = 1;
	public static final int MONEY_TYPE_WITHDRAWALS = 2;
	public static final int MONEY_TYPE_BACK = 3;

	private String createTime;
	/**
	 * currMoney and currScore are stored separately from money and score. No method here computes
	 * one pair from the other.
	 */
	private double currMoney;
	private int currScore;
	private int dealStatus;
	private int id;
	private double money;
	private int score;
	private String tradeNo;
	private int type;

	public String getCreateTime() {
		return createTime;
	}

	public double getCurrMoney() {
		return currMoney;
	}

	public int getCurrScore() {
		return currScore;
	}

	public int getDealStatus() {
		return dealStatus;
	}

	public int getId() {
		return id;
	}

	public double getMoney() {
		return money;
	}

	public int getScore() {
		return score;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public int getType() {
		return type;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCurrMoney(double currMoney) {
		this.currMoney = currMoney;
	}

	public void setCurrScore(int currScore) {
		this.currScore = currScore;
	}

	public void setDealStatus(int dealStatus) {
		this.dealStatus = dealStatus;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setType(int type) {
		this.type = type;
	}
}
