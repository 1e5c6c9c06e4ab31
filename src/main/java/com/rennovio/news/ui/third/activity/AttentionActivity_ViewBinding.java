/*
 * Finds AttentionActivity's views in a root view, stores them in its annotated fields and routes
 * each clickable view to the matching handler; unbind undoes both. Each listener is a
 * DebouncingOnClickListener, so a quick repeat tap does not run the handler twice. Every view
 * given a listener is also kept in its own field here, so that unbind can detach it later.
 */
package com.rennovio.news.ui.third.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;
import com.rennovio.news.view.NewMainNavIndicator;

public class AttentionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AttentionActivity target;

  private View view2131231068;

  private View view2131231066;

  private View view2131231072;

  private View view2131231070;

  private View view2131231071;

  private View view2131231067;

  private View view2131230759;

  private View view2131230771;

  private View view2131230767;

  private View view2131230761;

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    // Searches the window's decor view, so it must run after the activity's layout is set; a view
    // missing from that layout makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionActivity_ViewBinding(final AttentionActivity target, View source) {
    this.target = target;

    View view;
    // tab_home_tv is both the mHomeTv field and a click target. The five other bottom tabs get
    // only listeners, and onClick tells all six apart by view id.
    view = Utils.findRequiredView(source, R.id.tab_home_tv, "field 'mHomeTv' and method 'onClick'");
    target.mHomeTv = Utils.castView(view, R.id.tab_home_tv, "field 'mHomeTv'", TextView.class);
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only, with no listeners, so no extra reference is kept for
    // them.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.attention_pts, "field 'mIndicator'", NewMainNavIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.attention_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mFirstLayout = Utils.findRequiredView(source, R.id.attention_first_layout, "field 'mFirstLayout'");
    view = Utils.findRequiredView(source, R.id.tab_dbl_tv, "method 'onClick'");
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_yz_tv, "method 'onClick'");
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_nll_tv, "method 'onClick'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_tjj_tv, "method 'onClick'");
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_gr_tv, "method 'onClick'");
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining listeners route the add button, the search bar, the header home button and the
    // first-use hint's button to their own handlers.
    view = Utils.findRequiredView(source, R.id.attention_add, "method 'addClick'");
    view2131230759 = view;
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
    view = Utils.findRequiredView(source, R.id.base_home_tv, "method 'goHome'");
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_first_tv, "method 'firstClick'");
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.firstClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionActivity target = this.target;
    // A second unbind call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets AttentionActivity's HTTP callbacks see a null view and return when
    // a reply arrives after the screen is gone.
    target.mHomeTv = null;
    target.mIndicator = null;
    target.mRecyclerView = null;
    target.mFirstLayout = null;

    // Detaching each listener drops the view's reference to the activity, which the listener held
    // through target.
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
