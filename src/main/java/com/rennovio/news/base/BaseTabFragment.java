/*
 * Base fragment for screens with a bottom row of six tab TextViews and, optionally, a title bar
 * with menu and search controls. onCreateView finds the tabs and makes this fragment their click
 * listener. It then reads the "type" and "title" arguments, highlights the matching tab and wires
 * the title bar through initTitle. A tab click in onClick turns the tab id into a type number and
 * title. It then starts NewMainActivity, PersonalActivity or SecondActivity with them, under the
 * same "type" and "title" keys this fragment reads from its arguments.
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
import com.rennovio.news.ui.second.activity.SecondActivity;

/**
 * 用于处理六个tab切换的fragment
 */

public abstract class BaseTabFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab views looked up in onCreateView; all six are used without null checks, so the root
     * layout must contain every one of them.
     */
    private TextView mHomeTv, mNllTv, mDblTv, mTjjTv, mYzTv, mGrTv;
    /**
     * The tab picked from the "type" argument; it is the only tab changeStatus marks as selected.
     */
    private TextView mCurrentTv;
    //表示当前页面是哪个界面
    private String mCurrentType;
    /**
     * Title bar views; mTitleTv may be absent, and mSearchTv decides in initTitle whether the rest
     * of the bar gets wired.
     */
    private TextView mTitleTv, mSearchTv, mMenuTv;
    /**
     * Protected so subclasses can reach the search box that the search button reveals.
     */
    protected LinearLayout mSearchLayout;
    private ImageView mSearchBackIv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every lookup below runs against the root view returned by the superclass.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHomeTv = (TextView) view.findViewById(R.id.tab_home_tv);
        mNllTv = (TextView) view.findViewById(R.id.tab_nll_tv);
        mDblTv = (TextView) view.findViewById(R.id.tab_dbl_tv);
        mTjjTv = (TextView) view.findViewById(R.id.tab_tjj_tv);
        mYzTv = (TextView) view.findViewById(R.id.tab_yz_tv);
        mGrTv = (TextView) view.findViewById(R.id.tab_gr_tv);
        mTitleTv = (TextView) view.findViewById(R.id.base_title_tv);


        // All six tabs share this fragment's onClick, which tells them apart by view id.
        mHomeTv.setOnClickListener(this);
        mNllTv.setOnClickListener(this);
        mDblTv.setOnClickListener(this);
        mTjjTv.setOnClickListener(this);
        mYzTv.setOnClickListener(this);
        mGrTv.setOnClickListener(this);


        //传递进的标识类型
        mCurrentType = getArguments().getString("type");
        // The arguments are expected to hold a "type" string from "1" to "6" next to the title;
        // that type picks the highlighted tab here and drives the self-click check in onClick.
        String title = getArguments().getString("title");
        // The title view is optional, so a layout without a title bar still works.
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
        // Each type string maps to one tab; for example "3" selects mDblTv.
        if (mCurrentType.equals("1")) {//首页
            mCurrentTv = mHomeTv;
        } else if (mCurrentType.equals("2")) {//能量类
            mCurrentTv = mNllTv;
        } else if (mCurrentType.equals("3")) {//蛋白类
            mCurrentTv = mDblTv;
        } else if (mCurrentType.equals("4")) { //添加剂
            mCurrentTv = mTjjTv;
        } else if (mCurrentType.equals("5")) {//养殖
            mCurrentTv = mYzTv;
        } else if (mCurrentType.equals("6")) {//个人
            mCurrentTv = mGrTv;
        }


        // Only the current tab gets its selected icon and colour; the other tabs keep what the
        // layout gave them.
        changeStatus(mCurrentTv);


        initTitle(view);
        return view;
    }

    /**
     * One shared listener serves the menu button, the search button and the search back icon,
     * telling them apart by view id.
     */
    private void initTitle(View rootView) {
        mSearchTv = (TextView) rootView.findViewById(R.id.base_search_tv);
        // When the search view is absent, mMenuTv, mSearchLayout and mSearchBackIv stay null and
        // no listener is created.
        if (mSearchTv == null) {//说明当前fragment不需要包含抬头布局
            return;
        }
        mMenuTv = (TextView) rootView.findViewById(R.id.base_menu_tv);
        mSearchLayout = (LinearLayout) rootView.findViewById(R.id.base_search_layout);
        mSearchBackIv = (ImageView) rootView.findViewById(R.id.base_searchback_iv);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The host activity must be a BaseSlidingActivity, since it is cast without a
                    // check to open its menu.
                    case R.id.base_menu_tv://菜单
                        ((BaseSlidingActivity) getActivity()).showMenu();
                        break;
                    // Search and back are mirror toggles over the same four views, so the bar is
                    // always either in title mode or in search mode.
                    case R.id.base_search_tv://搜索按钮
                        //弹出搜索框
                        mSearchLayout.setVisibility(View.VISIBLE);
                        mSearchBackIv.setVisibility(View.VISIBLE);
                        mTitleTv.setVisibility(View.GONE);
                        mSearchTv.setVisibility(View.GONE);
                        break;
                    case R.id.base_searchback_iv:
                        //隐藏搜索框
                        mSearchTv.setVisibility(View.VISIBLE);
                        mTitleTv.setVisibility(View.VISIBLE);
                        mSearchLayout.setVisibility(View.GONE);
                        mSearchBackIv.setVisibility(View.GONE);
                        break;
                }

            }
        };
        mMenuTv.setOnClickListener(listener);
        mSearchTv.setOnClickListener(listener);
        mSearchBackIv.setOnClickListener(listener);
    }


    /**
     * Example: clicking tab_dbl_tv while the current type is "2" gives type 3. That passes both
     * early returns and starts SecondActivity with type "3", the title and t "BD".
     */
    @Override
    public void onClick(View v) {
        //跳转到二级页面
        Intent intent = null;
        // Defaults match the home tab, so an id outside the switch acts like a home click.
        int type = 1;
        String title = "首页";
        String t = "";
        switch (v.getId()) {
            case R.id.tab_home_tv:
                type = 1;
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
        //由于首页是该Activity，不用重新打开一次
        if (type == 1 && !(getActivity() instanceof NewMainActivity)) {
            // This runs before the self-click check, so the home tab opens NewMainActivity from
            // any other host, even when the current type is "1".
            intent = new Intent(getActivity(), NewMainActivity.class);
            intent.putExtra("type", type + "");
            intent.putExtra("title", title);
            startActivity(intent);
            return;
        }

        // mCurrentType holds argument text, so the number is turned into a string first; 4 becomes
        // "4".
        if (mCurrentType.equals(type + "")) {//点击的本身
            return;
        }

        // The personal tab sends only type and title; tabs 1 to 5 reaching the else branch also
        // send fixed command and column values plus their t code.
        if (type == 6) {//进入个人中心
            intent = new Intent(getActivity(), PersonalActivity.class);
            intent.putExtra("type", type + "");
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            intent = new Intent(getActivity(), SecondActivity.class);
            intent.putExtra("type", type + "");
            intent.putExtra("command", "2");
            intent.putExtra("column", "AAAA");
            intent.putExtra("title", title);
            intent.putExtra("t", t);
            startActivity(intent);
        }
    }

    //改变菜单的状态
    private void changeStatus(View v) {
        // Gives the tab with the passed view's id its selected icon and text colour; any other id
        // changes nothing.
        switch (v.getId()) {
            case R.id.tab_home_tv:
                //首页
                Drawable homeDrawable = getResources().getDrawable(R.drawable.tab_home_selected);
                // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
                // they are set to its minimum size or the icon would not show.
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(), homeDrawable.getMinimumHeight());
                mHomeTv.setCompoundDrawables(null, homeDrawable, null, null);
                mHomeTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_nll_tv:
                //能量类
                Drawable nllDrawable = getResources().getDrawable(R.drawable.tab_nll_selected);
                nllDrawable.setBounds(0, 0, nllDrawable.getMinimumWidth(), nllDrawable.getMinimumHeight());
                mNllTv.setCompoundDrawables(null, nllDrawable, null, null);
                mNllTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_dbl_tv:
                //蛋白类
                Drawable dblDrawable = getResources().getDrawable(R.drawable.tab_dbl_selected);
                dblDrawable.setBounds(0, 0, dblDrawable.getMinimumWidth(), dblDrawable.getMinimumHeight());
                mDblTv.setCompoundDrawables(null, dblDrawable, null, null);
                mDblTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_tjj_tv:
                //添加剂
                Drawable tjjDrawable = getResources().getDrawable(R.drawable.tab_tjj_selected);
                tjjDrawable.setBounds(0, 0, tjjDrawable.getMinimumWidth(), tjjDrawable.getMinimumHeight());
                mTjjTv.setCompoundDrawables(null, tjjDrawable, null, null);
                mTjjTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_yz_tv:
                //养殖
                Drawable yzDrawable = getResources().getDrawable(R.drawable.tab_yz_selected);
                yzDrawable.setBounds(0, 0, yzDrawable.getMinimumWidth(), yzDrawable.getMinimumHeight());
                mYzTv.setCompoundDrawables(null, yzDrawable, null, null);
                mYzTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case R.id.tab_gr_tv:
                //个人
                Drawable grDrawable = getResources().getDrawable(R.drawable.tab_gr_selected);
                grDrawable.setBounds(0, 0, grDrawable.getMinimumWidth(), grDrawable.getMinimumHeight());
                mGrTv.setCompoundDrawables(null, grDrawable, null, null);
                mGrTv.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
        }
    }


}
