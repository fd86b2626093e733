/*
 * Holds a list of MallBanner entries in one serializable wrapper. The setter keeps the given list
 * reference as it is, so later changes by the caller show up in getList.
 */
package me.talvatro.yunshu.model.mall;

import java.io.Serializable;
import java.util.List;

public class MallBanners implements Serializable {
	private List<MallBanner> list;

	public List<MallBanner> getList() {
		return list;
	}

	public void setList(List<MallBanner> list) {
		this.list = list;
	}
}
