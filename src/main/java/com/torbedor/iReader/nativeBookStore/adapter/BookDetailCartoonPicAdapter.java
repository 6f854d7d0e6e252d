/*
 * Shows a book's preview images as fixed 100 by 132 dp AnimImageView rows, and a tap opens the
 * full preview through the fragment. Each bind first looks for a cached bitmap under a local path
 * derived from the small image URL. If there is none it clears the cover and requests the image,
 * applying the result only if the view still shows the same URL.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util3.BitmapHelper;

public class BookDetailCartoonPicAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public BookDetailFragment fragment;
    /**
     * May be null, in which case the list is empty; setPreviews replaces it wholesale and redraws
     * every row.
     */
    public BookDetailBean.Preview[] previews;

    public BookDetailCartoonPicAdapter(BookDetailFragment fragment, BookDetailBean.Preview[] previews) {
        this.fragment = fragment;
        this.previews = previews;
    }

    @Override
    public int getItemCount() {
        return previews != null ? previews.length : 0;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = new AnimImageView(fragment.getContext(),
                Util.dipToPixel(fragment.getContext(), 100),
                Util.dipToPixel(fragment.getContext(), 132));
        // Every row gets the same position-type tag value of 3; it is set once per holder because
        // it never changes.
        itemView.setTag(R.id.store_home_page_position_type, 3);
        return BaseRVHolder.create(fragment.getContext(), itemView);
    }

    public void setPreviews(BookDetailBean.Preview[] previews) {
        this.previews = previews;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        final BookDetailBean.Preview preview = previews[position];
        final AnimImageView itemView = (AnimImageView) holder.itemView;
        // The last index is checked first, so a single preview gets 2 rather than 1; four previews
        // are tagged 1, 0, 0, 2.
        if (position == previews.length - 1) {
            itemView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            itemView.setTag(R.id.store_home_page_position, 1);
        } else {
            itemView.setTag(R.id.store_home_page_position, 0);
        }
        // The view's plain tag holds the requested URL, so the async callback can tell whether the
        // holder has been rebound since.
        itemView.setTag(preview.mSmall);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole array and the tapped index, so the preview can page through all
                // images starting at this one.
                fragment.showCartoonPreview(view, previews, position);
            }
        });
        final String localUrl = FileDownloadConfig.getDownloadFullIconPathHashCode(preview.mSmall);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(localUrl);
        if (bitmap != null && !bitmap.isRecycled()) {
            itemView.setCover(bitmap);
        } else {
            // Clearing first keeps a recycled holder from showing the previous preview's image
            // while the request runs.
            itemView.setCover(null);
            VolleyLoader.getInstance().get(preview.mSmall, localUrl, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley arg0) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (BitmapHelper.isBitmapRecycled(response.bitmap)) {
                        return;
                    }
                    // Drops the result when the holder has since been bound to another preview
                    // URL.
                    if (itemView.getTag() != null && itemView.getTag().equals(response.getRequestUrl())) {
                        itemView.setCover(response.getBitmap());
                    }
                }
            });
        }
    }
}
