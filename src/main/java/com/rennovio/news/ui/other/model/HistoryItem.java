package com.rennovio.news.ui.other.model;

import com.rennovio.news.ui.main.model.MainItem;

/**
 * A read article, one row of table HISTORY_ITEM. id is this table's own key, never an article's.
 */
public class HistoryItem {
	private Long id;
	private String itemId;
	private String imgurl;
	private String url;
	private String title;
	private String subtitle;
	private String time;
	private String num;

	public HistoryItem(Long id, String itemId, String imgurl, String url, String title, String subtitle,
					   String time, String num) {
		this.id = id;
		this.itemId = itemId;
		this.imgurl = imgurl;
		this.url = url;
		this.title = title;
		this.subtitle = subtitle;
		this.time = time;
		this.num = num;
	}

	public HistoryItem() {
	}

	/** Makes a new history row (no key yet) from an article. */
	public static HistoryItem fromMainItem(MainItem item) {
		return new HistoryItem(null, item.getItemId(), item.getImgurl(), item.getUrl(), item.getTitle(),
				item.getSubtitle(), item.getTime(), item.getNum());
	}

	/** Gives the article back, without a key, so that saving it in MAIN_ITEM inserts a new row. */
	public MainItem getMainItem() {
		return new MainItem(null, itemId, imgurl, url, title, subtitle, time, num, false);
	}

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
}
