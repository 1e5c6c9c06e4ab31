// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.adapter.recycler.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

/**
 * Adds a load-more row after the rows of an inner adapter while setHasMore() is in force; each
 * bind of that row asks the listener for the next page. setLoaded() removes the row. It starts
 * without the row, so callers set the adapter, the listener, then setHasMore() or setLoaded().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LOAD_MORE = 200000;
    private final RecyclerView.Adapter mInnerAdapter;
    private View mLoadMoreView;
    private boolean mHasMore;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setLoadMoreView(View view) {
        mLoadMoreView = view;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** More pages remain: the load-more row follows the items. */
    public void setHasMore() {
        if (mHasMore) return;
        mHasMore = true;
        if (mLoadMoreView != null) notifyItemInserted(mInnerAdapter.getItemCount());
    }

    /** No more pages: the row goes away and nothing more is asked. */
    public void setLoaded() {
        if (!mHasMore) return;
        mHasMore = false;
        if (mLoadMoreView != null) notifyItemRemoved(mInnerAdapter.getItemCount());
    }

    private boolean showsRow() {
        return mHasMore && mLoadMoreView != null;
    }

    private boolean isLoadMoreRow(int position) {
        return showsRow() && position == mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMoreRow(position)) return TYPE_LOAD_MORE;
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) return new ViewHolder(mLoadMoreView);
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMoreRow(position)) {
            if (mOnLoadMoreListener != null) mOnLoadMoreListener.onLoadMoreRequested();
        } else {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (showsRow() ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
