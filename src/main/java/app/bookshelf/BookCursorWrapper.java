/*
 * Wraps a book query cursor and turns its rows into CacheKey objects. The constructor resolves
 * every column index once, and getBooks reuses those indices. For each row it moves the cursor,
 * copies the columns into a new CacheKey and derives a cover path from the file path when no cover
 * is stored. When the row's bookid is nonzero it also attaches download progress from
 * BookDownloadManager. pageSize and columns are set separately and only feed getPaddedCount.
 * totalCount is a snapshot taken at construction or in setCursor, which getBookItems relies on
 * instead of a live count.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import app.book.CacheKey;
import app.book.ItemPosition;
import app.chapter.download.BookDownloadManager;
import app.download3.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍光标封装
 */
public class BookCursorWrapper {

    public Cursor cursor;
    public int pageSize;
    public int columns;
    /**
     * Row count captured when the cursor is assigned; it is not refreshed if the cursor's contents
     * change later.
     */
    public int totalCount;

    public int nameColumn;
    public int idColumn;
    public int coverPathColumn;
    public int typeColumn;
    public int coverUsedefColumn;
    public int pathColumn;
    public int bookIdColumn;
    public int newChapCountColumn;
    public int pinyinColumn;
    public int extTxt3Column;
    public int readSummaryColumn;
    public int readPercentColumn; // 阅读进度
    public int authorColumn;
    public int readPositionColumn;

    public BookCursorWrapper(Context context, Cursor cursor) {
        this(cursor);
    }

    /**
     * Column indices are resolved here only, so any cursor passed later to setCursor must have the
     * same column layout.
     */
    public BookCursorWrapper(Cursor cursor) {
        this.cursor = cursor;
        nameColumn = this.cursor.getColumnIndex("name");
        idColumn = this.cursor.getColumnIndex("_id");
        coverPathColumn = this.cursor.getColumnIndex("coverpath");
        typeColumn = this.cursor.getColumnIndex("type");
        coverUsedefColumn = this.cursor.getColumnIndex("coverusedef");
        pathColumn = this.cursor.getColumnIndex("path");
        bookIdColumn = this.cursor.getColumnIndex("bookid");
        newChapCountColumn = this.cursor.getColumnIndex("newchapcount");
        pinyinColumn = this.cursor.getColumnIndex("pinyin");
        extTxt3Column = this.cursor.getColumnIndex("ext_txt3");
        authorColumn = this.cursor.getColumnIndex("author");
        readSummaryColumn = this.cursor.getColumnIndex("readsummary");
        readPercentColumn = this.cursor.getColumnIndex("readpercent");
        readPositionColumn = this.cursor.getColumnIndex("readposition");
        totalCount = this.cursor.getCount();
    }


    /**
     * 返回加分页数量
     */
    public int getPaddedCount() {
        // Pads the count up to a full grid of pageSize * columns cells. For example, 7 rows with
        // pageSize 3 and columns 4 gives 12, while 20 rows gives 20. Until both setters are called
        // the product is 0, so the real row count is returned.
        int count = cursor.getCount();
        if (cursor.getCount() < pageSize * columns) {
            count = pageSize * columns;
        } else {
            count = cursor.getCount();
        }
        return count;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * 设置列数
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }


    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {

        // Column indices are kept from the constructor; only the snapshot count is updated.
        this.cursor = cursor;
        totalCount = cursor.getCount();
    }

    /**
     * 从 rowIndex 开始读取最多 foldersize 本书
     */
    public List<CacheKey> getBooks(int rowIndex, int foldersize) {
        // endRow is inclusive and is clipped to the last row. For example, rowIndex 8, foldersize
        // 5 and 10 rows gives 12, clipped to 9, so rows 8 and 9 are read. A foldersize of 0 or
        // less, or a start past the end, yields an empty list.
        int endRow = 0;
        endRow = rowIndex + foldersize - 1;

        List<CacheKey> bookslist = new ArrayList<CacheKey>();
        if (endRow >= cursor.getCount()) {
            endRow = cursor.getCount() - 1;
        }
        for (int i = rowIndex; i <= endRow; i++) {
            CacheKey holder = new CacheKey();
            try {
                cursor.moveToPosition(i);
                holder.timestamp = cursor.getInt(idColumn);
                holder.prefix = cursor.getString(nameColumn);
                holder.revision = cursor.getInt(typeColumn);
                int cacheable = cursor.getInt(coverUsedefColumn);
                // The cover counts as cacheable only when the coverusedef column is 0.
                holder.cacheable = (cacheable == 0);
                holder.suffix = cursor.getString(coverPathColumn);
                holder.tag = cursor.getString(pathColumn);
                holder.inflated = cursor.getInt(bookIdColumn);
                holder.forced = false;
                if (cursor.getInt(newChapCountColumn) > 0) {
                    holder.forced = true;
                }
                holder.alias = cursor.getString(authorColumn);
                holder.kind = cursor.getString(readSummaryColumn);
                holder.floatText = cursor.getString(readPositionColumn);
                holder.shortName = cursor.getString(readPercentColumn);
                // With no stored cover path but a file name present, the cover path is derived
                // from the book's file path.
                if (TextUtils.isEmpty(holder.suffix) && !TextUtils.isEmpty(FILE.getNameNoPostfix(holder.tag))) {
                    holder.suffix = PATH.coverJpgOfName(holder.tag);
                }
            } catch (Exception e) {
                // A failing row is still added below, with whatever fields were set before the
                // exception.
                e.printStackTrace();
            }
            // Only rows with a nonzero bookid look up download state; other rows get an empty
            // ItemPosition.
            if (holder.inflated != 0) {
                holder.position = loadBookStat(holder.tag);
            } else {
                holder.position = new ItemPosition();
            }
            bookslist.add(holder);
        }
        return bookslist;
    }

    /**
     * The books from row q to the last row.
     */
    public List<CacheKey> getBookItems(int q) {
        // Uses the totalCount snapshot, so it reads from row q through the last row counted at
        // assignment time.
        return getBooks(q, getTotalCount() - q);
    }

    public int getColumns() {
        return columns;
    }

    public int getRowCount() {
        return cursor.getCount();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ItemPosition loadBookStat(String path) {
        // The position is keyed by the path's hash code and stays without progress data when no
        // download task exists.
        ItemPosition position = new ItemPosition(path.hashCode());
        DownloadTask task = BookDownloadManager.getInstance().getDownloadTask(path);
        if (task == null) {
            return position;
        }
        // offset is the downloaded fraction, for example resumeOffset 250 of totalSize 1000 gives
        // 0.25. The zero-size branch avoids dividing by zero, and count carries the task status.
        long size = task.totalSize;
        if (size == 0) {
            position.offset = 0;
        } else {
            position.offset = (float) task.resumeOffset / (float) size;
        }
        position.count = task.status;
        return position;
    }

}
