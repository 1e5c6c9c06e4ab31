/*
 * Binds each non-section MainItem to the news row layout: title, time and comment count go into
 * text views, and the image URL is loaded with Glide into the row image. MainAdapter registers it
 * next to SectionDelegate, which handles the section rows.
 */
package com.rennovio.news.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.base.ItemViewDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

/**
 * 加载内容的ItemViewDelegate，内容包括标题，时间，评论数，图片。
 */
public class MainDelegate implements ItemViewDelegate<MainItem>{

    private final Context mContext;
    /**
     * Built once with default settings and reused for every row, so it adds no transformation.
     */
    private final RequestOptions mRequestOptions;

    public MainDelegate(Context context) {

        mContext = context;
        mRequestOptions = new RequestOptions();
    }

    @Override
    public boolean isForViewType(MainItem item, int position) {
        // The exact opposite of SectionDelegate's test.
        return !item.isSection();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_main_list_item;
    }

    @Override
    public void convert(ViewHolder holder, MainItem mainItem, int position) {
        holder.setText(R.id.main_item_title_tv, mainItem.getTitle());
        holder.setText(R.id.main_item_time_tv, mainItem.getTime());
        holder.setText(R.id.main_item_comment_tv, mainItem.getNum());
        ImageView imageView = (ImageView) holder.getView(R.id.main_item_iv);
        // Glide ties the request to the context's lifecycle, and loading into a recycled ImageView
        // replaces its earlier request, so a reused row does not keep a stale image.
        Glide.with(mContext).load(mainItem.getImgurl()).apply(mRequestOptions).into(imageView);
    }


}
