/*
 * Base activity for screens with a left sliding menu whose side list shows a submenu and lets the
 * user follow or unfollow its items. onCreate sets the content from getContentId, binds views,
 * calls initData, configures the menu and sizes the list in initView, in that order. showSubMenu
 * stores the parent id, data list and adapter that the later follow request in attend and the
 * close listener use, so it must run before any follow tap. Follow taps arrive from SubMenuAdapter
 * through onFollow, go to the server, and on a zero response code flip the local isfav flags and
 * refresh the list.
 */
package com.rennovio.news.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennovio.news.R;
import com.rennovio.news.cache.SpStorage;
import com.rennovio.news.ui.main.adapter.MenuAdapter;
import com.rennovio.news.ui.main.adapter.SubMenuAdapter;
import com.rennovio.news.ui.main.model.MenuItem;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.activity.ThirdActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.HeaderAndFooterWrapper;
import com.lt.pms.commonlibrary.utils.Utils;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSlidingActivity extends SlidingFragmentActivity
        implements SubMenuAdapter.OnFollowListener {
    /**
     * Static, so it holds the class name of the most recently created instance and is shared by
     * all; it is also passed to HttpUtil with each request.
     */
    public static String TAG;

    /**
     * Filled by ButterKnife.bind in onCreate; it is used in initView and the menu listeners, so
     * binding must come first.
     */
    @BindView(R.id.base_menu_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Set in onCreate before initData so subclasses can use the stored data and screen width
     * there.
     */
    protected SpStorage mSp;
    protected int mWidth;

    /**
     * 接口中方法,点击子菜单关注事件
     *
     * @param menuItem 子菜单bean
     * @param pos      子菜单位置
     */
    @Override
    public void onFollow(MenuItem menuItem, int pos) {
        attend(menuItem, pos);
    }


    /**
     * Parent menu id from the last showSubMenu call; it is sent as "id" in every follow request.
     */
    private String mParentId;//父类的ID

    /**
     * Main menu adapter handed in by showSubMenu; when the menu has closed its selection is
     * cleared with -1.
     */
    protected MenuAdapter mAdapter;

    private HeaderAndFooterWrapper mWrapper;

    /**
     * The submenu items currently shown; a follow on the first item flips every entry in this
     * list.
     */
    private List<MenuItem> mDatas;
    private ProgressDialog mProgress;

    protected abstract int getContentId();

    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for a translucent navigation bar before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        TAG = getClass().getName();

        mSp = SpStorage.getInstance(this);
        mWidth = Utils.getScreenWidth(this);
        setContentView(getContentId());
        ButterKnife.bind(this);
        // Subclasses may use bound views here, because binding happens just above.
        initData();

        SlidingMenu slidingMenu = getSlidingMenu();
        slidingMenu.setMode(SlidingMenu.LEFT);
        // With TOUCHMODE_NONE the menu opens only through showMenu until setSlideEnable changes
        // the mode.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // The menu occupies 38% of the screen width, for example 410 px on a 1080 px screen after
        // the int cast drops 410.4 to 410.
        slidingMenu.setBehindWidth((int) (mWidth * 0.38));
        getSlidingMenu().setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public void onClose() {
                // Hides the submenu as soon as closing starts, so the next opening shows no stale
                // list until showSubMenu runs again.
                mRecyclerView.setVisibility(View.GONE);
            }
        });
        getSlidingMenu().setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                // Turns sliding back on after showSubMenu turned it off, and clears the main menu
                // highlight.
                getSlidingMenu().setSlidingEnabled(true);
                if (mAdapter != null) {
                    mAdapter.setSelectedPos(-1);
                }
            }
        });
        initView();
    }

    /**
     * 允许从屏幕边缘滑出菜单
     */
    public void setSlideEnable() {
        // Lets a swipe from the screen edge open the menu, replacing the no-touch mode set in
        // onCreate.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }

    /**
     * 点击按钮显示竖向滑动菜单
     */
    @Override
    public void showMenu() {
        getSlidingMenu().showMenu();
    }

    /**
     * 初始化Menu,添加布局
     */
    private void initView() {
        // The submenu list is 60% of the screen width, wider than the 38% menu, for example 648 px
        // on a 1080 px screen.
        mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams((int) (mWidth * 0.6),
                FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * 根据子菜单数据,展示子菜单
     *
     * @param parentId    父菜单ID
     * @param title       父菜单标题
     * @param datas       子菜单MenuItem
     * @param adapter     MenuAdapter
     * @param currentType 当前活动的类型(首页,能量类,蛋白类...)
     */
    public void showSubMenu(String parentId, final String title, final List<MenuItem> datas,
                            MenuAdapter adapter, final String currentType) {
        this.mParentId = parentId;
        this.mAdapter = adapter;
        this.mDatas = datas;
        // Null or empty data hides the list and returns, but the parent id, adapter and data are
        // still replaced first.
        if (datas == null || datas.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Sliding stays off while a submenu is open; the closed listener turns it back on.
        getSlidingMenu().setSlidingEnabled(false);

        View header = View.inflate(this, R.layout.layout_submenu_header, null);
        //创建子菜单适配器
        final SubMenuAdapter subMenuadapter = new SubMenuAdapter(this,
                R.layout.layout_submenu_list_item, datas, this);
        //将子菜单添加进主菜单中
        mWrapper = new HeaderAndFooterWrapper<MenuItem>(subMenuadapter);
        mWrapper.addHeaderView(header);
        mRecyclerView.setAdapter(mWrapper);
        //子菜单项目点击事件
        subMenuadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {

                // The wrapper puts the header at position 0, so a list position of 1 maps to datas
                // index 0.
                MenuItem item = datas.get(pos - 1);
                //点击子菜单的第一项,跳转到第二级活动,带t参数
                if (pos == 1) {
                    Intent intent = new Intent(BaseSlidingActivity.this, SecondActivity.class);
                    intent.putExtra("type", currentType);
                    intent.putExtra("command", "2");
                    intent.putExtra("column", "AAAA");
                    intent.putExtra("title", title);
                    intent.putExtra("t", item.getId());
                    startActivity(intent);
                } else {
                    //点击子菜单的第一项以外,跳转到第三级活动
                    Intent intent = new Intent(BaseSlidingActivity.this, ThirdActivity.class);
                    // Other items open ThirdActivity with the item's own id and title, and t set
                    // to the first item's id.
                    intent.putExtra("type", "1");
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("command", "2");
                    intent.putExtra("t", datas.get(0).getId());//t默认为子菜单第一项
                    startActivity(intent);
                }
                // Closing the menu after the jump also fires the close listener, which hides the
                // submenu.
                getSlidingMenu().showContent();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });
        //显示出当前的子菜单
        mRecyclerView.setVisibility(View.VISIBLE);
        //子菜单标题
        final TextView headerTitleTv = (TextView) header.findViewById(R.id.submenu_header_title_tv);
        headerTitleTv.setText(title);
        //子菜单关闭
        header.findViewById(R.id.submenu_header_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole sliding menu, which in turn hides the submenu.
                getSlidingMenu().showContent();
            }
        });
    }

    /**
     * 菜单点击,提交服务器
     *
     * @param menuItem 当前点击的菜单
     * @param pos      当前菜单排序数
     */
    private void attend(final MenuItem menuItem, final int pos) {
        // The dialog is stored in a field and dismissed in both callbacks; a second follow tap
        // before the reply replaces the stored reference.
        mProgress = LoadingProgress.showProgress(this, "正在提交...");
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "10");
        // Value 1 is the first item, which applies to the whole
        // group: column "AAAA" is sent, and on success every item's isfav is flipped.
        if (pos == 1) {
            params.put("column", "AAAA");
        } else {
            params.put("column", menuItem.getId());
        }
        params.put("id", mParentId);
        params.put("sort", "1000");
        // "up" asks for the opposite of the current state: an item with isfav "0" sends "1", any
        // other value sends "0".
        if (menuItem.getIsfav().equals("0")) {
            params.put("up", "1");
        } else {
            params.put("up", "0");
        }
        params.put("udid", DeviceUtil.getDeviceId(this));
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                mProgress.dismiss();
                // The local flags change only after the server accepts the request, using the same
                // isfav test as the request so the flip matches what was sent.
                if (handleStatus(json)) {
                    if (menuItem.getIsfav().equals("0")) {
                        if (pos == 1) {
                            for (MenuItem item : mDatas) {
                                item.setIsfav("1");
                            }
                        } else {
                            menuItem.setIsfav("1");
                        }
                    } else {
                        if (pos == 1) {
                            for (MenuItem item : mDatas) {
                                item.setIsfav("0");
                            }
                        } else {
                            menuItem.setIsfav("0");
                        }
                    }
                    // The wrapper is refreshed, not the inner adapter, so the header offset stays
                    // in step.
                    mWrapper.notifyDataSetChanged();
                } else {
                    showToast("网络异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                mProgress.dismiss();
                showToast("网络异常");
            }
        });
    }

    /**
     * 判断返回消息是否正常
     * @param json 返回消息
     * @return 是否正常
     */
    private boolean handleStatus(JSONObject json) {
        // A reply counts as accepted only when response.code is 0; a null reply, a missing
        // "response" object or a missing or non-integer "code" counts as a failure.
        if (json == null) {
            return false;
        }
        int status = 1;
        try {
            status = json.getJSONObject("response").getInt("code");
        } catch (JSONException e) {
            return false;
        }
        return status == 0;
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
