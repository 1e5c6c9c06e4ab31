/*
 * Binds a ThirdChildFragment's RecyclerView and SwipeRefreshLayout to its fields from the
 * fragment's root view; unbind sets both fields to null so the fragment stops holding the views,
 * and it may run only once.
 */
package com.rennovio.news.ui.third.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class ThirdChildFragment_ViewBinding implements Unbinder {
  private ThirdChildFragment target;

  @UiThread
  public ThirdChildFragment_ViewBinding(ThirdChildFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type, so the layout
    // must contain second_recyclerview and refresh_layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.second_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above instead of
    // passing silently.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
