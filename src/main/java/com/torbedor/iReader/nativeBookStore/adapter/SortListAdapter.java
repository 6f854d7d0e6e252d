/*
 * Backs a reorderable list of store tabs where each row shows the tab name, a drag handle and a
 * visibility switch. Dragging swaps entries in the list handed to the constructor, and toggling a
 * switch writes the tab's show flag; both mark the adapter as changed, which callers read through
 * isChanged. A touch-down on a handle passes that row's holder to the ViewHolderBinder. Tabs
 * flagged as top get a lock icon and no switch.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.R;

import app.ui.common.ErrorStateListener;
import app.ui.common.ItemTouchCallback;
import app.ui.common.ViewHolderBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.ItemViewHolder> implements ItemTouchCallback {
    /**
     * Gets the row holder on each touch-down of a drag handle.
     */
    public ViewHolderBinder listener;
    /**
     * Replaced by the constructor's list, which is then reordered and edited in place, so the
     * caller's list holds the new order and flags.
     */
    public List<StoreTabBean> items = new ArrayList<>();
    /**
     * Set true by any move or switch toggle and never reset here, so it reports whether anything
     * changed since this adapter was built.
     */
    public boolean changed = false;

    public SortListAdapter(ViewHolderBinder mListener, List<StoreTabBean> data) {
        this.listener = mListener;
        items = data;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_sort_item_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final StoreTabBean tabBean = items.get(position);
        // Stores the top flag as the row view's tag, so code that has only the view can tell
        // whether the row is locked.
        holder.itemView.setTag(tabBean.isTop());
        holder.titleView.setText(tabBean.getName());
        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press reaches the binder; returning false lets the rest of the
                // gesture go on to other handlers.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    listener.onBind(holder);
                }
                return false;
            }
        });
        // Top tabs keep their position and visibility; INVISIBLE hides the switch but keeps its
        // space, so the row layout matches the other rows.
        if (tabBean.isTop()) {//不可拖拽 不可隐藏
            holder.showSwitch.setVisibility(View.INVISIBLE);
            holder.dragHandle.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_lock));
        } else {//可操作
            holder.showSwitch.setVisibility(View.VISIBLE);
            // Clears the listener left by a previous bind of this recycled holder before
            // setChecked, so restoring the state does not toggle some other tab or set changed.
            holder.showSwitch.setOnCheckedChangeListener(null);
            holder.showSwitch.setChecked(tabBean.isShow());
            holder.showSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    changed = true;
                    tabBean.setIsShow(isChecked);
                    if (isChecked) {
                        BEvent.gaEvent("NativeStoreActivity", "turnOnStoreLabel", tabBean.getId(), null);
                    } else {
                        BEvent.gaEvent("NativeStoreActivity", "turnOffStoreLabel", tabBean.getId(), null);
                    }
                }
            });
            holder.dragHandle.setImageDrawable(IreaderApplication.getInstance().getResources().getDrawable(R.drawable.icon_store_sort_drag));

        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Updates the backing list before notifyItemMoved so the data matches the moved row;
        // returning true accepts the move.
        Collections.swap(items, fromPosition, toPosition);
        changed = true;
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isChanged() {

        return changed;
    }

    /**
     * Holds the three child views looked up once per inflated row; the error callbacks switch the
     * row background between a pressed colour and the normal item drawable.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ErrorStateListener {
        public final TextView titleView;
        public final ImageView dragHandle;
        public final SwitchCompat showSwitch;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.facebook.R.id.text);
            dragHandle = itemView.findViewById(R.id.handle);
            showSwitch = itemView.findViewById(R.id.store_switch);
        }

        @Override
        public void onErrorShown() {
            itemView.setBackgroundColor(APP.getResources().getColor(R.color.click_press_bg));

        }

        @Override
        public void onErrorHidden() {
            itemView.setBackgroundResource(R.drawable.bg_store_common_item);
        }
    }
}
