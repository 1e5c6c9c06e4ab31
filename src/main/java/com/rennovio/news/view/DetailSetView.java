/*
 * Builds a horizontal panel of a label, one tappable entry per size in FONTS and a close entry,
 * and starts it hidden. Tapping a size entry marks it through setFont, hides the panel and then
 * passes the size to the listener. The close entry only hides the panel. setFont lets the host
 * mark the current size without a callback, and show makes the panel visible again. FONTS, NAMES
 * and mFontViews share one index.
 */
package com.rennovio.news.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Font size panel offering the sizes SetActivity knows. Picking one reports it and hides the
 * panel. Hidden until show().
 */
public class DetailSetView extends LinearLayout {

    public interface OnDetailSetViewListener {
        /**
         * Receives one of the FONTS values. The listener may be null, in which case a tap still
         * marks the size and hides the panel.
         */
        void onFontChange(int font);
    }

    /**
     * FONTS and NAMES are parallel, so index i pairs a size with its label and both arrays must
     * keep the same length.
     */
    private static final int[] FONTS = {12, 16, 20, 24};
    private static final String[] NAMES = {"小", "中", "大", "特大"};
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#D81E06");

    /**
     * Holds the size entries in FONTS order. Because the label is added first, entry i is child i
     * + 1 of this layout.
     */
    private final TextView[] mFontViews = new TextView[FONTS.length];
    private int mFont;
    private OnDetailSetViewListener mListener;

    public DetailSetView(Context context) {
        super(context);
        init(context);
    }

    public DetailSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12 dp converted to pixels for the screen density, for example 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        TextView label = new TextView(context);
        label.setText("字体大小");
        label.setTextColor(COLOR_NORMAL);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < FONTS.length; i++) {
            final int font = FONTS[i];
            TextView tv = new TextView(context);
            tv.setText(NAMES[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the size before hiding and notifying, so the panel already shows the
                    // new choice when it is opened again.
                    setFont(font);
                    setVisibility(GONE);
                    if (mListener != null) {
                        mListener.onFontChange(font);
                    }
                }
            });
            mFontViews[i] = tv;
            // Width 0 with weight 1 splits the row's leftover width equally among the four size
            // entries.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        TextView closeTv = new TextView(context);
        closeTv.setText("关闭");
        closeTv.setTextColor(COLOR_NORMAL);
        closeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        addView(closeTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setVisibility(GONE);
    }

    /** Marks the current size; does not call the listener. */
    public void setFont(int font) {
        mFont = font;
        for (int i = 0; i < FONTS.length; i++) {
            // A size not present in FONTS leaves every entry unmarked. setFont(20), for example,
            // marks only index 2.
            boolean selected = FONTS[i] == mFont;
            mFontViews[i].setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            mFontViews[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void setOnDetailSetViewListener(OnDetailSetViewListener listener) {
        mListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
