/*
 * Callback that receives the cache key of a book tapped on the shelf.
 */
package app.bookshelf;

import app.book.CacheKey;

/**
 * 书籍点击
 */
public interface BookClickListener {

    void onBookClick(CacheKey cacheKey);

}
