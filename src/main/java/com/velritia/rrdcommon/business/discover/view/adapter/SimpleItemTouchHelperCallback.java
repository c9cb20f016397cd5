/*
 * Routes ItemTouchHelper drag events to an ItemTouchHelperAdapter, such as PicAdapter. Dragging is
 * allowed in all four directions, and swiping is disabled. A drag start goes to onItemSelect, each
 * crossing goes to onItemMove, and the end of the drag goes to onItemClear.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcommon.business.discover.view.iview.ItemTouchHelperAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag starts only when other code calls the
        // ItemTouchHelper's startDrag.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Four drag directions suit a grid layout. Swipe flags of zero mean no tile can be swiped
        // away, so onSwiped has nothing to handle.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        int swipeFlags = 0x0000;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source, target);
        // Returns true even when the adapter declines the move, for example on the add tile.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // When a drag ends, ItemTouchHelper reports the idle state with a null holder, so only
        // drag starts reach onItemSelect.
        if (ItemTouchHelper.ACTION_STATE_IDLE == actionState) return;
        mAdapter.onItemSelect(viewHolder);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The scale reset is skipped while RecyclerView is computing layout.
        if (!recyclerView.isComputingLayout()) mAdapter.onItemClear(viewHolder);
    }
}
