package com.rennovio.news.ui.other.model;

import android.util.Log;

import com.rennovio.news.base.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One comment (title, content); the object parseJson returns holds a page of them in datas.
 */
public class Comment extends BaseObject {
	private String title;
	private String content;
	private List<Comment> datas = new ArrayList<Comment>();
	private boolean hasNext;

	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public List<Comment> getDatas() {
		return datas;
	}
	public boolean isHasNext() {
		return hasNext;
	}

	/**
	 * Takes the whole answer of command 6: body.next (1 = more pages) and body.items
	 * [{title, content}]. On a parse error the comments read so far are kept.
	 */
	public static Comment parseJson(JSONObject object) {
		Comment page = new Comment();
		try {
			JSONObject body = object.getJSONObject("body");
			page.hasNext = body.optInt("next") == 1;
			JSONArray jArray = body.getJSONArray("items");
			for (int i = 0, count = jArray.length(); i < count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				Comment comment = new Comment();
				comment.title = jitem.optString("title");
				comment.content = jitem.optString("content");
				page.datas.add(comment);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return page;
	}
}
