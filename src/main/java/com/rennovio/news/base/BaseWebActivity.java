/*
 * Base activity for web pages that reads a "url" extra into mUrl, uses the activity_web layout and
 * exposes the bound WebView to subclasses.
 */
package com.rennovio.news.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;

import com.rennovio.news.R;

/**
 * 网页Activity
 */

public abstract class BaseWebActivity extends BaseActivity {

    @BindView(R.id.web_webview)
    protected WebView mWebView;
    protected String mUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so mUrl is already set for anything the superclass's
        // onCreate triggers.
        mUrl = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    public void handleEvent() {

    }
}
