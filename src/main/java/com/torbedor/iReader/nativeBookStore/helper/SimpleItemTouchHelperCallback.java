package com.torbedor.iReader.nativeBookStore.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.ErrorStateListener;
import app.ui.common.ItemTouchCallback;

/**
 * Lets the rows of a list be dragged up and down (no swipe): each step of a drag moves the item in
 * the adapter and tells the drag listener. A row that can show a highlight shows it while held.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public interface OnDragListener {
        void onDrag();
    }

    private final ItemTouchCallback adapter;
    private final OnDragListener dragListener;

    public SimpleItemTouchHelperCallback(ItemTouchCallback adapter, OnDragListener dragListener) {
        this.adapter = adapter;
        this.dragListener = dragListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        if (dragListener != null) {
            dragListener.onDrag();
        }
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ErrorStateListener) {
            ((ErrorStateListener) viewHolder).onErrorShown();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ErrorStateListener) {
            ((ErrorStateListener) viewHolder).onErrorHidden();
        }
    }
}
