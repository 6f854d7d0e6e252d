/*
 * Callback passing a BookImageView together with an integer page index.
 */
package app.ui.listener;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

public interface BookImageListener {

    void onImageIndex(BookImageView bookImageView, int pageIndex);
}
