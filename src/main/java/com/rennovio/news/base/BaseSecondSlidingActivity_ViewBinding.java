/*
 * Connects BaseSecondSlidingActivity's mRecyclerView field to the view with id
 * base_menu_recyclerview and later releases it. The one-argument constructor searches the
 * activity's whole window.
 */
package com.rennovio.news.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class BaseSecondSlidingActivity_ViewBinding implements Unbinder {
  private BaseSecondSlidingActivity target;

  @UiThread
  public BaseSecondSlidingActivity_ViewBinding(BaseSecondSlidingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSecondSlidingActivity_ViewBinding(BaseSecondSlidingActivity target, View source) {
    this.target = target;

    // Fails at once if the layout has no base_menu_recyclerview or if that view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_menu_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSecondSlidingActivity target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
