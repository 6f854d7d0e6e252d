/*
 * A RecyclerView holder that caches child views by id and offers chainable setters for text and
 * images. loadImage fetches through the shared VolleyLoader and records the requested URL per view
 * id. When a recycled holder is rebound to a different URL, a late response for the old one is
 * dropped instead of overwriting the newer image.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;

public class BaseRVHolder extends RecyclerView.ViewHolder {

    // Cache of child views looked up by id
    public SparseArray<View> views;
    public Context context;
    // Latest image URL requested per view id
    private final SparseArray<String> imageUrls = new SparseArray<String>();

    public BaseRVHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // The initial capacity is 6; the array grows as more ids are looked up.
        views = new SparseArray<View>(6);
    }

    public static BaseRVHolder create(Context context,View itemView){
        return new BaseRVHolder(context, itemView);
    }

    public static BaseRVHolder createWithParams(Context context,View itemView, RecyclerView.LayoutParams params){
        if(itemView!=null) {
            itemView.setLayoutParams(params);
        }
        return new BaseRVHolder(context, itemView);
    }

    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * Each id is searched once and then cached. A miss stores null, which reads as absent, so it
     * is searched again on the next call. The cast is unchecked, so a wrong target type fails
     * where the caller assigns the result.
     */
    public  <T extends View> T findView(int id){
        View view = views.get(id);
        if(view == null){
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T)view;
    }

    /**
     * A missing TextView is skipped, and the holder is still returned for chaining.
     */
    public BaseRVHolder setText2(int viewId, String value) {
        TextView view = findView(viewId);
        if(view!=null) {
            view.setText(value);
        }
        return this;
    }

    public BaseRVHolder setImageResource2(int viewId, int imageId) {
        ImageView view = findView(viewId);
        view.setImageResource(imageId);
        return this;
    }

    public BaseRVHolder setImageBitmap2(int viewId, Bitmap bm) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * Replaces any earlier URL for viewId before the request starts, so only the latest call for
     * that view can set its image.
     */
    public BaseRVHolder loadImage(final int viewId, final String url) {
        imageUrls.put(viewId, url);
        ImageListener listener = new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (!TextUtils.equals(url, imageUrls.get(viewId))) {
                    return;
                }
                ImageView ic = findView(viewId);
                // A missing or recycled bitmap leaves the current image in place.
                if (response.getBitmap() != null && !response.getBitmap().isRecycled()) {
                        ic.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }

        };
        VolleyLoader.getInstance().get(url, null, listener);
        return this;
    }
}
