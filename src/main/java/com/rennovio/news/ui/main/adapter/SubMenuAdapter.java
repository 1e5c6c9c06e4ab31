/*
 * Lists second-level menu entries, each with a title, a circle-cropped image and either a follow
 * button or a right arrow. The entry titled "全部VIP" shows only the arrow; every other entry shows
 * the follow button, styled by the item's isfav flag, and passes taps to OnFollowListener with the
 * item and its position. The adapter never changes isfav itself, so a new button state shows only
 * after the data changes and the row is bound again.
 */
package com.rennovio.news.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MenuItem;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

/**
 * 二级菜单的adapter
 */
public class SubMenuAdapter extends CommonAdapter<MenuItem>{
    private final RequestOptions mRequestOptions;
    private OnFollowListener mListener;

    public SubMenuAdapter(Context context, int layoutId, List<MenuItem> datas, OnFollowListener listener) {
        super(context, layoutId, datas);
        mListener = listener;
        mRequestOptions = new RequestOptions();
        //设置请求参数
        mRequestOptions.optionalCircleCrop();
    }

    @Override
    protected void convert(ViewHolder holder, final MenuItem menuItem, final int position) {
        holder.setText(R.id.submenu_item_title_tv, menuItem.getTitle());
        ImageView imageView = (ImageView) holder.getView(R.id.submenu_item_iv);
        Glide.with(mContext).load(menuItem.getImg()).apply(mRequestOptions).into(imageView);
        TextView followTv = (TextView) holder.getView(R.id.submenu_item_follow_tv);
        ImageView arrowIv = (ImageView) holder.getView(R.id.submenu_item_right_arrow_iv);
        // Matched by exact title text, so the title must be non-null.
        if (menuItem.getTitle().equals("全部VIP")) {
            arrowIv.setVisibility(View.VISIBLE);
            // Each branch sets both visibilities because rows are recycled, and a row that showed
            // the follow button before must hide it.
            followTv.setVisibility(View.GONE);
        }else {
            // A new listener is set on every bind, capturing this row's item and position so a
            // recycled view reports its current entry.
            followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mListener.onFollow(menuItem, position);
                }
            });
            arrowIv.setVisibility(View.GONE);
            followTv.setVisibility(View.VISIBLE);
            //根据状态改变关注按钮样式
            if (menuItem.getIsfav().equals("1")) {
                followTv.setBackgroundResource(R.drawable.primary_border_bg);
                followTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                followTv.setText("已关注");
            } else {
                followTv.setBackgroundResource(R.drawable.black_border_bg);
                followTv.setTextColor(mContext.getResources().getColor(R.color.black));
                // Only the row at position 1 gets the "一键关注" label when not followed; every other
                // unfollowed row shows "关注".
                if (position == 1) {
                    followTv.setText("一键关注");
                } else {
                    followTv.setText("关注");
                }
            }
        }
    }

    public interface OnFollowListener {
        void onFollow(MenuItem item, int position);
    }
}
