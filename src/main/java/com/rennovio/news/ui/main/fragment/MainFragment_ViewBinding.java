/*
 * Binds MainFragment's four view fields and five click handlers from the inflated layout, and
 * detaches them again in unbind. Each clicked view is kept in a field so unbind can remove its
 * listener, and the fragment's own view fields are cleared directly.
 */
package com.rennovio.news.ui.main.fragment;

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

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MainFragment target;

  private View view2131230837;

  private View view2131230769;

  private View view2131230841;

  private View view2131230839;

  private View view2131230766;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, naming the field
    // or method in the message, so a layout change fails at bind time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.fm_indicator, "field 'mTabIndicator'", TabPageIndicator.class);
    target.mRetryView = Utils.findRequiredViewAsType(source, R.id.listview_retryview, "field 'mRetryView'", RetryView.class);
    view = Utils.findRequiredView(source, R.id.fm_add, "method 'addClick'");
    view2131230837 = view;
    // The debouncing listener drops repeated clicks that arrive before clicking is re-enabled on
    // the main thread, so a double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_menu_tv, "method 'openMenu'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_search_layout, "method 'search'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_introduce_btn, "method 'introduce'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.introduce();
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

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTabIndicator = null;
    target.mRetryView = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // handlers after unbind.
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
