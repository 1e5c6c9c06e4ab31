/*
 * Lays out one TextView per Tab inside a horizontal LinearLayout that scrolls without a scrollbar,
 * and keeps the index of the marked tab in mSelected. setDatas rebuilds every child and marks the
 * given index. A tap moves the mark only when that tab's canSelected returns true, yet the
 * listener is told of every tap. updateTabs repaints all children from mSelected, so child index
 * and list position must stay the same.
 */
package com.rennovio.news.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrollable row of tab titles; the selected one is drawn red and bold.
 */
public class TabPageIndicator extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#D81E06");

    /**
     * Holds only the tab TextViews, which lets updateTabs cast each child without checking.
     */
    private LinearLayout mTabLayout;
    /**
     * Read by click handlers at tap time, so changing the list without calling setDatas again
     * changes what later taps see.
     */
    private List<Tab> mDatas;
    private int mSelected;
    private OnTabClickListener mListener;

    public TabPageIndicator(Context context) {
        super(context);
        init(context);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds the row from the list, marking the tab at selected.
     */
    public void setDatas(List<Tab> datas, int selected) {
        // datas must not be null, because its size is read. An empty list leaves the row empty,
        // and a selected index outside 0 to size minus 1 marks no tab.
        mDatas = datas;
        mSelected = selected;
        // Removes the old tabs so that repeated calls never stack rows.
        mTabLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(datas.get(i).getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: if the tab at 2 returns false, tapping it keeps the previous tab
                    // marked but still reports position 2.
                    if (mDatas.get(position).canSelected()) {
                        mSelected = position;
                        updateTabs();
                    }
                    if (mListener != null) {
                        mListener.onTabClicked(position);
                    }
                }
            });
            mTabLayout.addView(tv, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tv = (TextView) mTabLayout.getChildAt(i);
            boolean selected = i == mSelected;
            tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
