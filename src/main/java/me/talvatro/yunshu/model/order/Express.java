package me.talvatro.yunshu.model.order;

import java.io.Serializable;

/**
 * One delivery step: data is the step text, time when it happened.
 */
public class Express implements Serializable {
	private String data;
	private String time;

	public String getData() {
		return data;
	}

	public String getTime() {
		return time;
	}
}
