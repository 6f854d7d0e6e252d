/*
 * A background thread that deletes a set of downloaded cartoon chapters of one book. For each id
 * it removes the file, the pending entry, the selection and the download count, and notifies an
 * optional listener. It can be stopped between ids, and it reports the deleted ids through one app
 * message at the end.
 */
package cartoon;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.ArrayList;

import app.cartoon.download.CartoonSelection;
import app.download2.DownloadManager;
import app.download2.PendingStore;

public class CartoonDeleteThread extends Thread {
    /**
     * Book whose chapter files and bookkeeping entries are removed; the same path is passed to
     * every store call in run.
     */
    public String bookPath;
    public ArrayList<Integer> bookIds;
    public DeleteListener listener;
    /**
     * Checked before each id, so cancel takes effect only between deletions, never in the middle
     * of one id's steps.
     */
    public boolean stopFlag;

    public CartoonDeleteThread(String path, ArrayList<Integer> ids) {
        super("CartoonThreadDelete");
        bookPath = path;
        bookIds = ids;
        stopFlag = false;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null id list is treated as empty, so run still saves the store and sends message 202
        // with an empty list.
        int size = bookIds == null ? 0 : bookIds.size();
        ArrayList<Integer> result = new ArrayList();

        // Ids are handled in list order; after a cancel the ids already processed stay deleted and
        // are the only ones reported.
        for (int i = 0; i < size && !stopFlag; i++) {
            int id = bookIds.get(i);
            String epubPath = PATH.epubPath(bookPath, id + "");

            FILE.deleteFileSafe(new File(epubPath));
            PendingStore.getInstance().removeEntry(bookPath, id);
            CartoonSelection.deselect("Cartoon_Download_Edit", id);
            DownloadManager.getInstance().setCount(bookPath, id);

            result.add(Integer.valueOf(id));
            // Copied into a local so a concurrent clear of the field cannot turn the null check
            // and the call into a null dereference.
            DeleteListener listener = this.listener;
            if (listener != null) {
                listener.onDeleted(id);
            }
        }

        // The pending store is saved once after the loop rather than after each removal.
        PendingStore.getInstance().save(bookPath);
        listener = null;
        APP.sendMessage(202, result);
    }

    public void cancel() {
        stopFlag = true;
    }

    public interface DeleteListener {
        void onDeleted(int id);
    }
}
