/*
 * Receives the outcome of each HttpUtil request: the parsed JSON or the error.
 */
package com.rennovio.news.util;

import org.json.JSONObject;

/**
 * 网络请求结果回调接口
 */
public interface OkHttpCallback {
     void onFailure(Exception error);
     void onSuccess(JSONObject response);
}
