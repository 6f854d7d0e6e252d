/*
 * Lays out any number of store book items in a three-column grid inside a FrameLayout and binds
 * them from a StoreItemGridBean. bindGrid first calls rebuildItems, which keeps or recreates the
 * child views, and then fills each child with the book's name, hot count and chapter text and with
 * its cover from the VolleyLoader cache or a background load. onMeasure and onLayout place the
 * children by index, using fixed column positions and the first child's height for every row. Each
 * item's ItemClickListener keeps that item's position and uses the page, block and source
 * parameters and adapterExtension, which callers set on the public fields, for click tracking.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.StoreItemGridBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.statistic.model.BlockEventParam;
import com.torbedor.read.kt.statistic.model.ClickFreqContent;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

import java.util.List;

import kotlin.Unit;

import cartoon.CartoonUtil;

import app.stats.EventTracker;

import app.bookdetail3.BookDetailPresenter;

import app.util2.StoreNavigator;

import app.util3.BitmapHelper;

public class StoreFlexGridView extends FrameLayout {
    public static final int horizontalPadding = Util.dipToPixel(APP.getResources(), 13);
    public static final int columnGap = Util.dipToPixel(APP.getResources(), 10);
    public static final int rowGap = Util.dipToPixel(APP.getResources(), 1);
    /**
     * The sizes are static and are computed once from the display width. For example, a 1080 px
     * screen with 39 px padding on each side and 30 px gaps gives (1080 - 78 - 60) / 3 = 314 px
     * per column.
     */
    public static final int itemWidth = (DeviceInfor.DisplayWidth() - StoreFlexGridView.horizontalPadding * 2 - StoreFlexGridView.columnGap * 2) / 3;
    public String channelKey;
    public StoreItemGridBean gridBean;
    public boolean lastRequestFlag;
    public StoreAdapterExtension adapterExtension;
    public PageEventParam pageParam;
    public BlockEventParam blockParam;
    public FromPageParam fromPageParam;

    public StoreFlexGridView(@NonNull Context context) {
        super(context);
        initPadding(context);
    }

    public StoreFlexGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPadding(context);
    }

    public StoreFlexGridView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int columns = 3;
        if(getChildCount() == 0) {
            return;
        }

        for(int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            int col = i%columns;

            int viewLeft = 0;
            // Positions include horizontalPadding directly rather than reading the view's padding.
            switch (col) {
                case 1: viewLeft = horizontalPadding + itemWidth + columnGap; break;
                case 2: viewLeft = horizontalPadding + (itemWidth + columnGap) * 2; break;
                case 0: viewLeft = horizontalPadding; break;
            }
            // Row index is i / 3, and every row is as tall as child 0 plus rowGap. For example,
            // child 4 sits in row 1, at child 0's height plus one gap from the top.
            int viewTop = (i/3) * (getChildAt(0).getMeasuredHeight()+rowGap);

            child.layout(viewLeft, viewTop, viewLeft + child.getMeasuredWidth(), viewTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int columns = 3;
        int count = getChildCount();
        if(count == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }

        // This is a ceiling division. For example, 7 children give 7 / 3 = 2, and the remainder of
        // 1 adds a third row.
        int row = count/columns;
        if(count%columns > 0) {
            row++;
        }
        if(row < 1) {
            row = 1;
        }
        // The gaps go only between rows. For 3 rows of 200 px with a 3 px gap, the height is 3*200
        // + 2*3 = 606.
        int height = row * getChildAt(0).getMeasuredHeight() + (row-1) * rowGap;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    private void initPadding (Context context) {
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    public class ItemClickListener implements OnClickListener {

        /**
         * This is fixed when the view is created in rebuildItems and matches the item's index in
         * the list. Tracking uses it as is for ClickFreqContent, and plus one for the legacy call.
         */
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks caught by the repeat-click filter are dropped before any tracking or
            // navigation.
            if (Util.doubleClickFilter(0L)) {
                return;
            }
            final BookEntity tag = (BookEntity) v.getTag();
            ClickFreqContent clickFreqContent = ClickFreqContent.Companion.getClickFreqContent(pageParam, blockParam, fromPageParam,
                    new ContentParam(tag.getText(), position, tag.getBookID(), "book"));
            EventTracker.trackEvent(clickFreqContent);
            // A book without an extension goes with type -1 (unknown). Opening the covers waits
            // until the detail load calls back.
            BookDetailPresenter.Companion.openBookDetailWithType(tag.getText(),tag.getExt() != null ? tag.getExt().getBookType() : -1,tag.getBookID(),()->{
                // gridBean is read when the callback runs, so the covers come from the grid that
                // was bound most recently.
                StoreNavigator.openBookCovers(gridBean.mBookCovers, tag);
                return Unit.INSTANCE;
            });
            if (adapterExtension != null) {
                adapterExtension.trackClickLegacy(tag.mRankType, tag.getRankStyle(), tag.mPopularCountShow, position + 1, tag.getValue(), tag.getText());
            }
        }

    }

    // Recreates the item views when the count, the cover flag or the book kind no longer match
    private void rebuildItems(@NonNull List<BookEntity> books, boolean showCover) {
        // lastRequestFlag still holds the previous call's value at this point, because bindGrid
        // updates it only after this method returns. A change of showCover is detected that way.
        boolean rebuild = getChildCount() != books.size() || lastRequestFlag != showCover;
        if(getChildCount() > 0 && books.size() > 0) {
            StoreItemView itemView =  (StoreItemView)getChildAt(0);
            BookEntity book = books.get(0);
            // Only the first child and the first book are checked. A cover-showing view paired
            // with a cartoon book forces a full rebuild.
            if(book != null && book.getExt()!= null && itemView.isCoverShown() && CartoonUtil.isCartoonBook(book)) {
                rebuild = true;
            }
        }

        if(rebuild) {
            removeAllViews();
            for(int i=0; i<books.size(); i++) {
                BookEntity book = books.get(i);
                // A book with no book object or no extension counts as a word book.
                boolean wordTxt = (book != null && book.getExt() != null) ? !CartoonUtil.isCartoonBook(book) : true;

                StoreItemView itemView = new StoreItemView(getContext(), itemWidth, wordTxt, showCover);
                itemView.setBackgroundResource(R.drawable.ripple_rect_bg);
                // After a rebuild the child count equals the list size, and that lets bindGrid
                // cast getChildAt(i) for each index without a bounds check.
                itemView.setOnClickListener(new ItemClickListener(i));
                itemView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));

                addView(itemView);
            }
        }
    }

    public void bindGrid(@NonNull StoreItemGridBean gridBean, boolean showCover) {
        this.gridBean = gridBean;
        List<BookEntity> items = gridBean.getItems();
        rebuildItems(items,showCover);

        // The flag is saved after rebuildItems so that the next call can compare against it.
        this.lastRequestFlag = showCover;
        for (int i = 0; i < items.size(); i++) {
            StoreItemView itemView = (StoreItemView) getChildAt(i);

            BookEntity item = items.get(i);
            itemView.setTag(item);

            String url = item.getImage();

            BookExt ext = item.getExt();
            // A non-empty cartoon URL in the extension takes the place of the plain image URL.
            if(ext!= null && !TextUtils.isEmpty(ext.getCartoonUrl())) {
                url = ext.getCartoonUrl();
            }

            String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
            final String imageUrl = url;

            // The stored URL lets the callback drop images that arrive after this view has been
            // rebound to a different book.
            itemView.setTag(R.id.store_volley_image_tag, imageUrl);
            Bitmap cache = VolleyLoader.getInstance().getCachedBitmap(key);

            if (cache == null || cache.isRecycled()) {
                // without cache load image
                itemView.showPlaceholder();
                VolleyLoader.getInstance().get(imageUrl, key, new ImageListener() {

                    @Override
                    public void onErrorResponse(ErrorVolley arg0) {
                    }

                    @Override
                    public void onResponse(ImageContainer ct, boolean arg1) {
                        if(BitmapHelper.isBitmapRecycled(ct.bitmap)) {
                            return;
                        }
                        String tag = (String) itemView.getTag(R.id.store_volley_image_tag);
                        if (tag != null && tag.equals(ct.getRequestUrl())) {
                            itemView.setCover(ct.getBitmap());
                        }
                    }
                });
            } else {
                // A cached bitmap is shown at once with no animation, while a loaded one goes
                // through setCover.
                itemView.setCoverNoAnimation(cache);
            }

            // set book info
            itemView.setBookName(item.getText());
            // Like the URL lookup above, this allows books without an extension.
            itemView.setHotCount(ext != null ? ext.getPopularCount() : null);
            // The hot marker shows only when mPopularCountShow equals 1, and any other value hides
            // it.
            itemView.setShowHot(item.mPopularCountShow == 1);
            // The chapter count is turned into a string and placed into the update_to resource
            // format.
            itemView.setChapterCountText(String.format(
                    APP.getString(R.string.update_to), item.getChapterCount() + ""));

            if (adapterExtension != null) {
                // Exposure is reported on every bind, with a one-based position.
                adapterExtension.trackExposureLegacy(item.mRankType, item.getRankStyle(), item.mPopularCountShow, i + 1, item.getValue(), item.getText());
            }
        }
    }
}
