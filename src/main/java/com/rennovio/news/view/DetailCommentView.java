/*
 * Builds in code a horizontal row of a text box with send and cancel buttons, which starts hidden.
 * show() makes it visible and asks for the soft keyboard. Send trims the text and passes it to the
 * listener only if it is not empty, while cancel calls hide(), which empties the box, closes the
 * keyboard and hides the row. Without setActivity, the keyboard is neither opened nor closed by
 * this view.
 */
package com.rennovio.news.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Comment input panel: a text box with send and cancel buttons. Hidden until show().
 */
public class DetailCommentView extends LinearLayout {

    /**
     * Receives the trimmed, non-empty text when send is pressed; the panel stays open and keeps
     * the text until the host calls hide().
     */
    public interface OnDetailCommentViewListener {
        void onComment(String content);
    }

    private Activity mActivity;
    private EditText mEditText;
    private OnDetailCommentViewListener mListener;

    public DetailCommentView(Context context) {
        super(context);
        init(context);
    }

    public DetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mEditText = new EditText(context);
        mEditText.setHint("写评论...");
        // Width 0 with weight 1 lets the text box take all the space the two buttons leave.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button sendBtn = new Button(context);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "  nice  " is passed on as "nice", while input of only spaces trims to
                // empty and shows a toast instead.
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener set, a valid send does nothing.
                if (mListener != null) {
                    mListener.onComment(content);
                }
            }
        });
        addView(sendBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Button cancelBtn = new Button(context);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        addView(cancelBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Hidden from the start, so the host must call show() to open it.
        setVisibility(GONE);
    }

    /** The activity whose window the soft keyboard is shown in. */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setOnDetailCommentViewListener(OnDetailCommentViewListener listener) {
        mListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Focus is requested first so the keyboard attaches to the text box; SHOW_IMPLICIT is a
        // weak request that the input method may ignore.
        mEditText.requestFocus();
        if (mActivity != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Clears the text, closes the keyboard and hides the panel. */
    public void hide() {
        mEditText.setText("");
        if (mActivity != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The text box's window token tells the input method which window's keyboard to close.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        setVisibility(GONE);
    }
}
