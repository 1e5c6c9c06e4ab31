package com.rennovio.news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the new home screen and the attention screen; it behaves as TabPageIndicator.
 */
public class NewMainNavIndicator extends TabPageIndicator {

    public NewMainNavIndicator(Context context) {
        super(context);
    }

    public NewMainNavIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
