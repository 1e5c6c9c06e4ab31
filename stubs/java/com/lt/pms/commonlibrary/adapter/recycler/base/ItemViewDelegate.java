// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.adapter.recycler.base;

/** Draws one kind of row of a MultiItemTypeAdapter. */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
