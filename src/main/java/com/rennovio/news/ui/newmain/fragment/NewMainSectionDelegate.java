/*
 * Draws the section rows of the main list. It handles every MainItem whose isSection is true,
 * binds the section layout with the item's title and a visible more link, and reports taps on that
 * link to the OnMoreClickListener given at construction.
 */
package com.rennovio.news.ui.newmain.fragment;

import android.content.Context;
import android.view.View;

import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;
import com.lt.pms.commonlibrary.adapter.recycler.base.ItemViewDelegate;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

public class NewMainSectionDelegate implements ItemViewDelegate<MainItem> {

    private final Context mContext;
    private final OnMoreClickListener mListener;

    public NewMainSectionDelegate(Context context, OnMoreClickListener listener) {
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
    public void convert(ViewHolder holder, final MainItem item, int position) {
        // Visibility and listener are set on every bind, because a recycled holder may carry state
        // from the row it showed before.
        holder.getView(R.id.item_section_more_tv).setVisibility(View.VISIBLE);
        holder.setText(R.id.item_section_title_tv, item.getTitle());
        // A new listener on each bind captures the item for this row, so a tap reports the section
        // currently shown.
        holder.getView(R.id.item_section_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMoreClick(item);
            }
        });
    }

    /**
     * Receives the section item whose more link was tapped; NewMainFragment uses its title and
     * item id to open that section.
     */
    public interface OnMoreClickListener {
        void onMoreClick(MainItem item);
    }
}
