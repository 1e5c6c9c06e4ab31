// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry serves.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A menu lying behind the content on the left. showMenu moves the content right by the behind
 * width; showContent moves it back. While sliding is enabled, with TOUCHMODE_MARGIN a swipe from
 * the left edge drags the menu open, and while the menu is open a tap or a swipe on the content
 * closes it. The menu is hidden while fully closed.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private final int mMargin;
    private final int mTouchSlop;
    private int mMode = LEFT;
    private int mTouchMode = TOUCHMODE_MARGIN;
    private int mBehindWidth;
    private boolean mSlidingEnabled = true;
    private boolean mOpen;
    private OnCloseListener mOnCloseListener;
    private OnClosedListener mOnClosedListener;
    // touch state
    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new FrameLayout(context);
        mAbove = new FrameLayout(context);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMargin = (int) (32 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOffset(0);
    }

    /** The content view, shown above the menu. */
    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view);
    }

    /** The menu view, lying behind the content. */
    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view);
    }

    /** Only LEFT is supported. */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchMode = touchMode;
    }

    public void setBehindWidth(int width) {
        mBehindWidth = width;
        mBehind.getLayoutParams().width = width;
        mBehind.requestLayout();
        if (mOpen) setOffset(width);
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public void showMenu() {
        setOffset(mBehindWidth);
        mOpen = true;
    }

    /** Moves the content back; if the menu was open, calls onClose and then onClosed. */
    public void showContent() {
        setOffset(0);
        if (!mOpen) return;
        mOpen = false;
        if (mOnCloseListener != null) mOnCloseListener.onClose();
        if (mOnClosedListener != null) mOnClosedListener.onClosed();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    private void setOffset(float x) {
        mAbove.setTranslationX(x);
        mBehind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
    }

    /** A touch may move the menu: a closed menu from the left margin, an open one from the content. */
    private boolean startsTracking(MotionEvent ev) {
        if (!mSlidingEnabled) return false;
        if (mOpen) return ev.getX() >= mAbove.getTranslationX();
        return mTouchMode == TOUCHMODE_MARGIN && ev.getX() < mMargin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = startsTracking(ev);
                mDragging = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                // While open, the content takes no touches: they close the menu.
                return mTracking && mOpen;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mTracking && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !mTracking) {
            mTracking = startsTracking(ev);
            mDragging = false;
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        if (!mTracking) return false;
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    setOffset(Math.max(0, Math.min(mBehindWidth, (mOpen ? mBehindWidth : 0) + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
                mTracking = false;
                // A drag settles on the nearer side; a tap on the open menu's content closes it.
                if (mDragging && mAbove.getTranslationX() > mBehindWidth / 2f) {
                    showMenu();
                } else {
                    showContent();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                setOffset(mOpen ? mBehindWidth : 0);
                break;
        }
        return true;
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClosedListener {
        void onClosed();
    }
}
