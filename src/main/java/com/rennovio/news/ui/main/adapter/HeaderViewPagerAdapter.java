/*
 * Feeds a ViewPager of banner images: each page inflates a header layout, loads the item's image
 * URL with Glide and reports taps through OnHeaderClickListener. setData swaps the list, and
 * because getItemPosition returns POSITION_NONE every page is rebuilt from the new list. The
 * inflated view itself is the page key, which isViewFromObject and destroyItem rely on.
 */
package com.rennovio.news.ui.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rennovio.news.R;
import com.rennovio.news.ui.main.model.MainItem;

import java.util.List;

/**
 * 首页头部ViewPager
 * 加载头部资讯推荐图片
 */
public class HeaderViewPagerAdapter extends PagerAdapter{

    private final Context mContext;
    /**
     * Replaced by setData and read by getCount, so it must never be null.
     */
    List<MainItem> mDatas;
    private OnHeaderClickListener mOnHeaderClickListener;

    public HeaderViewPagerAdapter(Context context, List<MainItem> datas) {
        this.mContext = context;
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setData(List<MainItem> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is built again on notifyDataSetChanged, so none keeps an item of the old list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.layout_list_header_item, null);
        // The pager only keeps the returned key, so the view is added here and destroyItem removes
        // the same view.
        container.addView(view);
        ImageView imageView = view.findViewById(R.id.header_item_iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the page is built; since pages are rebuilt on each
                // setData, it indexes the current list. The listener must be set before any tap.
                mOnHeaderClickListener.onClick(mDatas.get(position));
            }
        });
        Glide.with(mContext).load(mDatas.get(position).getImgurl()).into(imageView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view returned by instantiateItem, so the cast holds and removal undoes
        // that call.
        container.removeView((View) object);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {

        this.mOnHeaderClickListener = onHeaderClickListener;
    }

    public interface OnHeaderClickListener{
        void onClick(MainItem item);
    }

}
