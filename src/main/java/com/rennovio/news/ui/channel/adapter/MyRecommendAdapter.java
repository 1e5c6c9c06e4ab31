/*
 * Adapter for the recommended-channel grid that shows each Nav's title in channel_item_tv; the
 * list and click dispatch come from CommonAdapter, and the activity reacts to taps.
 */
package com.rennovio.news.ui.channel.adapter;

import android.content.Context;

import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.Nav;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

public class MyRecommendAdapter extends CommonAdapter<Nav> {

    public MyRecommendAdapter(Context context, int layoutId, List<Nav> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Nav item, int position) {
        holder.setText(R.id.channel_item_tv, item.getTitle());
    }

}
