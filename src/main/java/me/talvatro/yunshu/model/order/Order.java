/*
 * Models one order as a flat, serializable bag of fields filled through setters and read back
 * through getters, with no logic between them. It carries item data in two independent forms, the
 * OrderBooks/OrderGoods wrappers and the plain Book/Goods lists, plus money values, timestamps
 * kept as strings, shipping text and an integer status. Each setter stores its argument unchanged,
 * and no method derives one field from another, so totals, status and item lists stay consistent
 * only if the code that fills them keeps them so.
 */
package me.talvatro.yunshu.model.order;

import java.io.Serializable;
import java.util.List;

import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.goods.Goods;

public class Order implements Serializable {
    /**
     * Each field starts at its Java default: null for references, 0.0 for doubles, 0 for
     * orderStatus and false for havePayParam.
     */
    public Order() {
    }
	/**
	 * Status codes for orderStatus are 0 to 3 and -4 to -1. A new Order has orderStatus 0, so it
	 * reads as ORDER_STATUS_WAIT_FOR_CONFIRM_PAY until setOrderStatus is called.
	 */
	public static final int ORDER_STATUS_WAIT_FOR_CONFIRM_PAY = 0;
	public static final int ORDER_STATUS_WAIT_FOR_SEND = 1;
	public static final int ORDER_STATUS_IN_TRANSPORT = 2;
	public static final int ORDER_STATUS_COMPLETED = 3;
	public static final int ORDER_STATUS_USER_CANCEL = -4;
	public static final int ORDER_STATUS_REFUND = -3;
	public static final int ORDER_STATUS_AFTER_SALE = -2;
	public static final int ORDER_STATUS_OVERTIME = -1;

    /**
     * The books and goods wrappers are stored separately from bookList and goodsList. Setting one
     * never updates the other.
     */
    private OrderBooks books;
    private OrderGoods goods;
    private String message;
    private String lastDate;
    private String payTimes;
    private String company;
    /**
     * The fee fields are doubles while totalPrice is a String. No conversion happens between them,
     * and doubles can carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double totalFee;
    private String creatTime;
    private String tradeNumber;
    private String expireTime;
    private String totalPrice;
    private String expressNumber;;
    private double changeFee;
    private String address;
    private String nowTime;
    private String name;
    private double realFee;
    private Promotion promotion;
    private List<Book> bookList;
    private String numbers;
    /**
     * The setter accepts any int. For example, setOrderStatus(7) is stored as is and matches none
     * of the constants above.
     */
    private int orderStatus;
    private String lastExpress;
    private String orderType;
    private List<Goods> goodsList;
    private String phone;
    private double myTotalChange;
    private String orderDescribe;
    private String isYunExpress;
    /**
     * Stays false unless setHavePayParam(true) is called, because no other method touches it.
     */
    private boolean havePayParam;

	public boolean isHavePayParam() {
		return havePayParam;
	}

	public void setHavePayParam(boolean havePayParam) {
		this.havePayParam = havePayParam;
	}

	public String getIsYunExpress() {
		return isYunExpress;
	}

	public void setIsYunExpress(String isYunExpress) {
		this.isYunExpress = isYunExpress;
	}

	public String getOrderDescribe() {
		return orderDescribe;
	}

	public void setOrderDescribe(String orderDescribe) {
		this.orderDescribe = orderDescribe;
	}

	public double getMyTotalChange() {
		return myTotalChange;
	}

	public void setMyTotalChange(double myTotalChange) {
		this.myTotalChange = myTotalChange;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public OrderBooks getBooks() {
		return books;
	}

	public void setBooks(OrderBooks books) {
		this.books = books;
	}

	public OrderGoods getGoods() {
		return goods;
	}

	public void setGoods(OrderGoods goods) {
		this.goods = goods;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public String getPayTimes() {
		return payTimes;
	}

	public void setPayTimes(String payTimes) {
		this.payTimes = payTimes;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public double getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public String getTradeNumber() {
		return tradeNumber;
	}

	public void setTradeNumber(String tradeNumber) {
		this.tradeNumber = tradeNumber;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getExpressNumber() {
		return expressNumber;
	}

	public void setExpressNumber(String expressNumber) {
		this.expressNumber = expressNumber;
	}

	public double getChangeFee() {
		return changeFee;
	}

	public void setChangeFee(double changeFee) {
		this.changeFee = changeFee;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getRealFee() {
		return realFee;
	}

	public void setRealFee(double realFee) {
		this.realFee = realFee;
	}

	public Promotion getPromotion() {
		return promotion;
	}

	public void setPromotion(Promotion promotion) {
		this.promotion = promotion;
	}

	public List<Book> getBookList() {
		return bookList;
	}

	public void setBookList(List<Book> bookList) {
		this.bookList = bookList;
	}

	public String getNumbers() {
		return numbers;
	}

	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	/**
	 * No range check is made, so the caller must pass one of the ORDER_STATUS_ constants.
	 */
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getLastExpress() {
		return lastExpress;
	}

	public void setLastExpress(String lastExpress) {
		this.lastExpress = lastExpress;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
}
