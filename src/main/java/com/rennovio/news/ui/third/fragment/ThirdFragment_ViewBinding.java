/*
 * Wires ThirdFragment's annotated fields and click methods to views found in its layout. The
 * constructor looks up each view and assigns it, and attaches click handlers for the add button
 * and the search area. unbind clears all of these and may run only once.
 */
package com.rennovio.news.ui.third.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;
import com.rennovio.news.view.CustomViewPager;
import com.lt.pms.commonlibrary.views.PagerSlidingTabStrip;

public class ThirdFragment_ViewBinding implements Unbinder {
  private ThirdFragment target;

  /**
   * Kept so unbind can detach the click listeners it attached.
   */
  private View secondAddView;

  private View baseSearchLayoutView;

  @UiThread
  public ThirdFragment_ViewBinding(final ThirdFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The
    // description names the field in that error.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.second_pts, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.second_viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.base_back_iv, "field 'mBackIv'", ImageView.class);
    target.mMenuTv = Utils.findRequiredViewAsType(source, R.id.base_menu_tv, "field 'mMenuTv'", TextView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.base_home_tv, "field 'mHomeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second_add, "method 'addClick'");
    secondAddView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so addClick does not open two channel screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_search_layout, "method 'search'");
    baseSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is destroyed.
    target.mTabStrip = null;
    target.mViewPager = null;
    target.mBackIv = null;
    target.mMenuTv = null;
    target.mHomeTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    secondAddView.setOnClickListener(null);
    secondAddView = null;
    baseSearchLayoutView.setOnClickListener(null);
    baseSearchLayoutView = null;
  }
}
