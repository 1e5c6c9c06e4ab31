/*
 * Shows plain keyword strings: for each position the CommonAdapter base calls convert, which
 * writes the string into search_item_tv, the same view id SearchHistoryAdapter fills.
 */
package com.rennovio.news.ui.other.adapter;

import android.content.Context;

import com.rennovio.news.R;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

public class SearchHotAdapter extends CommonAdapter<String> {


	public SearchHotAdapter(Context context, int layoutId, List<String> data) {
		super(context, layoutId, data);
	}
	
	@Override
	protected void convert(ViewHolder holder, String keyword, int position) {
		holder.setText(R.id.search_item_tv, keyword);
	}

}
