// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.views.draggridview;

import android.support.v7.widget.RecyclerView;

/** Asked to start dragging a row (the owner calls ItemTouchHelper.startDrag). */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
