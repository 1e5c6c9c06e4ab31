/*
 * Shows the main news screen: a channel tab strip above a paged article list with a swipeable
 * banner header. Loading is chained. getSubMenus fetches the channel list, puts three local tabs
 * in front of it and, on success, calls getData. getData fetches page 0 and hands it to setData,
 * and scrolling to the list's end calls getMoreData for the next page. All three loaders write
 * into the shared Main model in mMain, and setData builds the adapter chain once and afterwards
 * only refreshes it. An event bus refresh event and the two retry views re-enter the chain either
 * at its start or at getData.
 */
package com.rennovio.news.ui.main.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseSecondTabFragment;
import com.rennovio.news.event.RefreshMainListEvent;
import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.main.activity.MainActivity;
import com.rennovio.news.ui.main.adapter.HeaderViewPagerAdapter;
import com.rennovio.news.ui.main.adapter.HeaderViewPagerChangeListener;
import com.rennovio.news.ui.main.adapter.MainAdapter;
import com.rennovio.news.ui.main.model.Main;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.Nav;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.activity.RecommendActivity;
import com.rennovio.news.ui.other.activity.SearchActivity;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.activity.AttentionActivity;
import com.rennovio.news.ui.third.activity.ThirdActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.Tab;
import com.rennovio.news.view.TabPageIndicator;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.HeaderAndFooterWrapper;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.LoadMoreWrapper;
import com.lt.pms.commonlibrary.views.RetryView;
import com.lt.pms.commonlibrary.views.pageindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the item click listener for the article adapter, so row taps reach onItemClick with
 * positions counted on the wrapped list, header included.
 */
public class MainFragment extends BaseSecondTabFragment implements MultiItemTypeAdapter.OnItemClickListener {
    @BindView(R.id.fm_indicator)
    TabPageIndicator mTabIndicator;
    @BindView(R.id.fm_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.listview_retryview)
    RetryView mRetryView;

    /**
     * Outermost adapter set on the RecyclerView. It stays null until the first successful page
     * load, and setData uses that null to choose between building the adapter chain and refreshing
     * it.
     */
    private LoadMoreWrapper mMoreWrapper;
    private LinearLayoutManager mLinearLayoutManager;
    private MainAdapter mMainAapter;
    private HeaderViewPagerAdapter mHeaderAdapter;
    private CirclePageIndicator mPageIndicator;
    /**
     * Tabs shown in the strip: the server's channel list with three local entries at indices 0 to
     * 2. Tab clicks cast entries back to Nav, so only Nav objects should be put here.
     */
    private List<Tab> mNavDatas = new ArrayList<>();
    /**
     * Null until getData first succeeds. Later pages and refreshes are merged into this same
     * object, and its null-or-empty state decides whether a failure shows the list's error view.
     */
    private Main mMain;
    /**
     * Zero-based page last requested. getData resets it to 0, and getMoreData moves it forward and
     * steps it back if that request fails.
     */
    private int mPageIndex = 0;
    private Nav mNav;
    private ProgressDialog mDialog;

