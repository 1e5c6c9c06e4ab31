package com.rennovio.news.ui.other.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lt.pms.commonlibrary.http.okvolley.BaseRequest;
import com.lt.pms.commonlibrary.http.okvolley.utils.VolleyTool;
import com.rennovio.news.util.OkHttpCallback;

import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * POSTs a text (comment, tip, feedback, keyword) as the raw body to a url that already carries its
 * query; the JSON answer or the error goes to the callback on the main thread.
 */
public class PostUtil {

    public static void httpPost(Context context, String url, final String text, String tag, final OkHttpCallback callback) {
        BaseRequest request = new BaseRequest(Request.Method.POST, url,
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
        }) {
            @Override
            public byte[] getBody() {
                return text.getBytes(Charset.forName("UTF-8"));
            }

            @Override
            public String getBodyContentType() {
                return "text/plain; charset=utf-8";
            }
        };
        VolleyTool.getInstance(context).addToRequestQueue(request, tag);
    }
}
