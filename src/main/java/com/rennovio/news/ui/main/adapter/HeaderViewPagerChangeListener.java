/*
 * Keeps a title TextView in step with the header ViewPager: it shows the first item's title on
 * construction and the selected item's title on each page change. It keeps the list it was given,
 * so its titles match the pager's pages only while both use the same list.
 */
package com.rennovio.news.ui.main.adapter;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rennovio.news.ui.main.model.MainItem;

import java.util.List;

/**
 * 监听滑动，改变头部标题。
 */
public class HeaderViewPagerChangeListener implements ViewPager.OnPageChangeListener {

    private final TextView mTitleTv;
    private final List<MainItem> mDatas;

    public HeaderViewPagerChangeListener(TextView titleTv, List<MainItem> datas) {

        mTitleTv = titleTv;
        mDatas = datas;
        // Reads index 0, so the list needs at least one item.
        mTitleTv.setText(mDatas.get(0).getTitle());
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager's position is used directly as an index into this list.
        mTitleTv.setText(mDatas.get(position).getTitle());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
