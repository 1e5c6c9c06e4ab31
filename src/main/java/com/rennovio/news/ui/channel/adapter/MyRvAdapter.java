/*
 * Adapter for the followed-channel grid. It shows each channel's title and starts a drag on long
 * click through the OnStartDragListener. It applies the touch helper's moves and dismissals to
 * mDatas and notifies the grid after each change.
 */
package com.rennovio.news.ui.channel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.Nav;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;
import com.lt.pms.commonlibrary.views.draggridview.ItemTouchHelperAdapter;
import com.lt.pms.commonlibrary.views.draggridview.OnStartDragListener;

import java.util.Collections;
import java.util.List;

/**
 * 我的频道Adapter
 */
public class MyRvAdapter extends CommonAdapter<Nav> implements ItemTouchHelperAdapter {

    private OnStartDragListener mDragStartListener;

    public MyRvAdapter(Context context, int layoutId, List<Nav> datas, OnStartDragListener listener) {
        super(context, layoutId, datas);
        this.mDragStartListener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, Nav item, int position) {
        // The listener is set again on every bind; returning false leaves the long click
        // unconsumed.
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDragStartListener.onStartDrag(holder);
                return false;
            }
        });
        holder.setText(R.id.channel_item_tv, item.getTitle());
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is removed from the data before notifying, so the list matches the removal
        // notice.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Adjacent swaps shift every item between the two positions by one. Example: moving from 1
        // to 4 swaps (1,2), (2,3) and (3,4), so the dragged item lands at 4 and the old items 2 to
        // 4 move to 1 to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        for (Nav nav : mDatas) {
            Log.d("test---->", nav.getTitle());
        }
        Log.d("--------------------", "");
        // Every move is accepted.
        return true;
    }
}
