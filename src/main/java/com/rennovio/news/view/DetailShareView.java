/*
 * Builds a hidden two-button panel. The first button hides the panel and, when a ShareItem has
 * been set, sends the item's title and content as plain text through the system chooser. The
 * second button only hides the panel. setShareContent must be called before a share tap for
 * anything to be sent, and show makes the panel visible.
 */
package com.rennovio.news.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Share panel: its button sends the item's content through the system share sheet. Hidden until
 * show().
 */
public class DetailShareView extends LinearLayout {

    /**
     * A plain holder filled through its setters. share reads title and content straight from its
     * private fields, which the enclosing class may access.
     */
    public static class ShareItem {
        private String title;
        private String content;
        private String url;
        private String image;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    private ShareItem mShareItem;

    public DetailShareView(Context context) {
        super(context);
        init(context);
    }

    public DetailShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // 8 dp converted to pixels, for example 16 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        Button shareBtn = new Button(context);
        shareBtn.setText("分享");
        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides first, so the panel is gone even when share returns early without an item.
                setVisibility(GONE);
                share();
            }
        });
        // Both buttons use width 0 and weight 1, so they split the row in half.
        addView(shareBtn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button cancelBtn = new Button(context);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        addView(cancelBtn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        setVisibility(GONE);
    }

    public void setShareContent(ShareItem item) {
        mShareItem = item;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private void share() {
        // With no item set, a tap only hides the panel and starts nothing.
        if (mShareItem == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mShareItem.title);
        intent.putExtra(Intent.EXTRA_TEXT, mShareItem.content);
        // createChooser wraps the ACTION_SEND intent so the system shows its picker. The send
        // intent travels in the chooser's EXTRA_INTENT, which is where ArticleTest reads it back.
        getContext().startActivity(Intent.createChooser(intent, "分享到"));
    }
}
