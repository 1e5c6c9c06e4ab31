/*
 * Hosts the home screen and its sliding side menu: the intent's "type" string goes to both a
 * MainFragment in the main frame and a MenuFragment in the layout behind it. Sliding starts
 * disabled and is turned on only when a caller hands non-null category data to setMenuDatas. On
 * destroy, the stored user is marked as not logged in.
 */
package com.rennovio.news.ui.main.activity;

import android.content.Intent;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseSlidingActivity;
import com.rennovio.news.cache.SpStorage;
import com.rennovio.news.ui.main.fragment.MainFragment;
import com.rennovio.news.ui.main.fragment.MenuFragment;
import com.rennovio.news.ui.main.model.MenuItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是主页，使用SlidingActivity可以侧边打开
 * 根据传入的type在MainFragment里区分加载不同的数据。详见{@link MainFragment}
 */
public class MainActivity extends BaseSlidingActivity {
    /**
     * Kept so setMenuDatas can push data into the menu after creation.
     */
    private MenuFragment mMenuFragment;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // May be null if the sender put no extra; it is passed unchanged to both fragments.
        String type = intent.getStringExtra("type");
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame,
                MainFragment.newInstance(type)).commit();
        setBehindContentView(R.layout.sliding_menu_layout);//左侧需要显示的布局，设置给后面的SlidingMenu
        // The menu frame belongs to the layout set by setBehindContentView, so this transaction
        // has to follow that call.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame,
                mMenuFragment=MenuFragment.newInstance(type)).commit();
        //初始化关闭滑动，等会显示的时候再开启滑动。
        getSlidingMenu().setSlidingEnabled(false);
    }

    /**
     * 设置侧边菜单的数据。
     * @param data 侧边栏分类的信息。
     */
    public void setMenuDatas(List<MenuItem> data) {
        // A null list leaves the menu unchanged and sliding disabled.
        if (data != null) {
            mMenuFragment.setData(data);
            //设置数据之后再设置滑动才有意义
            setSlideEnable();
        }
    }


    @Override
    protected void onDestroy() {
        //当当前APP关闭时，设置为非登录状态。
        SpStorage.getInstance(this).getUser().setLogin(false);
        super.onDestroy();
    }

    /**
     * 判断返回结果是否成功
     *
     * @param response 返回的数据
     * @return 成功时返回true
     */
    private boolean handleStatus(JSONObject response) {
        // Returns true only when response.code is 0; a missing "response" object or "code" key
        // throws JSONException, which counts as failure.
        if (response == null)
            return false;
        try {
            int status = response.getJSONObject("response").getInt("code");
            return status == 0;
        } catch (JSONException e) {
            return false;
        }
    }

}
