/*
 * Wires BaoliaoAddActivity's layout to its fields. The constructor looks up the three EditText
 * views and the post button under the given root view and routes button clicks to post(). unbind()
 * reverses this and may run only once.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class BaoliaoAddActivity_ViewBinding implements Unbinder {
  private BaoliaoAddActivity target;

  /**
   * Kept so unbind() can remove the click listener from the post button.
   */
  private View view2131230784;

  @UiThread
  public BaoliaoAddActivity_ViewBinding(BaoliaoAddActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoliaoAddActivity_ViewBinding(final BaoliaoAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.bladd_title_et, "field 'mTitleEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.bladd_content_et, "field 'mContentEt'", EditText.class);
    target.mContactEt = Utils.findRequiredViewAsType(source, R.id.bladd_contact_et, "field 'mContactEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bladd_post_btn, "method 'post'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoliaoAddActivity target = this.target;
    // A second unbind() fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleEt = null;
    target.mContentEt = null;
    target.mContactEt = null;

    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}
