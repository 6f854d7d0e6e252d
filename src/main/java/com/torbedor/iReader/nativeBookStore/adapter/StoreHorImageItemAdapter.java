/*
 * Shows a horizontal strip of banner images for one store module. updateData stores the list and
 * the source name and type, then refreshes. Each row is a StoreADImageView built in code and
 * tagged with a fixed position type and its place in the strip. A click logs an analytics event
 * and dispatches through StoreNavigator. Bitmaps come from the Volley memory cache when present;
 * otherwise a default drawable is shown while an async load runs, and its result is applied only
 * if the view still wants that URL.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreADImageView;
import com.torbedor.read.R;

import app.util2.StoreNavigator;
import app.util3.BitmapHelper;

import java.util.List;

public class StoreHorImageItemAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    public FragmentActivity activity;
    public List<StoreImageBean> images;
    public String sourceName;
    public int sourceType;

    public StoreHorImageItemAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Zero until updateData supplies a list.
        return images != null ? images.size() : 0;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreADImageView adImageView = new StoreADImageView(activity);
        // Every view from this adapter carries position type 3.
        adImageView.setTag(R.id.store_home_page_position_type, 3);
        BaseRVHolder baseRVHolder = BaseRVHolder.create(activity, adImageView);
        return baseRVHolder;
    }

    public void updateData(List<StoreImageBean> list, String sourceName, int sourceType) {
        images = list;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        final StoreImageBean item = images.get(position);
        final StoreADImageView adView = (StoreADImageView) holder.itemView;
        // Last is checked before first, so a single item gets 2. With four items: 0→1, 1 and 2→0,
        // 3→2.
        if (position == images.size() - 1) {
            adView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            adView.setTag(R.id.store_home_page_position, 1);
        } else {
            adView.setTag(R.id.store_home_page_position, 0);
        }
        adView.setOnClickListener(new StoreHomePageRVAdapter.ItemClickListener(sourceName, sourceType) {
            @Override
            public void onItemClick(View v) {
                // For source name "x" and rank ID "5" the label is "home_1_x_ad_5".
                String prefix = "home_1_" + sourceName;
                BEvent.gaEvent("NativeStoreActivity", prefix, prefix + "_ad_" + item.mRankID, null);
                StoreNavigator.dispatchStoreItemClick(sourceName,item.getValueType(),item);
            }
        });
        // The same hashed key is used for the cache lookup and for the request, so a loaded bitmap
        // can be found on later binds.
        String fullPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(item.getImageUrl());
        Bitmap mCacheBitmap = VolleyLoader.getInstance().getCachedBitmap(fullPathHashCode);
        // Tagging the view with the URL before loading lets the callback check that the view has
        // not been rebound to another image.
        adView.setTag(R.id.store_volley_image_tag, item.getImageUrl());
        // A recycled bitmap cannot be drawn, so it counts as a cache miss.
        if (mCacheBitmap != null && !mCacheBitmap.isRecycled()) {
            adView.setImageBitmap(mCacheBitmap);
        } else {
            // The placeholder replaces whatever the recycled view last showed while the load runs;
            // on error it stays.
            adView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(item.getImageUrl(), fullPathHashCode, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Drops recycled results and results for a URL the view no longer shows, such
                    // as after it scrolled and was rebound.
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap) && adView.getTag(R.id.store_volley_image_tag) != null
                            && adView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        adView.setImageBitmap(response.getBitmap());
                    }
                }
            });
        }
    }
}
