/*
 * Holds one page of the main feed: the "headimgs" rows, the menu columns, the content rows and a
 * more-pages flag, all read from the response's "body" object. Both parsers read the header and
 * menu arrays the same way and differ only in the content parser. parseJson takes a flat "item"
 * list, and parseJson2 takes a sectioned one. setMain copies another parsed page into this page's
 * existing lists.
 */
package com.rennovio.news.ui.main.model;

import android.util.Log;

import com.rennovio.news.base.model.BaseObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Main extends BaseObject
{
	private List<MenuItem> menuItems;
	private List<MainItem> headItems;
	private List<MainItem> mainItems;
	private boolean hasNext;

	public List<MenuItem> getMenuItems() {
		return menuItems;
	}
	public void setMenuItems(List<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}
	public List<MainItem> getHeadItems() {
		return headItems;
	}
	public void setHeadItems(List<MainItem> headItems) {
		this.headItems = headItems;
	}
	public List<MainItem> getMainItems() {
		return mainItems;
	}
	public void setMainItems(List<MainItem> mainItems) {
		this.mainItems = mainItems;
	}
	public boolean isHasNext() {
		return hasNext;
	}
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	/**
	 * Refills the list objects this page already holds rather than replacing them, so references
	 * taken earlier through the getters see the new rows. All six lists must be non-null. Each
	 * list is cleared before its refill, so passing this same page empties it.
	 */
	public void setMain(Main main)
	{
		this.getMainItems().clear();
		this.getHeadItems().clear();
		this.getMenuItems().clear();
		this.getMainItems().addAll(main.getMainItems());
		this.getHeadItems().addAll(main.getHeadItems());
		this.getMenuItems().addAll(main.getMenuItems());
		this.setHasNext(main.isHasNext());
	}

	public static Main parseJson(JSONObject object){
		JSONObject body;
		Main main = new Main();
		try {
			body = object.getJSONObject("body");
			// optInt gives 0 when "next" is absent or not numeric. Only a value reading as 1, such
			// as 1 or "1", sets hasNext; a value of 2 becomes "2" and leaves it false.
			String jsonNext = String.valueOf(body.optInt("next"));
			if(jsonNext.equals("1")){
				main.setHasNext(true);
			}
			//head
			main.setHeadItems(MainItem.parseJson3(body));
			//menu
			main.setMenuItems(MenuItem.parseJson(body));
			//content
			main.setMainItems(MainItem.parseJson(body));
		} catch (JSONException e) {
			// Only a missing or non-object "body" reaches this catch, because the sub-parsers
			// catch their own errors. The page then has hasNext false and all three lists null.
			Log.e(TAG,e.getMessage(),e);
		}
		return main;

	}

	public static Main parseJson2(JSONObject object){
		JSONObject body;
		Main main = new Main();
		try {
			body = object.getJSONObject("body");
			String jsonNext = String.valueOf(body.optInt("next"));
			if(jsonNext.equals("1")){
				main.setHasNext(true);
			}
			//head
			main.setHeadItems(MainItem.parseJson3(body));
			//menu
			main.setMenuItems(MenuItem.parseJson(body));
			//content
			main.setMainItems(MainItem.parseJson4(body));
		} catch (JSONException e) {
			Log.e(TAG,e.getMessage(),e);
		}
		return main;

	}

}
