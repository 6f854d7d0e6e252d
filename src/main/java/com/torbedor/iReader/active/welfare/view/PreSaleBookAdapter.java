/*
 * Binds a paged RecyclerView list of pre-sale voucher books, drawing each row with a
 * PreSaleItemView. Covers come from the Volley bitmap cache when present. Otherwise they are
 * fetched asynchronously, and a view tag holding the expected URL keeps a late response from
 * painting a reused row. Tapping a row opens PreSaleBookDetailFragment with the voucher and book
 * ids.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.active.welfare.fragment.PreSaleBookDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.read.R;

import app.util3.BitmapHelper;
import app.share.BookStoreNavigator;
import app.model2.VoucherBookItem;

public class PreSaleBookAdapter extends BaseRVLoadMoreAdapter<VoucherBookItem> {

    public PreSaleBookAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType) {
        PreSaleItemView bookItemView = new PreSaleItemView(getActivity());
        return BaseRVHolder.create(getActivity(), bookItemView);
    }

    @Override
    public VoucherBookItem createFooterBean() {
        // An empty item the base adapter uses for its load-more footer.
        return new VoucherBookItem();
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int position) {
        final VoucherBookItem item = items.get(position);
        final PreSaleItemView bookItemView = (PreSaleItemView) holder.itemView;
        bookItemView.setBookNameText(item.bookName);
        bookItemView.setBookDescriptionText(item.bookDescription);
        bookItemView.setAuthorNameText(item.author);
        // The localized label is concatenated directly before the raw activeTime value.
        String activeTime = APP.getString(R.string.text_active_time) + item.activeTime;
        bookItemView.setActiveTime(activeTime);
        bookItemView.resetCover();
        // The cache key is derived from the picture URL, so the same URL hits the same cached
        // bitmap.
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(item.picUrl);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        // Records which URL this recycled view now expects, so the async callback can check it.
        bookItemView.setTag(R.id.store_volley_image_tag, item.picUrl);
        if (bitmap != null) {
            bookItemView.setCover(bitmap);
        } else {
            // Cleared before the request so a reused row never shows the previous book's cover
            // while loading.
            bookItemView.resetCover();
            // 开始加载网络图片
            VolleyLoader.getInstance().get(item.picUrl, key, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)) {
                        if (bookItemView.getTag(R.id.store_volley_image_tag) != null) {
                            // Only applies the bitmap if the view still expects this URL; a
                            // response for an earlier binding of the recycled view is dropped.
                            if (bookItemView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                                bookItemView.setCover(response.getBitmap());
                            }
                        }
                    }
                }
            });
        }
        bookItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreSaleBookDetailFragment fragment = new PreSaleBookDetailFragment();
                Bundle bundle = new Bundle();
                // Ids are passed as strings, under keys the detail fragment reads.
                bundle.putString("id", String.valueOf(item.voucherId));
                bundle.putString("book_id", String.valueOf(item.bookId));
                BookStoreNavigator.getInstance().addFragmentWithBundle(R.id.fragment_container, fragment, bundle);
            }
        });
    }

    @Override
    public int getContentItemViewType(int position) {
        // Every content row uses the same view type.
        return 0;
    }
}
