/*
 * Wraps a BookItem with a sort key: the file's last-modified time if the file exists, else a
 * nonzero read time, else Long.MAX_VALUE, so books with neither sort last in ascending order.
 */
package app.shelf;

import com.torbedor.iReader.read.Book.BookItem;

import java.io.File;

public class BookSortItem implements Comparable<BookSortItem> {

    public BookItem book;
    public File file;

    public Long sortKey = Long.MAX_VALUE;

    public BookSortItem(BookItem bookItem) {
        this.book = bookItem;
        file = new File(this.book.mFile);
        if (!file.exists()) {
            if (book.mReadTime != 0) {
                sortKey = book.mReadTime;
            }
        } else {
            sortKey = file.lastModified();
        }

    }


    /**
     * Never returns 0, so a TreeSet never treats two items as duplicates, even when their keys are
     * equal.
     */
    @Override
    public int compareTo(BookSortItem another) {
        if (this.sortKey > another.sortKey) {
            return 1;
        } else {
            return -1;
        }
    }
}
