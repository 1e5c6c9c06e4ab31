/*
 * Binds each SearchItem to one row of the given layout: the CommonAdapter base calls convert for
 * each position, which writes the item's name into the row's single text view.
 */
package com.rennovio.news.ui.other.adapter;

import android.content.Context;

import com.rennovio.news.R;
import com.rennovio.news.ui.other.model.SearchItem;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends CommonAdapter<SearchItem> {


	public SearchHistoryAdapter(Context context, int layoutId, List<SearchItem> data) {
		super(context, layoutId, data);
	}
	
	@Override
	protected void convert(ViewHolder holder, SearchItem item, int position) {
		holder.setText(R.id.search_item_tv, item.getName());
	}

}
