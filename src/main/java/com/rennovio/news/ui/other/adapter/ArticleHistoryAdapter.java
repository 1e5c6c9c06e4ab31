/*
 * Binds each HistoryItem to one row of the layout passed in: the CommonAdapter base inflates
 * layoutId and calls convert for each visible position, which writes the item's title and time
 * into that row.
 */
package com.rennovio.news.ui.other.adapter;

import android.content.Context;

import com.rennovio.news.R;
import com.rennovio.news.ui.other.model.HistoryItem;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

public class ArticleHistoryAdapter extends CommonAdapter<HistoryItem> {


	public ArticleHistoryAdapter(Context context, int layoutId, List<HistoryItem> data) {
		super(context, layoutId, data);
	}
	
	@Override
	protected void convert(ViewHolder holder, HistoryItem historyItem, int position) {
		// The subtitle view holds getTime, so a row reads as the title above its time.
		holder.setText(R.id.ah_item_title_tv, historyItem.getTitle());
		holder.setText(R.id.ah_item_subtitle_tv, historyItem.getTime());
	}

}
