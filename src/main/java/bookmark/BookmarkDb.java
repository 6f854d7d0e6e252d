/*
 * SQLite helper for local bookmarks, kept as a lazily created singleton built with the application
 * context. Rows are keyed by file identity and page index. Most write and lookup methods
 * synchronize on the instance. queryByFileIdentity hands out an open cursor whose rows
 * readBookmark turns into Bookmark objects. deleteBookFolders separately removes matching
 * annotation directories on its own thread.
 */
package bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;

public class BookmarkDb extends SQLiteOpenHelper {

    /**
     * Shared instance, created by getInstance on first use.
     */
    public static BookmarkDb instance;

    public BookmarkDb(Context context) {
        super(context, Columns.DB_NAME, null, Columns.VERSION);
    }

    /**
     * The second null check inside the class lock keeps two first callers from each building an
     * instance.
     */
    public static BookmarkDb getInstance() {
        if (instance == null) {
            synchronized (BookmarkDb.class) {
                if (instance == null) {
                    instance = new BookmarkDb(APP.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Runs on a new thread and returns at once. The name is lowercased first so ".PDF" is also
     * stripped, along with the U+300A and U+300B brackets. For example, "/x/《Foo》.PDF" gives
     * "foo". Every annotation directory whose own name contains that text is deleted.
     * Failures are only printed, including a missing annotation directory, where listFiles returns
     * null.
     */
    public void deleteBookFolders(final String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String filename = new File(filePath).getName().toLowerCase().replace("\u300a", "").replace("\u300b", "").replace(".pdf", "");
                    File annoDir = new File(PATH.annoDir());
                    File[] files = annoDir.listFiles();
                    for (File file : files) {
                        if (file.isDirectory() && file.getName().contains(filename)) {
                            FILE.deleteDirectory(file);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; IF NOT EXISTS also makes it harmless
        // if the table is already there.
        db.execSQL(Columns.CREATE_TABLE_SQL);
    }

    /**
     * Empty, so a later VERSION increase keeps the existing table and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The empty override replaces SQLiteOpenHelper's default, which throws on a downgrade, so
     * opening a file with a higher version does not fail.
     */
    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * A null where clause deletes every bookmark row for every file.
     */
    public synchronized void clearAll() {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(Columns.TABLE_NAME, null, null);
    }

    public synchronized void deleteByFileIdentity(String fileIdentity) {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(Columns.TABLE_NAME, Columns.COLUMN_FILE_IDENTITY + "=?", new String[]{fileIdentity});
    }

    /**
     * Not synchronized and returns an open cursor with the newest addedtime first; the caller must
     * close it and can map its rows with readBookmark.
     */
    public Cursor queryByFileIdentity(String fileIdentity) {
        SQLiteDatabase db = getWritableDatabase();
        return db.query(Columns.TABLE_NAME, null, "fileidentity=?", new String[]{fileIdentity}, null, null, "addedtime desc");
    }

    /**
     * Removes every row for that file and page, duplicates included; the page index is bound as
     * text, and the integer affinity of pageindex lets it match.
     */
    public synchronized void deleteBookmark(Bookmark bookmark) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(Columns.TABLE_NAME, "fileidentity=? and pageindex=?", new String[]{bookmark.getFileIdentity(), "" + bookmark.getPageIndex()});
    }

    /**
     * The schema has no unique key on file and page, so inserting the same pair twice stores two
     * rows; the returned row id is not used.
     */
    public synchronized void insertBookmark(Bookmark bookmark) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(Columns.COLUMN_ADDED_TIME, bookmark.getAddedTime());
        cv.put(Columns.COLUMN_FILE_IDENTITY, bookmark.getFileIdentity());
        cv.put(Columns.COLUMN_PAGE_INDEX, bookmark.getPageIndex());
        db.insert(Columns.TABLE_NAME, null, cv);

    }

    /**
     * Reads the cursor's current row, which the caller must have positioned; columns are found by
     * name, so any query selecting these three works, and extfield is not read.
     */
    public synchronized Bookmark readBookmark(Cursor cursor) {
        Bookmark item = new Bookmark();
        final int timestampIndex = cursor.getColumnIndex(Columns.COLUMN_ADDED_TIME);
        final int uriIndex = cursor.getColumnIndex(Columns.COLUMN_FILE_IDENTITY);
        final int indent = cursor.getColumnIndex(Columns.COLUMN_PAGE_INDEX);


        long timestamp = cursor.getLong(timestampIndex);
        String fileIdentity = cursor.getString(uriIndex);
        int pagiNation = cursor.getInt(indent);

        item.setAddedTime(timestamp);
        item.setFileIdentity(fileIdentity);
        item.setPageIndex(pagiNation);


        return item;
    }

    /**
     * Returns null when nothing matches, and also when reading fails, after logging the error.
     * With duplicate rows it returns whichever comes first, because the query sets no order.
     */
    public synchronized Bookmark findBookmark(String fileIdentity, int pageIndex) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(Columns.TABLE_NAME, null, "fileidentity=? and pageindex=?", new String[]{fileIdentity, "" + pageIndex}, null, null, null);
        try {
            if (cursor.getCount() == 0) {
                return null;
            }
            cursor.moveToFirst();
            return readBookmark(cursor);
        } catch (Exception e) {
            LOG.E("spy", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Database, table and column names plus the schema at version 1; the extfield column is
     * created but never written in this class.
     */
    public class Columns {

        public static final String DB_NAME = "db_local_bookmarks";
        public static final String TAG = "tag";
        public static final int VERSION = 1;
        public static final String TABLE_NAME = "t_local_bookmarks";
        public static final String COLUMN_PAGE_INDEX = "pageindex";
        public static final String COLUMN_FILE_IDENTITY = "fileidentity";

        public static final String COLUMN_ADDED_TIME = "addedtime";
        public static final String COLUMN_EXTFIELD = "extfield";

        public static final String CREATE_TABLE_SQL =
                "CREATE TABLE if not exists " + TABLE_NAME + " ("
                        + "_id integer primary key autoincrement, "
                        + COLUMN_FILE_IDENTITY + " text, "
                        + COLUMN_PAGE_INDEX + " integer, "
                        + COLUMN_ADDED_TIME + " integer, "
                        + COLUMN_EXTFIELD + " text);";
    }


}
