// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.http.okvolley.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** Holds the app's single Volley RequestQueue; requests are tagged so a screen can cancel its own. */
public class VolleyTool {
    private static final String DEFAULT_TAG = "VolleyTool";
    private static VolleyTool sInstance;
    private final RequestQueue mRequestQueue;

    private VolleyTool(Context context) {
        // Built by hand: Volley.newRequestQueue links Apache HTTP classes.
        File cacheDir = new File(context.getCacheDir(), "volley");
        mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        mRequestQueue.start();
    }

    public static synchronized VolleyTool getInstance(Context context) {
        if (sInstance == null) sInstance = new VolleyTool(context.getApplicationContext());
        return sInstance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag);
        mRequestQueue.add(request);
    }

    public void cancelPendingRequests(String tag) {
        mRequestQueue.cancelAll(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag);
    }
}