    /**
     * Passes the type through the arguments bundle, which Android keeps when it re-creates the
     * fragment, unlike a constructor argument.
     */
    public static MainFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main;
    }

    @Override
    protected void handleEvent() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only while the view exists, so a posted refresh event never reaches a
        // fragment whose views are gone; onDestroyView unregisters before the base class tears the
        // view down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. A refresh event restarts the whole chain from the channel request,
     * which then reloads page 0 as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(RefreshMainListEvent event) {
        getSubMenus();
    }


    @Override
    protected void initView(View view) {
        // The list's retry view reloads only the articles. The screen-level retry view below
        // restarts from the channel request, because articles are fetched only after channels
        // succeed.
        mRetryView.setOnRetryListener(new RetryView.OnRetryListener() {
            @Override
            public void onRetry() {
                getData();
            }
        });
        mMainRetryView.setOnRetryListener(new RetryView.OnRetryListener() {
            @Override
            public void onRetry() {
                getSubMenus();
            }
        });

        // Starts the load chain; getData is first reached only from this request's success path.
        getSubMenus();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Fetches the channel list. On a good status it rebuilds the tab strip and then loads
     * articles. On a bad status or a failed request it puts the screen into its error state, whose
     * retry calls this method again.
     */
    private void getSubMenus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "1");
        params.put("column", "AAAA");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply can arrive after the fragment is detached and its views are cleared.
                if (getActivity() == null) return;
                if (handleStatus(jsonObject)) {
                    mNav = Nav.parseJson(jsonObject);
                    List<Nav> datas = mNav.getAttendList();
                    // Clearing first keeps repeated refreshes from stacking a second set of tabs.
                    mNavDatas.clear();
                    // The three local tabs are inserted in front of the parsed channels, so server
                    // channel k ends up at tab position k + 3. The click handler tells these tabs
                    // apart by title, not by id.
                    datas.add(0, new Nav("000", "首页"));
                    datas.add(1, new Nav("000", "全部"));
                    datas.add(2, new Nav("111", "关注"));
                    mNavDatas.addAll(datas);
                    // Articles are requested only after the tabs are set, and showContent takes
                    // the screen-level retry view out of its loading or error state.
                    initNav();
                    getData();
                    showContent();
                }else {
                    showError();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showError();
            }
        });
    }

    private void initNav() {
        // The 1 matches the position of the second local tab, the one whose click branch below is
        // empty.
        mTabIndicator.setDatas(mNavDatas, 1);
        mTabIndicator.setOnTabClickListener(new TabPageIndicator.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                Nav tab = (Nav) mNavDatas.get(position);
                String title = tab.getTitle();
                // Tabs are told apart by title. The second local tab does nothing, the first
                // closes the host activity, the third opens the followed list, and every server
                // channel opens a channel screen with its own id.
                if (title.equals("全部")) {

                } else if (title.equals("首页")) {
                    getActivity().finish();
                } else if (title.equals("关注")) {
                    Intent intent = new Intent(mContext, AttentionActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", "attention");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ThirdActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("title", title);
                    intent.putExtra("id", tab.getId());
                    intent.putExtra("command", "2");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void getData() {
        // A fresh load always restarts paging, so after a refresh the next load-more asks for page
        // 1 again.
        mPageIndex = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "17");
        params.put("column", "AAAA");
        params.put("page", mPageIndex+"");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply can arrive after the fragment is detached and its views are cleared.
                if (getActivity() == null) return;
                if (handleStatus(jsonObject)) {
                    Main main = Main.parseJson(jsonObject);

                    // The first result becomes mMain, and later ones are merged into it with
                    // setMain, so setData keeps reading from one model object across refreshes.
                    if (mMain == null) {
                        mMain = main;
                    } else {
                        mMain.setMain(main);
                    }

                    // A section row is put at the top of the article list on each successful load,
                    // and onItemClick ignores section rows. The menu items from the same reply
                    // then go to the host, which must be a MainActivity.
                    mMain.getMainItems().add(0, new MainItem(true, "全部资讯"));

                    ((MainActivity)getActivity()).setMenuDatas(mMain.getMenuItems());

                    setData();

                    mRetryView.showContent();
                } else if (mMain == null || mMain.getMainItems().size() == 0) {
                    mRetryView.showError();
                }

                // The swipe spinner stops on every reply, whether the status is good or not.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Exception e) {
                // The reply can arrive after the fragment is detached and its views are cleared.
                if (getActivity() == null) return;
                mRefreshLayout.setRefreshing(false);

                // A failed refresh leaves a list that is already shown in place; the error view
                // appears only when there is nothing to show.
                if (mMain == null || mMain.getMainItems().size() == 0) {
                    mRetryView.showError();
                }
            }
        });
    }

    private void getMoreData() {
        // The page is advanced before the request and stepped back on a bad status or a failure,
        // so the next attempt asks for the same page. After page 0, a failed request for page 1
        // leaves the index at 0, and the retry asks for page 1 again. This is reached only through
        // the load-more listener, which exists only once mMain is set.
        mPageIndex++;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "17");
        params.put("column", "AAAA");
        params.put("page", mPageIndex+"");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (handleStatus(jsonObject)) {
                    Main main = Main.parseJson(jsonObject);
                    // New rows are appended to the existing list, and hasNext is taken from the
                    // latest page, so the footer state follows the last page received.
                    mMain.getMainItems().addAll(main.getMainItems());
                    mMain.setHasNext(main.isHasNext());
                    setData();
                } else {
                    mPageIndex--;
                }
            }

            @Override
            public void onFailure(Exception e) {
                mPageIndex--;
            }
        });
    }

    private void setData() {
        // The first call builds the adapter chain: the article adapter, wrapped to put the banner
        // header at position 0, then wrapped again to add a load-more footer. Later calls only
        // hand the header its new items and notify.
        if (mMoreWrapper == null) {
            View headerView = View.inflate(getActivity(), R.layout.layout_list_header, null);
            initHeaderListener(headerView);
            ViewPager headerViewPager = (ViewPager) headerView.findViewById(R.id.header_viewpager);
            // The banner pager, its title listener and its dot indicator all read mMain's head
            // items, so the header title follows the page shown.
            mHeaderAdapter = new HeaderViewPagerAdapter(getActivity(), mMain.getHeadItems());
            mHeaderAdapter.setOnHeaderClickListener(new HeaderViewPagerAdapter.OnHeaderClickListener() {
                @Override
                public void onClick(MainItem mainItem) {
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("data", mainItem);
                    startActivity(intent);
                }
            });
            headerViewPager.setAdapter(mHeaderAdapter);

            TextView headerTitle = (TextView) headerView.findViewById(R.id.header_title_tv);
            headerViewPager.addOnPageChangeListener(new HeaderViewPagerChangeListener(headerTitle, mMain.getHeadItems()));

            mPageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.header_pageindeicator);
            mPageIndicator.setViewPager(headerViewPager);

            mMainAapter = new MainAdapter(getActivity(), mMain.getMainItems());
            mMainAapter.setOnItemClickListener(this);
            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mMainAapter);
            headerAndFooterWrapper.addHeaderView(headerView);
            mMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);

            // Inflated with the list as parent but not attached, so the footer gets the list's
            // layout params.
            mMoreWrapper.setLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.layout_loadmore, mRecyclerView, false));
            mRecyclerView.setAdapter(mMoreWrapper);

            // The swipe and load-more listeners are attached here, once, when the chain is first
            // built.
            handleRecyclerView();
        } else {
            // Refreshes the header pager and its dot indicator, then notifies the outermost
            // wrapper, which covers the header, the rows and the footer.
            mHeaderAdapter.setData(mMain.getHeadItems());
            mPageIndicator.notifyDataSetChanged();
            mMoreWrapper.notifyDataSetChanged();
        }

        // Sets the footer state from the latest reply: if there are more pages, load-more stays
        // active; otherwise the wrapper is marked as fully loaded.
        if (mMain.isHasNext()) {
            mMoreWrapper.setHasMore();
        } else {
            mMoreWrapper.setLoaded();
        }
    }

    /**
     * Four header shortcuts share one listener. It opens the same channel screen with the same
     * type, command and column, and only the title and the t value differ, picked by view id. The
     * fifth shortcut opens the followed list with type vip.
     */
    private void initHeaderListener(View view) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SecondActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("command", "2");
                intent.putExtra("column", "AAAA");
                switch (v.getId()) {
                    case R.id.header_rd_tv:
                        intent.putExtra("title", "热点");
                        intent.putExtra("t", "100272");
                        break;
                    case R.id.header_sj_tv:
                        intent.putExtra("title", "视角");
                        intent.putExtra("t", "100046");
                        break;
                    case R.id.header_jg_tv:
                        intent.putExtra("title", "价格");
                        intent.putExtra("t", "990004");
                        break;
                    case R.id.header_tb_tv:
                        intent.putExtra("title", "图表");
                        intent.putExtra("t", "100259");
                        break;
                }
                startActivity(intent);
            }
        };
        view.findViewById(R.id.header_rd_tv).setOnClickListener(listener);
        view.findViewById(R.id.header_sj_tv).setOnClickListener(listener);
        view.findViewById(R.id.header_jg_tv).setOnClickListener(listener);
        view.findViewById(R.id.header_tb_tv).setOnClickListener(listener);
        view.findViewById(R.id.header_vip_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AttentionActivity.class);
                intent.putExtra("type", "vip");
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-to-refresh reloads from page 0, and reaching the footer loads the next page.
     */
    private void handleRecyclerView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        mMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
               getMoreData();
            }
        });
    }

    /**
     * Hands the channel editor the last parsed channel model, which is still null if the channel
     * request has not yet succeeded.
     */
    @OnClick(R.id.fm_add)
    public void addClick() {
        Intent intent = new Intent(mContext, ChannelActivity.class);
        intent.putExtra("from", "main");
        intent.putExtra("data", mNav);
        intent.putExtra("id", "AAAAA");
        startActivity(intent);
    }

    /**
     * Needs a MainActivity host, as getData does.
     */
    @OnClick(R.id.base_menu_tv)
    public void openMenu() {
        ((MainActivity)getActivity()).showMenu();
    }

    @OnClick(R.id.fm_search_layout)
    public void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("column", "AAAA");
        startActivity(intent);
    }

    @OnClick(R.id.fm_introduce_btn)
    public void introduce() {
        startActivity(new Intent(getActivity(), RecommendActivity.class));
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position 0 is the list header
        MainItem mainItem = mMain.getMainItems().get(position-1);
        // With the header at 0, adapter position 1 maps to item 0, the section row that getData
        // inserted, so it is skipped here.
        if (!mainItem.isSection()) {
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("data", mainItem);
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @OnClick(R.id.base_back_iv)
    public void back(){
        getActivity().finish();
    }
}
