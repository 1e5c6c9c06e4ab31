/*
 * Renders menu section separators for items with the isSection flag, using a fixed layout. convert
 * binds nothing, so every separator looks the same whatever the item holds.
 */
package com.rennovio.news.ui.main.adapter;

import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MenuItem;
import com.lt.pms.commonlibrary.adapter.recycler.base.ItemViewDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

/**
 * 菜单分section对应的ItemViewDelegate
 */
public class MenuSectionDelegate implements ItemViewDelegate<MenuItem>{

    @Override
    public boolean isForViewType(MenuItem item, int position) {
        return item.isSection();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_menu_list_section;
    }

    @Override
    public void convert(ViewHolder holder, MenuItem menuItem, int position) {

    }
}
