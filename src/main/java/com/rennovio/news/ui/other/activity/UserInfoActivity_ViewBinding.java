/*
 * Binds UserInfoActivity's layout to its fields and click handlers. The constructor finds eleven
 * required views under the source root and assigns them to the target's fields. It hooks debounced
 * listeners so tapping the edit text calls editClick and tapping the save button calls saveClick.
 * unbind nulls every field, detaches both listeners, and throws if called a second time.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Edit text view, kept so unbind can remove its listener.
   */
  private View view2131231112;

  /**
   * Save button; no activity field holds it, so this is its only reference here.
   */
  private View view2131231119;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the decor view, so the activity's content must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, since the activity only toggles its visibility.
    target.mEditView = Utils.findRequiredView(source, R.id.ui_edit_layout, "field 'mEditView'");
    // Found once and then cast, so a single lookup serves both the field and the click listener; a
    // type mismatch fails with the field description.
    view = Utils.findRequiredView(source, R.id.ui_edit_tv, "field 'mEditTv' and method 'editClick'");
    target.mEditTv = Utils.castView(view, R.id.ui_edit_tv, "field 'mEditTv'", TextView.class);
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.ui_account_tv, "field 'mAccountTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.ui_name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.ui_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mQQTv = Utils.findRequiredViewAsType(source, R.id.ui_qq_tv, "field 'mQQTv'", TextView.class);
    target.mWxTv = Utils.findRequiredViewAsType(source, R.id.ui_wx_tv, "field 'mWxTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.ui_name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.ui_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mQQEt = Utils.findRequiredViewAsType(source, R.id.ui_qq_et, "field 'mQQEt'", EditText.class);
    target.mWxEt = Utils.findRequiredViewAsType(source, R.id.ui_wx_et, "field 'mWxEt'", EditText.class);
    // The save button is needed only for its listener, so it is not cast.
    view = Utils.findRequiredView(source, R.id.ui_save_btn, "method 'saveClick'");
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditView = null;
    target.mEditTv = null;
    target.mAccountTv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mQQTv = null;
    target.mWxTv = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mQQEt = null;
    target.mWxEt = null;

    // Removing the listeners releases the activity captured by the anonymous listeners from these
    // views.
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
  }
}
