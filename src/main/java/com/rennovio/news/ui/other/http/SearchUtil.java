package com.rennovio.news.ui.other.http;

import android.content.Context;

import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;

/**
 * Search requests: the keyword is POSTed as the body; cancel drops the pending ones of a tag.
 */
public class SearchUtil {

    public static void httpPost(Context context, String url, String text, String tag, OkHttpCallback callback) {
        PostUtil.httpPost(context, url, text, tag, callback);
    }

    public static void cancel(Context context, String tag) {
        HttpUtil.cancel(context, tag);
    }
}
