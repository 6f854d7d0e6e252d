/*
 * Tracks per-book download sessions, each a CacheFeeHandler keyed by book file path, and stores
 * each book's auto-order flag in the book database. startSession registers a handler and, for most
 * download types, makes it current. The update and forward methods then act only on the current
 * handler, which getCurrentSession finds by looking up currentBookId in the map. markDirty and
 * flush defer work: flush dispatches and resets the current session, then writes any auto-order
 * value staged by setPending. getCurrentSession reads the map without a null check, so
 * initSessions has to run before any method that uses the current session.
 */
package app.autoorder;

import android.database.Cursor;

import app.chapter.download.BookDownloadManager;
import app.chapter.download.ChapterDownloadManager;
import app.chapter.download.ChapterDownloadManager3;
import app.datastore.ReadRecordStore;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;
import java.util.Map;

public class AutoOrderManager {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static AutoOrderManager instance;
    /**
     * Set by markDirty only while a current session exists; cleared by flush and clearCurrent.
     */
    public boolean dirty;
    /**
     * Download sessions keyed by book file path; null until initSessions runs.
     */
    public Map<String, CacheFeeHandler> sessions;
    /**
     * Key of the current session in sessions; the empty string means there is none.
     */
    public String currentBookId;

    public AutoOrderManager() {

    }

    /**
     * Book id staged by setPending; 0 means nothing is staged, which savePendingAutoOrder and
     * hasPendingState both rely on.
     */
    public int pendingAutoOrderBookId;
    public boolean pendingAutoOrder;
    /**
     * Auto-order values for books that had no database row when setAutoOrder ran, keyed by book
     * id.
     */
    public static HashMap<Integer, Boolean> pendingAutoOrders = new HashMap<>();

    /**
     * The check and the creation run under a lock on the class, so concurrent first callers get
     * the same instance.
     */
    public static AutoOrderManager getInstance() {
        synchronized (AutoOrderManager.class) {
            if (instance != null) {
                return instance;
            }
            return instance = new AutoOrderManager();
        }
    }

    public void markDirty() {
        if (getCurrentSession() == null) {
            return;
        }
        dirty = true;
    }

    /**
     * Does nothing unless markDirty ran since the last flush or clearCurrent; commits the current
     * session first, then writes the staged auto-order value.
     */
    public void flush() {
        if (!dirty) {
            return;
        }
        dirty = false;
        commitSession();
        savePendingAutoOrder();
    }

    public void removeSession(String bookFilePath) {
        if (sessions != null) {
            sessions.remove(bookFilePath);
        }
    }

