/*
 * Stores two one-time flags in their own private SharedPreferences file. Each flag reads false
 * until its save method runs, and nothing here sets it back to false. getInstance creates one
 * shared instance on its first call.
 */
package com.rennovio.news.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p/> SharedPreferences cache storage <p/>
 */
public class CacheSpStorage {

    public final String SP_NAME = "com.ldw.waibai.huiyi.cache.sharedpreferences";

    private static CacheSpStorage mSpStorage;
    private final SharedPreferences.Editor mEditor;
    private final SharedPreferences mSp;

    private final String kIsShowMainFirst = "isshowmainfirst";
    private final String kIsShowAttentionFirst = "isshowattentionfirst";

    private CacheSpStorage(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    public static CacheSpStorage getInstance(Context context) {
        // The first caller's context opens the file, and later calls ignore their context.
        if (mSpStorage == null) {
            mSpStorage = new CacheSpStorage(context);
        }

        return mSpStorage;
    }

    public void saveMainFirst() {
        // apply updates the in-memory value at once and writes it to disk in the background.
        mEditor.putBoolean(kIsShowMainFirst,true).apply();
    }

    public void saveAttentionFirst() {
        mEditor.putBoolean(kIsShowAttentionFirst,true).apply();
    }

    public boolean isShowMainFirst() {
        return mSp.getBoolean(kIsShowMainFirst,false);
    }

    public boolean isShowAttentionFirst() {
        return mSp.getBoolean(kIsShowAttentionFirst,false);
    }
}
