/*
 * Backs a paged book list: the BookItemBean rows are followed by a footer row whose look depends
 * on hasMore, loading and showEmpty. Rows come in through setBooks, which replaces the list and
 * redraws everything, or through appendBooks, which grows the list and notifies only the new
 * range. Binding the footer while hasMore is true and loading is false asks the ItemActionListener
 * for the next page. The caller marks the request with setLoading and reports the end with
 * setHasMore, which inserts, removes or redraws the footer. Book rows show a cover, texts and an
 * optional rank badge, and send click and exposure statistics when all three statistic names are
 * set.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookCover;

import app.util2.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracking.SensorDataHelper;

import app.stats.ExposureTracker;

import app.util3.BitmapHelper;

import debug.DebugConfig;

public class MoreListRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * View types returned by getItemViewType; onCreateViewHolder picks the layout from them.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    // 是否还有更多
    public boolean hasMore = true;
    /**
     * When true the footer row is kept even after footerCount drops to 0, and it shows the
     * end-of-data text instead of the login prompt.
     */
    public boolean showEmpty = false;
    public ItemActionListener listener;
    /**
     * Handed to each CommonItemView by BookItemViewHolder.bind; rows bound by bindBookItem do not
     * read it.
     */
    public Map<String, CommonItemBean> commonItemBeanMap;
    /**
     * Read only by the footer branch of onBindViewHolder.
     */
    public boolean loading = false;

    // 显示footer
    public int footerCount = 1;

    /**
     * setBooks may replace this with any list, including null; when it is null, getItemCount
     * returns footerCount alone.
     */
    public List<BookItemBean> books = new ArrayList<>();

    public boolean showRank;

    public String listType;

    /**
     * All three must be non-empty for book clicks and exposures to be tracked; setStatisticParams
     * sets them together.
     */
    public String firstPage = "";
    public String secondPage = "";
    public String moduleName = "";


    public MoreListRecyclerAdapter(ItemActionListener listener, Map<String, CommonItemBean> commonItemBeanMap, boolean showRank) {
        super();
        this.listener = listener;
        this.commonItemBeanMap = commonItemBeanMap;
        this.showRank = showRank;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index books.size(), but never at index 0, so an empty list produces
        // no footer view: with no books and footerCount 1 the single row is a book row that
        // bindBookItem leaves unbound.
        if (books != null && position == books.size() && position != 0) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Redraws every row so the footer rebinds with the new flag; with loading false and hasMore
     * true, that rebind calls onLoadMore again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        refreshList();
    }

    @Override
    public int getItemCount() {
        if (books == null) {
            return footerCount;
        } else {
            // Example: 10 books with footerCount 0 and showEmpty true give 11 rows, the last being
            // the footer at index 10; with showEmpty false they give 10.
            int itemFooterCount = footerCount > 0 ? footerCount : (showEmpty ? 1 : 0);
            return books.size() + itemFooterCount;
        }
    }

    /**
     * Keeps the caller's list object itself, so appendBooks later adds into that same list.
     */
    public void setBooks(List<BookItemBean> books) {
        this.books = books;
        refreshList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(APP.getCurrentActivity());
        if (viewType == TYPE_FOOTER) {
            View footView = layoutInflater.inflate(R.layout.load_more_layout_morelist, parent, false);
            footView.setTag(R.id.more_list_position_type, 1);
            viewHolder = new LoadMoreViewHolder(footView);
        } else if (viewType == TYPE_ITEM) {
            View itemView = layoutInflater.inflate(R.layout.book_list_more_item_new, parent, false);
            viewHolder = BaseRVHolder.create(APP.getCurrentActivity(), itemView);
        } else {
            View itemView = new View(APP.getAppContext());
            viewHolder = BaseRVHolder.create(APP.getAppContext(), itemView);
        }

        return viewHolder;
    }

    /**
     * onItemClick comes from book rows with the bound position, onLoadMore from an idle footer
     * being bound, and onLoginClick from the footer's login text.
     */
    public interface ItemActionListener {
        void onItemClick(View view, int position);

        void onLoadMore();

        void onLoginClick();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM && holder instanceof BaseRVHolder) {
            bindBookItem((BaseRVHolder) holder, position, listener);
        }
        // Footer rows are only updated when a listener exists; without one the inflated layout is
        // shown as it is.
        if (holder instanceof LoadMoreViewHolder && listener != null) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            ViewGroup loadMoreViewGroup = (ViewGroup) holder.itemView;
            MaterialProgressBar materialProgressBar = loadMoreViewHolder.getProgressBar();
            // Three states: with hasMore and not loading, the spinner shows and the next page is
            // requested. With hasMore and loading, the spinner is removed and the end text shows,
            // or the login prompt when showEmpty is false. With no more data, only showEmpty
            // changes the view.
            if (hasMore) {
                if (!loading) {
                    // 进度条之前被移除时重新加回
                    if (materialProgressBar != null && materialProgressBar.getParent() == null) {
                        loadMoreViewGroup.addView(materialProgressBar, 0);
                    }
                    loadMoreViewHolder.getLoginText().setVisibility(View.GONE);
                    loadMoreViewHolder.getEndNoMoreDataText().setVisibility(View.GONE);
                    loadMoreViewHolder.getProgressBar().startLoading();
                    // Fired on every bind of an idle footer, so scrolling the footer out and back
                    // in requests again until loading is set.
                    listener.onLoadMore();
                } else {
                    if (materialProgressBar != null) {
                        loadMoreViewGroup.removeView(materialProgressBar);
                    }
                    if (showEmpty) {
                        loadMoreViewHolder.getEndNoMoreDataText().setVisibility(View.VISIBLE);
                        loadMoreViewHolder.getLoginText().setVisibility(View.GONE);
                    } else {
                        // Only here does the holder get the listener, so a tap on the login text
                        // does nothing until this branch has run once for that holder.
                        loadMoreViewHolder.setListener(listener);
                        loadMoreViewHolder.getEndNoMoreDataText().setVisibility(View.GONE);
                        loadMoreViewHolder.getLoginText().setVisibility(View.VISIBLE);
                    }
                    // The flag stays set until the list clears it with setLoading(false), as its
                    // retry does, so a footer bound again meanwhile requests no page.
                }
            } else {
                // Without showEmpty the footer keeps whatever it showed last.
                if (showEmpty) {
                    if (materialProgressBar != null) {
                        loadMoreViewGroup.removeView(materialProgressBar);
                    }
                    loadMoreViewHolder.getEndNoMoreDataText().setVisibility(View.VISIBLE);
                    loadMoreViewHolder.getLoginText().setVisibility(View.GONE);
                }
            }

        }
    }

    private void bindBookItem(BaseRVHolder holder, int position, ItemActionListener listener) {
        // Guards the book row created for index 0 when the list is empty.
        if (books == null || books.isEmpty()) {
            return;
        }

        // position equals the book index because the footer, when present, always follows the last
        // book.
        final BookItemBean bookItemBean = books.get(position);
        holder.itemView.setTag(bookItemBean);
        holder.setText2(R.id.tv_name, bookItemBean.getBookName());
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_desc, bookItemBean.getDescription());
        holder.setText2(R.id.tv_author, bookItemBean.getAuthor());

        TextView bookHot = (TextView) holder.findView(R.id.tv_hot);
        bookHot.setText(bookItemBean.getPopularCount());
        // The popularity text is always set but is shown only when getShowPopularCount() is 1.
        bookHot.setVisibility(bookItemBean.getShowPopularCount() == 1 ? View.VISIBLE : View.GONE);
        ImageView coverImg = (ImageView) holder.findView(com.torbedor.read.storyaholic.R.id.iv_cover);
        ImageUtil.loadImageDefault(coverImg, bookItemBean.getCoverUrl());

        TextView tvRank = (TextView) holder.findView(R.id.tv_rank);

        if (showRank) {
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setBackgroundResource(getRankIcon(position));
            // The top three positions show only their icon; from index 3 on, the text is the
            // 1-based rank, so position 3 shows "4".
            tvRank.setText(position < 3 ? "" : String.valueOf(position + 1));
        } else {
            tvRank.setVisibility(View.GONE);
        }

        // The lambda captures this bind's position and bean; setBooks redraws every row and
        // appendBooks adds only at the end, so existing positions keep pointing at the same book.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "bookclick");
            map.put("list_type", listType);
            map.put("id", bookItemBean.getBookId() + "");
            map.put("name", bookItemBean.getBookName());
            map.put("location", (position + 1) + "");
            map.put("showhot", bookItemBean.getShowPopularCount() + "");
            // A book_click event is sent only when all three statistic names are non-empty;
            // otherwise the click reaches only the listener.
            if (!TextUtils.isEmpty(firstPage) && !TextUtils.isEmpty(secondPage) && !TextUtils.isEmpty(moduleName)) {
                SensorDataHelper.INSTANCE.trackEvent("book_click",
                        "first_page", firstPage,
                        "second_page", secondPage,
                        "module_name", moduleName,
                        "book_id", bookItemBean.getBookId(),
                        "book_name", bookItemBean.getBookName());
            }
        });

        // Registers the row for a book_expose event with the same parameters and under the same
        // condition as the click event.
        if (!TextUtils.isEmpty(firstPage) && !TextUtils.isEmpty(secondPage) && !TextUtils.isEmpty(moduleName)) {
            ExposureTracker.Helper.markExposure(holder.itemView, "book_expose");
            ExposureTracker.Helper.setTrackParams(holder.itemView,
                    "first_page", firstPage,
                    "second_page", secondPage,
                    "module_name", moduleName,
                    "book_id", bookItemBean.getBookId(),
                    "book_name", bookItemBean.getBookName());
        }
    }

    private void refreshList() {
        notifyDataSetChanged();
    }

    public void setShowEmpty(boolean showFooter) {
        this.showEmpty = showFooter;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Example: with 10 books and a footer at index 10, appending 5 notifies rows 10 to 14 as
     * inserted, and the footer moves to index 15.
     */
    public void appendBooks(List<BookItemBean> books) {
        if (this.books == null) {
            this.books = new ArrayList<>();
        }
        int insertStart = this.books.size();
        this.books.addAll(books);
        notifyItemRangeInserted(insertStart, books.size());
    }

    /**
     * Returns null when books is null, otherwise one BookCover per book in list order.
     */
    public ArrayList<BookCover> getBookCovers() {
        ArrayList<BookCover> coverList = null;
        if (books != null) {
            coverList = new ArrayList<>(books.size());
            for (BookItemBean bean : books) {
                BookCover cover = new BookCover(bean.getBookId(), bean.getCoverUrl());
                coverList.add(cover);
            }
        }
        return coverList;
    }

    /**
     * 设置footer的加载状态
     *
     * @param hasMore 是否有更多
     */
    public synchronized void setHasMore(boolean hasMore) {
        // Only a change of hasMore does anything, and lastIndex is taken before footerCount
        // changes so the counts show whether the footer row really appears or goes. Example: with
        // 10 books, footerCount 1 and showEmpty false, 11 rows become 10 and row 10 is removed;
        // with showEmpty true the count stays 11 and row 10 is redrawn with the end text.
        if (hasMore != this.hasMore) {
            int lastIndex = this.getItemCount() - 1;
            if (hasMore && footerCount == 0) {
                // Turning hasMore back on with footerCount 0: when showEmpty is false the footer
                // is new and is inserted at the end; when it is true the footer already existed
                // and is redrawn.
                footerCount = 1;
                if (this.getItemCount() - 1 > lastIndex) {
                    this.notifyItemInserted(lastIndex + 1);
                } else {
                    this.notifyItemChanged(lastIndex);
                }
            } else if (!hasMore && footerCount == 1) {
                footerCount = 0;
                if (this.getItemCount() - 1 < lastIndex) {
                    this.notifyItemRemoved(lastIndex);
                } else {
                    this.notifyItemChanged(lastIndex);
                }
            }
            this.hasMore = hasMore;
        }
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setStatisticParams(String firstPageName, String secondPageName, String moduleName) {
        this.firstPage = firstPageName;
        this.secondPage = secondPageName;
        this.moduleName = moduleName;
    }

    /**
     * Indexes 0 to 2 get the three medal drawables; every other index gets the shared rank
     * background, which carries the number set by bindBookItem.
     */
    private int getRankIcon(int position) {
        switch (position) {
            case 0:
                return R.drawable.icon_top1;
            case 1:
                return R.drawable.icon_top2;
            case 2:
                return R.drawable.icon_top3;
        }
        return R.drawable.icon_rank_other;
    }


    // 一些列表加载更多布局
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public MaterialProgressBar progressBar;
        public View loginText;
        public View endNoMoreDataText;
        /**
         * Set only by the loading branch of onBindViewHolder; the login text's click handler reads
         * this field at click time, so a later setListener takes effect without registering the
         * handler again.
         */
        public ItemActionListener listener;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // The holder keeps this reference even after onBindViewHolder removes the bar from the
            // layout, so the bar can be added back at index 0.
            progressBar = rootView.findViewById(R.id.loading_progress);
            loginText = rootView.findViewById(R.id.login_text);
            loginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLoginClick();
                    }
                }
            });
            endNoMoreDataText = rootView.findViewById(R.id.end_no_more_data_text);
        }

        public View getLoginText() {
            return loginText;
        }

        public View getEndNoMoreDataText() {
            return endNoMoreDataText;
        }

        public MaterialProgressBar getProgressBar() {
            return progressBar;
        }

        public void setListener(ItemActionListener listener) {
            this.listener = listener;
        }
    }

    // 书籍item
    public class BookItemViewHolder extends RecyclerView.ViewHolder {
        public CommonItemView commonItemView;
        public ItemActionListener listener;

        public void setListener(ItemActionListener listener) {
            this.listener = listener;
        }

        public BookItemViewHolder(View view) {
            super(view);
            // The holder's view must itself be a CommonItemView, since it is cast here.
            commonItemView = (CommonItemView) view;
        }

        /**
         * Binds a book through CommonItemView: texts and a default cover come first. The cover
         * bitmap is then looked up in the VolleyLoader cache under a name derived from the cover
         * URL, with a network load used when BitmapHelper reports the cached bitmap as recycled.
         */
        public void bind(final List<BookItemBean> list, final int position) {
            if (list.size() == 0) {
                return;
            }
            final BookItemBean bookItemBean = list.get(position);
            commonItemView.setTag(bookItemBean);
            commonItemView.setCommonItemBeanMap(commonItemBeanMap);
            commonItemView.setBookBeanAndDefaultCover(bookItemBean);
            commonItemView.setCornerType(bookItemBean.getCornerType());
            commonItemView.setRatingNum(bookItemBean.getScore());
            // 书籍封面
            String fileName = FileDownloadConfig.getDownloadFullIconPathHashCode(bookItemBean.getCoverUrl());
            Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(fileName);
            if (BitmapHelper.isBitmapRecycled(bmp)) {
                VolleyLoader.getInstance().get(bookItemBean.getCoverUrl(), fileName, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (BitmapHelper.isBitmapRecycled(response.bitmap)) {
                            return;
                        }
                        // The view may have been rebound to another book before the load finished,
                        // so the bitmap is applied only if the bean now tagged on the view still
                        // has the requested URL.
                        if (response.getRequestUrl().equals(((BookItemBean) commonItemView.getTag()).getCoverUrl())) {
                            commonItemView.setBookCoverImage(response.bitmap);
                        }
                    }
                });
            } else {
                // A usable cached bitmap is shown at once, without animation.
                commonItemView.setCoverNoAnimation(bmp);
            }
            // Uses the holder's own listener, set through setListener, not the adapter's field.
            commonItemView.setOnClickListener(v -> listener.onItemClick(v, position));
            // The row's content description is set to the book name only when DebugConfig.DEBUG is
            // on.
            if (DebugConfig.DEBUG) {
                Util.setContentDesc(commonItemView, bookItemBean.getBookName());
            }
        }
    }

}
