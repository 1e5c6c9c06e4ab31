/*
 * Shows the about page by setting the screen title and loading the inherited mUrl into the
 * inherited mWebView.
 */
package com.rennovio.news.ui.other.activity;

import com.rennovio.news.base.BaseWebActivity;

public class AboutActivity extends BaseWebActivity {
    @Override
    protected void initView() {
        setTitleText("关于我们");
        mWebView.loadUrl(mUrl);
    }
}
