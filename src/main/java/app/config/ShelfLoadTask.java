package app.config;

import android.database.Cursor;
import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

/**
 * Loads the main shelf (books outside folders, folders and the add entry, in shelf order) off the
 * main thread, keeps the result for the shelf to take, and posts 3002 (shelf refreshed) to the
 * handler. arg1 is 1 when the shelf should keep its scroll position.
 */
public class ShelfLoadTask {

    public static final int MSG_SHELF_LOADED = 3002;

    private static Cursor loaded;

    public final Handler handler;
    public final boolean keepOrder;
    public volatile boolean finished;

    public ShelfLoadTask(Handler handler, boolean keepOrder) {
        this.handler = handler;
        this.keepOrder = keepOrder;
    }

    /** The main shelf's rows now, read on the calling thread. */
    public static Cursor query() {
        return DBAdapter.getInstance().execRawQuery(BookSHUtil.queryShelfItemsOrdered);
    }

    /** The newest loaded shelf cursor, or null when none is waiting; the caller owns it. */
    public static synchronized Cursor takeLoaded() {
        Cursor c = loaded;
        loaded = null;
        return c;
    }

    private static synchronized void offer(Cursor c) {
        if (loaded != null && loaded != c && !loaded.isClosed()) {
            loaded.close();
        }
        loaded = c;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor c = query();
                // Counting fills the cursor's window here instead of on the main thread.
                c.getCount();
                offer(c);
                finished = true;
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(MSG_SHELF_LOADED, keepOrder ? 1 : 0, 0));
                }
            }
        }, "ShelfLoadTask").start();
    }
}
