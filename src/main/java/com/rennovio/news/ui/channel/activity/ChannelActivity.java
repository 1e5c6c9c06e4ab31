/*
 * Lets the user edit their channel grids. Followed channels can be dragged to reorder or tapped to
 * unfollow, and recommended channels are tapped to follow. The "from" extra decides where the Nav
 * data comes from, which id every request sends, and which refresh events onDestroy posts. A
 * follow or unfollow sends one request and moves the item between the two adapters only when that
 * request succeeds. Leaving through back or the back icon first sends the whole order, one request
 * per channel, and finishes once all of those requests have returned.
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
import com.rennovio.news.event.RefreshSecondListEvent;
import com.rennovio.news.event.RefreshThirdListEvent;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description:频道 <p/>
 */
public class ChannelActivity extends BaseActivity implements OnStartDragListener {

    @BindView(R.id.channel_my_rv)
    RecyclerView mMyRecyclerView;
    @BindView(R.id.channel_recommend_rv)
    RecyclerView mRecommendRecyclerView;

    private MyRvAdapter mMyRvAdapter;
    private MyRecommendAdapter mRecommendAdapter;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Holds the followed and not-followed lists that are handed to the two adapters. It is set
     * from the intent extra or from the getSubMenus response.
     */
    private Nav mNav;

    /**
     * Sent as the request id only when from is none of main, personal, vip, attention or newmain.
     */
    private String mId;
    private String mFrom;

    /**
     * Set by a drag, by a successful follow or unfollow, and by allAttend. onDestroy posts refresh
     * events only when this is true.
     */
    private boolean mShouldRefresh;
    private ProgressDialog mProgress;

    /**
     * Counts sort requests that have returned, whether they succeeded or failed. When it reaches
     * the attend list size, the progress dialog is dismissed and the screen finishes.
     */
    private int postCount = 0;

    @Override
    protected int getContentId() {
        return R.layout.activity_channel;
    }

    @Override
    public void handleEvent() {

    }

