/*
 * Tabbed screen for one column. getMenus fetches the column's channel list and prepends an "all"
 * tab with an empty id. It then fills a ViewPager whose pages are ThirdChildFragment lists keyed
 * by channel id, and selects the tab whose id equals the "t" argument. A RefreshThirdListEvent,
 * received while the view exists, reloads the tabs. Other controls open the home screen, channel
 * editing or search for the column.
 */
package com.rennovio.news.ui.third.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseTabFragment;
import com.rennovio.news.event.RefreshThirdListEvent;
import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.main.model.Nav;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.other.activity.SearchActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.CustomViewPager;
import com.lt.pms.commonlibrary.views.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ThirdFragment extends BaseTabFragment {

    @BindView(R.id.second_pts)
    PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.second_viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.base_back_iv)
    ImageView mBackIv;
    @BindView(R.id.base_menu_tv)
    TextView mMenuTv;
    @BindView(R.id.base_home_tv)
    TextView mHomeTv;
    private String mId;
    private String mCommand;
    private Nav mNav;
    /**
     * Channel id of the tab to select after the menus load. It may be absent.
     */
    private String mT;

    public static ThirdFragment newInstance(String command, String type, String title, String id, String t) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("id", id);
        bundle.putString("command", command);
        bundle.putString("t", t);
        ThirdFragment fragment = new ThirdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view lifecycle and is removed in onDestroyView, so events reach
        // the fragment only while its views are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so getMenus may touch views right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(RefreshThirdListEvent event) {
        getMenus();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView(View view) {
        mId = getArguments().getString("id");
        mCommand = getArguments().getString("command");
        mT = getArguments().getString("t");
        // INVISIBLE keeps the space in the layout while hiding the menu text.
        mMenuTv.setVisibility(View.INVISIBLE);
        mHomeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewMainActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("title", "首页");
                startActivity(intent);
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        getMenus();
    }

    @Override
    protected void handleEvent() {
    }

    /**
     * The request always uses command "1" with the column id, independent of the mCommand passed
     * to the child lists.
     */
    protected void getMenus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("method", Constant.METHOD);
        map.put("command", "1");
        map.put("column",mId);
        map.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(mContext, map, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                Log.d(TAG,object.toString());
                // The reply can arrive after the fragment is detached and its views are cleared.
                if (getActivity() == null) return;

                if (handleStatus(object)) {
                    mNav = Nav.parseJson(object);
                    List<Nav> items = mNav.getAttendList();
                    // The added "all" tab sits at index 0, so each fetched channel shifts one
                    // place right.
                    items.add(0,new Nav("","全部"));
                    // A new pager adapter is set on each successful load, so the tabs are rebuilt
                    // from scratch.
                    mViewPager.setAdapter(new ThirdPagerAdapter(getChildFragmentManager(), items));
                    mTabStrip.setViewPager(mViewPager);
                    // This finds the tab for mT. Example: if mT equals the id of the second
                    // fetched channel, it sits at index 2 after the insert. With no match, or mT
                    // null, the pager stays on index 0.
                    int index = 0;
                    for (Nav nav:items){
                        if (nav.getId().equals(mT)){
                            mViewPager.setCurrentItem(index);
                            break;
                        }
                        index++;
                    }
                    showContent();
                } else {
                    showError();
                }

            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @OnClick(R.id.second_add)
    public void addClick() {
        Intent intent = new Intent(mContext, ChannelActivity.class);
        intent.putExtra("from", "third");
        // mNav is null until the first successful menu response.
        intent.putExtra("data", mNav);
        intent.putExtra("id", mId);
        startActivity(intent);
    }

    private class ThirdPagerAdapter extends FragmentPagerAdapter {
        private List<Nav> mNavList;

        public ThirdPagerAdapter(FragmentManager fm, List<Nav> navList) {
            super(fm);
            mNavList = navList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come straight from the Nav list, including the inserted "all" entry.
            return mNavList.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // The FragmentManager calls this only when it holds no fragment for the item id, so
            // existing pages are reused.
            return ThirdChildFragment.newInstance(mCommand, mNavList.get(position).getId(),mId);
        }

        @Override
        public long getItemId(int position) {
            // Pages are kept by nav id, so a changed tab list does not reuse another channel's page.
            return mNavList.get(position).getId().hashCode();
        }

        /*重新实例化时重置child fragment的列表，解决其刷新问题*/
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ThirdChildFragment fragment = (ThirdChildFragment) super.instantiateItem(container, position);
            // Runs for both new and reused children, so a reused page rebuilds its adapter on its
            // next load.
            fragment.reAttach();
            return fragment;
        }

        @Override
        public int getCount() {
            return mNavList.size();
        }

    }
    @OnClick(R.id.base_search_layout)
    public void search(){
        // Search is scoped to this column through the "column" extra.
        Intent intent = new Intent(getActivity(),SearchActivity.class);
        intent.putExtra("column",mId);
        startActivity(intent);
    }
}
