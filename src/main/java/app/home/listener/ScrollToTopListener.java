/*
 * A bookshelf action listener. On dismiss it smooth-scrolls the shelf's recycler view to the top
 * and clears the fragment's scrolling flag; confirm does nothing.
 */
package app.home.listener;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragmentRef;

import app.callback5.BookshelfCallback;

public class ScrollToTopListener implements BookshelfCallback.BookshelfActionListener {
    public final HomeBookShelfFragmentRef superRef;

    public ScrollToTopListener(HomeBookShelfFragmentRef superRef) {
        this.superRef = superRef;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onDismiss() {
        // Posting to the main looper runs the view calls on the UI thread whichever thread calls
        // onDismiss.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            HomeBookShelfFragment.getRecyclerView(superRef.outer).smoothScrollToPosition(0);
            // The flag is cleared right after the smooth scroll starts, not when it finishes.
            HomeBookShelfFragment.setScrolling(superRef.outer, false);
        });
    }
}
