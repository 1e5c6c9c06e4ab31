/*
 * Binds a section header row, showing its title and a "more" control. Taps on that control go to
 * the OnMoreClickListener supplied by the list's owner, with the header item.
 */
package com.rennovio.news.ui.third.adapter;

import android.content.Context;
import android.view.View;

import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.base.ItemViewDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

public class AttentionSectionDelegate implements ItemViewDelegate<MainItem> {

    private final Context mContext;
    private final OnMoreClickListener mListener;

    public AttentionSectionDelegate(Context context, OnMoreClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_main_list_section;
    }

    @Override
    public boolean isForViewType(MainItem item, int position) {
        return item.isSection();
    }

    @Override
    public void convert(ViewHolder holder, final MainItem attentionItem, int position) {
        // The visibility is set on every bind, so a header always shows the control regardless of
        // the view's earlier state.
        holder.getView(R.id.item_section_more_tv).setVisibility(View.VISIBLE);
        holder.setText(R.id.item_section_title_tv, attentionItem.getTitle());
        // A new listener is attached on each bind and captures the item bound now. A recycled
        // holder therefore reports its current header, not an earlier one.
        holder.getView(R.id.item_section_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击之后到底干点啥，我交给你们来做
                mListener.onMoreClick(attentionItem);
            }
        });
    }

    /**
     * Implemented by the screen that owns the list. ThirdChildFragment answers by showing a toast
     * with the header title.
     */
    public interface OnMoreClickListener {
        void onMoreClick(MainItem item);
    }

}
