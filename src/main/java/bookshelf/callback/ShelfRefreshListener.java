/*
 * Two no-argument callbacks: one runs when shown, one clears the selection.
 */
package bookshelf.callback;

public interface ShelfRefreshListener {

    void onShow();

    void clearSelection();
}
