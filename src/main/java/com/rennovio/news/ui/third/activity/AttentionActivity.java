/*
 * Shows one of two screens, picked by the "type" extra: a VIP column screen or a followed-channels
 * screen, each with a row of tabs above a sectioned article list. initView sets the request
 * commands and column for the mode, then calls getData to fetch the tabs. getListData fetches the
 * list only when the tab reply passes handleStatus, so the two requests always run in that order.
 * The parsed tab data is kept in mNav and used by tab clicks and the add button. A
 * RefreshSecondListEvent reruns the whole chain, and bottom tab and header clicks open other
 * screens with fixed extras.
 */
package com.rennovio.news.ui.third.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.cache.CacheSpStorage;
import com.rennovio.news.event.RefreshSecondListEvent;
import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.main.activity.MainActivity;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.Nav;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.other.activity.ArticleDetailActivity;
import com.rennovio.news.ui.other.activity.PersonalActivity;
import com.rennovio.news.ui.other.activity.SearchActivity;
import com.rennovio.news.ui.second.activity.SecondActivity;
import com.rennovio.news.ui.third.adapter.AttentionAdapter;
import com.rennovio.news.ui.third.adapter.AttentionSectionDelegate;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.NewMainNavIndicator;
import com.rennovio.news.view.Tab;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AttentionActivity extends BaseActivity {
    /**
     * Mode read from the "type" extra. Only "vip" and "attention" are handled; any other or
     * missing value leaves both commands empty and mColumn null.
     */
    private String mType;
    /**
     * Backing list for the indicator's tabs. It is cleared and refilled on each tab reply, so
     * repeated refreshes do not stack tabs.
     */
    private List<Tab> mNavDatas = new ArrayList<>();
    private String mColumn;
    /**
     * Commands sent with the tab request and the list request; they stay empty unless initView
     * matched a mode.
     */
    private String mNavCommand = "";
    private String mListCommand = "";
    private AttentionAdapter mAdapter;
    /**
     * Last parsed tab data, null until the first tab reply succeeds.
     */
    private Nav mNav;
    /**
     * Extra "type" request parameter, set only in VIP mode; getData and getListData send it only
     * when it is non-empty.
     */
    private String mGetType;

    @BindView(R.id.tab_home_tv) TextView mHomeTv;

    @BindView(R.id.attention_pts) NewMainNavIndicator mIndicator;

    @BindView(R.id.attention_rv) RecyclerView mRecyclerView;

    @BindView(R.id.attention_first_layout) View mFirstLayout;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mType = getIntent().getStringExtra("type");
        // VIP mode also sets mGetType, which adds a type parameter to both requests.
        if(mType!=null && mType.equals("vip")){
            setTitleText("VIP专栏");
            mNavCommand = "1";
            mListCommand = "2";
            mColumn = "AAAA";
            mGetType = "VIPLM";
        }else if(mType!=null && mType.equals("attention")){
            mNavCommand = "12";
            mListCommand = "3";
            mColumn = "AAAAA";
            // Registering a listener, even a null one, makes the overlay clickable, so it swallows
            // taps meant for the views beneath it until firstClick hides it. The overlay is shown
            // only while CacheSpStorage reports the hint as not yet seen.
            if(!CacheSpStorage.getInstance(this).isShowAttentionFirst()) {
                mFirstLayout.setOnClickListener(null);
                mFirstLayout.setVisibility(View.VISIBLE);
            }
        }
        Drawable drawable = getResources().getDrawable(R.drawable.tab_home_selected);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mHomeTv.setCompoundDrawables(null, drawable, null, null);
        mHomeTv.setTextColor(getResources().getColor(R.color.tab_text_selected));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mIndicator.setOnTabClickListener(new NewMainNavIndicator.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // The position is looked up in mNav's attend list, so it only means something
                // after getData has succeeded. Tab 0 is the title-only tab of this screen itself.
                if (position == 0)
                    return;
                Nav item = mNav.getAttendList().get(position);
                // VIP tabs open SecondActivity with the Nav id as "t" and a fixed column; the
                // other mode opens ThirdActivity with it as "id".
                if("vip".equals(mType)){
                    Intent intent = new Intent(AttentionActivity.this, SecondActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("command", "2");
                    intent.putExtra("column", "AAAA");
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("t", item.getId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, ThirdActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("command", "2");
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            }
        });

        // Only the tab request starts here; the list request follows from getData's success path.
        getData();

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a screen that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Delivered on the main thread. Either message reloads both tabs and list, whatever this
     * screen's own mode is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(RefreshSecondListEvent event){
        if (event.message.equals("attention") || event.message.equals("vip")) {
            getData();
        }
    }
    @Override
    public void handleEvent() {

    }

    @Override
    protected void getData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("method",Constant.METHOD);
        params.put("command",mNavCommand);
        params.put("column",mColumn);
        // The device id goes with every request, alongside the mode's command and column.
        params.put("udid", DeviceUtil.getDeviceId(this));
        if(!TextUtils.isEmpty(mGetType)) {
            params.put("type", mGetType);
        }
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply can arrive after the screen is destroyed and its views are cleared.
                if (mIndicator == null) return;
                // A reply that fails handleStatus leaves the old tabs and list in place. The reply
                // is logged either way.
                if(handleStatus(jsonObject)) {
                    mNav = Nav.parseJson(jsonObject);
                    List<Nav> attendList = mNav.getAttendList();
                    Nav nav = new Nav();
                    if(mType!=null && mType.equals("vip")){
                        nav.setTitle("全部VIP");
                    }else {
                        nav.setTitle("全部");
                    }
                    // Puts the "all" tab first. Example: a reply listing tabs A and B becomes all,
                    // A, B, and the indicator then selects index 0, the "all" tab.
                    attendList.add(0, nav);
                    mNavDatas.clear();
                    mNavDatas.addAll(attendList);
                    mIndicator.setDatas(mNavDatas, 0);
                    // The list is requested only after the tabs succeed, so a failed tab request
                    // leaves the list unloaded as well.
                    getListData();
                }
                Log.d(TAG,jsonObject.toString());
            }

            @Override
            public void onFailure(Exception exception) {
                // Covers a request that failed outright; a reply rejected by handleStatus does not
                // reach this path.
                showError();
            }
        });

    }

    private void getListData(){
        HashMap<String,String> params = new HashMap<>();
        params.put("method",Constant.METHOD);
        params.put("command",mListCommand);
        params.put("udid", DeviceUtil.getDeviceId(this));
        if(!TextUtils.isEmpty(mGetType)) {
            params.put("type", mGetType);
        }
        // Only VIP adds a version and a fixed column; the attention list request carries no
        // column.
        if(mType!=null && mType.equals("vip")) {
            params.put("version", "2");
            params.put("column", "AAAA");
        }
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply can arrive after the screen is destroyed and its views are cleared.
                if (mRecyclerView == null) return;
                if(handleStatus(jsonObject)) {
                    // datas is final because the item click listener below indexes it by adapter
                    // position.
                    final List<MainItem> datas = MainItem.parseJson2(jsonObject);
                    // A new adapter is built for each reply and replaces the previous list
                    // entirely. A section's more link opens SecondActivity in VIP mode or
                    // ThirdActivity in attention mode; any other mode does nothing.
                    mAdapter = new AttentionAdapter(AttentionActivity.this, datas, new AttentionSectionDelegate.OnMoreClickListener() {
                        @Override
                        public void onMoreClick(MainItem item) {
                            if("vip".equals(mType)){
                                Intent intent = new Intent(mContext, SecondActivity.class);
                                intent.putExtra("type", "1");
                                intent.putExtra("command", "2");
                                intent.putExtra("column", "AAAA");
                                intent.putExtra("title", item.getTitle());
                                intent.putExtra("t", item.getItemId());
                                intent.putExtra("from","vip");
                                startActivity(intent);

                            }else if("attention".equals(mType)){
                                Intent intent = new Intent(mContext, ThirdActivity.class);
                                intent.putExtra("type", "1");
                                intent.putExtra("command", "2");
                                intent.putExtra("title", item.getTitle());
                                intent.putExtra("id", item.getItemId());
                                startActivity(intent);
                            }
                        }
                    });
                    mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Section header rows do nothing on click. Other rows open the article
                            // detail, with the MainItem passed as the "data" extra.
                            if (!datas.get(position).isSection()) {
                                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                                intent.putExtra("data", datas.get(position));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    mRecyclerView.setAdapter(mAdapter);
                    showContent();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                showError();
            }
        });
    }

    /**
     * Bottom tab bar: each id picks a type code and a title, plus a t code for the four category
     * tabs. Type 1 opens NewMainActivity and type 6 opens PersonalActivity; the rest open
     * SecondActivity. Example: tab_nll_tv gives type "2", its title, t "BN", command "2" and
     * column "AAAA".
     */
    @OnClick({R.id.tab_home_tv, R.id.tab_dbl_tv, R.id.tab_nll_tv, R.id.tab_tjj_tv, R.id.tab_yz_tv, R.id.tab_gr_tv})
    public void onClick(View view) {
        // These defaults send an unmatched id down the type 1 branch.
        String title = "首页";
        String t = "";
        int type = 1;
        switch (view.getId()) {
            case R.id.tab_home_tv:
                title = "首页";
                type = 1;
                break;
            case R.id.tab_dbl_tv:
                type = 3;
                title = "蛋白类";
                t = "BD";
                break;
            case R.id.tab_nll_tv:
                type = 2;
                title = "能量类";
                t = "BN";
                break;
            case R.id.tab_tjj_tv:
                type = 4;
                title = "添加剂";
                t = "BT";
                break;
            case R.id.tab_yz_tv:
                type = 5;
                title = "养殖";
                t = "BY";
                break;
            case R.id.tab_gr_tv:
                title = "个人";
                type = 6;
                break;
        }
        if (type == 1) {
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.putExtra("type", type + "");
            intent.putExtra("title", title);
            startActivity(intent);
            return;
        } else if(type == 6){
            Intent intent = new Intent(this, PersonalActivity.class);
            intent.putExtra("type", type + "");
            intent.putExtra("title", title);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, SecondActivity.class);
        intent.putExtra("type", type + "");
        intent.putExtra("command", "2");
        intent.putExtra("column", "AAAA");
        intent.putExtra("title", title);
        intent.putExtra("t", t);
        startActivity(intent);
    }

    @OnClick(R.id.attention_add)
    public void addClick(){
        // Passes the mode as "from", the current mNav, and the column as "id". mNav is still null
        // if no tab reply has succeeded yet.
        Intent intent = new Intent(mContext, ChannelActivity.class);
        intent.putExtra("from",mType);
        intent.putExtra("data",mNav);
        intent.putExtra("id",mColumn);
        startActivity(intent);
    }

    @OnClick(R.id.base_search_layout)
    public void search(){
        // Search always uses column "AAAA", whichever mode this screen is in.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("column", "AAAA");
        startActivity(intent);
    }

    @OnClick(R.id.base_home_tv)
    public void goHome(){
        Intent intent = new Intent(this, MainActivity.class);
        // Unlike the bottom home tab, this opens MainActivity and passes "type" as an int.
        intent.putExtra("type", 1);
        intent.putExtra("title", "首页");
        startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_attention;
    }


    @OnClick(R.id.attention_first_tv)
    public void firstClick(){
        // Records the hint as seen, which initView checks through isShowAttentionFirst before
        // showing the overlay, then hides the overlay now.
        CacheSpStorage.getInstance(this).saveAttentionFirst();
        mFirstLayout.setVisibility(View.GONE);
    }

}
