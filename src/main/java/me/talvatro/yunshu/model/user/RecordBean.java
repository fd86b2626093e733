/*
 * Bundles the results of one record query: a list of money records, a list of score records, a
 * single money record and a Pager. Any of them can be null, because each is set independently and
 * no setter checks its argument.
 */
package me.talvatro.yunshu.model.user;

import java.io.Serializable;
import java.util.List;

import me.talvatro.yunshu.model.Pager;

public class RecordBean implements Serializable {
	/**
	 * The two lists hold the same Record type, so only the list a Record sits in tells which set
	 * of type constants applies to it.
	 */
	private List<Record> moneyRecords;
	private List<Record> scoreRecords;
	private Pager pager;
	/**
	 * Kept apart from moneyRecords, and setting it does not add it to that list.
	 */
	private Record moneyRecord;

	public Record getMoneyRecord() {
		return moneyRecord;
	}

	public void setMoneyRecord(Record moneyRecord) {
		this.moneyRecord = moneyRecord;
	}

	public List<Record> getMoneyRecords() {
		return moneyRecords;
	}

	public List<Record> getScoreRecords() {
		return scoreRecords;
	}

	public Pager getPager() {
		return pager;
	}

	public void setMoneyRecords(List<Record> moneyRecords) {
		this.moneyRecords = moneyRecords;
	}

	public void setScoreRecords(List<Record> scoreRecords) {
		this.scoreRecords = scoreRecords;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}
}
