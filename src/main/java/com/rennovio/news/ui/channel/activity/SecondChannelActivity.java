/*
 * Lets the user manage their channels in two three-column grids: followed channels, which can be
 * reordered by dragging, and recommended channels. Tapping a channel in either grid sends a follow
 * or unfollow request. Once handleStatus accepts the response, the channel moves to the other
 * grid. Leaving by the back view or the back key sends one sort request per followed channel, and
 * the screen closes only after every one of them has answered. mShouldRefresh records whether
 * anything changed, and onDestroy then posts a RefreshMainListEvent on EventBus.
 */
package com.rennovio.news.ui.channel.activity;

import android.app.ProgressDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.event.RefreshMainListEvent;
import com.rennovio.news.ui.channel.adapter.MyRecommendAdapter;
import com.rennovio.news.ui.channel.adapter.MyRvAdapter;
import com.rennovio.news.ui.main.model.Nav;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;
import com.lt.pms.commonlibrary.views.LoadingProgress;
import com.lt.pms.commonlibrary.views.draggridview.OnStartDragListener;
import com.lt.pms.commonlibrary.views.draggridview.SimpleItemTouchHelperCallback;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SecondChannelActivity extends BaseActivity implements OnStartDragListener {
    @BindView(R.id.channel_my_rv)
    RecyclerView mMyRecyclerView;
    @BindView(R.id.channel_recommend_rv)
    RecyclerView mRecommendRecyclerView;

    /**
     * Read from the "data" intent extra; its attend list feeds the followed grid and the sort
     * requests, and its no-attend list feeds the recommended grid.
     */
    private Nav mNav;          //频道数据
    private MyRvAdapter mMyRvAdapter;
    private MyRecommendAdapter mRecommendAdapter;
    /**
     * Set when a drag starts and after each successful follow or unfollow; read only in onDestroy.
     */
    private boolean mShouldRefresh;    //是否需要刷新

    private ItemTouchHelper mItemTouchHelper; //拖动处理

    private ProgressDialog mProgress;

    /**
     * Counts answered sort requests, successes and failures alike; the screen closes when it
     * reaches the attend list size.
     */
    private int postCount = 0;   //完成上次请求的数量

    @Override
    protected int getContentId() {
        return R.layout.activity_channel;
    }

    @Override
    protected void initView() {
        // The back view is found by id and may be absent from the layout, hence the null check.
        View backView = findViewById(R.id.base_back_iv);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prepartPostSort();
                }
            });
        }

        // The extra must be present, since a null Nav fails on the next line.
        mNav = (Nav) getIntent().getSerializableExtra("data");
        // The first two followed channels are removed before either grid is built, so they are
        // never shown or sent in sort requests; the list needs at least two entries or remove(0)
        // throws.
        mNav.getAttendList().remove(0);
        mNav.getAttendList().remove(0);
        initMy();
        initRecommend();
    }

    /**
     * 初始化添加到我的频道的列表
     */
    private void initMy() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mMyRecyclerView.setLayoutManager(layoutManager);
        mMyRvAdapter = new MyRvAdapter(this, R.layout.layout_channel_my_item, mNav.getAttendList(), this);
        mMyRecyclerView.setAdapter(mMyRvAdapter);

        // The touch helper reports moves to mMyRvAdapter, whose onItemMove reorders its data; a
        // drag begins through onStartDrag.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mMyRvAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mMyRecyclerView);
    }

    /**
     * 初始化推荐频道
     */
    private void initRecommend() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecommendRecyclerView.setLayoutManager(layoutManager);
        mRecommendAdapter = new MyRecommendAdapter(this, R.layout.layout_channel_recommend_item, mNav.getNoAttendList());
        mRecommendRecyclerView.setAdapter(mRecommendAdapter);
    }

    @Override
    public void handleEvent() {
        // A tap on a followed channel unfollows it and a tap on a recommended one follows it;
        // dragging is started by the adapter's own long-click listener, not here.
        mMyRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                unAttend(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                attend(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Any drag counts as a change, even if the item is dropped back in place.
        mShouldRefresh = true;
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * 添加关注
     *
     * @param position
     */
    private void attend(final int position) {
        mProgress = LoadingProgress.showProgress(this, "正在提交...");
        HashMap<String, String> params = new HashMap<>();
        // Only "up" differs between this request and unAttend's (1 here, 0 there); "column"
        // carries the tapped channel's id.
        params.put("method", Constant.METHOD);
        params.put("command", "10");
        params.put("id", "AAAAA");
        params.put("column", mRecommendAdapter.getDatas().get(position).getId());
        params.put("sort", "1000");
        params.put("up", "1");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                mProgress.dismiss();
                // A response rejected by handleStatus leaves both lists as they were.
                if (handleStatus(object)) {
                    // The channel is appended to the followed list before it is removed from the
                    // recommended one, because it is read by position from the latter. Example:
                    // following a channel while four are followed puts it at index 4 and notifies
                    // that index.
                    mMyRvAdapter.getDatas().add(mRecommendAdapter.getDatas().get(position));
                    mMyRvAdapter.notifyItemInserted(mMyRvAdapter.getDatas().size() - 1);

                    mRecommendAdapter.notifyItemRemoved(position); //推荐列表移除
                    mRecommendAdapter.getDatas().remove(position);

                    mShouldRefresh = true;
                } else {
                    showToast("网络异常");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The dialog is dismissed on every outcome, success or failure.
                mProgress.dismiss();
                showToast("网络异常");
            }
        });
    }

    /**
     * 取消关注
     *
     * @param position
     */
    private void unAttend(final int position) {
        mProgress = LoadingProgress.showProgress(this, "正在提交...");
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "10");
        params.put("id", "AAAAA");
        params.put("column", mMyRvAdapter.getDatas().get(position).getId());
        params.put("sort", "1000");
        params.put("up", "0");
        params.put("udid", DeviceUtil.getDeviceId(this));
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                mProgress.dismiss();
                if (handleStatus(object)) {
                    // Mirror of attend: the channel goes to the end of the recommended list, then
                    // leaves the followed one.
                    mRecommendAdapter.getDatas().add(mMyRvAdapter.getDatas().get(position));
                    mRecommendAdapter.notifyItemInserted(mRecommendAdapter.getDatas().size() - 1);

                    mMyRvAdapter.notifyItemRemoved(position);
                    mMyRvAdapter.getDatas().remove(position);

                    mShouldRefresh = true;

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

    @Override
    protected void onDestroy() {
        // Subscribers are told once, when the screen is destroyed, however many changes were made.
        if (mShouldRefresh) {
            EventBus.getDefault().post(new RefreshMainListEvent());
        }
        super.onDestroy();
    }

    /**
     * 在退出前提交频道排序
     */
    private void prepartPostSort() {
        mProgress = LoadingProgress.showProgress(this, "正在提交...", false);
        List<Nav> navs = mNav.getAttendList();
        int size = navs.size();
        // With no followed channels no sort callback would ever call finish, so the screen has to
        // close here.
        if (size == 0) {
            // 没有需要提交的条目，直接退出
            mProgress.dismiss();
            finish();
            return;
        }
        // All requests go out at once, one per channel, with its position from 1 as the sort
        // value. For example, the third channel gets "3". The screen closes from the callbacks.
        for (int i = 0; i < size; i++) {
            postSort(navs.get(i), i + 1);
        }
    }

    /**
     * 提交每一个条目的排序
     *
     * @param nav
     * @param sort
     */
    private void postSort(Nav nav, final int sort) {
        // Unlike attend and unAttend, this request sends no "up" value, and "sort" carries the
        // channel's position.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "10");
        params.put("id", "AAAAA");
        params.put("column", nav.getId());
        params.put("sort", sort + "");
        params.put("udid", DeviceUtil.getDeviceId(this));
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Requests may answer in any order, and only the last one closes the screen; with
                // five followed channels, the fifth answer dismisses the dialog and finishes.
                postCount++;
                if (postCount == mNav.getAttendList().size()) {
                    mProgress.dismiss();
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure still counts, so a failed request can't keep the screen open.
                postCount++;
                if (postCount == mNav.getAttendList().size()) {
                    mProgress.dismiss();
                    finish();
                }
            }
        });
    }

    /**
     * super is not called, so the screen does not close at once; it finishes from the sort
     * callbacks or the empty-list branch.
     */
    @Override
    public void onBackPressed() {
        // The system back key submits the order as the back button does.
        prepartPostSort();
    }
}
