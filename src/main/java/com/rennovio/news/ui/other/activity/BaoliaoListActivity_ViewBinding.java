/*
 * Connects BaoliaoListActivity to its layout. The constructor assigns the refresh layout,
 * RecyclerView and empty-state image by id and routes clicks on the add icon to add(). unbind()
 * clears those references and the listener, and can only be called once.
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

public class BaoliaoListActivity_ViewBinding implements Unbinder {
  private BaoliaoListActivity target;

  /**
   * Holds the add icon so unbind() can detach its click listener.
   */
  private View view2131230765;

  @UiThread
  public BaoliaoListActivity_ViewBinding(BaoliaoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoliaoListActivity_ViewBinding(final BaoliaoListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.nocomment_iv, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_add_iv, "method 'add'");
    view2131230765 = view;
    // A DebouncingOnClickListener drops clicks that arrive before it resets, so a rapid double tap
    // calls add() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoliaoListActivity target = this.target;
    // Throws if an earlier call already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mImageView = null;

    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
