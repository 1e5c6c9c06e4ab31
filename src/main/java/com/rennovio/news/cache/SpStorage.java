/*
 * Keeps the logged-in user, a UUID, the web font size and an APK URL in one private
 * SharedPreferences file. getInstance creates one shared instance on its first call, and every
 * save method reuses that instance's single editor.
 */
package com.rennovio.news.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennovio.news.ui.other.model.User;

/**
 * <p/> SharedPreferences storage <p/>
 */
public class SpStorage {

    public final String SP_NAME = "com.ldw.waibai.huiyi.sharedpreferences";

    /**
     * Created on the first getInstance call, so the context passed to any later call is ignored.
     */
    private static SpStorage mSpStorage;
    private final SharedPreferences.Editor mEditor;
    private final SharedPreferences mSp;

    private final String kUUID = "uuid";
    private final String kAccount = "account";
    private final String kPwd = "pwd";
    private final String kCookies = "cookies";
    private final String kStatus = "status";
    private final String kIsLogin = "islogin";
    private final String kWebFont = "webfont";
    private final String kApkUrl = "apkurl";

    private SpStorage(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    public static SpStorage getInstance(Context context) {
        if (mSpStorage == null) {
            mSpStorage = new SpStorage(context);
        }

        return mSpStorage;
    }

    public void saveUUID(String UUID) {
        // commit writes synchronously, unlike the apply calls in the other save methods, so the
        // UUID is on disk before this returns.
        mEditor.putString(kUUID, UUID).commit();
    }

    public String getUUID() {
        return mSp.getString(kUUID,null);
    }

    /**
     * All five user fields go into a single apply. The user argument must not be null.
     */
    public void saveUser(User user) {
        mEditor.putString(kAccount, user.getAccount());
        mEditor.putString(kPwd, user.getPassword());
        mEditor.putString(kCookies, user.getCookies());
        mEditor.putString(kStatus, user.getStatus());
        mEditor.putBoolean(kIsLogin, user.isLogin());
        mEditor.apply();
    }

    public User getUser() {
        User user  = new User();
        user.setAccount(mSp.getString(kAccount, null));
        user.setPassword(mSp.getString(kPwd, null));
        user.setCookies(mSp.getString(kCookies, null));
        // From an empty store this gives null account, password and cookies, status "0", and not
        // logged in.
        user.setStatus(mSp.getString(kStatus,"0"));
        user.setLogin(mSp.getBoolean(kIsLogin, false));

        return user;
    }

    public void saveFont(int font) {
        mEditor.putInt(kWebFont,font).apply();
    }

    public int getFont() {
        // Returns 16 when no font size has been saved.
        return mSp.getInt(kWebFont,16);
    }

    public void clear() {
        // Removes every key in this file, including the UUID and the URL. The CacheSpStorage flags
        // live in a different file and are kept.
        mEditor.clear().apply();
    }

    public void saveUrl(String url) {
        mEditor.putString(kApkUrl,url).apply();
    }

    public String getUrl() {
        return mSp.getString(kApkUrl,null);
    }

}
