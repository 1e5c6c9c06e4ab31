/*
 * Connects CommentActivity to its layout. It looks up the RecyclerView, refresh layout,
 * empty-state image and DetailCommentView under the root view and routes clicks on the comment
 * text view to comment(). unbind() nulls those fields and removes the listener, and a repeated
 * call throws.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;
import com.rennovio.news.view.DetailCommentView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Keeps the comment text view so its listener can be removed in unbind().
   */
  private View view2131230809;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoCommentIv = Utils.findRequiredViewAsType(source, R.id.nocomment_iv, "field 'mNoCommentIv'", ImageView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentView'", DetailCommentView.class);
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'comment'");
    view2131230809 = view;
    // The listener is debouncing, so a rapid double tap calls comment() once and cannot open the
    // login screen or the input twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoCommentIv = null;
    target.mCommentView = null;

    view2131230809.setOnClickListener(null);
    view2131230809 = null;
  }
}
