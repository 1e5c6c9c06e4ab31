/*
 * Injects FavoriteActivity's ImageView and RecyclerView by finding their ids under a root view and
 * assigning them to the activity's fields; unbind later nulls those fields.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.mNoFavoriteIv = Utils.findRequiredViewAsType(source, R.id.f_nofavorite_iv, "field 'mNoFavoriteIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.f_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    // A second unbind call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoFavoriteIv = null;
    target.mRecyclerView = null;
  }
}
