/*
 * Activity with a left sliding menu that shows a second-level list of MenuItem entries, each of
 * which can be followed or unfollowed. Subclasses supply the layout and initData. They open the
 * list with showSubMenu, which fills mRecyclerView through a HeaderAndFooterWrapper with a title
 * header. Closing the menu hides the list, turns sliding back on and clears the MenuAdapter
 * selection. A follow tap comes back through onFollow, sends one HTTP request and updates the
 * shared mDatas list only after the server reports success.
 */
package com.rennovio.news.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennovio.news.R;
import com.rennovio.news.ui.main.adapter.MenuAdapter;
import com.rennovio.news.ui.main.adapter.SubMenuAdapter;
import com.rennovio.news.ui.main.model.MenuItem;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.HeaderAndFooterWrapper;
import com.lt.pms.commonlibrary.utils.Utils;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSecondSlidingActivity extends SlidingFragmentActivity implements SubMenuAdapter.OnFollowListener {

    protected int mWidth;
    /**
     * Static, so all subclasses share it. Each onCreate overwrites it with its own class name, and
     * attend passes it to HttpUtil as the request tag.
     */
    public static String TAG;
    @BindView(R.id.base_menu_recyclerview)
    RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getName();
        mWidth = Utils.getScreenWidth(this);
        setContentView(getContentId());
        ButterKnife.bind(this);
        initData();
        SlidingMenu menu = getSlidingMenu();
        menu.setMode(SlidingMenu.LEFT);// 设置菜单的弹出方向，这里是左侧
        // Swiping cannot open the menu at first. setSlideEnable switches on edge swipes.
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);//无法触摸
        // For example, on a 1080 px wide screen the menu is 432 px wide and mRecyclerView is 648
        // px wide.
        menu.setBehindWidth((int) (mWidth * 0.4));// 设置菜单的宽度
        // 当视图关闭时调用此方法
        this.getSlidingMenu().setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public void onClose() {
                // onClose fires as closing begins, so the sub-list is hidden before the menu
                // finishes sliding shut.
                mRecyclerView.setVisibility(View.GONE);
            }
        });
        this.getSlidingMenu().setOnClosedListener(new SlidingMenu.OnClosedListener() {

            @Override
            public void onClosed() {
                // Turns sliding back on after showSubMenu turned it off, and -1 clears the
                // selected row in the MenuAdapter that was passed to showSubMenu.
                getSlidingMenu().setSlidingEnabled(true);
                if (mAdapter != null) {
                    mAdapter.setSelectedPos(-1);
                }
            }
        });
        initView();
    }

    protected MenuAdapter mAdapter;

    protected abstract int getContentId();

    protected abstract void initData();

    public void setSlideEnable() {
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }

    @Override
    public void showMenu() {
        getSlidingMenu().showMenu();

    }

    private void initView() {
        // Uses FrameLayout params, so mRecyclerView's parent must be a FrameLayout.
        mRecyclerView.setLayoutParams(new FrameLayout.LayoutParams((int) (mWidth * 0.6), FrameLayout.LayoutParams.MATCH_PARENT));

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private ProgressDialog mProgress;
    private List<MenuItem> mDatas;

    public void showSubMenu(String title, List<MenuItem> datas, MenuAdapter adapter) {
        mDatas = datas;
        mAdapter = adapter;
        // The list and adapter are stored before this check. With no items the list is hidden, and
        // sliding stays enabled.
        if (datas == null || datas.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Sliding stays off while the sub-list is open and is turned back on only in onClosed.
        getSlidingMenu().setSlidingEnabled(false);
        final View titleView = View.inflate(this, R.layout.layout_submenu_header, null);
        SubMenuAdapter menuAdapter = new SubMenuAdapter(this, R.layout.layout_submenu_list_item, datas, this);
        // The header takes adapter position 0, ahead of the SubMenuAdapter rows. mWrapper must be
        // set here before any onFollow arrives, because attend refreshes it.
        mWrapper = new HeaderAndFooterWrapper<MenuItem>(menuAdapter);
        mWrapper.addHeaderView(titleView);
        mRecyclerView.setAdapter(mWrapper);
        mRecyclerView.setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) titleView.findViewById(R.id.submenu_header_title_tv);
        titleTv.setText(title);
        View closeTv = titleView.findViewById(R.id.submenu_header_close_tv);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the header runs the same onClose and onClosed listeners as any
                // other close.
                getSlidingMenu().showContent();
            }
        });
    }

    @Override
    public void onFollow(MenuItem mi, int pos) {
        attend(mi, pos);
    }

    private void attend(final MenuItem mi, final int pos) {
        mProgress = LoadingProgress.showProgress(this, "正在提交...");
        Map<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "10");
        params.put("column", "AAAA");
        params.put("id", mi.getId());
        params.put("sort", "1000");
        // Sends up=1 to follow an item whose isfav is "0", and up=0 to unfollow it otherwise.
        if (mi.getIsfav().equals("0")) {
            params.put("up", "1");
        } else {
            params.put("up", "0");
        }
        params.put("udid", DeviceUtil.getDeviceId(this));
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The dialog is dismissed on both success and failure. A reply that is not
                // successful shows the generic network-error toast.
                mProgress.dismiss();
                boolean isSuccess = handleStatus(json);
                if (isSuccess) {
                    // 位置1时切换整组的关注状态
                    if (mi.getIsfav().equals("0")) {
                        if (pos == 1) {
                            for (MenuItem item : mDatas) {
                                item.setIsfav("1");
                            }
                        } else {
                            mi.setIsfav("1");
                        }
                    } else {
                        if (pos == 1) {
                            for (MenuItem item : mDatas) {
                                item.setIsfav("0");
                            }
                        } else {
                            mi.setIsfav("0");
                        }
                    }
                    // Refreshes through the wrapper so the header and row positions stay
                    // consistent.
                    mWrapper.notifyDataSetChanged();
                    return;
                }
                showToast("网络异常");
            }

            @Override
            public void onFailure(Exception e) {
                mProgress.dismiss();
                showToast("网络异常");
            }
        });

    }

    /**
     * Unlike the BaseActivity version, this shows no server "desc". The caller shows a generic
     * toast instead.
     */
    private boolean handleStatus(JSONObject json) {
        if (json == null) return false;
        try {
            JSONObject response = json.getJSONObject("response");
            if (response.getInt("code") == 0) return true;
        } catch (JSONException e) {
            return false;
        }

        return false;
    }

    private HeaderAndFooterWrapper<MenuItem> mWrapper;

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
