/*
 * Picks a row layout for each home item: SectionDelegate takes items flagged as sections and
 * MainDelegate takes all others. Their isForViewType tests are exact opposites, so each item
 * matches exactly one delegate.
 */
package com.rennovio.news.ui.main.adapter;

import android.content.Context;

import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;

import java.util.List;

public class MainAdapter extends MultiItemTypeAdapter<MainItem> {
    public MainAdapter(Context context, List<MainItem> datas) {
        super(context, datas);
        addItemViewDelegate(new SectionDelegate(context));
        addItemViewDelegate(new MainDelegate(context));
    }
}
