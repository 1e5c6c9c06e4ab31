/*
 * Shows the main news screen: a row of channel tabs above a pull-to-refresh list whose first row
 * is a header with a swipeable pager of featured items and shortcut links. initView may start a
 * background login with the stored account, then calls getSubMenus, which builds the tabs and then
 * calls getData for the first page. The first setData builds the adapter chain (list adapter,
 * header wrapper, load-more wrapper) and attaches the refresh and load-more listeners; later calls
 * only refresh that chain. Page data lives in mMain, which getData creates once and then updates,
 * and getMoreData appends to. EventBus refresh events, pull-to-refresh and the main retry view all
 * restart from getSubMenus, and most taps open other activities with extras naming the command,
 * column, title and channel id.
 */
package com.rennovio.news.ui.newmain.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseSecondTabFragment;
import com.rennovio.news.cache.CacheSpStorage;
import com.rennovio.news.event.RefreshMainListEvent;
import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.main.activity.MainActivity;
import com.rennovio.news.ui.main.adapter.HeaderViewPagerAdapter;
import com.rennovio.news.ui.main.adapter.HeaderViewPagerChangeListener;
import com.rennovio.news.ui.main.model.Main;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.Nav;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.newmain.adapter.NewMainAdapter;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.activity.RecommendActivity;
import com.rennovio.news.ui.other.activity.SearchActivity;
import com.rennovio.news.ui.other.model.User;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.activity.AttentionActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.NewMainNavIndicator;
import com.rennovio.news.view.Tab;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.HeaderAndFooterWrapper;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.LoadMoreWrapper;
import com.lt.pms.commonlibrary.views.LoadingProgress;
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
 * Also serves as the row click listener that NewMainAdapter reports to, through onItemClick and
 * onItemLongClick.
 */
