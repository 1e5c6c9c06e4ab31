/*
 * Host screen that reads the type and title extras from its intent and shows a PersonalFragment
 * built from them in the personal_frame container.
 */
package com.rennovio.news.ui.other.activity;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.other.fragment.PersonalFragment;

public class PersonalActivity extends BaseActivity {
    @Override
    protected int getContentId() {
        return R.layout.activity_personal;
    }

    @Override
    public void handleEvent() {

    }

    @Override
    protected void initView() {
        // Either extra is null when the intent lacks it and is passed on as is.
        String type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        getSupportFragmentManager().beginTransaction().replace(R.id.personal_frame, PersonalFragment.newInstance(type, title)).commit();
    }
}
