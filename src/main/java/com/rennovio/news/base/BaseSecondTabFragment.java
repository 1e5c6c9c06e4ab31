/*
 * Shows a row of six bottom tabs plus a title bar for fragments whose layout comes from the base
 * fragment, and opens the matching screen when a tab is tapped. onCreateView reads the "type" and
 * "title" arguments, picks the tab that matches the type, highlights it through changeStatus and
 * then wires the title bar in initTitle. onClick compares the tapped tab with the stored
 * mCurrentType, so that value must be set in onCreateView before any tap. The menu button expects
 * the host activity to be a BaseSlidingActivity.
 */
package com.rennovio.news.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennovio.news.R;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.other.activity.PersonalActivity;
import com.rennovio.news.ui.other.activity.SearchActivity;
import com.rennovio.news.ui.second.activity.SecondActivity;

/**
 * Abstract base for tab pages; it listens for clicks on all six tab views itself, while title-bar
 * clicks go to a separate listener built in initTitle.
 */
public abstract class BaseSecondTabFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One view per tab, looked up by id from the layout; every one must exist, since each gets a
     * click listener without a null check.
     */
    private TextView mHomeTv, mNllTv, mDblTv, mTjjTv, mYzTv, mGrTv;
    /**
     * The tab picked from the "type" argument; only this tab is restyled as selected, the rest
     * keep their layout defaults.
     */
    private TextView mCurrentTv;
    /**
     * The type of this page as a string "1" to "6"; any other or missing value is replaced by "1"
     * in onCreateView.
     */
    private String mCurrentType;
    private TextView mTitleTv;

    protected LinearLayout mSearchLayout;//标题栏搜索框点击
    private TextView mMenuTv;//标题栏菜单
    private TextView mSearchTv;//标题栏搜索按钮,点击显示搜索框
    private ImageView mSearchBackIv;//标题栏显示搜索框后,后退按钮

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view comes from the base fragment, so all tab and title ids must be in the
        // layout it inflates.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHomeTv = (TextView) view.findViewById(R.id.tab_home_tv);
        mNllTv = (TextView) view.findViewById(R.id.tab_nll_tv);
        mDblTv = (TextView) view.findViewById(R.id.tab_dbl_tv);
        mTjjTv = (TextView) view.findViewById(R.id.tab_tjj_tv);
        mYzTv = (TextView) view.findViewById(R.id.tab_yz_tv);
        mGrTv = (TextView) view.findViewById(R.id.tab_gr_tv);
        mTitleTv = (TextView) view.findViewById(R.id.base_title_tv);
        mHomeTv.setOnClickListener(this);
        mNllTv.setOnClickListener(this);
        mDblTv.setOnClickListener(this);
        mTjjTv.setOnClickListener(this);
        mYzTv.setOnClickListener(this);
        mGrTv.setOnClickListener(this);
        // Both arguments are read here, so the fragment must be created with arguments; a missing
        // key gives null, which falls to the home tab below.
        mCurrentType = getArguments().getString("type");
        String currentTitle = getArguments().getString("title");
        // The title view is optional in the layout, so the text is only set when it exists.
        if (mTitleTv != null) {
            mTitleTv.setText(currentTitle);
        }
        // Maps the type string to its tab, for example "3" selects the tab_dbl_tv view; an unknown
        // value such as "9" or null selects home and rewrites mCurrentType to "1" so that onClick
        // compares against a valid type.
        if ("1".equals(mCurrentType)) {
            mCurrentTv = mHomeTv;
        } else if ("2".equals(mCurrentType)) {
            mCurrentTv = mNllTv;
        } else if ("3".equals(mCurrentType)) {
            mCurrentTv = mDblTv;
        } else if ("4".equals(mCurrentType)) {
            mCurrentTv = mTjjTv;
        } else if ("5".equals(mCurrentType)) {
            mCurrentTv = mYzTv;
        } else if ("6".equals(mCurrentType)) {
            mCurrentTv = mGrTv;
        } else {
            mCurrentTv = mHomeTv;
            mCurrentType = "1";
        }
        changeStatus(mCurrentTv);
        // Runs after the tabs are set up; it returns early for layouts without a search button.
        initTitle(view);//初始化标题栏(搜索框,搜索按钮,菜单按钮等点击事件)
        return view;
    }

    /**
     * 初始化标题栏(搜索框,搜索按钮,菜单按钮等点击事件),统一处理点击事件
     * @param view 当前Fragment的根布局
     */
    private void initTitle(View view) {
        // The search button marks a layout that has the full title bar; without it no title-bar
        // listener is set.
        mSearchTv = (TextView) view.findViewById(R.id.base_search_tv);
        if(mSearchTv == null){
            return;
        }
        mMenuTv = (TextView) view.findViewById(R.id.base_menu_tv);
        mSearchLayout = (LinearLayout) view.findViewById(R.id.base_search_layout);
        mSearchBackIv = (ImageView) view.findViewById(R.id.base_searchback_iv);

        //点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.base_menu_tv:                 //菜单按钮
                        ((BaseSlidingActivity) getActivity()).showMenu();
                        break;
                    case R.id.base_searchback_iv:           //搜索框显示后,后退按钮
                        // Undoes the search-button case: the title and search button come back and
                        // the search box and its back arrow are hidden.
                        mSearchTv.setVisibility(View.VISIBLE);
                        mTitleTv.setVisibility(View.VISIBLE);
                        mSearchLayout.setVisibility(View.GONE);
                        mSearchBackIv.setVisibility(View.GONE);
                        break;
                    case R.id.base_search_tv:               //搜索按钮
                        // Swaps the title for the search box; the box itself does not search,
                        // tapping it opens SearchActivity in the case below.
                        mSearchLayout.setVisibility(View.VISIBLE);
                        mSearchBackIv.setVisibility(View.VISIBLE);
                        mTitleTv.setVisibility(View.GONE);
                        mSearchTv.setVisibility(View.GONE);
                        break;
                    case R.id.base_search_layout:           //搜索框(点击跳转SearchActivity)
                        startActivity(new Intent(mContext,SearchActivity.class));
                        break;
                }
            }
        };
        mMenuTv.setOnClickListener(listener);
        mSearchTv.setOnClickListener(listener);
        mSearchBackIv.setOnClickListener(listener);
        mSearchLayout.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Defaults describe the home tab, so a tap on a view id not listed below is handled as
        // home.
        int type = 1;
        String title = "首页";
        String t = "";
        switch (v.getId()) {
            case R.id.tab_home_tv:
                title = "首页";
                break;
            case R.id.tab_nll_tv:
                type = 2;
                title = "能量类";
                t = "BN";
                break;
            case R.id.tab_dbl_tv:
                type = 3;
                title = "蛋白类";
                t = "BD";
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
                type = 6;
                title = "个人";
                break;
        }
        // Home is always NewMainActivity; from any other host a tap on home starts it with type
        // "1" and stops before the same-tab check.
        if (type == 1 && !(getActivity() instanceof NewMainActivity)) {
            Intent intent = new Intent(getActivity(), NewMainActivity.class);
            intent.putExtra("type", "" + type);
            intent.putExtra("title", title);
            startActivity(intent);
            return;
        }

        // Tapping the tab already shown does nothing; for example on a type "2" page, a tap on
        // tab_nll_tv gives "2" and returns here.
        if (mCurrentType.equals("" + type)) {
            return;
        }
        // The personal tab opens PersonalActivity with only type and title; other tabs open
        // SecondActivity with fixed command and column values plus the tab's t code, for example
        // type "4" with t "BT".
        if (type == 6) {
            Intent intent = new Intent(getActivity(), PersonalActivity.class);
            intent.putExtra("type", "" + type);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), SecondActivity.class);
            intent.putExtra("type", "" + type);
            intent.putExtra("command", "2");
            intent.putExtra("column", "AAAA");
            intent.putExtra("title", title);
            intent.putExtra("t", t);
            startActivity(intent);
        }
    }

    /**
     * Sets the selected icon on top of the given tab and the selected text colour; the icon bounds
     * must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds form, draws
     * nothing without them.
     */
    private void changeStatus(View v) {
        switch (v.getId()) {
            case R.id.tab_home_tv:
                Drawable homeDrawable = getResources().getDrawable(R.drawable.tab_home_selected);
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(), homeDrawable.getMinimumHeight());
                mHomeTv.setCompoundDrawables(null, homeDrawable, null, null);
                mHomeTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_nll_tv:
                Drawable nllDrawable = getResources().getDrawable(R.drawable.tab_nll_selected);
                nllDrawable.setBounds(0, 0, nllDrawable.getMinimumWidth(), nllDrawable.getMinimumHeight());
                mNllTv.setCompoundDrawables(null, nllDrawable, null, null);
                mNllTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_dbl_tv:
                Drawable dblDrawable = getResources().getDrawable(R.drawable.tab_dbl_selected);
                dblDrawable.setBounds(0, 0, dblDrawable.getMinimumWidth(), dblDrawable.getMinimumHeight());
                mDblTv.setCompoundDrawables(null, dblDrawable, null, null);
                mDblTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_tjj_tv:
                Drawable tjjDrawable = getResources().getDrawable(R.drawable.tab_tjj_selected);
                tjjDrawable.setBounds(0, 0, tjjDrawable.getMinimumWidth(), tjjDrawable.getMinimumHeight());
                mTjjTv.setCompoundDrawables(null, tjjDrawable, null, null);
                mTjjTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_yz_tv:
                Drawable yzDrawable = getResources().getDrawable(R.drawable.tab_yz_selected);
                yzDrawable.setBounds(0, 0, yzDrawable.getMinimumWidth(), yzDrawable.getMinimumHeight());
                mYzTv.setCompoundDrawables(null, yzDrawable, null, null);
                mYzTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_gr_tv:
                Drawable grDrawable = getResources().getDrawable(R.drawable.tab_gr_selected);
                grDrawable.setBounds(0, 0, grDrawable.getMinimumWidth(), grDrawable.getMinimumHeight());
                mGrTv.setCompoundDrawables(null, grDrawable, null, null);
                mGrTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
        }
    }
}
