/*
 * One paged news list inside a ThirdFragment tab. getData fetches page 0 and either stores the
 * parsed Main or merges it into the existing one. getMoreData appends the next page to the same
 * item list. setData builds the adapter and LoadMoreWrapper on first use, and on later calls only
 * notifies them. Swipe-to-refresh calls getData and the load-more footer calls getMoreData.
 * reAttach clears the wrapper so the next setData rebuilds the adapter against the current view.
 */
package com.rennovio.news.ui.third.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseFragment;
import com.rennovio.news.ui.main.model.Main;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.third.activity.ThirdActivity;
import com.rennovio.news.ui.third.adapter.AttentionSectionDelegate;
import com.rennovio.news.ui.third.adapter.SecondAdapter;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.LoadMoreWrapper;

import java.util.HashMap;

import org.json.JSONObject;

public class ThirdChildFragment extends BaseFragment implements AttentionSectionDelegate.OnMoreClickListener {

    @BindView(R.id.second_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private Main mMain;
    /**
     * Index of the last page requested. It is 0 after getData, and getMoreData raises it before
     * each request.
     */
    private int mPageIndex;
    private String mCommand;
    private String mMenuId;
    private String mId;
    /**
     * Null until the first successful load, and again after reAttach. setData uses null as the
     * signal to build a new adapter instead of notifying.
     */
    private LoadMoreWrapper mMoreWrapper;

    public ThirdChildFragment() {
    }

    /**
     * Arguments are stored under the keys "command", "menuId" and "id", which initView reads back.
     */
    public static ThirdChildFragment newInstance(String command, String menuId, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("command", command);
        bundle.putString("menuId", menuId);
        bundle.putString("id",id);
        ThirdChildFragment fragment = new ThirdChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_third_child;
    }

    @Override
    protected void initView(View view) {
        // getArguments() is non-null only when the fragment was made through newInstance.
        mCommand = getArguments().getString("command");
        mMenuId = getArguments().getString("menuId");
        mId = getArguments().getString("id");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        getData();
    }

    @Override
    protected void getData() {
        // A refresh always restarts at page 0, so a later load-more asks for page 1 again.
        mPageIndex = 0;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", Constant.METHOD);
        map.put("page",mPageIndex+"");
        map.put("command", mCommand);
        map.put("type", mMenuId);
        map.put("column", mId);
        // Only the first-page request sends "version". getMoreData omits it.
        map.put("version","2");
        map.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, map, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                if (handleStatus(obj)) {
                    Main main = Main.parseJson(obj);
                    // The first response becomes mMain. Later refreshes are merged into that same
                    // object through setMain, so the adapter's list reference stays the one it was
                    // built on.
                    if (mMain == null) {
                        mMain = main;
                    } else {
                        mMain.setMain(main);
                    }
                    // Stops once the fragment is detached. The cast requires the host activity to
                    // be a ThirdActivity.
                    if (getActivity() == null) return;
                    ((ThirdActivity) getActivity()).setMenuDatas(mMain.getMenuItems());
                    setData();
                    mRefreshLayout.setRefreshing(false);
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (mMain == null) {// 第一次请求失败的时候才执行这个操作，下拉刷新不在执行
                    showError();
                }
                // Null-checked because the reply can arrive after the views were unbound.
                if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getMoreData() {
        // Incremented before the request is sent and stepped back when it fails. getData resets it to 0.
        mPageIndex++;
        HashMap<String, String> map = new HashMap<>();
        map.put("method", Constant.METHOD);
        map.put("page",mPageIndex+"");
        map.put("command", mCommand);
        map.put("type", mMenuId);
        map.put("column",mId);
        map.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, map, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                if (handleStatus(obj)) {
                    Main main = Main.parseJson(obj);
                    // New items go into the list the adapter already holds, so setData only has to
                    // notify.
                    mMain.getMainItems().addAll(main.getMainItems());
                    mMain.setHasNext(main.isHasNext());
                    setData();
                } else {
                    // Rolls the page back so the next attempt asks for the same page. Example:
                    // page 1 fails, the index returns to 0, and the retry sends page 1 again.
                    mPageIndex--;
                    showError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                mPageIndex--;
                if (mMain == null) {// 第一次请求失败的时候才执行这个操作，下拉刷新不在执行
                    showError();
                }
                if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Must be called only after mMain is set, because both branches read it.
     */
    private void setData() {
        if (mMoreWrapper == null) {
            SecondAdapter adapter = new SecondAdapter(mContext, R.layout.layout_main_list_item, mMain.getMainItems());
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    // position indexes mMain's item list, which is the list the adapter was built
                    // on.
                    intent.putExtra("data", mMain.getMainItems().get(position));
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mMoreWrapper = new LoadMoreWrapper<>(adapter);
            // The footer is inflated with the RecyclerView as parent for layout params, but not
            // attached to it.
            mMoreWrapper.setLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.layout_loadmore, mRecyclerView, false));
            mRecyclerView.setAdapter(mMoreWrapper);
            // Refresh and load-more listeners are registered only here, when a wrapper is built. A
            // rebuild after reAttach registers them again on the new wrapper.
            handleRecyclerView();
            showContent();
        } else {
            mMoreWrapper.notifyDataSetChanged();
        }
        // Shows the load-more footer while the server reports further pages; otherwise marks
        // loading finished.
        if (mMain.isHasNext()) {
            mMoreWrapper.setHasMore();
        } else {
            mMoreWrapper.setLoaded();
        }
    }

    /**
     * 处理recyclerview的各种逻辑
     */
    private void handleRecyclerView() {
        //SwipeRefreshLayout下拉刷新相关代码
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        //上拉加载更多
        mMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreData();
            }
        });
    }

    @Override
    public void onMoreClick(MainItem item) {
        showToast(item.getTitle());
    }

    @Override
    protected void handleEvent() {

    }

    /**
     * Called by ThirdPagerAdapter.instantiateItem. The next setData then creates a fresh adapter
     * and sets it on the RecyclerView.
     */
    public void reAttach(){
        mMoreWrapper = null;
    }
}
