/*
 * Nav models one navigation tab (id, title, selectable flag) exposed through Tab, and also serves
 * as the container that parseJson fills from a server reply. parseJson reads body.columns into
 * attendList and body.columns2 into noAttendList, each as a list of Nav entries carrying only id
 * and title. Both lists stay null on a Nav that was not built by parseJson or one of the setters.
 */
package com.rennovio.news.ui.main.model;

import android.util.Log;

import com.rennovio.news.base.model.BaseObject;
import com.rennovio.news.view.Tab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Nav extends BaseObject implements Tab, Serializable {
	private String id;
	private String title;
	/**
	 * Stays false unless the three-argument constructor or setCanSelected sets it; parseJson never
	 * sets it, so its entries report false.
	 */
	private boolean canSelected;

	public Nav() {
		super();
	}

	public Nav(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public Nav(String id, String title, boolean canSelected) {
		this.id = id;
		this.title = title;
		this.canSelected = canSelected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    @Override
	public boolean canSelected() {
		return canSelected;
	}

	private List<Nav> attendList;

	public List<Nav> getAttendList() {
		return attendList;
	}

	public void setAttendList(List<Nav> list) {
		this.attendList = list;
	}

	private List<Nav> noAttendList;

	public List<Nav> getNoAttendList() {
		return noAttendList;
	}

	public void setNoAttendList(List<Nav> list) {
		this.noAttendList = list;
	}

	/**
	 * If body or columns is missing, the JSONException is logged and a Nav with both lists null is
	 * returned; if only columns2 is missing, attendList is set but noAttendList stays null.
	 */
	public static Nav parseJson(JSONObject jsonObject) {
		Nav nav = new Nav();
		try {
			JSONObject body = jsonObject.getJSONObject("body");
			JSONArray array = body.getJSONArray("columns");
			List<Nav> list = new ArrayList<>();

			int length = array.length();
			for (int i = 0; i < length; i++) {
				JSONObject item = array.getJSONObject(i);
				Nav info = new Nav();
				// optString yields an empty string for an absent id or title instead of throwing,
				// so such entries are still added.
				info.setId(item.optString("id"));
				info.setTitle(item.optString("title"));
				list.add(info);
			}
			nav.setAttendList(list);

			array = body.getJSONArray("columns2");
			list = new ArrayList<>();

			length = array.length();
			for (int i = 0; i < length; i++) {
				// A bad entry in columns2 is skipped on its own, whereas a bad entry in columns
				// throws to the outer catch and aborts the rest of the parse.
				try {
					JSONObject item = array.getJSONObject(i);
					Nav info = new Nav();
					info.setId(item.optString("id"));
					info.setTitle(item.optString("title"));
					list.add(info);
				} catch (Exception e) {
				}
			}
			nav.setNoAttendList(list);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return nav;
	}
}
