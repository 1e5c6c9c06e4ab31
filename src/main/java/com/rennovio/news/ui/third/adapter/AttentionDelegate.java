/*
 * Binds one non-header news entry into the main list item layout, filling title, time and comment
 * count, and loading its image with Glide.
 */
package com.rennovio.news.ui.third.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.base.ItemViewDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

public class AttentionDelegate implements ItemViewDelegate<MainItem> {
    private final Context mContext;
    private final RequestOptions mRequestOptions;

    public AttentionDelegate(Context context) {
        mContext = context;
        // Default options, built once and reused for every bind instead of being created per row.
        mRequestOptions = new RequestOptions();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_main_list_item;
    }

    @Override
    public boolean isForViewType(MainItem item, int position) {
        // This is the exact complement of AttentionSectionDelegate.isForViewType, so every item
        // falls to one delegate.
        return !item.isSection();
    }

    @Override
    public void convert(ViewHolder holder, MainItem attentionItem, int position) {
        holder.setText(R.id.main_item_title_tv, attentionItem.getTitle());
        holder.setText(R.id.main_item_time_tv, attentionItem.getTime());
        holder.setText(R.id.main_item_comment_tv, attentionItem.getNum());
        ImageView iv = holder.getView(R.id.main_item_iv);
        // Glide is tied to the context given in the constructor and loads into the holder's reused
        // ImageView, replacing whatever the recycled row showed before.
        Glide.with(mContext).load(attentionItem.getImgurl()).apply(mRequestOptions).into(iv);
    }

}