    @Override
    protected void initView() {
        // The back icon does not finish directly. It sends the current order, and prepartPostSort
        // finishes the activity afterwards.
        View back = findViewById(R.id.base_back_iv);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 将配置提交至服务器
                    prepartPostSort();
                }
            });
        }

        //personal 时通过网络请求获取数据，其余直接从 Intent 获取
        mFrom = getIntent().getStringExtra("from");
        mId = getIntent().getStringExtra("id");

        // A missing or unknown from value builds nothing, so both adapters stay null.
        if (mFrom != null && (mFrom.equals("main") || mFrom.equals("newmain"))) {

            mNav = (Nav) getIntent().getSerializableExtra("data");
            // main and newmain drop the first three attend entries before the grid is built. A
            // list of five entries therefore shows only its fourth and fifth.
            mNav.getAttendList().remove(0);
            mNav.getAttendList().remove(0);
            mNav.getAttendList().remove(0);

            initMy();
            initRecommend();
            initEvent();
            showContent();

        } else if (mFrom != null && mFrom.equals("personal")) {
            // For personal the lists come from the network, so the grids are built only inside the
            // success callback.
            getSubMenus();
        } else if (mFrom != null && (mFrom.equals("third")||mFrom.equals("second"))) {

            mNav = (Nav) getIntent().getSerializableExtra("data");
            // second, third, vip and attention drop only the first attend entry.
            mNav.getAttendList().remove(0);

            initMy();
            initRecommend();
            initEvent();
            showContent();
        } else if (mFrom != null && (mFrom.equals("vip") || mFrom.equals("attention"))) {
            mNav = (Nav) getIntent().getSerializableExtra("data");
            mNav.getAttendList().remove(0);
            initMy();
            initRecommend();
            initEvent();
            showContent();
        }
    }

    /**
     * <p/> 获取频道获取 <p/>
     */
    private void getSubMenus() {
        HashMap<String,String> params = new HashMap<>();
        params.put("method",Constant.METHOD);
        params.put("command","1");
        params.put("column","AAAA");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        // The grids are built only when handleStatus accepts the response. A transport failure
        // shows the retry view's error state instead.
        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                //判断是否成功
                if (handleStatus(response)) {
                    mNav = Nav.parseJson(response);
                    initMy();
                    initRecommend();
                    initEvent();
                    showContent();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mRetryView.showError();
            }
        });
    }

    /**
     * 初始化我的频道
     */
    private void initMy() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mMyRecyclerView.setLayoutManager(gridLayoutManager);
        // The activity is passed as the drag listener so the adapter can call onStartDrag.
        mMyRvAdapter = new MyRvAdapter(this, R.layout.layout_channel_my_item, mNav.getAttendList(), this);
        mMyRecyclerView.setAdapter(mMyRvAdapter);

        // The callback wraps the adapter so drag gestures reach it. mItemTouchHelper is kept
        // because onStartDrag needs it.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mMyRvAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mMyRecyclerView);
    }

    /**
     * 初始化推荐频道
     */
    private void initRecommend() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecommendRecyclerView.setLayoutManager(gridLayoutManager);
        mRecommendAdapter = new MyRecommendAdapter(this, R.layout.layout_channel_recommend_item, mNav.getNoAttendList());
        mRecommendRecyclerView.setAdapter(mRecommendAdapter);
    }


    private void initEvent() {
        // Tapping a followed channel unfollows it. Tapping a recommended channel follows it with a
        // null type. Both long-click handlers return false, so long presses are not consumed.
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
                attend(position,null);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Marks the screen dirty before the drag starts, so a reorder alone is enough to post
        // refresh events.
        mShouldRefresh = true;
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * A null type means a single tap: a progress dialog is shown, and on success the item moves
     * from the recommend list to the end of the followed list. Any non-null type, as allAttend
     * passes, sends the request without a dialog or toast and leaves the lists to the caller.
     */
    private void attend(final int position, final String type) {
        if (type == null) {
            mProgress = LoadingProgress.showProgress(this,"正在提交...");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "10");

        // The id comes from mFrom: main, personal and attention share one fixed id, vip and
        // newmain each have their own, and any other value sends mId. unAttend and postSort use
        // the same mapping.
        if (mFrom != null && (mFrom.equals("main") || mFrom.equals("personal")))  {
            params.put("id", "AAAAA");
        } else if (mFrom != null && mFrom.equals("vip")) {
            params.put("id", "VIPLM");
        } else if (mFrom != null && mFrom.equals("attention")) {
            params.put("id", "AAAAA");
        } else if (mFrom != null && mFrom.equals("newmain")) {
            params.put("id", "AAAA");
        } else {
            params.put("id", mId);
        }

        // The column id is read here, during the call, by index into the recommend list. allAttend
        // relies on this and clears that list only after all its calls.
        params.put("column", mRecommendAdapter.getDatas().get(position).getId());
        params.put("sort", "1000");
        // Same command as unAttend, which sends up "0" instead of "1".
        params.put("up", "1");
        params.put("udid", DeviceUtil.getDeviceId(ChannelActivity.this));

        HttpUtil.httpGet(ChannelActivity.this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (type ==null) {
                    mProgress.dismiss();
                }
                if (handleStatus(response)) {
                    if (type ==null) {
                        // The item at position is read before the recommend list removes it, so
                        // the add must come first.
                        mMyRvAdapter.getDatas().add(mRecommendAdapter.getDatas().get(position));
                        mMyRvAdapter.notifyItemInserted(mMyRvAdapter.getDatas().size() - 1);
                        mRecommendAdapter.notifyItemRemoved(position);
                        mRecommendAdapter.getDatas().remove(position);
                    }
                    mShouldRefresh = true;
                } else {
                    if (type ==null) {
                        showToast("网络异常");
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (type == null) {
                    mProgress.dismiss();
                    showToast("网络异常");
                }
            }
        });
    }

    /**
     * Unfollows a tapped channel. It always shows a progress dialog, sends up "0", and on success
     * moves the item to the end of the recommend list.
     */
    private void unAttend(final int position) {

        mProgress = LoadingProgress.showProgress(this,"正在提交...");
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "10");

        if (mFrom != null && (mFrom.equals("main") || mFrom.equals("personal"))) {
            params.put("id", "AAAAA");
        } else if (mFrom != null && mFrom.equals("vip")) {
            params.put("id", "VIPLM");
        } else if (mFrom != null && mFrom.equals("attention")) {
            params.put("id", "AAAAA");
        } else if (mFrom != null && mFrom.equals("newmain")) {
            params.put("id", "AAAA");
        } else {
            params.put("id", mId);
        }

        params.put("column", mMyRvAdapter.getDatas().get(position).getId());
        params.put("sort", "1000");
        params.put("up", "0");
        params.put("udid", DeviceUtil.getDeviceId(ChannelActivity.this));

        HttpUtil.httpGet(ChannelActivity.this,params,false,TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                mProgress.dismiss();
                if (handleStatus(response)) {
                    // The item at position is copied before the followed list removes it.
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
        // main, personal, newmain and second refresh the main list and the second list. The second
        // list gets "second" in each of these cases. third refreshes only the third list. vip
        // refreshes only the second list, with "vip". attention refreshes the main list and the
        // second list, with "attention".
        if (mShouldRefresh) {
            if (mFrom.equals("main") || mFrom.equals("personal") || mFrom.equals("newmain")) {
                EventBus.getDefault().post(new RefreshMainListEvent());
                EventBus.getDefault().post(new RefreshSecondListEvent("second"));
            } else if (mFrom != null && mFrom.equals("second")) {
                EventBus.getDefault().post(new RefreshMainListEvent());
                EventBus.getDefault().post(new RefreshSecondListEvent(mFrom));
            }else if (mFrom != null && mFrom.equals("third" )) {
                EventBus.getDefault().post(new RefreshThirdListEvent());
            } else if (mFrom != null && mFrom.equals("vip" )){
                EventBus.getDefault().post(new RefreshSecondListEvent(mFrom));
            } else if (mFrom != null && mFrom.equals("attention")) {
                EventBus.getDefault().post(new RefreshMainListEvent());
                EventBus.getDefault().post(new RefreshSecondListEvent(mFrom));
            }
        }

        super.onDestroy();
    }


    private void prepartPostSort() {
        // A null adapter counts as an empty list, as after a failed personal fetch or an unknown
        // source. In that case the activity finishes at once and sends nothing.
        List<Nav> data = mMyRvAdapter == null ? Collections.<Nav>emptyList() : mMyRvAdapter.getDatas();
        if (data.size() == 0) {
            finish();
            return;
        }
        mProgress = LoadingProgress.showProgress(this,"正在提交...",false);
        // Sort numbers start at 1 and follow the current grid order. After dragging to C, A, B,
        // channel C is sent with 1, A with 2 and B with 3.
        int sort = 0;
        for (Nav nav : data) {
            sort ++;
            postSort(nav,sort);
        }
    }

    /**
     * Sends one request with up "1" and the channel's position as sort. The requests are not
     * chained, and each callback only increments postCount.
     */
    private void postSort(Nav nav, int sort) {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "10");
        if (mFrom != null && (mFrom.equals("main") || mFrom.equals("personal"))) {
            params.put("id", "AAAAA");
        } else if (mFrom != null && mFrom.equals("vip")) {
            params.put("id", "VIPLM");
        } else if (mFrom != null && mFrom.equals("attention")) {
            params.put("id", "AAAAA");
        } else if (mFrom != null && mFrom.equals("newmain")) {
            params.put("id", "AAAA");
        } else {
            params.put("id", mId);
        }
        params.put("column", nav.getId());
        params.put("sort", ""+sort);
        params.put("up", "1");
        params.put("udid", DeviceUtil.getDeviceId(ChannelActivity.this));

        HttpUtil.httpGet(ChannelActivity.this,params,false,TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                postCount ++;
                // Failures count as well. The dialog is dismissed and the screen closes when the
                // count reaches the attend list size.
                if (postCount == mNav.getAttendList().size()) {
                    mProgress.dismiss();
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                postCount ++;
                if (postCount == mNav.getAttendList().size()) {
                    mProgress.dismiss();
                    finish();
                }

            }
        });
    }

    /**
     * <p/>全部添加 <p/>
     *
     * @param view {@link View}
     */
    public void allAttend(View view) {

        // Follows every recommended channel at once. It sends one attend request per index without
        // a dialog, then moves the whole list to the followed grid without waiting for the
        // responses.
        List<Nav> datas = mRecommendAdapter.getDatas();

        if (datas == null || datas.size() == 0) {
            return;
        }

        mShouldRefresh = true;
        int size = datas.size();

        // These calls read column ids by index from the recommend list, so that list must still be
        // intact here. It is cleared below.
        for (int i = 0; i < size ; i++) {
            attend(i,"all");
        }


        mMyRvAdapter.getDatas().addAll(datas);
        // With 4 followed and 3 recommended items, the followed list grows to 7 and the inserted
        // range starts at 7 - 3 = 4, count 3.
        mMyRvAdapter.notifyItemRangeInserted(mMyRvAdapter.getDatas().size()-datas.size(),datas.size());
        // Both sizes are taken before the recommend list is cleared on the next line.
        mRecommendAdapter.notifyItemRangeRemoved(0,datas.size());
        mRecommendAdapter.getDatas().clear();


    }

    /**
     * Does the same as the back icon: it sends the order, then finishes after all the responses
     * return.
     */
    @Override
    public void onBackPressed() {
        // 将配置提交至服务
        prepartPostSort();
    }
}
