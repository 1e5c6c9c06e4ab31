/*
 * Two-entry menu: the bl_layout view opens BaoliaoListActivity and bl_tv opens BaoliaoAddActivity,
 * while initView and handleEvent set nothing up.
 */
package com.rennovio.news.ui.other.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;

public class BaoliaoActivity extends BaseActivity {
    @Override
    protected int getContentId() {
        return R.layout.activity_baoliao;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void handleEvent() {

    }

    @OnClick({R.id.bl_layout, R.id.bl_tv})
    public void onClick(View view) {
        // One handler serves both views and picks the action by id; any other id does nothing.
        switch (view.getId()) {
            case R.id.bl_layout:
                startActivity(new Intent(this, BaoliaoListActivity.class));
                break;
            case R.id.bl_tv:
                startActivity(new Intent(this, BaoliaoAddActivity.class));
                break;
        }
    }
}
