/*
 * Connects SearchActivity's annotated fields to views found by id in a source view, and sends
 * clicks on the back icon to searchBack() and on the search icon to search(). The one-argument
 * constructor uses the activity window's decor view as that source. unbind() nulls every field and
 * removes both click listeners; it runs only once and throws IllegalStateException when called
 * again.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The back icon, kept so unbind() can remove its click listener.
   */
  private View view2131230991;

  /**
   * The search icon, kept for the same reason.
   */
  private View view2131231003;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view has the wrong type; the
    // text names the field in that error.
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'mHistoryRv'", RecyclerView.class);
    target.mHotRv = Utils.findRequiredViewAsType(source, R.id.search_hot_rv, "field 'mHotRv'", RecyclerView.class);
    target.mResultRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'mResultRv'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.search_layout, "field 'mSearchView'");
    target.mSearchResultView = Utils.findRequiredView(source, R.id.search_result_layout, "field 'mSearchResultView'");
    // One lookup serves both the field and the click method bound to the same id.
    view = Utils.findRequiredView(source, R.id.search_back_iv, "field 'mSearchBackIv' and method 'searchBack'");
    target.mSearchBackIv = Utils.castView(view, R.id.search_back_iv, "field 'mSearchBackIv'", ImageView.class);
    view2131230991 = view;
    // The debouncing listener drops rapid repeat clicks so a double tap calls the method only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'search'");
    target.mSearchIv = Utils.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind() call fail at the check above.
    this.target = null;

    target.mHistoryRv = null;
    target.mHotRv = null;
    target.mResultRv = null;
    target.mSearchView = null;
    target.mSearchResultView = null;
    target.mSearchBackIv = null;
    target.mSearchIv = null;
    target.mEditText = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
  }
}
