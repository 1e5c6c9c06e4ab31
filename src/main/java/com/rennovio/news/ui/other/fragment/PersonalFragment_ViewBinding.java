/*
 * Connects PersonalFragment to its inflated layout. The constructor finds each required view in
 * source, stores the ones the fragment uses as fields, and gives every clickable view a
 * DebouncingOnClickListener that calls set, itemClick, login, back or goHome on the fragment. Each
 * clickable view is also kept in its own field here. unbind is the required teardown: it runs at
 * most once, nulls the fragment's view fields, and removes every click listener it added. Clicks
 * can reach the fragment only between construction and unbind.
 */
package com.rennovio.news.ui.other.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null once unbind has run, and that null is how a second unbind is
   * detected.
   */
  private PersonalFragment target;

  /**
   * Each clickable view is held in its own field from binding until unbind, so unbind can remove
   * exactly the listener set on it.
   */
  private View view2131230861;

  private View view2131230862;

  private View view2131230856;

  private View view2131230855;

  private View view2131230854;

  private View view2131230853;

  private View view2131230851;

  private View view2131230849;

  private View view2131230859;

  private View view2131230857;

  private View view2131230864;

  private View view2131230865;

  private View view2131230766;

  private View view2131230767;

  /**
   * Must run on the UI thread after the layout has been inflated, so that every looked-up id
   * exists in source.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field in its message, when the id
    // is missing from source. A layout missing any bound view fails here, not later with a null
    // field.
    target.mNoLoginLayout = Utils.findRequiredView(source, R.id.fp_nologin_layout, "field 'mNoLoginLayout'");
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.fp_avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mLoginLayout = Utils.findRequiredView(source, R.id.fp_login_layout, "field 'mLoginLayout'");
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.fp_account_tv, "field 'mAccountTv'", TextView.class);
    target.mVipTv = Utils.findRequiredViewAsType(source, R.id.fp_vip_tv, "field 'mVipTv'", TextView.class);
    // fp_logout_layout is both the fragment's mLogoutLayout field and a click target, so one
    // lookup serves both and the view is also kept in view2131230859 for unbind.
    view = Utils.findRequiredView(source, R.id.fp_logout_layout, "field 'mLogoutLayout' and method 'itemClick'");
    target.mLogoutLayout = view;
    view2131230859 = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous click's
    // reset has run, so a quick double tap does not start two activities or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so itemClick can switch on its id.
        target.itemClick(p0);
      }
    });
    // The settings, login, back and home views are clickable only. They have no fragment field,
    // and their listeners call methods that take no argument.
    view = Utils.findRequiredView(source, R.id.fp_set_iv, "method 'set'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    // All ten itemClick views get identical listeners, and the fragment's switch tells them apart.
    view = Utils.findRequiredView(source, R.id.fp_zj_layout, "method 'itemClick'");
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_favorite_tv, "method 'itemClick'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_about_layout, "method 'itemClick'");
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_tj_layout, "method 'itemClick'");
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_fk_layout, "method 'itemClick'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_zl_layout, "method 'itemClick'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_bl_tv, "method 'itemClick'");
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_fl_layout, "method 'itemClick'");
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fp_attend_tv, "method 'itemClick'");
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // fp_login_btn calls login, which opens LoginActivity regardless of the current state.
    view = Utils.findRequiredView(source, R.id.fp_login_btn, "method 'login'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // base_back_iv and base_home_tv are found in this same layout, and back or goHome act on the
    // host activity.
    view = Utils.findRequiredView(source, R.id.base_back_iv, "method 'back'");
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_home_tv, "method 'goHome'");
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call fails fast instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so the binding no longer holds the fragment even
    // if a later step throws.
    this.target = null;

    // The fragment's view fields are nulled so that, after unbind, it keeps no references to views
    // from a destroyed layout.
    target.mNoLoginLayout = null;
    target.mAvatarIv = null;
    target.mLoginLayout = null;
    target.mAccountTv = null;
    target.mVipTv = null;
    target.mLogoutLayout = null;

    // Every listener set in the constructor is removed and its view field nulled, which breaks the
    // link from each view back to the fragment, so later clicks do nothing.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
