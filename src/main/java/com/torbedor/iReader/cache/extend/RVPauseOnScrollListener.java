/*
 * Reacts to RecyclerView scroll-state changes by calling the loader's release() once scrolling
 * goes idle and, when enabled, flushCache() as dragging starts; every event is then passed on to
 * an optional external listener.
 */
package com.torbedor.iReader.cache.extend;

import androidx.recyclerview.widget.RecyclerView;

import app.future.ImageLoader;

public class RVPauseOnScrollListener extends RecyclerView.OnScrollListener {

    public ImageLoader loader;
    public RecyclerView.OnScrollListener externalListener;

    /**
     * Checked only on SCROLL_STATE_DRAGGING; the settling state never touches the loader.
     */
    public boolean pauseOnFling;


    public RVPauseOnScrollListener(ImageLoader loader, boolean pauseOnFling) {
        // Passes a null external listener, so no events are forwarded.
        this(loader, pauseOnFling, null);
    }

    public RVPauseOnScrollListener(ImageLoader loader, boolean pauseOnFling, RecyclerView.OnScrollListener externalListener) {
        this.loader = loader;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = externalListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
        case RecyclerView.SCROLL_STATE_IDLE:
            loader.release();
            break;
        case RecyclerView.SCROLL_STATE_DRAGGING:
            if (pauseOnFling) {
                loader.flushCache();
            }
            break;
        }
        // Forwarding runs after the loader call and also covers states the switch ignores.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll offsets cause no loader work; they are only forwarded.
        if (externalListener != null) {
            externalListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
