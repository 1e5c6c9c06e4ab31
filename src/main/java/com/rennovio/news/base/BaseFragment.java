/*
 * Base fragment that inflates the layout from getContentView and then binds views. In
 * onViewCreated it sets mContext and mSp, wires an optional RetryView to getData, and calls the
 * subclass hooks initView and handleEvent in that order. It gives subclasses load-state helpers, a
 * toast guarded by isAdded, and the same {"response":{"code":...}} status check that BaseActivity
 * uses.
 */
package com.rennovio.news.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennovio.news.R;
import com.rennovio.news.cache.SpStorage;
import com.lt.pms.commonlibrary.views.RetryView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    protected static final String TAG = "BaseFragment";

    protected RetryView mMainRetryView;

    protected Activity mContext;
    private Unbinder mUnBinder;
    protected SpStorage mSp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens in onViewCreated, so bound fields are null until the view exists.
        // initView and handleEvent run after binding and after mContext and mSp are set.
        mUnBinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        mSp = SpStorage.getInstance(getActivity());
        initBaseView(view);
        initView(view);
        handleEvent();
    }

    protected abstract int getContentView();

    protected abstract void initView(View view);

    protected void getData() {

    }

    protected abstract void handleEvent();

    protected void showToast(String message) {
        // Skips the toast when the fragment is not attached, since getActivity would then be null.
        if (isAdded()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    private void initBaseView(View view) {
        // Optional. When the layout has no base_retryview, the show methods below do nothing.
        mMainRetryView = (RetryView) view.findViewById(R.id.base_retryview);
        if (mMainRetryView != null) {
            mMainRetryView.setOnRetryListener(new RetryView.OnRetryListener() {
                @Override
                public void onRetry() {
                    getData();
                }
            });
        }


    }

    protected void showContent() {
        if (mMainRetryView != null) {
            mMainRetryView.showContent();
        }
    }

    protected void showError() {
        if (mMainRetryView != null) {
            mMainRetryView.showError();
        }
    }

    protected void showNoData() {
        if (mMainRetryView != null) {
            mMainRetryView.showNoData();
        }
    }

    /**
     * A code of 0 means success. A non-zero code shows "desc" when present, and a malformed reply
     * returns false without a toast.
     */
    protected boolean handleStatus(JSONObject json) {
        if (json == null) return false;
        try {
            JSONObject response = json.getJSONObject("response");
            if (response.getInt("code") == 0) return true;
            String desc = response.optString("desc");
            if (!TextUtils.isEmpty(desc)) showToast(desc);
        } catch (JSONException e) {
        }

        return false;
    }
}
