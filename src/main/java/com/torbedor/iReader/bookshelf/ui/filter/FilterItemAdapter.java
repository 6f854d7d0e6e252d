/*
 * Backs one horizontal row of filter chips: it shows each FilterItem's name, highlights the chosen
 * one and dims entries that are turned off. The selection is kept both in selectedPosition and in
 * each item's isSelected flag. selectItem keeps the two in step and refreshes only the old and new
 * rows. A tap goes through selectItem first and then reports the new position to clickListener.
 * The adapter-wide isEnabled switch overrides per-item state: when it is off, every row is dimmed
 * and none is highlighted.
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ItemShelfFilterCommonBinding;

import java.util.List;

/**
 * 筛选项适配器 (使用RecyclerView)
 * 支持禁用状态和样式设置
 */
public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterItemHolder> {

    /**
     * The list is held by reference, not copied, so edits the caller makes to it show up here
     * after the next notify call.
     */
    public List<FilterItem> items = null;
    /**
     * Index of the selected row; selectItem keeps it in step with the isSelected flags and
     * setItems recomputes it.
     */
    public int selectedPosition = 0; // 默认全部
    /**
     * When false, onBindViewHolder grays out and disables every row, whatever each item's own
     * state is.
     */
    public boolean isEnabled = true; // 是否启用过滤

    public Context mContext;
    public OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // ViewHolder
    public class FilterItemHolder extends RecyclerView.ViewHolder {
        public ItemShelfFilterCommonBinding binding;

        public FilterItemHolder(View itemView) {
            super(itemView);
            binding = ItemShelfFilterCommonBinding.bind(itemView);
        }
    }

    public FilterItemAdapter(Context context, List<FilterItem> items) {
        this.mContext = context;
        if(items != null){
            this.items = items;
        }
    }

    public FilterItem getItem(int position) {
        if (items != null) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void selectItem(int position) {
        // Clears and refreshes the old row before marking the new one, so one row ends up flagged;
        // passing the current position just redraws that row.
        FilterItem oldItem = getItem(selectedPosition);
        oldItem.isSelected = false;
        notifyItemChanged(selectedPosition);
        FilterItem newItem = getItem(position);
        newItem.isSelected = true;
        notifyItemChanged(position);
        selectedPosition = position;
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shelf_filter_common, parent, false);
        return new FilterItemHolder(view);
    }

    public void setItems(List<FilterItem> items) {
        // Selection falls back to 0 and then moves to the first item already flagged isSelected;
        // e.g. flags [false, false, true] give selectedPosition 2.
        this.items = items;
        selectedPosition = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemHolder holder, int position) {
        FilterItem item = getItem(position);
        if (item == null) {
            return;
        }
        holder.binding.tvFilterItem.setText(item.filterItemName);

        // 设置选中状态
        if (item.isSelected && isEnabled) {
            holder.binding.tvFilterItem.setTextColor(APP.getColor(R.color.app_theme_color));
            holder.binding.tvFilterItem.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.binding.tvFilterItem.setTextColor(APP.getColor(R.color.font_gray_666));
            holder.binding.tvFilterItem.setTypeface(Typeface.DEFAULT);
        }

        // 设置禁用状态样式
        boolean isItemEnabled = isEnabled && item.isEnable;
        if (isItemEnabled) {
            holder.binding.tvFilterItem.setAlpha(1.0f);
        } else {
            holder.binding.tvFilterItem.setAlpha(0.3f);
        }

        // A disabled view doesn't perform clicks, so the listener below fires only for enabled
        // rows.
        holder.itemView.setEnabled(isItemEnabled);

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the position at click time instead of the bound position, which can be
                // stale after items move.
                int position = holder.getAbsoluteAdapterPosition();
                // The selection is updated before the callback, so clickListener receives the new
                // selectedPosition.
                FilterItemAdapter.this.selectItem(position);
                if (clickListener != null) {
                    clickListener.onItemClick(selectedPosition);
                }
            }
        });
    }

    /**
     * 重置为默认选中项
     */
    public void reset() {
        // Doesn't call clickListener, so outside listeners are not told about the reset.
        selectItem(0);
        // 同时恢复启用状态
        if (!isEnabled) {
            isEnabled = true;
            notifyDataSetChanged();
        }
    }

    public FilterItem getSelectedItem() {
        return getItem(selectedPosition);
    }

    /**
     * 设置指定选项的启用状态
     * 
     * @param position 选项位置
     * @param enable 是否启用
     */
    public void setItemEnabled(int position, boolean enable) {
        // Position 0 is excluded, so the first entry always stays enabled; out-of-range positions
        // are ignored.
        if (items != null && position > 0 && position < items.size()) {
            FilterItem item = items.get(position);
            if (item.isEnable != enable) {
                item.isEnable = enable;
                notifyItemChanged(position);
            }
        }
    }

    /**
     * 设置过滤器整体启用状态
     * 
     * @param enabled true为启用，false为禁用
     */
    public void setFilterEnabled(boolean enabled) {
        // Does nothing when the list is null or the state is unchanged. Disabling also snaps the
        // selection back to item 0, and the full refresh repaints every row's color, alpha and
        // enabled state.
        if (items != null && enabled != isEnabled) {
            isEnabled = enabled;
            // 如果禁用过滤器，重置为默认选中项
            if (!enabled) {
                selectItem(0);
            }
            notifyDataSetChanged();
        }
    }

}
