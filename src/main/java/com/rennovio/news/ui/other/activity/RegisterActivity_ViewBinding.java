/*
 * Connects RegisterActivity to its layout: finds the name, phone, qq and wx text fields by id,
 * stores them in the activity, and routes clicks on the register button to register(). unbind
 * nulls the four fields, detaches the button listener, and throws if the binding was already
 * cleared.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind can remove the listener it sets; the activity has no field for this button.
   */
  private View registerBtn;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.register_name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mQQEt = Utils.findRequiredViewAsType(source, R.id.register_qq_et, "field 'mQQEt'", EditText.class);
    target.mWxEt = Utils.findRequiredViewAsType(source, R.id.register_wx_et, "field 'mWxEt'", EditText.class);
    registerBtn = Utils.findRequiredView(source, R.id.register_btn, "method 'register'");
    // Debounced so rapid repeated taps are collapsed into one register() call, keeping a double
    // tap from sending two requests.
    registerBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mQQEt = null;
    target.mWxEt = null;

    registerBtn.setOnClickListener(null);
    registerBtn = null;
  }
}
