package com.rennovio.news.ui.other.model;

import android.util.Log;

import com.rennovio.news.base.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reader's tip as listed by command 21.
 */
public class Baoliao extends BaseObject {
	private String user;
	private String time;
	private String title;
	private String content;

	public String getUser() {
		return user;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}

	/**
	 * Takes the whole answer of command 21 and reads body.items [{user, time, title, content}].
	 * On a parse error the tips read so far are returned.
	 */
	public static List<Baoliao> parseJson(JSONObject object) {
		List<Baoliao> list = new ArrayList<Baoliao>();
		try {
			JSONArray jArray = object.getJSONObject("body").getJSONArray("items");
			for (int i = 0, count = jArray.length(); i < count; i++) {
				JSONObject jitem = jArray.getJSONObject(i);
				Baoliao baoliao = new Baoliao();
				baoliao.user = jitem.optString("user");
				baoliao.time = jitem.optString("time");
				baoliao.title = jitem.optString("title");
				baoliao.content = jitem.optString("content");
				list.add(baoliao);
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return list;
	}
}
