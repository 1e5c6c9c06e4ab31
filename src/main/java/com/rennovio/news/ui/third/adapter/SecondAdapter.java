/*
 * Single-type list adapter that fills each news row with title, time, comment count and a
 * Glide-loaded image.
 */
package com.rennovio.news.ui.third.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

public class SecondAdapter extends CommonAdapter<MainItem> {
    private final RequestOptions mRequestOptions;

    /**
     * The caller picks layoutId. That layout must contain every view id read in convert, or the
     * holder lookups fail.
     */
    public SecondAdapter(Context context, int layoutId, List<MainItem> datas) {
        super(context, layoutId, datas);
        mRequestOptions = new RequestOptions();
    }

    @Override
    protected void convert(ViewHolder holder, MainItem mainItem, int position) {
        holder.setText(R.id.main_item_title_tv, mainItem.getTitle());
        holder.setText(R.id.main_item_time_tv, mainItem.getTime());
        holder.setText(R.id.main_item_comment_tv, mainItem.getNum());
        ImageView iv = holder.getView(R.id.main_item_iv);
        // mContext is the context kept by the base adapter. The options object is shared across
        // all rows.
        Glide.with(mContext).load(mainItem.getImgurl()).apply(mRequestOptions).into(iv);
    }
}
