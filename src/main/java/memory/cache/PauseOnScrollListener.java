/*
 * Scroll listener for list views that drives an ImageLoader from the scroll state and then
 * forwards each callback to an optional wrapped listener. When scrolling stops it calls release().
 * During touch scrolling or flinging it calls flushCache(), but only if the matching flag is set.
 */
package memory.cache;

import android.widget.AbsListView;

import app.future.ImageLoader;

public class PauseOnScrollListener implements AbsListView.OnScrollListener{

    public ImageLoader loader;
    public boolean pauseOnScroll;
    public boolean pauseOnFling;
    /**
     * Optional wrapped listener; when it is null, the callbacks only act on the loader.
     */
    public AbsListView.OnScrollListener scrollListener;

    public PauseOnScrollListener(ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling) {
        this(loader, pauseOnScroll, pauseOnFling, null);
    }

    public PauseOnScrollListener(ImageLoader loader,
                                 boolean pauseOnScroll, boolean pauseOnFling,
                                 AbsListView.OnScrollListener scrollListener) {
        this.loader = loader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.scrollListener = scrollListener;
    }

    /**
     * 滚动时回调的方法
     * @param view 当前view
     * @param firstVisibleItem view中的第一项的index
     * @param visibleItemCount view中的条目数
     * @param totalItemCount listview条目数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll position changes never touch the loader; they are only passed on.
        if(scrollListener != null){
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 滚动状态改变时回调的方法
     * @param view 当前view
     * @param scrollState view滚动的状态
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
//        SCROLL_STATE_FLING(快速滑动)表示listview在屏幕上快速的滑动
//        SCROLL_STATE_IDLE(空闲状态)表示listview不滚动
//        SCROLL_STATE_TOUCH_SCROLL(触摸)表示listview正处于滚动状态中
        switch (scrollState){
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Stopping always calls release(), whatever the two flags say.
                loader.release();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if(pauseOnScroll){
                    loader.flushCache();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if(pauseOnFling){
                    loader.flushCache();
                }
                break;
        }

        // The wrapped listener is told after the loader has been called.
        if(scrollListener != null){
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
