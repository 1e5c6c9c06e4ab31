/*
 * Attaches debouncing click listeners to BaoliaoActivity's bl_layout and bl_tv views, and both
 * listeners call its onClick with the clicked view. No fields of the activity are bound. unbind
 * clears the target and removes both listeners, and throws if it has already run.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class BaoliaoActivity_ViewBinding implements Unbinder {
  private BaoliaoActivity target;

  private View view2131230780;

  private View view2131230781;

  @UiThread
  public BaoliaoActivity_ViewBinding(BaoliaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoliaoActivity_ViewBinding(final BaoliaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bl_layout, "method 'onClick'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClick tells the two views apart by their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bl_tv, "method 'onClick'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
