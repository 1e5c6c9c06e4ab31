/*
 * Binds each non-section MainItem to layout_main_list_item, filling the title, time and
 * comment-count text and loading its image URL into the row's ImageView with Glide.
 */
package com.rennovio.news.ui.newmain.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.base.ItemViewDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

public class NewMainDelegate implements ItemViewDelegate<MainItem> {
    private final Context mContext;
    /**
     * A single default RequestOptions is reused for every bind rather than built per row.
     */
    private final RequestOptions mRequestOptions;

    public NewMainDelegate(Context context) {
        mContext = context;
        mRequestOptions = new RequestOptions();
    }

    @Override
    public boolean isForViewType(MainItem item, int position) {
        // Claims every item whose isSection is false, so section rows must be handled by another
        // delegate.
        return !item.isSection();
    }

    @Override
    public void convert(ViewHolder holder, MainItem item, int position) {
        holder.setText(R.id.main_item_title_tv, item.getTitle());
        holder.setText(R.id.main_item_time_tv, item.getTime());
        holder.setText(R.id.main_item_comment_tv, item.getNum());
        ImageView imageView = holder.getView(R.id.main_item_iv);
        // Glide ties the request to mContext's lifecycle and cancels any earlier load on the same
        // recycled ImageView, so a reused row does not show a stale image.
        Glide.with(mContext).load(item.getImgurl()).apply(mRequestOptions).into(imageView);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_main_list_item;
    }
}
