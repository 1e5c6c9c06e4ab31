/*
 * Binds each MainItem to one row of the given layout: convert sets the title, time and count text,
 * then has Glide load the item's image URL into the row's ImageView with one shared
 * RequestOptions.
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

public class FavoriteAdapter extends CommonAdapter<MainItem> {
	/**
	 * Built once in the constructor and applied to every image request, so rows share one default
	 * option set and do not allocate per bind.
	 */
	private final RequestOptions mRequestOptions;

	public FavoriteAdapter(Context context, int layoutId, List<MainItem> data) {
		super(context, layoutId, data);
		mRequestOptions = new RequestOptions();
	}

	@Override
	protected void convert(ViewHolder holder, MainItem mainItem, int position) {
		holder.setText(R.id.main_item_title_tv, mainItem.getTitle());
		holder.setText(R.id.main_item_time_tv, mainItem.getTime());
		holder.setText(R.id.main_item_comment_tv, mainItem.getNum());
		// Glide.with(mContext) ties the request to that context's lifecycle. into(img) replaces
		// any request still pending on a recycled ImageView, so a late load cannot land in the
		// wrong row.
		ImageView img = holder.getView(R.id.main_item_iv);
		Glide.with(mContext)
				.load(mainItem.getImgurl())
				.apply(mRequestOptions)
				.into(img);
	}
}
