/*
 * Runs a shelf sorting job on its own thread while holding the DBAdapter singleton's lock, so jobs
 * that lock it cannot overlap. run shows a progress dialog and calls runTask, which can first back
 * up the database to a fixed file, then calls the subclass's sortBooks, then sends an app message.
 * Failures hide the dialog and report RESULT_ERROR on the worker thread, while notifyResult posts
 * results to the current handler. Subclasses share the folder-clearing and move-to-shelf helpers.
 */
package app.shelf;

import android.database.Cursor;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import java.io.File;

import app.lab.DbBackupRestore;

public abstract class BaseSortTask extends Thread {

    /**
     * May stay null; every call site checks it first.
     */
    public ResultListener listener;

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }


    /**
     * When true, runTask copies the database to the backup file before sorting; RestoreSortTask
     * passes false so its restore is not overwritten first.
     */
    public boolean backupFirst;

    public BaseSortTask() {
        this(true);
    }

    public BaseSortTask(boolean backupFirst) {
        super("BaseSort");
        this.backupFirst = backupFirst;
    }


    public abstract void sortBooks();

    /**
     * The order matters: the backup must finish before sortBooks changes rows. If sortBooks
     * throws, the message below is never sent and run's catch handles it.
     */
    private void runTask() {
        if (backupFirst) {
            backupDb(true);
        }
        sortBooks();
        Message msg = Message.obtain();
        msg.what = 10110;
        APP.sendMessage(msg);
    }

    /**
     * The flag picks the direction handed to DbBackupRestore, with a matching tip; both directions
     * use the same absolute path under the backup directory.
     */
    public void backupDb(boolean backup) {
        String backupPath = PATH.backupDir() + "shakebackup.db";
        backupPath = new File(backupPath).getAbsolutePath();
        String tip = backup ? "bak" : "restore";
        DbBackupRestore db = new DbBackupRestore(backup, backupPath, tip);
        db.runCopy();
    }


    public interface ResultListener {
        int RESULT_START = 1;
        int RESULT_ERROR = 1 << 1;
        /**
         * Values are 1, 2 and 3, since 1 << 1 is 2 and 2 | 1 is 3.
         */
        int RESULT_DONE = 1 << 1 | 1;

        void onResult(int result);
    }

    @Override
    public void run() {

        synchronized (DBAdapter.getInstance()) {
            try {
                APP.showProgressDialog(APP.getString(R.string.dialog_shake_sort_loading_tip));
                runTask();
                APP.hideProgressDialog();
            } catch (Exception e) {
                APP.hideProgressDialog();
                if (listener != null) {
                    listener.onResult(ResultListener.RESULT_ERROR);
                }
                e.printStackTrace();
            }
        }
    }

    public void notifyResult(final int result) {
        // With no listener or no current handler, the result is dropped without any notice.
        if (listener != null && APP.getCurrHandler() != null) {
            APP.getCurrHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(result);
                }
            });

        }
    }


    /**
     * Each folder row's shelfItemClass names the folder to delete; the finally block closes the
     * cursor even if a delete throws.
     */
    public void deleteAllFolders() {
        Cursor cursor = DBAdapter.getInstance().queryAllShelfFolder();
        try {
            while (cursor.moveToNext()) {
                String folderName = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
                DBAdapter.getInstance().deleteShelfItemFolder(folderName);
            }

        } finally {
            cursor.close();
        }
    }

    public void moveToBookshelf(BookSortItem bookSortItem) {
        DBAdapter.getInstance().updateBookClass(bookSortItem.book.mID, "\u4e66\u67b6");
        // One past the last order in use, so the moved book gets an order above every existing
        // one.
        int bookMaxOrder = DBAdapter.getInstance().queryLastOrder() + 1;
        DBAdapter.getInstance().updateShelfItemAll(bookSortItem.book.mID, "\u4e66\u67b6", -1, bookMaxOrder, 1);
    }
}
