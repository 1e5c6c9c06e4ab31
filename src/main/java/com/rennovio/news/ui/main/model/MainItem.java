/*
 * Models one row of the news list and turns JSON arrays into ordered lists of such rows. Where
 * columns are nested, parseJson2 and parseJson4 flatten them: each column becomes a row with
 * isSection true, followed by its entries with isSection false, so one list carries both headers
 * and content. The same class is the stored entity of MainItemDao, which fills it through the
 * nine-argument constructor and the id, getIsSection and setIsSection accessors.
 */
package com.rennovio.news.ui.main.model;

import android.util.Log;

import com.rennovio.news.base.model.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainItem extends BaseObject implements Serializable{
	public static final long serialVersionUID = 536871008L;
	/**
	 * Database key. It stays null on parsed rows until MainItemDao writes the row id after an
	 * insert.
	 */
	public Long id;

	public String itemId;
	public String imgurl;
	public String url;
	public String title;
	public String subtitle;
	public String time;
	public String num;

	/**
	 * True marks a column header row, which has only id and title set; false marks a content row.
	 */
	public boolean isSection;

	public MainItem(Long id, String itemId, String imgurl, String url, String title, String subtitle,
					String time, String num, boolean isSection) {
		this.id = id;
		this.itemId = itemId;
		this.imgurl = imgurl;
		this.url = url;
		this.title = title;
		this.subtitle = subtitle;
		this.time = time;
		this.num = num;
		this.isSection = isSection;
	}

	public MainItem() {
	}

	public MainItem(boolean isSection) {
		this.isSection = isSection;
	}

	public MainItem(boolean isSection, String title) {
		this.isSection = isSection;
		this.title = title;
	}

	public boolean isSection() {
		return isSection;
	}

	public void setSection(boolean section) {
		isSection = section;
	}

	public Long getId() {
		return this.id;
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

	/**
	 * 解析数据转化为维护类
	 * @param object 数据对象
	 * @return 数据维护类
	 */
	public static List<MainItem> parseJson(JSONObject object){

		// Reads the "item" array of the object passed in, which Main passes as "body". optString
		// gives "" for absent keys, so every string field is non-null. A missing "item" returns an
		// empty list, and a bad element stops the loop but keeps the rows already added.
		List<MainItem> infoItems = new ArrayList<MainItem>();
		try{
			JSONArray jArray = object.getJSONArray("item");
			for(int i=0, count=jArray.length(); i<count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				MainItem info = new MainItem(false);
				info.setItemId(jitem.optString("id"));
				info.setTitle(jitem.optString("title"));
				info.setSubtitle(jitem.optString("subtitle"));
				info.setImgurl(jitem.optString("imgurl"));
				info.setUrl(jitem.optString("url"));
				info.setTime(jitem.optString("time"));
				info.setNum(jitem.optString("num"));
				info.setSection(false);
				infoItems.add(info);
			}
		} catch (JSONException e) {
			Log.e(TAG,e.getMessage(),e);
		}
		return infoItems;
	}



	/**
	 * Returns true only when body.next reads as 1. A missing "body" prints the trace and returns
	 * false.
	 */
	public static boolean hasNext(JSONObject object){
		int intNext = 0;
		try {
			intNext = object.getJSONObject("body").optInt("next");
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		if(intNext==1){
			return  true;
		}else{
			return false;
		}
	}

	public static List<MainItem> parseJson1(JSONObject object){

		List<MainItem> infoItems = new ArrayList<MainItem>();
		try{
			// Unlike parseJson, this takes the whole response, opens "body" itself, and reads
			// "items" rather than "item".
			JSONArray jArray = object.getJSONObject("body").getJSONArray("items");
			for(int i=0, count=jArray.length(); i<count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				MainItem info = new MainItem(false);
				info.setItemId(jitem.optString("id"));
				info.setTitle(jitem.optString("title"));
				info.setSubtitle(jitem.optString("subtitle"));
				info.setImgurl(jitem.optString("imgurl"));
				info.setUrl(jitem.optString("url"));
				info.setTime(jitem.optString("time"));
				info.setNum(jitem.optString("num"));
				info.setSection(false);
				infoItems.add(info);
			}
		} catch (JSONException e) {
			Log.e(TAG,e.getMessage(),e);
		}
		return infoItems;
	}

	public static List<MainItem> parseJson2(JSONObject object){

		List<MainItem> infoItems = new ArrayList<MainItem>();
		try{
			JSONArray jArray = object.getJSONObject("body").getJSONArray("columns");
			for(int i=0, count=jArray.length(); i<count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				MainItem info = new MainItem(true);
				info.setItemId(jitem.optString("id"));
				info.setTitle(jitem.optString("title"));
				infoItems.add(info);

				JSONArray subArray;
				// A column's entries come from "items" when that key exists, otherwise from
				// "item". If the chosen key holds no array, subArray is null and the column gets
				// no entries. Example: columns [{a, items:[x,y]}, {b}] give a, x, y, b, with a and
				// b as headers.
				if(jitem.has("items")){
					subArray = jitem.optJSONArray("items");
				}else{
					subArray = jitem.optJSONArray("item");
				}
				for(int j=0, countj=subArray == null ? 0 : subArray.length(); j<countj; j++) {
					JSONObject subitem = subArray.getJSONObject(j);
					MainItem subinfo = new MainItem(false);
					subinfo.setItemId(subitem.optString("id"));
					subinfo.setTitle(subitem.optString("title"));
					subinfo.setSubtitle(subitem.optString("subtitle"));
					subinfo.setImgurl(subitem.optString("imgurl"));
					subinfo.setUrl(subitem.optString("url"));
					subinfo.setTime(subitem.optString("time"));
					subinfo.setNum(subitem.optString("num"));
					infoItems.add(subinfo);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG,e.getMessage(),e);
		}
		return infoItems;
	}

	public static List<MainItem> parseJson3(JSONObject object){

		List<MainItem> list = new ArrayList<MainItem>();
		try{
			// Header images set only id, imgurl, url and title, so subtitle, time and num stay
			// null. The no-arg constructor leaves isSection false.
			JSONArray jArray = object.getJSONArray("headimgs");
			for(int i=0, count=jArray.length(); i<count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				MainItem info = new MainItem();
				info.setItemId(jitem.optString("id"));
				info.setImgurl(jitem.optString("imgurl"));
				info.setUrl(jitem.optString("url"));
				info.setTitle(jitem.optString("title"));
				list.add(info);
			}
		} catch (JSONException e) {
		}
		// Errors are dropped without a log, and whatever rows were read before the failure are
		// returned.
		return list;
	}


	public static List<MainItem> parseJson4(JSONObject object){

		List<MainItem> infoItems = new ArrayList<MainItem>();
		try{
			// Same flattening as parseJson2, but on an object already inside "body". Columns come
			// from "item" and their entries only from "items".
			JSONArray jArray = object.getJSONArray("item");
			for(int i=0, count=jArray.length(); i<count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				MainItem info = new MainItem(true);
				info.setItemId(jitem.optString("id"));
				info.setTitle(jitem.optString("title"));
				infoItems.add(info);

				JSONArray subArray = jitem.optJSONArray("items");
				for(int j=0, countj=subArray == null ? 0 : subArray.length(); j<countj; j++) {
					JSONObject subitem = subArray.getJSONObject(j);
					MainItem subinfo = new MainItem(false);
					subinfo.setItemId(subitem.optString("id"));
					subinfo.setTitle(subitem.optString("title"));
					subinfo.setSubtitle(subitem.optString("subtitle"));
					subinfo.setImgurl(subitem.optString("imgurl"));
					subinfo.setUrl(subitem.optString("url"));
					subinfo.setTime(subitem.optString("time"));
					subinfo.setNum(subitem.optString("num"));
					infoItems.add(subinfo);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG,e.getMessage(),e);
		}
		return infoItems;
	}



	/**
	 * This accessor pair is what MainItemDao uses to bind and read the IS_SECTION column.
	 */
	public boolean getIsSection() {
		return this.isSection;
	}
	public void setIsSection(boolean isSection) {
		this.isSection = isSection;
	}
}
