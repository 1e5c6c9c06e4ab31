/*
 * Connects FeedbackActivity to its layout: finds the tag view and both text fields by id, stores
 * them in the activity's fields, and routes clicks on the post button to post(). The button is
 * kept in a field so unbind can detach its listener as well as nulling the views.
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
import com.rennovio.news.view.OptionalTagsView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View postBtn;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.feedback_tagsview, "field 'mTagsView'", OptionalTagsView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.fb_content_et, "field 'mContentEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.fb_phone_et, "field 'mPhoneEt'", EditText.class);
    postBtn = Utils.findRequiredView(source, R.id.fb_post_btn, "method 'post'");
    // Debounced so rapid repeated taps are collapsed into one call to post(), keeping a double tap
    // from submitting feedback twice.
    postBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsView = null;
    target.mContentEt = null;
    target.mPhoneEt = null;

    // Detaching the listener stops a later click from calling post() on an activity whose bindings
    // are gone.
    postBtn.setOnClickListener(null);
    postBtn = null;
  }
}
