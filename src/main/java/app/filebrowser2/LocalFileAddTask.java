package app.filebrowser2;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.book.FileItem;
import app.filebrowser.BookImporter;

import java.util.ArrayList;

/**
 * Adds the selected files of the list to the bookshelf; each added item is marked as on the shelf.
 * Sends 809 (wait text), then 806 (processedCount items left the selection) and 805 (arg1 = added).
 */
public class LocalFileAddTask extends BookTask {

    public ArrayList<FileItem> items;

    public LocalFileAddTask(ArrayList<FileItem> items, Handler handler) {
        super(handler);
        this.items = items == null ? new ArrayList<FileItem>() : new ArrayList<FileItem>(items);
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage(809, APP.getString(R.string.tip_loading));
        handler.sendMessage(msg);
        BookImporter importer = new BookImporter();
        for (FileItem item : items) {
            if (cancelled) break;
            if (item.isLoading() && !item.pinned && importer.analyzeItem(item, false, true)) {
                item.pinned = true;
                item.initialized = false;
                processedCount++;
            }
        }
        handler.sendEmptyMessage(806);
        msg = handler.obtainMessage(805);
        msg.arg1 = processedCount;
        handler.sendMessage(msg);
    }
}
