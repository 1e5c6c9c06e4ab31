/*
 * Hosts a ThirdFragment built from the intent's command, type, title, id and t extras, with a
 * MenuFragment for the same type as the sliding menu behind it.
 */
package com.rennovio.news.ui.third.activity;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseSlidingActivity;
import com.rennovio.news.ui.main.fragment.MenuFragment;
import com.rennovio.news.ui.main.model.MenuItem;
import com.rennovio.news.ui.third.fragment.ThirdFragment;

import java.util.List;

/**
*@desc         :三级页
**/

public class ThirdActivity extends BaseSlidingActivity {
  private MenuFragment mMenuFragment;
  private boolean mIsFirst = true;
  @Override
  protected void initData() {
    String type = getIntent().getStringExtra("type");
    String title = getIntent().getStringExtra("title");
    String id = getIntent().getStringExtra("id");
    String command = getIntent().getStringExtra("command");
    String t = getIntent().getStringExtra("t");
    // Sliding stays off until setMenuDatas receives its first data.
    getSlidingMenu().setSlidingEnabled(false);
    getSupportFragmentManager().beginTransaction().replace(R.id.second_frame,
        ThirdFragment.newInstance(command,type, title, id, t)).commit();
    setBehindContentView(R.layout.sliding_menu_layout);
    getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame,
        mMenuFragment = MenuFragment.newInstance(type)).commit();
  }
  public void setMenuDatas(List<MenuItem> datas){
    if(datas==null){
      return;
    }
    // Only the first non-null list is applied, and later calls are ignored. A null list returns
    // early without using up that first call.
    if(mIsFirst){
      mIsFirst=false;
      mMenuFragment.setData(datas);
      setSlideEnable();
    }
  }

  @Override
  protected int getContentId() {
    return R.layout.activity_second;
  }
}
