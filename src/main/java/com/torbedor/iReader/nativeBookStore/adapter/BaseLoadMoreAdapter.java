/*
 * Base RecyclerView adapter in which the last element of items is always rendered as a footer row
 * showing a loading, error or end-of-list state. The footer's state is the mLoadStatus of that
 * last element, so callers keep a LoadMoreBean at the end of the list; this class never inserts
 * one itself. Subclasses provide item types, holders and binding, and may override getEndTipText
 * and createFooterView. appendItems, refreshItems and clearItems edit the list and notify the
 * RecyclerView.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreAdapter <T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {
    public Activity activity;
    public final int TYPE_FOOTER = -8;
    /**
     * May be null; getItemCount then reports 0, and appendItems and refreshItems create a new list
     * before writing to it.
     */
    @Nullable public List<T> items = new ArrayList<>();
    // Shows a text in the footer once nothing more can be loaded
    public boolean showEndTip = false;

    public BaseLoadMoreAdapter(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract int getItemType(int position);

    @Override
    public int getItemCount() {
        return this.getItems() == null ? 0 : this.getItems().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is the footer whatever its status, so with n elements only n - 1 reach
        // the subclass binder.
        if(position == getItemCount() - 1){
            return TYPE_FOOTER;
        }else{
            return getItemType(position);
        }
    }

    @Override
    public final void onBindViewHolder(BaseRVHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindItemViewHolder(holder, position);
        } else {
            if(items == null){
                return;
            }
            LoadMoreBean loadMoreBean = items.get(position);
            // Reset on every bind because holders are recycled, and an earlier end state may have
            // hidden this view.
            holder.itemView.setVisibility(View.VISIBLE);
            // Load status: -1 failed, 0 ready to load, 1 loading, 2 nothing more to load
            if (loadMoreBean.mLoadStatus == -1) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setOnClickListener(v -> {
                    holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                    holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                });
            } else if (loadMoreBean.mLoadStatus == 0) {
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // Marks the footer as loading; this class starts no request itself.
                loadMoreBean.mLoadStatus = 1;

            } else if(loadMoreBean.mLoadStatus == 2){
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                if(showEndTip) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    // The end tip reuses the error text view. A footer layout without that id
                    // leaves an empty visible row.
                    TextView footerText = holder.findView(R.id.loading_net_error);
                    if(footerText!=null) {
                        footerText.setVisibility(View.VISIBLE);
                        footerText.setText(getEndTipText());
                    }
                }
                else {
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Override to change the end-of-list text shown when showEndTip is set.
     */
    public String getEndTipText() {
        return APP.getString(R.string.tips_no_more_books);
    }

    public abstract void onBindItemViewHolder(BaseRVHolder holder, int position);

    public View createFooterView(Context context) {
        return View.inflate(context, R.layout.book_detail_list_footer, null);
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateItemViewHolder(parent, viewType);
        } else {
            View v = createFooterView(APP.getAppContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return BaseRVHolder.create(activity, v);
        }
    }

    public abstract BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public List<T> getItems() {
        return items;
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    public boolean isItemsEmpty(){
        return items == null || items.isEmpty();
    }

    public void notifyItemsChanged(){
        if(items!=null){
            notifyDataSetChanged();
        }
    }

    public void appendItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // An empty page only rebinds the last row, so the footer reflects whatever status the
        // caller has set.
        if (items == null || items.isEmpty()) {
            if(showEndTip){
                notifyItemChanged(this.items.size() - 1);
            }else{
                this.notifyItemChanged(this.items.size() - 1);
            }
        } else {
            // New elements go after the current last one, so the last of them becomes the footer
            // row. For example, 4 elements plus 3 new give 7, reported as inserted at positions 4
            // to 6.
            this.items.addAll(items);
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    public void detachActivity() {
        this.activity = null;
    }

    /**
     * Replaces the contents. The given list should end with the footer bean, since its last
     * element is rendered as the footer.
     */
    public void refreshItems(List<T> items) {
        notifyItemRangeRemoved(0, items.size());
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clearItems(){
        if (this.items!= null) {
            this.items.clear();
        }
        this.notifyDataSetChanged();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
    }

    public void onLoadFinished(){

    }

    public interface LoadMoreListener {

        void onRetry();

        void onLoadMore();

        void onFooterClick(View view);
    }
}
