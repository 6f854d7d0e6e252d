/*
 * Callback receiving a CacheKey together with a BookDragView.
 */
package app.ui.listener;

import app.book.CacheKey;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

public interface DragListener {
    void onDrag(CacheKey cacheKey, BookDragView bookDragView);
}
