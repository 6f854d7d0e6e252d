package app.bookshelf.search;

import app.book.CacheKey;

/**
 * Callback that receives one CacheKey as a result.
 */
public interface ResultListener {
    public void onResult(CacheKey key);
}
