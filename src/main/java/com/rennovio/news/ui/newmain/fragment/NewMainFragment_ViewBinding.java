/*
 * Connects NewMainFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches click listeners that call the fragment's
 * handlers, keeping each clicked view in a field here. unbind undoes this only once: it clears the
 * fragment's view fields, detaches the listeners and drops its own references, and a second call
 * throws IllegalStateException.
 */
package com.rennovio.news.ui.newmain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.news.R;
import com.rennovio.news.view.NewMainNavIndicator;
import com.lt.pms.commonlibrary.views.RetryView;

public class NewMainFragment_ViewBinding implements Unbinder {
    private NewMainFragment target;

    /**
     * Views that carry click listeners, kept so unbind can detach those listeners.
     */
    private View view7f080149;
    private View view7f0800e6;
    private View view7f080155;
    private View view7f080154;
    private View view7f080169;
    private View view7f08015c;

    /**
     * Each findRequired lookup throws if its id is not found in source, and the error names the
     * field or method it was for. The view variable is reused for every clicked view before being
     * stored in its own field.
     */
    @UiThread
    public NewMainFragment_ViewBinding(final NewMainFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.fm_indicator, "field 'mTabIndicator'", NewMainNavIndicator.class);
        target.mRetryView = Utils.findRequiredViewAsType(source, R.id.listview_retryview, "field 'mRetryView'", RetryView.class);
        target.mFirst1Layout = Utils.findRequiredView(source, R.id.main_first1_layout, "field 'mFirst1Layout'");
        target.mFirst2Layout = Utils.findRequiredView(source, R.id.main_first2_layout, "field 'mFirst2Layout'");
        view = Utils.findRequiredView(source, R.id.fm_add, "method 'addClick'");
        view7f080149 = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap calls addClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_menu_tv, "method 'openMenu'");
        view7f0800e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openMenu();
            }
        });
        view = Utils.findRequiredView(source, R.id.fm_search_layout, "method 'search'");
        view7f080154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.fm_introduce_btn, "method 'introduce'");
        view7f080155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.introduce();
            }
        });
        // Both guide buttons go to the same firstClick, which decides the step from the id of the
        // view passed in.
        view = Utils.findRequiredView(source, R.id.first1_tv, "method 'firstClick'");
        view7f080169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.firstClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.first2_tv, "method 'firstClick'");
        view7f08015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.firstClick(v);
            }
        });
    }

    /**
     * Clearing target first is what lets a repeated call be detected and rejected.
     */
    @CallSuper
    @Override
    public void unbind() {
        NewMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed view hierarchy be released while
        // the fragment instance lives on.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTabIndicator = null;
        target.mRetryView = null;
        target.mFirst1Layout = null;
        target.mFirst2Layout = null;

        // Listeners are removed before each reference is dropped, so the views no longer call into
        // the fragment.
        view7f080149.setOnClickListener(null);
        view7f080149 = null;
        view7f0800e6.setOnClickListener(null);
        view7f0800e6 = null;
        view7f080154.setOnClickListener(null);
        view7f080154 = null;
        view7f080155.setOnClickListener(null);
        view7f080155 = null;
        view7f080169.setOnClickListener(null);
        view7f080169 = null;
        view7f08015c.setOnClickListener(null);
        view7f08015c = null;
    }
}
