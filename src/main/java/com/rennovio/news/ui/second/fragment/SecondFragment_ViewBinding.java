/*
 * Connects SecondFragment's annotated view fields and click methods to views in its inflated root,
 * and undoes that on unbind. The constructor looks up each required id and assigns the matching
 * field. It also attaches a debouncing listener to each of the four clickable views that calls the
 * matching fragment method. Those views are kept in fields so unbind can detach the listeners
 * before dropping every reference.
 */
package com.rennovio.news.ui.second.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;
import com.rennovio.news.view.TabPageIndicator;
import com.lt.pms.commonlibrary.views.RetryView;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  /**
   * The four view fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131230769;

  private View view2131230837;

  private View view2131230771;

  private View view2131230766;

  /**
   * Each required lookup fails with an error naming the field or method when the id is absent from
   * the layout, rather than leaving a null field.
   */
  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.fm_indicator, "field 'mTabIndicator'", TabPageIndicator.class);
    target.mRetryView = Utils.findRequiredViewAsType(source, R.id.listview_retryview, "field 'mRetryView'", RetryView.class);
    // This id is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.base_menu_tv, "field 'mMenuView' and method 'openMenu'");
    target.mMenuView = view;
    view2131230769 = view;
    // A debouncing listener drops rapid repeated clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMenu();
      }
    });
    target.mHomeView = Utils.findRequiredView(source, R.id.base_home_tv, "field 'mHomeView'");
    view = Utils.findRequiredView(source, R.id.fm_add, "method 'addClick'");
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_search_layout, "method 'search'");
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_back_iv, "method 'back'");
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears the target first, so a second unbind throws. It then nulls the fragment's view fields
   * and removes the listeners, so the views no longer call back into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTabIndicator = null;
    target.mRetryView = null;
    target.mMenuView = null;
    target.mHomeView = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
