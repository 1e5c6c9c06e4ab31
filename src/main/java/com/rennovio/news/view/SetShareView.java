package com.rennovio.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A plain container placed in activity_set; the code calls nothing on it.
 */
public class SetShareView extends LinearLayout {

    public SetShareView(Context context) {
        super(context);
    }

    public SetShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
