/*
 * Lists a book's chapters on its detail page, taking each row's kind from the ChapterBean's type.
 * A placeholder spacer is always at index 0, followed by an optional paging header and then either
 * chapter rows or one full-height loading row. updateData inserts the placeholder and header into
 * the list it is given and stores the paging numbers the header reads, while setLoadError replaces
 * everything with just the placeholder and a loading row. Taps on chapters, the header and the
 * retry text go to ChapterListener. layoutProvider must be set before the first placeholder holder
 * is created, because that holder's height comes from it.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class BookDetailChapterAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public Activity activity;
    public List<ChapterBean> chapters;
    /**
     * The header and chapter rows both take their height from the same chapter item dimension.
     */
    public int headerHeight;
    public int itemHeight;
    public int loadingHeight;
    public int placeholderHeight;
    public int contentType;
    public int priceType;
    public int totalCount;
    public int pageSize;
    public int pageCount;
    public ChapterLayoutProvider layoutProvider;
    public ChapterListener listener;
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_PLACEHOLDER = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_LOADING = 3;
    public boolean loadError = false;

    public BookDetailChapterAdapter(Activity activity) {
        this.activity = activity;
        this.chapters = new ArrayList<>();
        headerHeight = activity.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        itemHeight = activity.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        // 337 dp, plus IMenu.MENU_HEAD_HEI on API 19 and above.
        placeholderHeight = Util.dipToPixel(APP.getAppContext(), 337);
        if (Build.VERSION.SDK_INT >= 19) {
            placeholderHeight += IMenu.MENU_HEAD_HEI;
        }
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * The view type is whatever the bean carries; a value outside the four TYPE_ constants gets
     * the chapter layout but no binding.
     */
    public int getItemType(int position) {
        return chapters.get(position).type;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_PLACEHOLDER) {
            itemView = new FrameLayout(parent.getContext());
            // Height comes from layoutProvider, not placeholderHeight, so the provider must
            // already be set.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutProvider.getItemHeight()));
        } else if (viewType == TYPE_LOADING) {
            itemView = View.inflate(parent.getContext(), R.layout.book_detail_loading_layout, null);
            // Fills the parent's measured height minus one header height, read at the moment this
            // holder is created.
            loadingHeight = parent.getMeasuredHeight() - headerHeight;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        } else if (viewType == TYPE_HEADER) {
            itemView = View.inflate(activity, R.layout.book_detail_chapter_header_layout, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        } else {
            itemView = View.inflate(activity, R.layout.book_detail_chapter_item_layout, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        return BaseRVHolder.create(activity, itemView);
    }

    public void setLayoutProvider(ChapterLayoutProvider layoutProvider) {
        this.layoutProvider = layoutProvider;
    }

    public void setListener(ChapterListener listener) {
        this.listener = listener;
    }

    public void updateData(List<ChapterBean> data, int curPage, int pageSize, int totalCount, int contentType, int priceType) {
        // The list passed in is kept and changed in place, so the caller's list gains the
        // placeholder and header rows.
        this.chapters = data;
        // A header appears only when there is more than one page: 120 chapters at 50 per page get
        // one, 50 at 50 do not.
        if (totalCount > pageSize) {
            ChapterBean header = new ChapterBean();
            header.type = TYPE_HEADER;
            chapters.add(0, header);
        }
        ChapterBean placeholder = new ChapterBean();
        placeholder.type = TYPE_PLACEHOLDER;
        // Inserted after the header, so the placeholder ends up first and the header second.
        chapters.add(0, placeholder);
        this.totalCount = totalCount;
        this.pageSize = pageSize;
        this.contentType = contentType;
        this.priceType = priceType;
        // curPage is stored as pageCount, which the header uses as the current page number.
        this.pageCount = curPage;
        notifyDataSetChanged();
    }

    public void setLoadError(boolean error) {
        loadError = error;
        // Chapter rows are dropped, leaving two rows: the placeholder, then the loading row.
        chapters.clear();
        ChapterBean loading = new ChapterBean();
        loading.type = TYPE_LOADING;
        chapters.add(loading);
        ChapterBean placeholder = new ChapterBean();
        placeholder.type = TYPE_PLACEHOLDER;
        chapters.add(0, placeholder);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        int type = getItemType(position);
        switch (type) {
            case TYPE_CHAPTER:
                ChapterBean chapter = chapters.get(position);
                TextView name = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_item_name);
                TextView free = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_item_free);
                name.setText(chapter.mName);
                // A chapter counts as paid if it has a price, or if contentType is 2 and priceType
                // is 10; paid rows hide the free label.
                boolean fee = chapter.mPrice > 0 || (contentType == 2 && (priceType == 10));
                free.setVisibility(fee ? View.GONE : View.VISIBLE);
                holder.itemView.setTag(chapter);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chapter bean sits in the view's tag, so the listener can read it
                        // from the clicked view.
                        listener.onChapterClick(view);
                    }
                });
                break;
            case TYPE_HEADER:
                TextView header_name = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_header_name);
                TextView header_division = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_header_division_text);
                View viewById = holder.itemView.findViewById(R.id.book_detail_chapter_header_division);
                // Range of the current page: page 3 at 50 per page with 120 total shows 101 to
                // 120, because the end is capped at totalCount.
                int end = pageCount * pageSize <= totalCount ? pageCount * pageSize : totalCount;
                if (contentType == 2) {
                    // totalCount both picks the plural form and fills in the number.
                    header_name.setText(APP.getResources().getQuantityString(R.plurals.book_detail_tab_cartoon_header, totalCount, totalCount));
                    header_division.setText(String.format(APP.getString(R.string.fee_detail_chapter_cartoon),
                            pageCount * pageSize - pageSize + 1, end));
                } else {
                    header_name.setText(APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, totalCount, totalCount));
                    header_division.setText(String.format(APP.getString(R.string.fee_detail_chapter_book),
                            pageCount * pageSize - pageSize + 1, end));
                }
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onHeaderClick(totalCount, pageSize, pageCount);
                    }
                });
                break;
            case TYPE_LOADING:
                View chapterLoadError = holder.itemView.findViewById(R.id.book_detail_chapter_load_error);
                View loading_progress = holder.itemView.findViewById(R.id.loading_progress);
                if (loadError) {
                    loading_progress.setVisibility(View.GONE);
                    chapterLoadError.setVisibility(View.VISIBLE);
                    TextView netError = (TextView) holder.itemView.findViewById(R.id.net_error_tv);
                    String netErrorStr = APP.getString(R.string.cartoon_chapter_load_error);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(netErrorStr);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.md_text_color));
                    // Colors the text after the full-width comma; without one, indexOf gives -1,
                    // so the span starts at 0 and covers the whole string.
                    ssb.setSpan(foregroundColorSpan, netErrorStr.indexOf('，') + 1, netErrorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    netError.setText(ssb);
                    netError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a listener the tap does nothing and the error stays on
                            // screen.
                            if (listener != null) {
                                // Rebuilds the rows with loadError false first, so the loading row
                                // shows progress while the listener retries.
                                setLoadError(false);
                                listener.onRetry();
                            }
                        }
                    });
                } else {
                    chapterLoadError.setVisibility(View.GONE);
                    loading_progress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public interface ChapterListener {
        void onHeaderClick(int totalCount, int pageSize, int curPage);

        void onChapterClick(View view);

        void onRetry();
    }

    /**
     * Supplies sizes from the host; only getItemHeight is read here, for the placeholder row.
     */
    public interface ChapterLayoutProvider {
        int getHeaderHeight();

        int getItemHeight();
    }
}
