/*
 * Builds Volley requests to the news server and queues them by tag through VolleyTool, passing
 * each result or error to an OkHttpCallback. Parameter maps name the endpoint in a "method" entry.
 * joinMethod removes that entry and all empty values from the caller's map and appends the method
 * to the base URL. The remaining GET values become a URL-encoded query string, and POST values
 * become an encoded form body. One helper writes cookies for the server domain, and another clears
 * all cookies.
 */
package com.rennovio.news.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lt.pms.commonlibrary.http.okvolley.BaseRequest;
import com.lt.pms.commonlibrary.http.okvolley.utils.VolleyTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {
    public final static String TAG = HttpUtil.class.getSimpleName();

    /**
     * Sends a GET to the given url rather than HOST. If the map lacks a method entry, the error is
     * only logged and the request goes to the bare url with no query.
     */
    public static void login(Context context,final String url,HashMap<String,String> map,String tag, final OkHttpCallback callback){
        String urlModify = url;
        try {
            urlModify = handleParams(url,map);
        } catch (IllegalAccessException e) {
            Log.e(HttpUtil.TAG,e.getMessage(),e);
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlModify, null,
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

        VolleyTool.getInstance(context).addToRequestQueue(request,tag);
    }

    /**
     * Returns the queued request so the caller can cancel it; shouldCache decides whether Volley
     * may store the response.
     */
    public static BaseRequest httpGet(Context context,Map<String,String> map,boolean shouldCache, String tag,final OkHttpCallback callback){
        String urlModify = Constant.HOST;
        try {
            urlModify = handleParams(Constant.HOST,map);
        } catch (IllegalAccessException e) {
            Log.e(HttpUtil.TAG,e.getMessage(),e);
        }
        final BaseRequest request = new BaseRequest(Request.Method.GET, urlModify,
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
        Log.i(HttpUtil.TAG, urlModify);

        request.setShouldCache(shouldCache);
        VolleyTool.getInstance(context).addToRequestQueue(request,tag);
        return request;
    }

    public static BaseRequest httpPost(Context context, HashMap<String, String> map, boolean shouldCache, String tag, final OkHttpCallback callback) {
        String urlModify = Constant.HOST;
        try {
            // joinMethod must run before the map is encoded: it removes the method entry and empty
            // values, so only non-empty values reach encodeParams.
            urlModify = joinMethod(Constant.HOST, map);
        } catch (IllegalAccessException e) {
            Log.e(HttpUtil.TAG, e.getMessage(), e);
        }

        // This is added after joinMethod, so the timestamp goes in the form body and also stays in
        // the caller's map.
        map.put("timestamp", ""+System.currentTimeMillis());

        BaseRequest request = new BaseRequest(Request.Method.POST, urlModify,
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
        request.form(encodeParams(map));
        request.setShouldCache(shouldCache);
        VolleyTool.getInstance(context).addToRequestQueue(request,tag);
        return request;
    }



    public static void cancel(Context context,String tag){
        VolleyTool.getInstance(context).cancelPendingRequests(tag);
    }

    /**
     * Copies the entries into a new map with each value URL-encoded as UTF-8, leaving the caller's
     * map as is; a failed encoding stores an empty value.
     */
    private static HashMap<String, String> encodeParams(HashMap<String, String> params) {
        HashMap<String, String> encodeMap = new HashMap<>();
        for (Map.Entry<String, String> entity : params.entrySet()) {
            String key = entity.getKey();
            String value = "";
            try {
                value = URLEncoder.encode(entity.getValue(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e(HttpUtil.TAG, e.getMessage(), e);
            }
            encodeMap.put(key, value);
        }
        return encodeMap;
    }


    /**
     * A null map gives the url unchanged. Left-to-right evaluation runs joinMethod first, so
     * "method" is gone before the query is built. For example, {method: "list", page: "2"} on HOST
     * gives HOST + "/list?page=2". A map holding only the method leaves a trailing "?".
     */
    private static String handleParams(String url, Map<String,String> map) throws IllegalAccessException {
        if(map == null){
            return url;
        }
        return joinMethod(url,map)+"?"+ handleParams(map);
    }


    /**
     * Changes the caller's map: null or empty values are removed, then method is read and removed,
     * and a missing method throws after the removals. A slash is added when absent, so "list" and
     * "/list" both give url + "/list".
     */
    public static String joinMethod(String url, Map<String, String> map) throws IllegalAccessException {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().getValue())) {
                iterator.remove();
            }
        }

        String method = map.get("method");
        if (TextUtils.isEmpty(method)) {
            throw new IllegalAccessException("method can't be null");
        }

        map.remove("method");
        return  url + (method.startsWith("/") ? method : "/" + method);
    }

    /**
     * Only values are encoded; keys go in raw, and pair order follows the map's iteration order.
     * For example, {q: "a b"} gives "q=a+b", and an empty map gives "".
     */
    public static String handleParams(Map<String,String> map) {
        String body = "";
        for(Map.Entry<String,String> entity:  map.entrySet()){
            String key = entity.getKey();
            String value = "";
            try {
                value = URLEncoder.encode(entity.getValue(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e(HttpUtil.TAG,e.getMessage(),e);
            }
            if(body.equals("")){
                body+=key+"="+value;
            }else{
                body+="&"+key+"="+value;
            }
        }
        return body;
    }

    public static void synCookies(Context context, String cookies) {
        // CookieSyncManager.getInstance throws unless createInstance has run, so this call comes
        // first.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The domain attribute is appended to the whole string, so "sid=1" becomes
        // "sid=1;domain=news.example".
        cookieManager.setCookie(Constant.DOMAIN, cookies+";domain="+Constant.DOMAIN);
        CookieSyncManager.getInstance().sync();
    }

    public static void  removeCookies(Context context){
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears every stored cookie, not only those of Constant.DOMAIN.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
