/*
 * Sends a GET through the shared Volley request queue and hands the parsed JSON answer, or the
 * Volley error, to the app's callback.
 */
package com.rennovio.news.ui.other.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lt.pms.commonlibrary.http.okvolley.BaseRequest;
import com.lt.pms.commonlibrary.http.okvolley.utils.VolleyTool;
import com.rennovio.news.util.OkHttpCallback;

import org.json.JSONObject;

/**
 * GETs a url that already carries its query; the JSON answer or the error goes to the callback.
 */
public class OtherUtil {

    /**
     * The url must already hold its whole query string, because nothing is added here; tag is
     * passed on to the queue together with the request.
     */
    public static void httpGet(Context context, String url, String tag, final OkHttpCallback callback) {
        BaseRequest request = new BaseRequest(Request.Method.GET, url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error);
            }
        });
        // Nothing is sent until the request is queued here; the method returns at once, and the
        // answer arrives later through the two listeners.
        VolleyTool.getInstance(context).addToRequestQueue(request, tag);
    }
}
