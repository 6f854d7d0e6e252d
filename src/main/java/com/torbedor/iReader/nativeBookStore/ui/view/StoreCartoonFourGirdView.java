/*
 * Shows up to four cartoon items in a two-by-two grid inside a FrameLayout, with the child
 * positions computed here instead of by the FrameLayout rules. The constructors create four item
 * views once. bindBooks fills them from a list of BookEntity and hides any slot with no book. Each
 * cover comes from the shared VolleyLoader cache or is loaded in the background. A click reads the
 * BookEntity stored in the view's tag, hands it to StoreNavigator and logs an analytics event
 * keyed by channelKey, so setChannelKey and bindBooks must run before any click.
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

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.StoreNavigator;

import java.util.List;

import app.util3.BitmapHelper;

public class StoreCartoonFourGirdView extends FrameLayout {

    public final static int ITEM_COUNT = 4;
    public String channelKey;
    public int horizontalSpacing = Util.dipToPixel(APP.getResources(), 5);
    public int verticalSpacing = Util.dipToPixel(APP.getResources(), 10);
    /**
     * Two columns split the screen width minus the one gap between them. For example, a 1080 px
     * screen with a 15 px gap gives (1080 - 15) / 2 = 532 px per item.
     */
    public int itemWidth = (DeviceInfor.DisplayWidth() - horizontalSpacing) / 2;

    public StoreCartoonFourGirdView(@NonNull Context context) {
        super(context);
        initItems(context);
    }

    public StoreCartoonFourGirdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initItems(context);
    }

    public StoreCartoonFourGirdView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItems(context);
    }

    /**
     * Every constructor calls this, so the view always has exactly ITEM_COUNT children. onMeasure,
     * onLayout and bindBooks rely on that when they call getChildAt without checking bounds.
     */
    private void initItems(Context ctx){

        for (int i = 0; i < ITEM_COUNT; i++) {
            FullCartoonItemView itemView = new FullCartoonItemView(ctx);
            itemView.setBackgroundResource(R.drawable.ripple_rect_bg);
            itemView.setOnClickListener(itemClickListener);
            itemView.setLayoutParams(new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));
            addView(itemView);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        for(int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);

            // Even indexes go in the left column and odd indexes in the right. Indexes 0 and 1
            // form the top row, and 2 and 3 the bottom row.
            int viewLeft = (i%2 == 0)?0: itemWidth + horizontalSpacing;
            // Both rows take their height from child 0, so a taller child in another slot gets no
            // extra room.
            int viewTop = (i > 1)?getChildAt(0).getMeasuredHeight() + verticalSpacing : 0;

            child.layout(viewLeft, viewTop, viewLeft + child.getMeasuredWidth(), viewTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is capped at the column width, while the parent's height spec passes through
            // unchanged.
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }

        // The height is two rows of child 0's height plus two vertical gaps. For example, 300 px
        // items with a 30 px gap give 2*30 + 2*300 = 660. Slots hidden by bindBooks are still
        // measured and still counted here.
        int height = verticalSpacing * 2 + getChildAt(0).getMeasuredHeight() * 2;

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the BookEntity set in bindBooks, so a click on a slot that was never
            // bound has no book to read.
            BookEntity data = (BookEntity) v.getTag();
            data.setPrePageInfo("pp:channel_pt:manybooks_pi:" + data.getBookID());
            StoreNavigator.dispatchStoreItemClick(channelKey,
                    data.getValueType(), data);
            // If channelKey is "comic" and mRankID is 7, the event label becomes
            // "home_1_comic_booklist_7". With no channelKey set, the text "null" appears in its
            // place.
            String pageName = "home_1_" + channelKey;
            BEvent.gaEvent("NativeStoreActivity", pageName, (pageName + "_booklist_")+data.mRankID,null);
        }
    };

    public void bindBooks(List<BookEntity> items) {
        for (int i = 0; i < ITEM_COUNT; i++) {
            View itemView = getChildAt(i);
            // Slots past the end of the list are hidden, so a list of two books shows only the top
            // row. An empty list hides all four.
            if(i >= items.size()) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                FullCartoonItemView view = (FullCartoonItemView) itemView;

                BookEntity item = items.get(i);
                view.setTag(item);

                final String imageUrl;
                final String cartoonTitle;
                final String text;

                String url = item.getImage();
                BookExt ext = item.getExt();
                // A non-empty cartoon URL in the extension takes the place of the plain image URL.
                if(ext!= null && !TextUtils.isEmpty(ext.getCartoonUrl())) {
                    url = ext.getCartoonUrl();
                }
                cartoonTitle = item.getText();
                text = (item.getExt() == null) ? "" : item.getExt().getCartoonTitle();

                String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
                imageUrl = url;

                // The URL stored here lets the async callback tell whether this view still shows
                // the same book once the image arrives.
                view.setTag(R.id.store_volley_image_tag, imageUrl);
                Bitmap cache = VolleyLoader.getInstance().getCachedBitmap(key);

                // A bitmap that was recycled counts as a cache miss, because it can no longer be
                // drawn.
                if (cache == null || cache.isRecycled()) {
                    // without cache load image
                    view.showLoading();
                    VolleyLoader.getInstance().get(imageUrl, key, new ImageListener() {

                        // On a failed load the item stays in its loading, text-only state.
                        @Override
                        public void onErrorResponse(ErrorVolley arg0) {
                        }

                        @Override
                        public void onResponse(ImageContainer container, boolean arg1) {
                            if(BitmapHelper.isBitmapRecycled(container.mBitmap)) {
                                return;
                            }
                            String tag = (String) view.getTag(R.id.store_volley_image_tag);
                            // If bindBooks rebound the view to another URL in the meantime, the
                            // late image is dropped instead of showing the wrong cover.
                            if (tag != null && tag.equals(container.getRequestUrl())) {
                                view.setCover(container.getBitmap());
                            }
                        }
                    });

                    // The texts are shown right away and do not wait for the cover, which setCover
                    // fills in when the load succeeds.
                    view.showTextsOnly(cartoonTitle, text);
                } else {
                    view.setCoverWithText(cache, cartoonTitle, text);
                }
            }
        }
    }
}
