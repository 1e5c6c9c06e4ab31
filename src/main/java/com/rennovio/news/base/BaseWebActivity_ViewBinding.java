/*
 * Binds BaseWebActivity's mWebView to the web_webview view, and on unbind clears both that field
 * and the stored target.
 */
package com.rennovio.news.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.news.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // Without an explicit source view, the lookup runs against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView, naming the field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind finds the target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
