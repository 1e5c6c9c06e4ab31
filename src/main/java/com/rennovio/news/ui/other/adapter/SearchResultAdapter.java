/*
 * Binds each MainItem from a search to one row: convert fills title, time and count text, then
 * Glide loads getImgurl into the row image with a RequestOptions shared across rows.
 */
package com.rennovio.news.ui.other.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

public class SearchResultAdapter extends CommonAdapter<MainItem> {

	private final RequestOptions mRequestOptions;
	
	public SearchResultAdapter(Context context, int layoutId, List<MainItem> data) {
		super(context, layoutId, data);
		// mContext is set to the constructor's context before any convert call. convert passes it
		// to Glide.with below.
		this.mContext = context;
		// One default RequestOptions is created per adapter and reused for every bind.
		mRequestOptions = new RequestOptions();
	}
	
	@Override
	protected void convert(ViewHolder holder, MainItem mainItem, int position) {
		holder.setText(R.id.main_item_title_tv, mainItem.getTitle());
		holder.setText(R.id.main_item_time_tv, mainItem.getTime());
		holder.setText(R.id.main_item_comment_tv, mainItem.getNum());
		// into(img) replaces any request still pending on this recycled ImageView, so a slow load
		// for an earlier item is not shown in this row.
		ImageView img = holder.getView(R.id.main_item_iv);
		Glide.with(mContext)
				.load(mainItem.getImgurl())
				.apply(mRequestOptions)
				.into(img);
	}

}
