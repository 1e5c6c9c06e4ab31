package com.rennovio.news.ui.other.model;

import android.util.Log;

import com.rennovio.news.base.model.BaseObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account as SpStorage keeps it. status is the membership level "1".."5".
 */
public class User extends BaseObject {
	private String account;
	private String password;
	private String cookies;
	private String status;
	private boolean login;

	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getCookies() {
		return cookies;
	}
	public void setCookies(String cookies) {
		this.cookies = cookies;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public boolean isLogin() {
		return login;
	}
	public void setLogin(boolean login) {
		this.login = login;
	}

	/**
	 * Takes the whole login answer (command 4) and reads body.status and body.cookies. Account,
	 * password and the login flag are set by the caller.
	 */
	public static User parseJson(JSONObject object) {
		User user = new User();
		try {
			JSONObject body = object.getJSONObject("body");
			user.setStatus(body.optString("status"));
			user.setCookies(body.optString("cookies"));
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return user;
	}
}
