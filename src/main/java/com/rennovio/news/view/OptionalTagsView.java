/*
 * Shows a list of strings as a grid of tags with one selected position, which starts at 0 and
 * moves to whichever item is tapped. setDatas installs an adapter and a click listener that share
 * the selection field; each click stores the position and rebinds the rows so only that row gets
 * the selected background. getPosition reads the current selection. The grid measures itself at
 * full content height rather than scrolling.
 */
package com.rennovio.news.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rennovio.news.R;
import com.lt.pms.commonlibrary.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OptionalTagsView extends GridView {
    private Context mContext;

    /**
     * Holds the caller's list itself, not a copy; the adapter reads its size and items on every
     * rebind.
     */
    private List<String> mDatas = new ArrayList<String>();

    /**
     * Not reset by setDatas, so a selection made against an earlier list carries over to the next.
     */
    private int mSelectedPos;

    public OptionalTagsView(Context context) {
        super(context);
        init(context);
    }

    public OptionalTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OptionalTagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // A transparent selector hides the grid's own press highlight, leaving the row background
        // as the only selection cue.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalSpacing(10);
        setHorizontalSpacing(10);
        // Only phones are forced to 3 columns; on a pad the column count comes from XML attributes
        // or the GridView default.
        if(!Utils.isPad(mContext)) {
            setNumColumns(3);
        }
    }

    /**
     * Each call builds a fresh adapter and listener; the listener keeps a reference to that
     * adapter to refresh it.
     */
    public void setDatas(List<String> datas) {
        mDatas = datas;
        final MyAdapter adapter = new MyAdapter();
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedPos = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public int getPosition() {
        return mSelectedPos;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so the size is shifted right to fit.
        // AT_MOST with that huge size lets the grid take the height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private class MyAdapter extends BaseAdapter {
        /**
         * Loaded once per adapter as templates; getView copies them through their constant state.
         */
        private final Drawable mSelector = getResources().getDrawable(R.drawable.tags_bg_selector);
        private final Drawable mSelectedSelector = getResources().getDrawable(R.drawable.tags_bg_selected_selector);

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public String getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so ids can't tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_tags_item, null);
            }
            TextView tv = (TextView) ViewHolder.get(convertView, R.id.tags_item_tv);
            tv.setText(getItem(position));

            // Rows are recycled, so both branches must set the background. Each row gets its own
            // drawable, since a drawable keeps one state, one size and one view to redraw.
            if(mSelectedPos == position) {
                convertView.setBackgroundDrawable(mSelectedSelector.getConstantState().newDrawable(getResources()));
            } else {
                convertView.setBackgroundDrawable(mSelector.getConstantState().newDrawable(getResources()));
            }

            return convertView;
        }
    }
}
