/*
 * Wraps a Cursor of shelf rows, resolving column indexes by name once in the constructor and
 * reading rows into ShelfItem objects. setCursor swaps the wrapped cursor but keeps those indexes,
 * so any replacement must have the same column layout. Download progress for a book path comes
 * from BookDownloadManager and is packed into a DownloadState, then into an ItemPosition.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;

import app.book.ItemPosition;
import app.download3.DownloadTask;

import app.chapter.download.BookDownloadManager;

import state.DownloadState;

public class ShelfCursor {
    public Cursor cursor;
    public int nameColumn;
    public int idColumn;
    public int coverPathColumn;
    public int typeColumn;
    public int coverUseDefColumn;
    public int pathColumn;
    public int bookIdColumn;
    public int newChapCountColumn;
    public int readPositionColumn;
    public int readPercentColumn;
    public int readSummaryColumn;
    public int authorColumn;
    public int classColumn;

    public int shelfItemIdColumn;
    public int shelfItemTypeColumn;
    public int shelfItemOrderColumn;
    public int shelfItemOrderInFolderColumn;
    public int shelfItemClassColumn;

    /**
     * Stored through the setters below; nothing in this class reads them.
     */
    public int currentId;
    public int position;

    public int getCurrentId() {
        return currentId;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        // Closes the old cursor only if it is open and a different object, so passing the same
        // cursor again keeps it usable.
        if (this.cursor != null && this.cursor != cursor && !this.cursor.isClosed())
            this.cursor.close();
        this.cursor = cursor;
    }

    public int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    /**
     * Unlike getCount, this catches any failure, such as the NullPointerException from a null
     * cursor, and reports 0.
     */
    public int getCountSafe() {
        try {
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public ShelfCursor(Context context, Cursor cursor) {
        // The context is not used.
        this(cursor);
    }

    public ShelfCursor(Cursor cursor) {
        this.cursor = cursor;

        // Indexes are looked up once here; getColumnIndex gives -1 for a column the cursor lacks.
        nameColumn = this.cursor.getColumnIndex("name");
        idColumn = this.cursor.getColumnIndex("_id");
        coverPathColumn = this.cursor.getColumnIndex("coverpath");
        typeColumn = this.cursor.getColumnIndex("type");
        coverUseDefColumn = this.cursor.getColumnIndex("coverusedef");
        pathColumn = this.cursor.getColumnIndex("path");
        bookIdColumn = this.cursor.getColumnIndex("bookid");
        newChapCountColumn = this.cursor.getColumnIndex("newchapcount");
        authorColumn = this.cursor.getColumnIndex("author");
        readSummaryColumn = this.cursor.getColumnIndex("readsummary");
        readPercentColumn = this.cursor.getColumnIndex("readpercent");
        readPositionColumn = this.cursor.getColumnIndex("readposition");
        classColumn = this.cursor.getColumnIndex("class");


        shelfItemIdColumn = this.cursor.getColumnIndex("shelfItemId");
        shelfItemTypeColumn = this.cursor.getColumnIndex("shelfItemType");
        shelfItemOrderColumn = this.cursor.getColumnIndex("shelfItemOrder");
        shelfItemOrderInFolderColumn = this.cursor.getColumnIndex("shelfItemOrderInFolder");
        shelfItemClassColumn = this.cursor.getColumnIndex("shelfItemClass");
    }

    /**
     * Reads the row the given cursor is already on, without moving it; any exception from a read
     * yields null rather than a partial item.
     */
    public ShelfItem readShelfItem(Cursor cursor) {
        ShelfItem item;
        try {
            item = new ShelfItem();
            item.itemId = cursor.getInt(shelfItemIdColumn);
            item.itemType = cursor.getInt(shelfItemTypeColumn);
            item.itemOrder = cursor.getInt(shelfItemOrderColumn);
            item.itemOrderInFolder = cursor.getInt(shelfItemOrderInFolderColumn);
            item.itemClass = cursor.getString(shelfItemClassColumn);
        } catch (Exception e) {
            item = null;
        }
        return item;
    }

    public DownloadState getDownloadState(String path) {
        // The state id is the path's hash, so a null path throws here; with no task the state is
        // returned as constructed.
        DownloadState state = new DownloadState(path.hashCode());
        DownloadTask task = BookDownloadManager.getInstance().getDownloadTask(path);
        if (task == null) {
            return state;
        }
        long totalSize = task.totalSize;
        // A zero total size is checked so no division by zero happens; otherwise 512 of 2048 bytes
        // gives 0.25.
        if (totalSize == 0L) {
            state.progress = 0.0F;
        } else {
            state.progress = (float) task.downloadedBytes / totalSize;
        }
        state.status = task.status;
        return state;
    }

    /** The book's download progress as a cover position: offset is the fraction done, count the status. */
    public ItemPosition buildBookProgress(String path) {
        DownloadState state = getDownloadState(path);
        // The position shares the path-hash id from getDownloadState.
        ItemPosition position = new ItemPosition(state.id);
        position.offset = state.progress;
        position.count = state.status;
        return position;
    }

    public ShelfItem getItem(int index) {
        // Clamp to the last row when the index runs past the end
        int row = index >= cursor.getCount() ? cursor.getCount() - 1 : index;
        boolean moved = cursor.moveToPosition(row);
        ShelfItem result = null;
        if (moved) {
            try {
                // Same field reads as readShelfItem, but on the wrapped cursor at the chosen row;
                // a failed read leaves result null.
                ShelfItem item = new ShelfItem();
                item.itemId = cursor.getInt(shelfItemIdColumn);
                item.itemType = cursor.getInt(shelfItemTypeColumn);
                item.itemOrder = cursor.getInt(shelfItemOrderColumn);
                item.itemOrderInFolder = cursor.getInt(shelfItemOrderInFolderColumn);
                item.itemClass = cursor.getString(shelfItemClassColumn);
                result = item;
            } catch (Exception e) {
            }
        }
        return result;
    }

}
