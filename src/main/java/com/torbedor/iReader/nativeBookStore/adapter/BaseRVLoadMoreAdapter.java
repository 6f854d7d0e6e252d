/*
 * Backs a RecyclerView list whose last entry in items is one shared footer bean that drives
 * paging. Subclasses supply the content holders, the content view types and the footer bean.
 * Binding the footer while it is idle switches it to loading and posts onLoadMore to the listener.
 * The caller then reports back through appendItems, showLoadError or removeFooter. The footer is
 * taken out and put back around each insertion so it stays at the end of items, and its
 * mLoadStatus decides whether the last position renders as a footer.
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

public abstract class BaseRVLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {
    /**
     * Reserved type for the footer row; getContentItemViewType must never return -8, or
     * onCreateViewHolder would build a footer holder for that content row.
     */
    public final int      footerViewType = -8;
    /**
     * May be null; getItemCount treats null as zero rows, and the count includes the footer bean
     * once it has been added.
     */
    @Nullable
    public        List<T>  items          = new ArrayList<>();
    // mLoadStatus: -1 error, 0 idle, 1 loading, 2 no more data
    public        T        footerBean;
    public        Activity activity;
    public        LoadMoreListener loadMoreListener;
    /**
     * When true the footer stays in items after the last page and shows getNoMoreTip's text
     * instead of being removed or hidden.
     */
    public        boolean          showEndTip = false;

    /**
     * Creates the footer bean once, and every later add, remove and status change works on that
     * one instance; createFooterBean runs inside this constructor, before the subclass's own field
     * initializers.
     */
    public BaseRVLoadMoreAdapter(Activity activity) {
        this.activity = activity;
        footerBean = createFooterBean();
    }

    public Activity getActivity() {
        return activity;
    }

    public interface LoadMoreListener {
        void onLoadMore();

        void onRetry();

        void onViewClick(View view);
    }

    public void removeFooter() {
        if (items != null && !showEndTip) {
            items.remove(footerBean);
        }
        footerBean.mLoadStatus = 2;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        } else {
            return getItems().size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the last position can be the footer, and at status 2 it stays a footer only if
        // showEndTip holds; otherwise the last row is typed as content.
        if (position == getItemCount() - 1 && (footerBean.mLoadStatus != 2 || showEndTip)) {
            return footerViewType;
        } else {
            return getContentItemViewType(position);
        }
    }

    public void resetFooter() {
        if (items != null) {
            // Removing before adding keeps exactly one footer at the end, even if it was already
            // present.
            items.remove(footerBean);
            footerBean.mLoadStatus = 0;
            items.add(footerBean);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(BaseRVHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType != footerViewType) {
            bindContentViewHolder(holder, position);
        } else {
            if (items == null) {
                return;
            }
            // Footer rows occur only where the bean sits, so the item read here is the footer bean
            // itself.
            LoadMoreBean item = items.get(position);
            if (item.mLoadStatus == -1) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                // The retry tap switches to the progress view at once; this handler does not
                // change mLoadStatus itself.
                holder.findView(R.id.loading_net_error).setOnClickListener(v -> {
                    loadMoreListener.onRetry();
                    holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                    holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                });
            } else if (item.mLoadStatus == 0) {
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // Marking the footer as loading before the request means a rebind before the page
                // arrives does not ask for it a second time.
                item.mLoadStatus = 1;
                if (loadMoreListener != null) {
                    // Posting defers onLoadMore past the current bind, so a listener that updates
                    // the adapter does not do so in the middle of RecyclerView's layout pass.
                    holder.itemView.post(() -> loadMoreListener.onLoadMore());
                }
            } else if (item.mLoadStatus == 2) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                if (showEndTip) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    TextView noMore_tip = (TextView) holder.findView(R.id.loading_net_error);
                    if (noMore_tip != null) {
                        noMore_tip.setVisibility(View.VISIBLE);
                        noMore_tip.setText(getNoMoreTip());
                    }
                } else {
                    // Without the end tip the row is hidden rather than removed, which covers a
                    // bean still in items at status 2.
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    public String getNoMoreTip() {
        return APP.getString(R.string.tips_no_more_books);
    }

    public abstract void bindContentViewHolder(BaseRVHolder holder, int position);

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public List<T> getItems() {
        return items;
    }

    public void showLoadError() {
        footerBean.mLoadStatus = -1;
        if (items != null) {
            // The footer is taken to be the last item, so only that row rebinds and switches to
            // the error view.
            notifyItemChanged(items.size() - 1);
        }
    }

    public abstract int getContentItemViewType(int position);

    public View createFooterView(Context context) {
        return View.inflate(context, R.layout.book_detail_list_footer, null);
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != footerViewType) {
            return createContentViewHolder(parent, viewType);
        }
        View view = createFooterView(APP.getAppContext());
        // View.inflate with a null root leaves no layout params, so full width and wrapped height
        // are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return BaseRVHolder.create(activity, view);
    }

    public abstract BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType);

    public abstract T createFooterBean();

    public void appendItems(List<T> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Null or empty data, or a footer already at status 2, is treated as the end of the list.
        if (data != null && !data.isEmpty() && footerBean.mLoadStatus != 2) {
            items.remove(footerBean);
            items.addAll(data);
            items.add(footerBean);
            // Start of the new rows: 10 content rows plus the footer with 5 appended gives 16
            // items, so rows 10 to 14 are inserted and the footer sits at 15.
            notifyItemRangeInserted(items.size() - 1 - data.size(), data.size());
            footerBean.mLoadStatus = 0;
            // The footer rebinds in its new place, so its bind asks for the next page.
            notifyItemChanged(items.size() - 1);
        } else {
            footerBean.mLoadStatus = 2;
            if (showEndTip) {
                notifyItemChanged(items.size() - 1);
            } else if (items.remove(footerBean)) {
                // After removal the size equals the footer's old index: 11 items become 10, so
                // position 10 is reported as removed.
                notifyItemRemoved(items.size());
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void detach() {
        activity = null;
    }

    public void replaceItems(List<T> data) {
        // data must not be null, since its size is read before anything else.
        notifyItemRangeRemoved(0, data.size());
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(data);
        items.add(footerBean);
        notifyDataSetChanged();
        // Binding happens on a later layout pass, so the footer is seen with status 0 and asks for
        // the next page.
        footerBean.mLoadStatus = 0;
    }

    public void clearItems() {
        if (this.items != null) {
            // The footer bean is cleared too, so nothing shows until appendItems or replaceItems
            // puts it back.
            this.items.clear();
        }
        notifyDataSetChanged();
    }
}
