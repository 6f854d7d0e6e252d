package app.filebrowser2;

import android.os.Handler;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.book.FileItem;
import app.filebrowser.BookFileOps;

import java.util.ArrayList;

/**
 * Deletes the selected files of the list with their shelf record, cover and cache. The deleted
 * items leave the list on the handler's thread; then 806 lowers the selection by processedCount.
 */
public class BookDeleteTask extends BookTask {

    public ArrayList<FileItem> items;
    public ArrayList<FileItem> source;

    public BookDeleteTask(ArrayList<FileItem> items, Handler handler) {
        super(handler);
        this.source = items;
        this.items = items == null ? new ArrayList<FileItem>() : new ArrayList<FileItem>(items);
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage(809, APP.getString(R.string.message_center_deleting_text)));
        BookFileOps ops = new BookFileOps();
        final ArrayList<FileItem> deleted = new ArrayList<FileItem>();
        for (FileItem item : items) {
            if (cancelled) break;
            if (item.initialized && item.isLoading()) {
                ops.deleteBookAndFiles(item.getAbsolutePath());
                if (!item.file.exists()) {
                    deleted.add(item);
                    processedCount++;
                }
            }
        }
        if (source != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    source.removeAll(deleted);
                }
            });
        }
        handler.sendEmptyMessage(806);
    }
}
