/*
 * Wraps another RecyclerView adapter and adds any number of header views before its rows and
 * footer views after them. Every position falls into one of three ranges: headers, then inner rows
 * shifted by the header count, then footers. View types, ids and binding are routed by that range,
 * and dataObserver relays the inner adapter's change events shifted by the header count. Header
 * and footer rows get reserved view types near Integer.MIN_VALUE and span the full row in a
 * staggered grid. innerAdapter must be set through a constructor or setInnerAdapter before the
 * RecyclerView asks for counts.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * @description: 这个适配器，使你的RecyclerView支持多条头 多条尾
 * 内部持有一个方式其实是装饰着模式
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_OFFSET = Integer.MIN_VALUE + 2;
    /**
     * Header view types count upward from this value, one per header: header i gets MIN_VALUE + i.
     */
    public static final int HEADER_VIEW_TYPE_BASE = Integer.MIN_VALUE;
    /**
     * Footer view types start one above the last header type. The inner adapter must not use types
     * in these low ranges, or onCreateViewHolder will treat them as headers or footers.
     */
    public static final int FOOTER_VIEW_TYPE_BASE = HEADER_VIEW_TYPE_BASE + 1;

    public RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    public RecyclerView recyclerView;
    /**
     * Cached from the RecyclerView so onBindViewHolder can give header and footer rows
     * staggered-grid params they lack.
     */
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<View> headerViews = new ArrayList<>();
    public ArrayList<View> footerViews = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Leaves innerAdapter null, so setInnerAdapter must run before any count or binding call.
     */
    public HeaderAndFooterRecyclerViewAdapter() {}

    public View getHeaderView() {
        return getHeaderCount() > 0 ? headerViews.get(0) : null;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + innerAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Header and footer rows use their own position as id; inner rows keep the inner adapter's
        // id.
        if (position >= getHeaderCount() + innerAdapter.getItemCount()) {
            return position;
        }
        if (position < getHeaderCount()) {
            return position;
        }

        return innerAdapter.getItemId(position - getHeaderCount());
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderCount();

        if (position < numHeaders) {
            return toHeaderViewType(position);
        } else if (position < numHeaders + innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(position - getHeaderCount());
        } else {
            // The footer at position p gets FOOTER_VIEW_TYPE_BASE + (p − inner count). With 2
            // headers, 5 inner rows and one footer, position 7 gives MIN_VALUE + 3.
            return getFooterIndex(position);
        }

    }


    public void addHeaderView(View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        headerViews.add(header);
        // A full refresh is sent rather than a single-item insert.
        this.notifyDataSetChanged();
    }

    public int getMaxHeaderOrFooterCount() {
        int numHeaders = getHeaderCount();
        int numFooters = getFooterCount();

        if (numHeaders > numFooters) {
            return numHeaders;
        } else {
            return numFooters;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Forwarded so the inner adapter gets the same attach callback it would get on its own.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        // An already cached layout manager is kept.
        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int numHeaders = getHeaderCount();
        // Headers and footers have nothing to bind; they only get full-span layout params in a
        // staggered grid.
        if (position >= numHeaders && position < innerAdapter.getItemCount() + numHeaders) {
            innerAdapter.onBindViewHolder(holder, position - numHeaders);
        } else {
            // 头尾视图在瀑布流布局中占满整行
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            } else if (lp == null && this.layoutManager instanceof StaggeredGridLayoutManager) {
                // A view with no params yet gets new full-span params when the cached layout
                // manager is a staggered grid.
                lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                holder.itemView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int numHeaders = getHeaderCount();

        // Reverses the view-type encoding. With 2 headers, 5 inner rows and one footer, type
        // MIN_VALUE + 3 is at least FOOTER_VIEW_TYPE_BASE + 2 and maps to footer index 3 − 1 − 2 =
        // 0. Types outside both ranges go to the inner adapter.
        if (viewType < HEADER_VIEW_TYPE_BASE + numHeaders) {
            return new ViewHolder(headerViews.get(viewType - HEADER_VIEW_TYPE_BASE));
        } else if (viewType >= FOOTER_VIEW_TYPE_BASE + numHeaders && viewType < getItemCount() + FOOTER_VIEW_TYPE_BASE) {
            return new ViewHolder(footerViews.get(viewType - FOOTER_VIEW_TYPE_BASE - numHeaders));
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Fills in the layout manager if it was not yet set when the adapter was attached.
        if (layoutManager == null && recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        }

    }

    public boolean areHeadersMoreThanFooters() {
        return getHeaderCount() > getFooterCount();
    }

    public void removeHeaderView(View header) {
        // Removes the first equal view; a view that was never added changes nothing but still
        // triggers a full refresh.
        headerViews.remove(header);
        this.notifyDataSetChanged();
    }

    public void setInnerAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        if (adapter != null && !(adapter instanceof RecyclerView.Adapter)) {
            throw new RuntimeException("your adapter must be a RecyclerView.Adapter");
        }

        if (innerAdapter != null) {
            // The old inner rows are announced as removed and the observer is detached before the
            // swap, so no more events from the old adapter are relayed.
            notifyItemRangeRemoved(getHeaderCount(), innerAdapter.getItemCount());
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        this.innerAdapter = adapter;
        // The observer is registered before the insert is announced, so later changes in the new
        // adapter are shifted and relayed straight away.
        innerAdapter.registerAdapterDataObserver(dataObserver);
        notifyItemRangeInserted(getHeaderCount(), innerAdapter.getItemCount());
    }

    /**
     * Each inner event is sent again with its positions shifted by the current header count; an
     * inner insert at 0 with 2 headers becomes an insert at 2. As a field initializer, it is set
     * before the constructors call setInnerAdapter.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            HeaderAndFooterRecyclerViewAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            HeaderAndFooterRecyclerViewAdapter.this.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            HeaderAndFooterRecyclerViewAdapter.this.notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // A move is relayed as one notifyItemMoved of the shifted from and to positions.
            HeaderAndFooterRecyclerViewAdapter.this.notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            HeaderAndFooterRecyclerViewAdapter.this.notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }
    };

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * 构造函数
     *
     * @param adapter
     */
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        setInnerAdapter(adapter);
    }

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter adapter, boolean flag) {
        setInnerAdapter(adapter);
    }

    public void removeFooterView(View footer) {
        footerViews.remove(footer);
        this.notifyDataSetChanged();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public boolean isFooterPosition(int position) {
        int numItems = getItemCount();
        // Only the last position counts, so with several footers only the final one is reported.
        return getFooterCount() > 0 && position == numItems - 1;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public boolean isHeaderPosition(int position) {
        // Only position 0 counts, whatever the number of headers.
        return getHeaderCount() > 0 && position == 0;
    }

    public int getFooterIndex(int position) {
        // Used by getItemViewType for footer positions, as in the worked example there.
        return FOOTER_VIEW_TYPE_BASE - innerAdapter.getItemCount() + position;
    }

    public static int toHeaderViewType(int position) {
        return HEADER_VIEW_TYPE_BASE + position;
    }

    public void addFooterView(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        footerViews.add(footer);
        this.notifyDataSetChanged();
    }

    public View getFooterView() {
        // Returns the first footer, or null when there are none.
        return getFooterCount() > 0 ? footerViews.get(0) : null;
    }


}
