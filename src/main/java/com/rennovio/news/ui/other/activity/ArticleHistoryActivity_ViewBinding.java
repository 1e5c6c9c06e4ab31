/*
 * Binds ArticleHistoryActivity's RecyclerView and empty-history view, and routes clicks on the
 * delete control to its delete method through a debouncing listener. unbind clears both fields and
 * the listener, and throws IllegalStateException if the bindings were already cleared.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class ArticleHistoryActivity_ViewBinding implements Unbinder {
  private ArticleHistoryActivity target;

  /**
   * Keeps the delete control so unbind can detach its listener.
   */
  private View view2131230751;

  @UiThread
  public ArticleHistoryActivity_ViewBinding(ArticleHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleHistoryActivity_ViewBinding(final ArticleHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ah_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The empty-history view is bound as a plain View, so no cast is applied to it.
    target.mNoHistoryView = Utils.findRequiredView(source, R.id.ah_nohistory_iv, "field 'mNoHistoryView'");
    view = Utils.findRequiredView(source, R.id.ah_delete_tv, "method 'delete'");
    view2131230751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoHistoryView = null;

    view2131230751.setOnClickListener(null);
    view2131230751 = null;
  }
}
