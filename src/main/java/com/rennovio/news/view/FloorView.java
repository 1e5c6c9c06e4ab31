/*
 * Stacks its children vertically, narrowing and spacing them so that earlier children sit further
 * inset than later ones, and paints an optional drawable behind each child's laid-out bounds.
 * Callers add children, call relayoutChildren to assign their margins, and may set the drawable at
 * any time before drawing. Margins scale with the display density, read once when the view is
 * built.
 */
package com.rennovio.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class FloorView extends LinearLayout {

    /**
     * Background painted under every child in dispatchDraw; while null, nothing extra is drawn.
     */
    private Drawable drawer;

    /**
     * Density cast to int, so 1.5 becomes 1 and anything below 1 becomes 0, which gives zero
     * margins.
     */
    private int density;

    public FloorView(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("NewApi")
    public FloorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setBoundDrawer(Drawable drawer) {
        this.drawer = drawer;
    }


    private void init(Context context) {
        setOrientation(VERTICAL);

        density = (int) context.getResources().getDisplayMetrics().density;
    }


    /**
     * Replaces each child's layout params, so call it after children are added. With 6 children,
     * child 0 gets j=6, side margins 12*density and top 12*density. Child 4 gets j=2, sides
     * 3*density and top 6*density. The last child gets j=1, with no side or top margin.
     */
    public void relayoutChildren() {
        int childCount = getChildCount();

        LayoutParams lp;
        View child;
        int moveUp;
        int j;

        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);

            lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

            // 中间对齐
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            j = childCount - i;

            moveUp = Math.min(j - 1, 4);

            lp.leftMargin = lp.rightMargin = 3 * density * moveUp;

            if (i == childCount - 1) {
                lp.topMargin = 0;
            } else {
                lp.topMargin = 3 * density * Math.min(j, 4);
            }
            child.setLayoutParams(lp);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int childCount = getChildCount();
        if (drawer != null && childCount > 0) {
            View child;
            // Runs from last child to first, so the earlier children's backgrounds are painted
            // over the later ones; super then draws the children on top of all backgrounds.
            for (int i = childCount - 1; i >= 0; i--) {
                child = getChildAt(i);
                drawer.setBounds(child.getLeft(), child.getTop(),
                        child.getRight(), child.getBottom());
                drawer.draw(canvas);
            }
        }

        super.dispatchDraw(canvas);

    }

}
