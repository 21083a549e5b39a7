// Stand-in for OnItemSwipeListener of BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the
// app's implementations: called by BaseItemDraggableAdapter while a row is swiped away.
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /** Called after the row's item has been removed from the adapter's list. */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /** The canvas is clipped to the area the swiped row uncovers. */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
