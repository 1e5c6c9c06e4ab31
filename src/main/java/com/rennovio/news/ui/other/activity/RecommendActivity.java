package com.rennovio.news.ui.other.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;

/**
 * 推荐我们: shares the app's download link, saved by the update check, through the system share
 * sheet.
 */
public class RecommendActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView() {
        setTitleText("推荐我们");
    }

    @Override
    public void handleEvent() {
        findViewById(R.id.recommend_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    private void share() {
        // The link is saved only after an update check that found a newer version.
        String url = mSp.getUrl();
        if (TextUtils.isEmpty(url)) {
            showToast("暂无下载地址");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "推荐你使用这款资讯应用，下载地址：" + url);
        startActivity(Intent.createChooser(intent, "推荐给好友"));
    }
}
