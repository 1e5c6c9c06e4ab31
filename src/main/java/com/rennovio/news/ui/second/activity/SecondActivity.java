/*
 * Hosts the list screen in its main frame and a MenuFragment as the sliding menu behind it, both
 * built from the same launching intent extras. initData forwards the six extras to SecondFragment
 * and gives the menu fragment only the type. When the launch comes from "vip", sliding is turned
 * off. After each list load, the fragment calls setMenuDatas to fill the menu and then calls
 * setSlideEnable.
 */
package com.rennovio.news.ui.second.activity;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseSlidingActivity;
import com.rennovio.news.ui.main.fragment.MenuFragment;
import com.rennovio.news.ui.main.model.MenuItem;
import com.rennovio.news.ui.second.fragment.SecondFragment;

import java.util.List;

public class SecondActivity extends BaseSlidingActivity {

    /**
     * Assigned only in initData, so setMenuDatas must not be called before initData has run.
     */
    private MenuFragment mMenuFragment;

    @Override
    protected int getContentId() {
        return R.layout.activity_second;
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        String command = getIntent().getStringExtra("command");
        String column = getIntent().getStringExtra("column");
        String t = getIntent().getStringExtra("t");
        String title = getIntent().getStringExtra("title");
        String from = getIntent().getStringExtra("from");


        if("vip".equals(from)){
            getSlidingMenu().setSlidingEnabled(false);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.second_frame, SecondFragment.newInstance(type,command,column,t,title,from))
                .commit();

        // The behind view is set before the menu fragment is placed into menu_frame.
        setBehindContentView(R.layout.sliding_menu_layout);
        mMenuFragment = MenuFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, mMenuFragment)
                .commit();
    }

    /**
     * Called by SecondFragment after each successful list load with the menu items parsed from
     * that reply.
     */
    public void setMenuDatas(List<MenuItem> list){

        mMenuFragment.setData(list);

        setSlideEnable();
    }
}
