/*
 * Renders home list section headers: items with isSection set get the section layout, and only
 * their title is bound. MainAdapter pairs it with MainDelegate, which takes every non-section
 * item.
 */
package com.rennovio.news.ui.main.adapter;

import android.content.Context;

import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.base.ItemViewDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

/**
 * 首页section标题的ItemViewDelegate
 */
public class SectionDelegate implements ItemViewDelegate<MainItem> {

    private final Context mContext;

    public SectionDelegate(Context context) {
        mContext = context;
    }

    @Override
    public boolean isForViewType(MainItem item, int position) {
        // 判断是否是section的标志位
        return item.isSection();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_main_list_section;
    }

    @Override
    public void convert(ViewHolder holder, MainItem mainItem, int position) {
        // For section items the title field holds the header text.
        holder.setText(R.id.item_section_title_tv, mainItem.getTitle());
    }


}
