/*
 * Wires SetActivity's layout into its fields and click handlers. The constructor looks up seven
 * required views under the source view and stores them on the target, then attaches debounced
 * listeners: taps on the check-update row forward to checkUpdate and taps on the cache-size row to
 * clearCache. The two clickable views are kept in fields so unbind can detach their listeners.
 * unbind clears every reference and may run only once per binding.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;
import com.rennovio.news.view.SetShareView;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SetActivity target;

  /**
   * Kept only so unbind can remove the click listener from the check-update row.
   */
  private View view2131231021;

  private View view2131231019;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain every one of these views.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.set_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mLightSwitch = Utils.findRequiredViewAsType(source, R.id.set_nightmode_tb, "field 'mLightSwitch'", ToggleButton.class);
    target.mPushSwitch = Utils.findRequiredViewAsType(source, R.id.set_push_tb, "field 'mPushSwitch'", ToggleButton.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.set_shareview, "field 'mShareView'", SetShareView.class);
    target.mFontRadioGroup = Utils.findRequiredViewAsType(source, R.id.font_radiogroup, "field 'mFontRadioGroup'", RadioGroup.class);
    target.mCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.set_cachesize_tv, "field 'mCacheSizeTv'", TextView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.set_version_tv, "field 'mVersionTv'", TextView.class);
    // Found without a cast because the row is used only as a click source.
    view = Utils.findRequiredView(source, R.id.set_checkupdate_layout, "method 'checkUpdate'");
    view2131231021 = view;
    // The debounced listener drops rapid repeat taps, so a double tap does not start checkUpdate
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_cachesize_layout, "method 'clearCache'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Guards against a double unbind; the target reference doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mLightSwitch = null;
    target.mPushSwitch = null;
    target.mShareView = null;
    target.mFontRadioGroup = null;
    target.mCacheSizeTv = null;
    target.mVersionTv = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity,
    // so these views no longer keep it reachable.
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
  }
}