public class NewMainFragment extends BaseSecondTabFragment implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.fm_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fm_indicator)
    NewMainNavIndicator mTabIndicator;
    @BindView(R.id.listview_retryview)
    RetryView mRetryView;
    /**
     * Two first-run guide overlays shown one after the other; firstClick moves between them and
     * records completion so later launches hide both.
     */
    @BindView(R.id.main_first1_layout)
    View mFirst1Layout;
    @BindView(R.id.main_first2_layout)
    View mFirst2Layout;

    /**
     * Tabs shown by mTabIndicator; the list is cleared and refilled on each successful
     * getSubMenus, so the indicator and the tab click handler read the same list object.
     */
    private List<Tab> mNavDatas = new ArrayList<>();
    /**
     * Page last requested: getData resets it to 0, getMoreData raises it, and a failed load-more
     * lowers it back.
     */
    private int mPageIndex = 0;
    /**
     * Null until the first successful getData; after that the same object is kept and later pages
     * are merged into it through setMain.
     */
    private Main mMain;
    private Nav mNav;
    /**
     * Null until the first setData call; setData uses this null check to decide whether to build
     * the header and adapter chain or only notify it.
     */
    private LoadMoreWrapper mMoreWrapper;
    private HeaderViewPagerAdapter mHeaderAdapter;
    private CirclePageIndicator mPageIndicator;
    private LinearLayoutManager mLinearLayoutManager;
    private NewMainAdapter mMainAapter;
    /**
     * Progress dialog for autoLogin, closed by both its success and failure callbacks.
     */
    private ProgressDialog mDialog;

    /**
     * Builds the fragment with the given type stored under the "type" argument key.
     */
    public static NewMainFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        NewMainFragment fragment = new NewMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_newmain;
    }

    @Override
    protected void handleEvent() {

    }

    /**
     * Registers with EventBus once the view exists and unregisters in onDestroyView, so refresh
     * events are only delivered while the bound views are present.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread; reloads the tabs and, through them, the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(RefreshMainListEvent event) {
        getSubMenus();
    }

    /**
     * The retry listeners and the login are set up before getSubMenus sends the tab request; the
     * layout manager and divider are attached here, before any adapter is set by setData.
     */
    @Override
    protected void initView(View view) {
        CacheSpStorage sp = CacheSpStorage.getInstance(getActivity());
        // After the guide has been completed the overlays are hidden; otherwise they stay visible
        // with this fragment set as their click listener.
        if (sp.isShowMainFirst()) {
            mFirst1Layout.setVisibility(View.GONE);
            mFirst2Layout.setVisibility(View.GONE);
        } else {
            mFirst1Layout.setOnClickListener(this);
            mFirst2Layout.setOnClickListener(this);
        }
        // mRetryView repeats only the first-page request, while mMainRetryView repeats the whole
        // tab-then-list chain.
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
        // A stored account with a non-empty name triggers a background login; the tab request
        // below is sent without waiting for it.
        User sUser = mSp.getUser();
        if (!TextUtils.isEmpty(sUser.getAccount())) {
            autoLogin(sUser);
        }
        getSubMenus();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Sends command 4 with the stored account, password and device id. On a good status the reply
     * is parsed into a new User, the stored account and password are copied onto it, and it is
     * saved as logged in; on failure the dialog is closed and the stored user is left unchanged.
     */
    private void autoLogin(final User aUser) {
        mDialog = LoadingProgress.showProgress(mContext,"正在初始化...");
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "4");
        params.put("user", aUser.getAccount());
        params.put("psword", aUser.getPassword());
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                mDialog.dismiss();
                if (handleStatus(result)) {
                    User user = User.parseJson(result);
                    user.setAccount(aUser.getAccount());
                    user.setPassword(aUser.getPassword());
                    user.setLogin(true);
                    mSp.saveUser(user);
                }
            }

            @Override
            public void onFailure(Exception e) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Requests command 1 for the tab list. On success it rebuilds the tabs, rebinds the indicator
     * and continues into getData; on a bad status or failure it shows the main error view and
     * stops the refresh spinner, and no list request is made.
     */
    private void getSubMenus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "1");
        params.put("column", "BBBB");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The reply can arrive after the fragment is detached and its views are cleared.
                if (getActivity() == null) return;
                if (handleStatus(result)) {
                    mNav = Nav.parseJson(result);
                    List<Nav> navs = mNav.getAttendList();
                    // The parsed channels are prefixed with three fixed entries, so the fixed tabs
                    // sit at indexes 0 to 2 and the subscribed channels start at index 3.
                    mNavDatas.clear();
                    // fixed tabs in front of the subscribed channels
                    navs.add(0, new Nav("000","首页",true));
                    navs.add(1, new Nav("000","全部",false));
                    navs.add(2, new Nav("111","关注", false));
                    mNavDatas.addAll(navs);
                    // initNav selects index 0, which is always the fixed "首页" entry.
                    initNav();
                    // getData sets the page back to 0, so a refresh reloads the list from the
                    // start.
                    getData();
                    showContent();
                } else {
                    showError();
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The reply can arrive after the fragment is detached and its views are cleared.
                if (getActivity() == null) return;
                showError();
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Tab clicks are routed by title text, not by position: the three fixed titles each open their
     * own screen, and any other title opens SecondActivity with command 2, column "AAAA" and the
     * tab's id as "t". A subscribed channel with one of the fixed titles would follow that fixed
     * route.
     */
    private void initNav() {
        mTabIndicator.setDatas(mNavDatas,0);
        mTabIndicator.setOnTabClickListener(new NewMainNavIndicator.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // The cast holds because getSubMenus fills mNavDatas only with Nav objects.
                Nav nav = (Nav) mNavDatas.get(position);
                String title = nav.getTitle();
                if (title.equals("首页")) {
                    Intent intent = new Intent(getActivity(), NewMainActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("title",title);
                    startActivity(intent);
                } else if (title.equals("全部")) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else if (title.equals("关注")) {
                    Intent intent = new Intent(mContext, AttentionActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("type","attention");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SecondActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("command", "2");
                    intent.putExtra("column", "AAAA");
                    intent.putExtra("title", nav.getTitle());
                    intent.putExtra("t",nav.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Always requests page 0 with command 22 and version 2. The first good reply becomes mMain,
     * and later ones are merged in with setMain. Then the menu items go to the host activity and
     * setData refreshes the list. The error view appears only when nothing is listed yet, so a
     * failed refresh leaves earlier content on screen.
     */
    @Override
    protected void getData() {
        mPageIndex = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "22");
        params.put("column", "BBBB");
        params.put("page", mPageIndex + "");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        params.put("version","2");
        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The reply can arrive after the fragment is detached and its views are cleared.
                if (getActivity() == null) return;
                if (handleStatus(result)) {
                    Main main = Main.parseJson2(result);
                    if (null == mMain) {
                        mMain = main;
                    } else {
                        mMain.setMain(main);
                    }
                    ((NewMainActivity)getActivity()).setMenuDatas(mMain.getMenuItems());
                    setData();
                    mRetryView.showContent();
                } else if (mMain == null || mMain.getMainItems().size() == 0) {
                    mRetryView.showError();
                }
                // Stops the spinner on every reply that reaches a live fragment, whether or not
                // the status was good.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Exception e) {
                // The reply can arrive after the fragment is detached and its views are cleared.
                if (getActivity() == null) return;
                mRefreshLayout.setRefreshing(false);
                if (mMain == null || mMain.getMainItems().size() == 0) {
                    mRetryView.showError();
                }
            }
        });
    }

    /**
     * Raises mPageIndex before requesting the next page with command 22, without the version
     * parameter. A bad status or failure lowers it again so the next load-more asks for the same
     * page: with page 0 loaded, a failed request for page 1 sets the index back to 0, and the next
     * attempt asks for page 1 again.
     */
    private void getMoreData() {
        mPageIndex++;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "22");
        params.put("column", "BBBB");
        params.put("page", mPageIndex + "");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (handleStatus(result)) {
                    Main main = Main.parseJson2(result);
                    // Appends the new page's items to mMain and takes its has-next flag, which
                    // setData then uses to choose the load-more state.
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


    /**
     * The first call builds the header (featured pager, title listener, circle indicator and
     * shortcut links) and the list adapter, wraps the adapter in a header wrapper and then a
     * load-more wrapper, installs the chain, and only then attaches the refresh and load-more
     * listeners. Later calls pass the new head items to the pager adapter and notify the indicator
     * and wrapper. Every call ends by setting the load-more state from mMain's has-next flag.
     */
    private void setData() {
        if (null == mMoreWrapper) {
            View headView = View.inflate(getActivity(), R.layout.layout_list_header, null);
            initHeaderListener(headView);
            ViewPager viewPager = (ViewPager) headView.findViewById(R.id.header_viewpager);
            mHeaderAdapter = new HeaderViewPagerAdapter(getActivity(), mMain.getHeadItems());
            mHeaderAdapter.setOnHeaderClickListener(new HeaderViewPagerAdapter.OnHeaderClickListener() {
                @Override
                public void onClick(MainItem item) {
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                }
            });
            viewPager.setAdapter(mHeaderAdapter);
            TextView title = (TextView) headView.findViewById(R.id.header_title_tv);
            // The title listener receives the head item list as it is at this moment; later calls
            // update only the pager adapter and indicator.
            viewPager.addOnPageChangeListener(new HeaderViewPagerChangeListener(title, mMain.getHeadItems()));
            mPageIndicator = (CirclePageIndicator) headView.findViewById(R.id.header_pageindeicator);
            mPageIndicator.setViewPager(viewPager);
            // Section rows get a more link that opens SecondActivity with the same extras as a
            // channel tab, using the section item's id as "t".
            mMainAapter = new NewMainAdapter(getActivity(), mMain.getMainItems(), new NewMainSectionDelegate.OnMoreClickListener() {
                @Override
                public void onMoreClick(MainItem item) {
                    Intent intent = new Intent(getActivity(), SecondActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("command", "2");
                    intent.putExtra("column", "AAAA");
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("t",item.getItemId());
                    startActivity(intent);
                }
            });
            mMainAapter.setOnItemClickListener(this);
            // The header takes adapter position 0, so every list row sits one position after its
            // index in mMain's item list.
            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mMainAapter);
            headerAndFooterWrapper.addHeaderView(headView);
            mMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
            View loadMoreView = LayoutInflater.from(mContext).inflate(R.layout.layout_loadmore, mRecyclerView, false);
            mMoreWrapper.setLoadMoreView(loadMoreView);
            mRecyclerView.setAdapter(mMoreWrapper);
            handleRecyclerView();
        } else {
            mHeaderAdapter.setData(mMain.getHeadItems());
            mPageIndicator.notifyDataSetChanged();
            mMoreWrapper.notifyDataSetChanged();
        }
        // Chooses the load-more wrapper's state from the has-next flag of the latest reply.
        if (mMain.isHasNext()) {
            mMoreWrapper.setHasMore();
        } else {
            mMoreWrapper.setLoaded();
        }
    }

    /**
     * The four shortcut views share one listener that chooses the title and channel id by the
     * clicked view's id. The VIP view has its own listener, which sends no "type" extra, unlike
     * the others.
     */
    private void initHeaderListener(View headView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SecondActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("command", "2");
                intent.putExtra("column", "AAAA");
                switch (view.getId()) {
                    case R.id.header_rd_tv:
                        intent.putExtra("title", "热点");
                        intent.putExtra("t","100272");
                        break;
                    case R.id.header_sj_tv:
                        intent.putExtra("title", "视角");
                        intent.putExtra("t","100046");
                        break;
                    case R.id.header_jg_tv:
                        intent.putExtra("title", "价格");
                        intent.putExtra("t","990004");
                        break;
                    case R.id.header_tb_tv:
                        intent.putExtra("title", "图表");
                        intent.putExtra("t","100259");
                        break;
                }
                startActivity(intent);
            }
        };
        headView.findViewById(R.id.header_rd_tv).setOnClickListener(listener);
        headView.findViewById(R.id.header_sj_tv).setOnClickListener(listener);
        headView.findViewById(R.id.header_jg_tv).setOnClickListener(listener);
        headView.findViewById(R.id.header_tb_tv).setOnClickListener(listener);
        headView.findViewById(R.id.header_vip_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SecondActivity.class);
                intent.putExtra("title", "VIP专栏");
                intent.putExtra("column", "AAAA");
                intent.putExtra("t","VIPLM");
                intent.putExtra("command", "2");
                startActivity(intent);
            }
        });
    }


    /**
     * Attached only once the first page has been shown. Pull-to-refresh reloads the tabs and the
     * first page, and a load-more request asks for the next page.
     */
    private void handleRecyclerView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSubMenus();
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
     * Passes the last parsed mNav, which is still null if getSubMenus has not yet succeeded.
     */
    @OnClick(R.id.fm_add)
    public void addClick() {
        Intent intent = new Intent(mContext, ChannelActivity.class);
        intent.putExtra("from", "newmain");
        intent.putExtra("data",mNav);
        intent.putExtra("id","AAAAA");
        startActivity(intent);
    }

    /**
     * Asks the host activity to open its menu, which requires the host to be a NewMainActivity.
     */
    @OnClick(R.id.base_menu_tv)
    public void openMenu() {
        ((NewMainActivity)getActivity()).showMenu();
    }

    /**
     * Opens search with column "AAAA".
     */
    @OnClick(R.id.fm_search_layout)
    public void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("column","AAAA");
        startActivity(intent);
    }

    @OnClick(R.id.fm_introduce_btn)
    public void introduce() {
        startActivity(new Intent(getActivity(), RecommendActivity.class));
    }

    /**
     * Rows are looked up by position minus one to skip the header; section rows are ignored here
     * because their more link is handled by NewMainSectionDelegate.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position 0 is the header view
        MainItem item = mMain.getMainItems().get(position - 1);
        if (!item.isSection()) {
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        }
    }

    /**
     * Returns false, so long presses are not consumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * The first tap hides overlay one and shows overlay two; the second tap hides overlay two and
     * saves the completed flag that initView checks on later launches.
     */
    @OnClick({R.id.first1_tv, R.id.first2_tv})
    public void firstClick(View view) {
        if (view.getId() == R.id.first1_tv) {
            mFirst1Layout.setVisibility(View.GONE);
            mFirst2Layout.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.first2_tv) {
            mFirst2Layout.setVisibility(View.GONE);
            CacheSpStorage sp = CacheSpStorage.getInstance(getActivity());
            sp.saveMainFirst();
        }
    }
}
