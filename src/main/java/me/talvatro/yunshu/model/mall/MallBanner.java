/*
 * A mall banner's img and url, both text, read-only through getters.
 */
package me.talvatro.yunshu.model.mall;

import java.io.Serializable;

public class MallBanner implements Serializable {
	private String img;
	private String url;

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}
}
