/*
 * Web screen that sets its title and loads mUrl, a field inherited from BaseWebActivity.
 */
package com.rennovio.news.ui.other.activity;

import com.rennovio.news.base.BaseWebActivity;

public class LawActivity extends BaseWebActivity {

    @Override
    protected void initView() {
        setTitleText("法律声明");
        mWebView.loadUrl(mUrl);
    }

}
