/*
 * Binds the menu RecyclerView field of BaseSlidingActivity by id and clears it on unbind. The
 * one-argument constructor searches the activity's decor view; the lookup fails if the id is
 * absent.
 */
package com.rennovio.news.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class BaseSlidingActivity_ViewBinding implements Unbinder {
  private BaseSlidingActivity target;

  @UiThread
  public BaseSlidingActivity_ViewBinding(BaseSlidingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSlidingActivity_ViewBinding(BaseSlidingActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_menu_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSlidingActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
