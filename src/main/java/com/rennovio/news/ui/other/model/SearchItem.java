package com.rennovio.news.ui.other.model;

/**
 * A past search keyword, one row of table SEARCH_ITEM.
 */
public class SearchItem {
	private Long id;
	private String name;

	public SearchItem(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public SearchItem() {
	}

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
