/*
 * Feeds a ViewPager with one book details page per CacheKey, loading each book by the key's
 * timestamp. Pages are cached by position and reloaded when that position is shown again. Location
 * taps on any page are passed on as a single dismiss event.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.book.CacheKey;

import java.util.ArrayList;
import java.util.HashMap;

public class BookDetailPagerAdapter extends PagerAdapter {
    public ArrayList<CacheKey>                                 books;
    public Context                                             context;
    public DismissListener                                     dismissListener;
    /**
     * Keyed by page position, not by book. A cached page that is reused is reloaded with whatever
     * key now sits at its position.
     */
    public HashMap<Integer, BookDetailFrameLayout> layoutCache;

    public BookDetailPagerAdapter(Context context, ArrayList<CacheKey> cacheKeys) {
        this.books = cacheKeys;
        this.context = context;
        this.layoutCache = new HashMap<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the container but stays in layoutCache, so showing this position again
        // reuses the same instance.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager rebuild its pages on
        // notifyDataSetChanged, which runs instantiateItem again and reloads them from the
        // database.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BookDetailFrameLayout layout;
        CacheKey key = books.get(position);
        if (layoutCache.containsKey(position)) {
            layout = layoutCache.get(position);
            // A reused layout is loaded again so its contents match the current key.
            layout.loadBook(key.timestamp);
        } else {
            layout = new BookDetailFrameLayout(context, key.timestamp);
            layoutCache.put(position, layout);
        }
        // Set on every instantiation, so cached and new layouts alike report to this adapter.
        layout.setClickListener(frameClickListener);
        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the layout view itself as the page
        // object.
        return view == object;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Turns a location tap on any page into a dismiss. Nothing happens if no DismissListener is
     * set.
     */
    public BookDetailFrameLayout.ActionListener frameClickListener = new BookDetailFrameLayout.ActionListener() {
        @Override
        public void onAction() {
            if (dismissListener != null)
                dismissListener.onDismiss();
        }

    };

    public interface DismissListener {
        void onDismiss();
    }
}
