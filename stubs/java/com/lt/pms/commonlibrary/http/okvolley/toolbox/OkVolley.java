// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.http.okvolley.toolbox;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.lt.pms.commonlibrary.utils.Utils;

/** App-wide HTTP settings (user agent, timeouts) that every BaseRequest uses. */
public class OkVolley {
    private static final OkVolley INSTANCE = new OkVolley();
    private String mUserAgent;
    private int mConnectTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    private int mReadTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;

    public static OkVolley getInstance() {
        return INSTANCE;
    }

    /** Sets the default user agent for this app; setUserAgent may replace it. */
    public OkVolley init(Context context) {
        mUserAgent = generateUserAgent(context);
        return this;
    }

    public OkVolley setUserAgent(String userAgent) {
        mUserAgent = userAgent;
        return this;
    }

    public OkVolley connectTimeout(int millis) {
        mConnectTimeout = millis;
        return this;
    }

    public OkVolley readTimeout(int millis) {
        mReadTimeout = millis;
        return this;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    /** "package/versionName (Linux; Android release; model)". */
    public static String generateUserAgent(Context context) {
        return context.getPackageName() + "/" + Utils.getVersionName(context) + " (Linux; Android " + Build.VERSION.RELEASE
                + "; " + Build.MODEL + ")";
    }
}
