/*
 * Shows one store module as a horizontal strip of book covers, each with a corner tag and a title.
 * updateData supplies the module and its source identifiers and refreshes everything. A click logs
 * a click-frequency event and then opens the book detail, passing a fallback that opens the
 * module's covers. The page, block and from-page parameters and vipFlag are read when the click
 * happens, so their setters must run before then. Exposure tracking uses firstPage, secondPage and
 * the book's module fields.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import app.bookdetail3.BookDetailPresenter;
import app.clock.ImageLoaders;
import app.stats.EventTracker;
import app.stats.ExposureTracker;
import app.util2.BookFilePath;
import app.util2.StoreNavigator;
import app.util2.TagCornerRenderer;

import cartoon.CartoonUtil;

import kotlin.Unit;

public class StoreHorBookItemAdapter extends DownloadAbleAdapter {
    public Activity activity;
    public Handler handler3;
    public StoreBookMulItemBean bookData;
    public boolean downloadable = false;
    public int sourceIndex;
    public int itemIndex;
    public String sourceId;
    public boolean fromCache;
    /**
     * About 3.6 items per screen width; for example, a 1080 px display gives 1080 / 3.6 = 300 px
     * after the int cast.
     */
    public int itemWidth = (int) (DeviceInfor.DisplayWidth() / 3.6);
    /**
     * Default first-page label for exposure events; setFirstPage replaces it.
     */
    public String firstPage = "书城";
    public String secondPage = "";
    public boolean vipFlag = false;


    public PageEventParam pageEventParam;
    public BlockEventParam blockEventParam;
    public FromPageParam fromPageParam;

    /**
     * Picks which click prefix is written into the book's previous-page info.
     */
    public boolean compact;


    public final StoreAdapterExtension extension;

    public StoreHorBookItemAdapter(Activity activity, Handler handler3, boolean compact, StoreAdapterExtension extension) {
        // The handler goes to DownloadAbleAdapter and is also kept here.
        super(handler3);
        this.activity = activity;
        this.handler3 = handler3;
        this.extension = extension;
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        // Returns zero when no module or no item list is set; the other methods check this before
        // they dereference bookData.
        return bookData == null || bookData.getItems() == null ? 0 : bookData.getItems().size();
    }


    @Override
    public int getItemViewType(int position) {
        // Cartoon books report view type 10 and all others the base type, but onCreateViewHolder
        // ignores the type, so both use the same layout.
        if (getItemCount() > 0 && position < bookData.getItems().size() && CartoonUtil.isCartoonBook(bookData.getItems().get(position))) {
            return 10;
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setSecondPage(String secondPage) {
        this.secondPage = secondPage;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.book_store_hor_book_item, parent, false);
        return BaseRVHolder.create(activity, view);
    }

    /**
     * Reads isDownload right away, so data must not be null; notifyDataSetChanged rebinds every
     * visible item.
     */
    public void updateData(StoreBookMulItemBean data, String sourceId, int sourceIndex, boolean fromCache) {
        bookData = data;
        downloadable = bookData.isDownload();
        this.sourceId = sourceId;
        this.sourceIndex = sourceIndex;
        this.fromCache = fromCache;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final BaseRVHolder holder, final int position) {
        if (getItemCount() > 0 && bookData.getItems().size() >= position) {
            final BookEntity book = bookData.getItems().get(position);
            android.widget.ImageView cover = holder.findView(com.torbedor.read.storyaholic.R.id.iv_cover);
            ImageLoaders.INSTANCE.loadImageWithPlaceholder(cover, book.getImage(), activity, true);

            AppCompatTextView tagView = holder.findView(R.id.tv_tag);
            // Corner types 0 and 1 hide the tag; any other value is drawn by TagCornerRenderer.
            if (book.getExt().getCornerType() == 0 || book.getExt().getCornerType() == 1) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                TagCornerRenderer.bindTagView(tagView, book.getExt().getCornerType());
            }
            AppCompatTextView name = holder.findView(R.id.tv_name);
            name.setText(book.getText());
            // The listener captures sourceId and sourceIndex as they are at bind time.
            holder.itemView.setOnClickListener(new StoreHomePageRVAdapter.ItemClickListener(sourceId, sourceIndex) {
                @Override
                public void onItemClick(View v) {
                    // The body runs only when the filter returns false.
                    if (!Util.doubleClickFilter(0L)) {
                        // Compact strips use the first prefix and others the second; a book with
                        // ID 42 in a non-compact strip gets "pp:channel_pt:manybooks_pi:42".
                        String prefix = "pp:channel_pt:manybooksdiacount_pi:";
                        if (!compact) {
                            prefix = "pp:channel_pt:manybooks_pi:";
                        }
                        book.setPrePageInfo(prefix + book.getBookID());
                        // The VIP event is sent only when the user is VIP and vipFlag is set; the
                        // other three cases send the regular event.
                        if(APP.isVipUser()){
                            if(vipFlag){
                                // position is the bind-time position captured by this listener.
                                ClickVipFreqContent clickVipFreqContent = ClickVipFreqContent.Companion.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, new ContentParam(book.getText(), position, book.mBookID, "book"));
                                EventTracker.trackEvent(clickVipFreqContent);
                            }else{
                                ClickFreqContent clickFreqContent = ClickFreqContent.Companion.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, new ContentParam(book.getText(), position, book.mBookID, "book"));
                                EventTracker.trackEvent(clickFreqContent);
                            }
                        }else{
                            ClickFreqContent clickFreqContent = ClickFreqContent.Companion.getClickFreqContent(pageEventParam, blockEventParam, fromPageParam, new ContentParam(book.getText(), position, book.mBookID, "book"));
                            EventTracker.trackEvent(clickFreqContent);
                        }
                        // The lambda opens the module's book covers with this book; when it runs
                        // is decided by openBookDetailWithType.
                        BookDetailPresenter.Companion.openBookDetailWithType(book.getText(), book.getExt().getBookType(), book.mBookID,
                            () -> {
                                StoreNavigator.openBookCovers(bookData.mBookCovers,book);
                                return Unit.INSTANCE;
                            }
                        );
                    }
                }
            });
            BookFilePath.buildBookPath(book.getExt().getBookType(), book.getExt().getFullName());
            ExposureTracker.Helper.traceExpose(holder.itemView, "book_expose");

            // A null book name is sent as an empty string; the module and book IDs are passed as
            // they are.
            ExposureTracker.Helper.traceExposeWithParams(
                holder.itemView,
                "first_page", firstPage,
                "second_page", secondPage,
                "module_name", book.mRankName,
                "module_id", book.mRankID,
                "book_id", book.mBookID,
                "book_name", book.getText() == null ? "" : book.getText()
            );
        }
    }

    /**
     * The argument must not be null, because it is unboxed to pick the flag.
     */
    public void setVipFlag(Boolean vipFlag){
        if(vipFlag){
            this.vipFlag = true;
        }else{
            this.vipFlag = false;
        }
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * Event parameters set here are used in every later click event of this adapter.
     */
    public void setPageEventParam(PageEventParam pageEventParam) {
        this.pageEventParam = pageEventParam;
    }

    public void setBlockEventParam(BlockEventParam blockEventParam) {
        this.blockEventParam = blockEventParam;
    }

    public void setFromPageParam(FromPageParam fromPageParam) {
        this.fromPageParam = fromPageParam;
    }
}
