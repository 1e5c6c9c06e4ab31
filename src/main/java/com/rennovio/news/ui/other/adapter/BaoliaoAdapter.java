/*
 * Binds each Baoliao to one row of the given layout: the CommonAdapter base inflates layoutId and
 * calls convert for each position, which copies user, time, title and content into four text
 * views.
 */
package com.rennovio.news.ui.other.adapter;

import android.content.Context;

import com.rennovio.news.R;
import com.rennovio.news.ui.other.model.Baoliao;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

public class BaoliaoAdapter extends CommonAdapter<Baoliao> {

	public BaoliaoAdapter(Context context, int layoutId, List<Baoliao> data) {
		super(context, layoutId, data);
	}

	@Override
	protected void convert(ViewHolder holder, Baoliao baoliao, int position) {
		// A recycled row has every one of its four text views set here, so no text is left over
		// from an earlier item.
		holder.setText(R.id.bl_item_username_tv, baoliao.getUser());
		holder.setText(R.id.bl_item_time_tv, baoliao.getTime());
		holder.setText(R.id.bl_item_title_tv, baoliao.getTitle());
		holder.setText(R.id.bl_item_content_tv, baoliao.getContent());
	}
}
