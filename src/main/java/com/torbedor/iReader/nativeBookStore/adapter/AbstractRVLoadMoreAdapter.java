/*
 * Base RecyclerView adapter whose item list ends with a footer bean, loadMoreBean, whose load
 * status drives paging. Subclasses create the bean and supply item view types, holders and
 * binding, while this class owns the footer row. Binding the footer in the ready state marks it
 * loading and posts onLoadMore to the listener. appendItems, showLoadError, showLoadMore,
 * removeLoadMore and refreshItems change the status and move or drop the footer. The footer must
 * stay the last element of items for the position checks to find it.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreStatusBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRVLoadMoreAdapter<T extends LoadMoreStatusBean> extends RecyclerView.Adapter<BaseRVHolder> {

    public BaseRVLoadMoreAdapter.LoadMoreListener loadMoreListener;
    public Activity activity;
    /**
     * Must differ from every type returned by getItemType, because onCreateViewHolder treats this
     * value as the footer.
     */
    public final int TYPE_LOAD_MORE = -8;
    public List<T> items = new ArrayList<>();
    // Footer bean; load status -1 failed, 0 ready to load, 1 loading, 2 nothing more to load
    public T loadMoreBean;

    public AbstractRVLoadMoreAdapter(Activity activity) {
        this.activity = activity;
        loadMoreBean = createLoadMoreBean();
    }

    public abstract T createLoadMoreBean();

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
        // The last position is the footer unless paging has ended; in that case it goes to the
        // subclass as an ordinary item type.
        if (position == getItemCount() - 1 && loadMoreBean.getLoadStatus() != 2) {
            return TYPE_LOAD_MORE;
        }
        return getItemType(position);
    }

    @Override
    public final void onBindViewHolder(BaseRVHolder holder, int position) {
        if (getItemViewType(position) != TYPE_LOAD_MORE) {
            onBindItemViewHolder(holder, position);
        } else {
            // The footer's state is read from the last list element rather than from the field, so
            // that element must be the footer bean.
            LoadMoreStatusBean loadMoreBean = items.get(position);
            if (loadMoreBean.getLoadStatus() == -1) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMoreListener.onRetry();
                        holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                        holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                    }
                });
            } else if (loadMoreBean.getLoadStatus() == 0) {
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // Moving to 1 before the callback means that rebinding the footer while a request
                // is in flight does not start a second load.
                loadMoreBean.setLoadStatus(1);
                if (loadMoreListener != null) {
                    // Posting runs onLoadMore after the current bind, so a listener that changes
                    // the list does not do so while RecyclerView is binding.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.onLoadMore();
                        }
                    });

                }

            } else if(loadMoreBean.getLoadStatus() == 2){
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    public abstract void onBindItemViewHolder(BaseRVHolder holder, int position);

    /**
     * Only rebinds the footer, which then shows the error row; clicking that row calls onRetry.
     */
    public void showLoadError() {
        loadMoreBean.setLoadStatus(-1);
        notifyItemChanged(items.size() - 1);
    }

    /**
     * Moves the footer to the end in the ready state and rebinds everything, so its next bind
     * starts a load.
     */
    public void showLoadMore() {
        items.remove(loadMoreBean);
        loadMoreBean.setLoadStatus(0);
        items.add(loadMoreBean);
        notifyDataSetChanged();
    }

    public View createFooterView(Context context) {
        return View.inflate(context, R.layout.book_detail_list_footer, null);
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_LOAD_MORE) {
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

    /**
     * Drops the footer row and marks paging finished, which also makes appendItems ignore any
     * later page.
     */
    public void removeLoadMore() {
        items.remove(loadMoreBean);
        loadMoreBean.setLoadStatus(2);
        this.notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        // An empty page, or one arriving after paging has ended, ends paging. The footer sat at
        // index size after removal: with 5 items plus the footer, removal leaves 5, so position 5
        // is reported removed.
        if (items == null || items.isEmpty() || loadMoreBean.getLoadStatus() == 2) {
            loadMoreBean.setLoadStatus(2);
            if (this.items.remove(loadMoreBean)) {
                this.notifyItemRemoved(this.items.size());
            }
        } else {
            this.items.remove(loadMoreBean);
            this.items.addAll(items);
            this.items.add(loadMoreBean);
            // The insert starts at the first new item: 3 items plus the footer and 2 new ones make
            // 6, and 6 - 1 - 2 = 3 is the first new position.
            notifyItemRangeInserted(this.items.size() - 1 - items.size(), items.size());
            // Back to 0, and the footer rebinds in its new place, so its bind triggers another load.
            loadMoreBean.setLoadStatus(0);
            notifyItemChanged(this.items.size() - 1);
        }
    }

    public void setLoadMoreListener(BaseRVLoadMoreAdapter.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface RVLoadMoreListener {
        void onRetry();

        void onLoadMore();

        void onFooterClick(View view);
    }


    /**
     * Drops the activity reference; footer holders created afterwards get a null context.
     */
    public void detachActivity() {
        this.activity = null;
    }


    /**
     * Replaces everything with the given items followed by the footer. The status is set to 0
     * after the notify call, but binding happens on the next layout, so the footer is ready by
     * then and starts loading the next page.
     */
    public void refreshItems(List<T> items) {
        notifyItemRangeRemoved(0, items.size());
        this.items.clear();
        this.items.addAll(items);
        this.items.add(loadMoreBean);
        this.notifyDataSetChanged();
        loadMoreBean.setLoadStatus(0);
    }

    public boolean isItemsEmpty(){
        return items == null || items.isEmpty();
    }

    /**
     * Also removes the footer bean, so getItemCount is 0 until refreshItems or showLoadMore puts
     * it back.
     */
    public void clearItems(){
        items.clear();
        this.notifyDataSetChanged();
    }
}
