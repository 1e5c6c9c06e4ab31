/*
 * Connects ArticleDetailActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each required view by id and assigns it to the activity's field. It
 * also attaches debouncing click listeners that call favorite, comment, lookComment, set and
 * share, and keeps the clicked views in fields so unbind can detach them. unbind clears the
 * activity's view fields and all five listeners, and throws IllegalStateException if it is called
 * again.
 */
package com.rennovio.news.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;
import com.rennovio.news.view.BadgeView;
import com.rennovio.news.view.DetailCommentView;
import com.rennovio.news.view.DetailSetView;
import com.rennovio.news.view.DetailShareView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ArticleDetailActivity target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener.
   */
  private View view2131230746;

  private View view2131230745;

  private View view2131230747;

  private View view2131230748;

  private View view2131230749;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The single-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception that names the field when the view is absent or of
    // the wrong type.
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentView'", DetailCommentView.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mShareView'", DetailShareView.class);
    target.mSetView = Utils.findRequiredViewAsType(source, R.id.set_layout, "field 'mSetView'", DetailSetView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'mWebView'", WebView.class);
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.ad_badgeview, "field 'mBadgeView'", BadgeView.class);
    // The favorite icon is both a field and a click target, so it is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.ad_favorite_iv, "field 'mFavoriteIv' and method 'favorite'");
    target.mFavoriteIv = Utils.castView(view, R.id.ad_favorite_iv, "field 'mFavoriteIv'", ImageView.class);
    view2131230746 = view;
    // Debouncing drops repeated clicks that come in quick succession, so one fast double tap does
    // not toggle the favorite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_comment_tv, "method 'comment'");
    view2131230745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_news_iv, "method 'lookComment'");
    view2131230747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_set_iv, "method 'set'");
    view2131230748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_share_iv, "method 'share'");
    view2131230749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentView = null;
    target.mShareView = null;
    target.mSetView = null;
    target.mWebView = null;
    target.mBadgeView = null;
    target.mFavoriteIv = null;

    // Removing the listeners drops the references they hold back to the activity.
    view2131230746.setOnClickListener(null);
    view2131230746 = null;
    view2131230745.setOnClickListener(null);
    view2131230745 = null;
    view2131230747.setOnClickListener(null);
    view2131230747 = null;
    view2131230748.setOnClickListener(null);
    view2131230748 = null;
    view2131230749.setOnClickListener(null);
    view2131230749 = null;
  }
}
