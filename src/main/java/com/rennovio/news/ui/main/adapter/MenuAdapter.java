/*
 * Side-menu adapter that mixes category rows (MenuDelegate) with section separators
 * (MenuSectionDelegate), chosen by each item's isContent and isSection flags. setSelectedPos
 * stores the highlighted adapter position in MenuDelegate and redraws every row so the old
 * highlight clears.
 */
package com.rennovio.news.ui.main.adapter;

import android.content.Context;

import com.rennovio.news.ui.main.model.MenuItem;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;

import java.util.List;

public class MenuAdapter extends MultiItemTypeAdapter<MenuItem> {
    /**
     * Kept so the selection can be set on the delegate; the base adapter is given it only to
     * render rows.
     */
    MenuDelegate mMenuDelegate;
    public MenuAdapter(Context context, List<MenuItem> datas) {
        super(context, datas);
        addItemViewDelegate(mMenuDelegate = new MenuDelegate());
        addItemViewDelegate(new MenuSectionDelegate());
    }

    public void setSelectedPos(int pos) {

        mMenuDelegate.setSelectedPos(pos);
        // A full refresh because both the previously selected row and the new one must be rebound.
        notifyDataSetChanged();
    }
}
