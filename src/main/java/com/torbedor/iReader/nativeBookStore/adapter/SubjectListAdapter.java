/*
 * Shows subject entries as custom item views with a title, content and banner image, and opens the
 * subject's page with its id when one is tapped. The banner is taken from the Volley bitmap cache
 * when a usable bitmap is there. Otherwise a default image is shown while the banner loads in the
 * background.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SubjectItemView;
import com.torbedor.read.R;

import app.util3.BitmapHelper;

import app.stats2.UmengEvents;

public class SubjectListAdapter extends BaseRVLoadMoreAdapter<SubjectBean> {
    public SubjectListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int type) {
        SubjectItemView itemView = new SubjectItemView(getActivity());
        return BaseRVHolder.create(getActivity(), itemView);
    }

    @Override
    public SubjectBean createFooterBean() {
        return new SubjectBean();
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int pos) {
        final SubjectBean bean = getItems().get(pos);
        final SubjectItemView itemView = (SubjectItemView) holder.itemView;
        itemView.setContent(bean.getContent());
        itemView.setName(bean.getTitle());
        // The cache key is a hash of the banner path from the download config, and the same key is
        // passed to the network request so the result is stored under it.
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getBannerUrl());
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        // The view is tagged with its current banner URL before any load starts. The load callback
        // checks this tag to drop responses meant for an earlier bean.
        itemView.setTag(R.id.store_volley_image_tag, bean.getBannerUrl());
        // A recycled bitmap cannot be drawn, so that case is treated like a cache miss.
        if (bitmap != null && !bitmap.isRecycled()) {
            itemView.setBitmap(bitmap);
        } else {
            itemView.setBitmap(VolleyLoader.getInstance().get(getActivity(), R.drawable.img_store_default_custom));
            VolleyLoader.getInstance().get(bean.getBannerUrl(), key, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean immediate) {
                    // This callback may arrive after the holder has been rebound to another
                    // subject. The bitmap is applied only if it is not recycled and the view's tag
                    // still equals the URL of this request.
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap) && itemView.getTag(R.id.store_volley_image_tag) != null
                            && itemView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl()))
                        itemView.setBitmap(response.getBitmap());
                }
            });
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The bundle carries a TITLE flag and the subject ID to the fragment opened with
                // code 12.
                b.putBoolean("TITLE", true);
                b.putString("ID", bean.getID());
                BookStoreFragmentManager.getInstance().startFragment(12, b);
                BEvent.umEvent("topic_operation", UmengEvents.buildParams(
                        "operation", "click_second_topic",
                        "topic_id", String.valueOf(bean.getID()),//专题id
                        "topic_name", String.valueOf(bean.getTitle())));//专题名称
            }
        });
    }

    @Override
    public int getContentItemViewType(int pos) {
        return 0;
    }
}
