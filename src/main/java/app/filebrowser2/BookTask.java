package app.filebrowser2;

import android.os.Handler;

import app.book.FileItem;

import java.util.Comparator;

/**
 * Base of the local file tasks: runs on its own thread, reports through handler, and stops at the
 * next check once cancel() is called. Sort types are the "fileSortType" values: 1 name, 2 time,
 * 3 size.
 */
public abstract class BookTask implements Runnable {

    public Handler handler;
    public volatile boolean cancelled;
    public int sortType = 1;
    public Comparator<FileItem> sortComparator;
    /** Items the task has handled; read by the screen (message 806) to lower the selection count. */
    public int processedCount;

    public BookTask(Handler handler) {
        this.handler = handler;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        switch (sortType) {
            case 2:
                sortComparator = new FileItem.ModifiedTimeComparator();
                break;
            case 3:
                sortComparator = new FileItem.SizeComparator();
                break;
            default:
                sortComparator = new FileItem.PinyinComparator();
                break;
        }
    }

    public void startWithSort(int sortType) {
        setSortType(sortType);
        new Thread(this).start();
    }

    public void cancel() {
        cancelled = true;
    }
}
