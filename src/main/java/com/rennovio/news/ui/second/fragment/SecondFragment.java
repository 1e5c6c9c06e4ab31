/*
 * Shows a tab row of sub-menus above a paged, pull-to-refresh article list, both fetched over
 * HTTP. initView derives request columns from the arguments and starts getSubMenus. Its success
 * builds the tabs and then calls getData for page 0, which pushes menu items to SecondActivity and
 * builds or refreshes the adapter. Scrolling to the end calls getMoreData, which appends the next
 * page. mMain, mMoreWrapper and mPageIndex carry state between these calls, and
 * RefreshSecondListEvent restarts the whole chain.
 */
package com.rennovio.news.ui.second.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseSecondTabFragment;
import com.rennovio.news.event.RefreshSecondListEvent;
import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.main.activity.MainActivity;
import com.rennovio.news.ui.main.adapter.MainAdapter;
import com.rennovio.news.ui.main.model.Main;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.Nav;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.activity.SearchActivity;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.activity.ThirdActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.Tab;
import com.rennovio.news.view.TabPageIndicator;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.LoadMoreWrapper;
import com.lt.pms.commonlibrary.views.RetryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SecondFragment extends BaseSecondTabFragment implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.fm_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fm_indicator)
    TabPageIndicator mTabIndicator;
    @BindView(R.id.listview_retryview)
    RetryView mRetryView;
    @BindView(R.id.base_menu_tv)
    View mMenuView;
    @BindView(R.id.base_home_tv)
    View mHomeView;

    /**
     * Tabs fed to mTabIndicator; after a successful menu reply, index 0 is always the added 全部
     * entry.
     */
    private List<Tab> mNavDatas = new ArrayList<>();
    /**
     * Zero-based page last requested: getData resets it to 0, and getMoreData raises it before
     * requesting and lowers it again if that request fails.
     */
    private int mPageIndex = 0;
    private String mCommand;
    /**
     * Column sent by getSubMenus, derived from mT in initView; it stays null when mT is null.
     */
    private String mMenuColumn;
    /**
     * The first parsed list reply is kept, and later getData replies are passed to its setMain, so
     * the adapter made from it in setData is not rebuilt.
     */
    private Main mMain;
    private MainAdapter mMainAapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Null until the first setData; that null check decides whether the adapter chain is built or
     * only notified.
     */
    private LoadMoreWrapper mMoreWrapper;
    private ProgressDialog mDialog;
    private String mColumn;
    /**
     * Null until the first successful menu reply, so addClick can pass null before then.
     */
    private Nav mNav;
    private String mT;

    /**
     * Packs all six values under the same keys SecondActivity read from its intent; initView reads
     * column, command, t and from.
     */
    public static SecondFragment newInstance(String type, String command, String column, String t, String title, String from) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("command", command);
        args.putString("column", column);
        args.putString("t", t);
        args.putString("title", title);
        args.putString("from", from);
        SecondFragment fragment = new SecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // bound views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Restarts the full chain, since getSubMenus calls getData on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(RefreshSecondListEvent event){
        getSubMenus();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView(View root) {
        mColumn = getArguments().getString("column");
        mCommand = getArguments().getString("command");
        mT = getArguments().getString("t");

        // Maps the type code to the menu column, e.g. "BD" gives "DB"; any other non-null code
        // falls back to the list column.
        if(mT != null) {
            if (mT.equals("BN")) {
                mMenuColumn = "NL";
            } else if (mT.equals("BD")) {
                mMenuColumn = "DB";
            } else if (mT.equals("BT")) {
                mMenuColumn = "TJJ";
            } else if (mT.equals("BY")) {
                mMenuColumn = "YZ";
            }else{
                mMenuColumn = mColumn;
            }
        }

        String from = getArguments().getString("from");
        // For vip launches, the menu button is hidden and a home button opens MainActivity with
        // type "1" instead.
        if("vip".equals(from)){
            mMenuView.setVisibility(View.INVISIBLE);
            mHomeView.setVisibility(View.VISIBLE);
            mHomeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("title","首页");
                    startActivity(intent);
                }
            });
        }

        // The list retry reloads only page 0, while the main retry below restarts from the
        // sub-menus.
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
        getSubMenus();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

    }

    /**
     * Requests sub-menus with command "1" and mMenuColumn, adding type only when mT is set; on
     * failure the whole screen shows the error state.
     */
    private void getSubMenus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "1");
        params.put("column", mMenuColumn);
        params.put("udid", DeviceUtil.getDeviceId(mContext));

        if(mT != null)
            params.put("type",mT);


        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (handleStatus(data)) {
                    mNav = Nav.parseJson(data);
                    List<Nav> attendList = mNav.getAttendList();
                    mNavDatas.clear();
                    // The added entry with id "000" takes index 0, which initNav selects and whose
                    // click is ignored.
                    attendList.add(0, new Nav("000", "全部"));
                    mNavDatas.addAll(attendList);
                    // The reply can arrive after the fragment is detached, as on the list path.
                    if(getActivity() == null)
                        return;
                    initNav();
                    getData();
                    showContent();
                }

            }

            @Override
            public void onFailure(Exception e) {
                showError();
            }
        });
    }

    /**
     * Selects tab 0 and opens ThirdActivity with command "2" and the clicked tab's id for every
     * tab except 全部.
     */
    private void initNav() {
        mTabIndicator.setDatas(mNavDatas, 0);
        mTabIndicator.setOnTabClickListener(new TabPageIndicator.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // mNavDatas holds only Nav objects, added in getSubMenus, so this cast holds.
                Nav nav = (Nav) mNavDatas.get(position);
                String title = nav.getTitle();
                if (title.equals("全部"))
                    return;
                Intent intent = new Intent(mContext, ThirdActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("title",title);
                intent.putExtra("id",nav.getId());
                intent.putExtra("command","2");
                intent.putExtra("t",mT);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void handleEvent() {

    }

    /**
     * Loads page 0 with version "2". On an OK status it merges into mMain, sends menu items to the
     * host, and shows the list. The refresh spinner is stopped on both outcomes.
     */
    @Override
    protected void getData() {
        mPageIndex = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", mCommand);
        params.put("column", mColumn);
        if(mT != null)
            params.put("type",mT);
        params.put("page", mPageIndex + "");
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        params.put("version","2");

        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {

            @Override
            public void onSuccess(JSONObject data) {
                if (handleStatus(data)) {
                    Main main = Main.parseJson(data);
                    if (mMain == null) {
                        mMain = main;
                    } else {
                        mMain.setMain(main);
                    }
                    // mMain is updated before this check, so a reply arriving after detach still
                    // keeps its data.
                    if(getActivity() == null)
                        return;
                    ((SecondActivity)getActivity()).setMenuDatas(mMain.getMenuItems());
                    setData();
                    mRetryView.showContent();
                } else {
                    showError();
                }
                if (mRefreshLayout != null)
                    mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Exception e) {
                // The bound views may already be cleared when a late failure arrives.
                if (mRefreshLayout != null)
                    mRefreshLayout.setRefreshing(false);
                if (mRetryView != null)
                    mRetryView.showError();
            }
        });
    }

    /**
     * Runs only from the load-more listener, which setData installs after mMain exists. It appends
     * the next page to mMain's items and copies hasNext. On a bad status or a failure the index is
     * lowered again, e.g. a failed page 2 returns it to 1, so the next request asks for page 2
     * again.
     */
    private void getMoreData() {
        mPageIndex++;
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", mCommand);
        params.put("column", mColumn);
        params.put("type",mT);
        params.put("page", mPageIndex + "");
        params.put("udid", DeviceUtil.getDeviceId(mContext));

        HttpUtil.httpGet(mContext, params, false, TAG, new OkHttpCallback() {

            @Override
            public void onSuccess(JSONObject data) {
                if (handleStatus(data)) {
                    Main main = Main.parseJson(data);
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
     * On the first call it builds MainAdapter inside LoadMoreWrapper and attaches it with the
     * refresh and load-more listeners; later calls only notify. The hasNext flag then decides
     * whether the load-more footer stays active.
     */
    private void setData() {
        if (mMoreWrapper == null) {
            mMainAapter = new MainAdapter(getActivity(), mMain.getMainItems());
            mMainAapter.setOnItemClickListener(this);
            mMoreWrapper = new LoadMoreWrapper(mMainAapter);
            mMoreWrapper.setLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.layout_loadmore, mRecyclerView, false));
            mRecyclerView.setAdapter(mMoreWrapper);
            handleRecyclerView();
        } else {
            mMoreWrapper.notifyDataSetChanged();
        }
        if (mMain.isHasNext()) {
            mMoreWrapper.setHasMore();
        } else
            mMoreWrapper.setLoaded();
    }

    /**
     * Installed once from setData's first call: pull-to-refresh reloads page 0, and reaching the
     * footer loads the next page.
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

    @OnClick(R.id.fm_add)
    public void addClick() {
        Intent intent = new Intent(mContext, ChannelActivity.class);
        intent.putExtra("from", "second");
        // Passes mT under "id" and the whole sub-menu model under "data".
        intent.putExtra("data", mNav);
        intent.putExtra("id", mT);
        startActivity(intent);
    }

    @OnClick(R.id.base_search_layout)
    public void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // The type code is passed under the "column" key.
        intent.putExtra("column",mT);
        startActivity(intent);
    }

    @OnClick(R.id.base_menu_tv)
    public void openMenu(){
        ((SecondActivity)getActivity()).showMenu();
    }

    @OnClick(R.id.base_back_iv)
    public void back(){
        getActivity().finish();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Position indexes mMain's items directly; section rows open nothing.
        MainItem mainItem = mMain.getMainItems().get(position);
        if (!mainItem.isSection()) {
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("data", mainItem);
            startActivity(intent);
        }
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
