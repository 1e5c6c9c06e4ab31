/*
 * Shows the side menu list. The host passes server menu items to setData, which appends a section
 * row and four fixed entries and then builds the adapter. A tap on a fixed entry opens its screen,
 * and a tap on another content row asks the sliding host activity to show a submenu and marks that
 * row selected. initView must run before any tap, since it sets up the list and reads the type
 * that submenu requests carry.
 */
package com.rennovio.news.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseFragment;
import com.rennovio.news.base.BaseSlidingActivity;
import com.rennovio.news.ui.main.adapter.MenuAdapter;
import com.rennovio.news.ui.main.model.MenuItem;
import com.rennovio.news.ui.other.activity.AboutActivity;
import com.rennovio.news.ui.other.activity.LawActivity;
import com.rennovio.news.ui.other.activity.PersonalActivity;
import com.rennovio.news.ui.other.activity.RecommendActivity;
import com.rennovio.news.util.Constant;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;

import java.util.List;

public class MenuFragment extends BaseFragment {
    @BindView(R.id.menu_recyclerview)
    RecyclerView mRecyclerView;

    private MenuAdapter mAdapter;
    /**
     * Read from the arguments in initView and passed on with every submenu request.
     */
    private String mType;

    public static MenuFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void handleEvent() {

    }

    @Override
    protected void initView(View view) {
        mType = getArguments().getString("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL));
    }

    /**
     * Appends to the caller's list, not a copy, so calling it twice with the same list adds the
     * fixed entries twice. That same list then backs both the adapter and the click lookup, which
     * keeps positions aligned.
     */
    public void setData(final List<MenuItem> datas) {
        // A section row separates the server items from the fixed entries. It is neither fixed nor
        // content, so taps on it do nothing.
        MenuItem section = new MenuItem();
        section.setSection(true);
        datas.add(section);

        MenuItem person = new MenuItem();
        // Uses the first four entries of the color table, one per fixed entry.
        person.setColor(Constant.colors[0]);
        person.setTitle("个人中心");
        person.setContent(true);
        person.setFixed(true);
        datas.add(person);

        MenuItem recommend = new MenuItem();
        recommend.setColor(Constant.colors[1]);
        recommend.setTitle("推荐我们");
        recommend.setContent(true);
        recommend.setFixed(true);
        datas.add(recommend);

        MenuItem about = new MenuItem();
        about.setColor(Constant.colors[2]);
        about.setTitle("关于我们");
        about.setContent(true);
        about.setFixed(true);
        datas.add(about);

        MenuItem legal = new MenuItem();
        legal.setColor(Constant.colors[3]);
        legal.setTitle("法律声明");
        legal.setContent(true);
        legal.setFixed(true);
        datas.add(legal);

        mAdapter = new MenuAdapter(mContext, datas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Fixed entries are matched by title, so each title here must equal the one set
                // above; changing one without the other makes that tap do nothing.
                MenuItem menu = datas.get(position);
                if (menu.isFixed()){
                    if (menu.getTitle().equals("个人中心")) {
                        Intent intent = new Intent(getActivity(), PersonalActivity.class);
                        intent.putExtra("type", "6");
                        intent.putExtra("title", "个人中心");
                        startActivity(intent);
                    } else if (menu.getTitle().equals("推荐我们")) {
                        startActivity(new Intent(getActivity(), RecommendActivity.class));
                    }else if (menu.getTitle().equals("关于我们")) {
                        Intent intent = new Intent(getActivity(), AboutActivity.class);
                        // The about and legal screens each receive the page address to load as the
                        // url extra.
                        intent.putExtra("url", "http://wap.portal.example/app/about.htm");
                        startActivity(intent);
                    } else if (menu.getTitle().equals("法律声明")) {
                        Intent intent = new Intent(getActivity(), LawActivity.class);
                        intent.putExtra("url", "http://wap.portal.example/app/legal.htm");
                        startActivity(intent);
                    }
                }else if (menu.isContent()) {
                    ((BaseSlidingActivity)getActivity()).showSubMenu(menu.getId(), menu.getTitle(), menu.getSubGroups(), mAdapter, mType);
                    // The tapped row becomes the selected one in the same adapter that was just
                    // handed to the host.
                    mAdapter.setSelectedPos(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
