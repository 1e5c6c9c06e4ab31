/*
 * Binds menu category rows: it sets the title, paints the background selected or normal by
 * comparing the bound position with mSelectedPos, and tints the round dot with the item's color.
 * MenuAdapter.setSelectedPos sets the selection and then refreshes the list.
 */
package com.rennovio.news.ui.main.adapter;

import android.graphics.drawable.GradientDrawable;

import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MenuItem;
import com.lt.pms.commonlibrary.adapter.recycler.base.ItemViewDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

/**
 * 菜单内容条目对应的ItemViewDelegate
 * 展示左侧二级菜单的按键
 */
public class MenuDelegate implements ItemViewDelegate<MenuItem> {
    /**
     * 被选中的条目位置，-1表示没有选中
     */
    private int mSelectedPos = -1;

    @Override
    public boolean isForViewType(MenuItem item, int position) {
        return item.isContent();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_menu_list_item;
    }

    @Override
    public void convert(ViewHolder holder, MenuItem menuItem, int position) {
        holder.setText(R.id.menu_item_title_tv, menuItem.getTitle());
        //选中项改变背景
        if (position == mSelectedPos) {
            holder.getConvertView().setBackgroundResource(R.color.menu_list_selected);
        } else {
            // Resets recycled rows that were highlighted in an earlier bind.
            holder.getConvertView().setBackgroundResource(R.color.menu_list_normal);
        }
        //取出圆点的背景，设置其颜色
        GradientDrawable circleDra = (GradientDrawable) holder.getView(R.id.menu_item_circle_view).getBackground();
        circleDra.setColor(menuItem.getColor());
    }

    /**
     * 设置条目选中位置
     *
     * @param position 选中条目的位置
     */
    public void setSelectedPos(int position) {
        mSelectedPos = position;
    }


}
