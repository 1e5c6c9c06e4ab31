/*
 * ButterKnife binding that fills SecondChannelActivity's two RecyclerView fields from a root view
 * and clears them again on unbind.
 */
package com.rennovio.news.ui.channel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class SecondChannelActivity_ViewBinding implements Unbinder {
  private SecondChannelActivity target;

  @UiThread
  public SecondChannelActivity_ViewBinding(SecondChannelActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondChannelActivity_ViewBinding(SecondChannelActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or is not a RecyclerView; the fields are
    // package-private so this class can set them.
    target.mMyRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_my_rv, "field 'mMyRecyclerView'", RecyclerView.class);
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recommend_rv, "field 'mRecommendRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondChannelActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyRecyclerView = null;
    target.mRecommendRecyclerView = null;
  }
}