    public boolean hasPendingAutoOrder() {
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager != null) {
            return cacheFeeManager.hasPendingFile();
        }
        return false;
    }

    /**
     * Writes the staged value through setAutoOrder, then zeroes the staged id so a second call
     * does nothing; pendingAutoOrder itself keeps its value.
     */
    public void savePendingAutoOrder() {
        if (pendingAutoOrderBookId == 0) {
            return;
        }
        setAutoOrder(pendingAutoOrderBookId, pendingAutoOrder);
        pendingAutoOrderBookId = 0;
    }

    /**
     * Dispatches and then resets the current handler, and clearCurrent drops it from the map,
     * leaving no current session.
     */
    public void commitSession() {
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager != null) {
            cacheFeeManager.dispatch();
            cacheFeeManager.reset();
            clearCurrent();
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Unlike commitSession, this dispatches without reset and leaves currentBookId unchanged; if
     * the path was current, getCurrentSession then returns null.
     */
    public void closeSession(String bookFilePath) {
        if (sessions == null) {
            return;
        }
        CacheFeeHandler cacheFeeManager = sessions.get(bookFilePath);
        if (cacheFeeManager == null) {
            return;
        }
        cacheFeeManager.dispatch();
        removeSession(bookFilePath);
    }

    /**
     * 关闭当前正在下载的章节session
     * 清空当前下载状态
     */
    public void endSession() {
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager != null) {
            cacheFeeManager.cancel();
        }
        // Runs even when no handler is found, so a stale current key and the dirty flag are still
        // cleared.
        clearCurrent();
    }

    /**
     * Creates the map only once; later calls keep the existing sessions and the current key.
     */
    public void initSessions() {
        if (sessions == null) {

            sessions = new HashMap<>();
            currentBookId = "";
        }
    }

    /**
     * Drops the current entry without calling cancel or dispatch on it; callers do that first.
     */
    public void clearCurrent() {
        sessions.remove(currentBookId);
        currentBookId = "";
        dirty = false;
    }

    public String getCurrentBookId() {
        return currentBookId;
    }

    public void notifyBookshelf() {
        if (!PATH.isChap2Name(currentBookId)) {
            return;
        }
        // A record is added only when currentBookId passes PATH.isChap2Name and the parsed value
        // is positive; a parsed 0 adds nothing.
        int bookid = PATH.parseChapterIndex(currentBookId);
        if (bookid > 0) {
            ReadRecordStore.getInstance().addRecord(bookid);
        }
    }

    //获取最新的session操作模式
    public int getSessionState() {
        // Returns 0 when there is no current session; submitCurrentSession compares this mode with
        // 1 and 6.
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager != null) {
            return cacheFeeManager.getMode();
        }
        return 0;
    }

    public void forwardToSession(String downloadInfoStr) {
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager != null) {
            cacheFeeManager.setDownloadUrl(downloadInfoStr);
        }
    }

    public boolean hasPendingState() {
        return pendingAutoOrderBookId != 0 && pendingAutoOrder;
    }

    /**
     * Registers a new handler under bookFilePath and starts its download, passing the third
     * argument through as the download type.
     */
    public void startSession(String bookFilePathWithShortName, String bookFilePath, int downloadTypeSingleOrderNoFee) {
        CacheFeeHandler cacheFeeManager = new CacheFeeHandler();
        if (sessions != null) {
            sessions.put(bookFilePath, cacheFeeManager);
        }
        cacheFeeManager.startDownload(bookFilePathWithShortName, bookFilePath, downloadTypeSingleOrderNoFee);

        // types 3 and 7 do not become the current session
        if (downloadTypeSingleOrderNoFee != 3 && downloadTypeSingleOrderNoFee != 7) {
            // Any other type replaces the current session without dispatching or cancelling the
            // previous one, which stays in the map.
            currentBookId = bookFilePath;
        }
    }

    public CacheFeeHandler getCurrentSession() {
        return sessions.get(currentBookId);

    }

    /**
     * A non-numeric id is caught and treated as not auto-order, as is an id with no database row;
     * only a stored value of 1 counts.
     */
    public static boolean isAutoOrder(String bookId) {
        try {
            BookItem item = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
            if (item == null) {
                return false;
            } else {

                return item.mAutoOrder == 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getCurrentSessionName() {
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager != null) {
            return cacheFeeManager.getChapterName();
        }
        return null;
    }

    public String getSessionKey() {
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager != null) {
            return cacheFeeManager.getFilePath();
        }
        return null;
    }

    public void updateSessionChapter(int chapterId, String bookid, String bookFilePath) {
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager == null) {
            return;
        }
        cacheFeeManager.prepare(chapterId, bookid, bookFilePath);
    }

    public void updateSessionProgress(HashMap<String, Object> params) {
        CacheFeeHandler cacheFeeManager = getCurrentSession();
        if (cacheFeeManager == null) {
            return;
        }
        cacheFeeManager.addParams(params);
    }

    /**
     * With no row, the value is kept in pendingAutoOrders and logged, not written. An existing row
     * is updated only when its stored 0 or 1 differs, so an unchanged value costs no write.
     */
    public static void setAutoOrder(int bookid, boolean isAutoOrder) {
        BookItem item = DBAdapter.getInstance().queryBookID(bookid);
        if (item == null) {
            pendingAutoOrders.put(bookid, isAutoOrder);
            LOG.E("ireader2", "updateAutoOrder null");
            return;
        }
        if (item.mAutoOrder != (isAutoOrder ? 1 : 0)) {
            item.mAutoOrder = isAutoOrder ? 1 : 0;
            DBAdapter.getInstance().updateBook(item);
        }
    }

    /**
     * Cancels and removes the session under this key. Current state is cleared only when the key
     * is the current one, so discarding another book leaves the current session in place.
     */
    public void discardSession(String bookid) {

        //try to retrieve session from map
        if (sessions != null) {
            CacheFeeHandler cacheFeeManager = sessions.get(bookid);
            if (cacheFeeManager != null) {
                cacheFeeManager.cancel();
            }
            sessions.remove(bookid);
            if (bookid != null && bookid.equals(currentBookId)) {
                clearCurrent();
            }
        }
    }

    /**
     * Same check as isAutoOrderById, but through queryBookIDFast.
     */
    public static boolean isAutoOrderFast(int bookId) {
        BookItem item = DBAdapter.getInstance().queryBookIDFast(bookId);
        if (item == null) {
            return false;
        } else {

            return item.mAutoOrder == 1;
        }

    }

    /**
     * Cancels the running task in the download manager chosen by the session mode. Mode 1 goes to
     * BookDownloadManager and mode 6 to ChapterDownloadManager3. Anything else, including 0 when
     * there is no handler, goes to ChapterDownloadManager. The session is then ended.
     */
    public void submitCurrentSession() {
        if (null == currentBookId)
            return;
        if (currentBookId.length() <= 0)
            return;
        if (getSessionState() == 1) {
            BookDownloadManager.getInstance().cancelTask(currentBookId);
        } else if (getSessionState() == 6) {
            ChapterDownloadManager3.getInstance().cancelTask(currentBookId);
        } else {
            ChapterDownloadManager.getInstance().cancelTask(currentBookId);
        }
        endSession();
    }

    /**
     * Clears the flag on every booklist row in one SQL statement; pendingAutoOrders and the staged
     * value are left untouched.
     */
    public static void resetAllAutoOrder() {
        DBAdapter.getInstance().execSQL("update booklist set autoorder = 0");
    }

    /**
     * Only stages the value; nothing reaches the database until savePendingAutoOrder runs, for
     * example through flush.
     */
    public void setPending(int bookid, boolean isAutoOder) {
        pendingAutoOrderBookId = bookid;
        pendingAutoOrder = isAutoOder;
    }

    public static boolean isAutoOrderById(int bookid) {
        BookItem item = DBAdapter.getInstance().queryBookID(bookid);
        if (item == null) {
            return false;
        } else {

            return item.mAutoOrder == 1;
        }
    }

    /**
     * Builds a "|"-separated list of ids for one page of auto-order books, most recently read
     * first. Pages count from 1: max=10 and page=2 give start=10 and end=20, so rows 0–9 are
     * counted and skipped and rows 10–19 are appended. A page of 0 or below makes start negative,
     * which is clamped to 0 and yields the first page.
     */
    public static String getAutoOrderBookIds(int max, int page) {
        StringBuilder sb = new StringBuilder();
        Cursor cursor = DBAdapter.getInstance().queryBooks("autoorder == 1", "readlasttime desc", null);
        int start = (page - 1)*max;
        int count = 0;
        if (start < 0) {
            start = 0;
        }
        int end = start + max;
        while (cursor.moveToNext() && count < end) {
            if (count < start) {
                count ++;
                continue;
            }
            int bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
            // count equals start only for the first id on the page, so every later id gets a
            // separator in front of it.
            if (count > start) {
                sb.append("|");
            }
            sb.append(bookId + "");
            count ++;
        }
        cursor.close();
        return sb.toString();
    }
}
