/*
 * Opens the app's main SQLite database, creating its tables and triggers when the database is
 * first created and copying shelf entries from an older database file into the new booklist table.
 * getInstance lazily creates one shared helper on the application context. Schema creation and
 * upgrade SQL come from DBAdapter and BookTriggers; this class only fixes the order, running the
 * legacy import last in onCreate so that booklist already exists when rows are inserted. The
 * import reads each legacy row, adjusts its file path, maps its type code and stores it through
 * insertBook.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

public class MainDbHelper extends SQLiteOpenHelper {

    public static MainDbHelper instance;

    public MainDbHelper() {
        // The file is iReader.db at schema version 14, which differs from the legacy file
        // "iReader" that migrateOldDb reads. SQLiteOpenHelper compares this number with the stored
        // version to choose between onCreate, onUpgrade and onDowngrade.
        super(IreaderApplication.getInstance(), "iReader.db", null, 14);
    }

    /**
     * The field is checked before taking the class lock and again inside it, so the lock is only
     * taken while no helper exists yet.
     */
    public static MainDbHelper getInstance() {

        if (instance == null) {

            synchronized (MainDbHelper.class) {

                if (instance == null) {
                    instance = new MainDbHelper();
                }
            }

        }

        return instance;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(DBAdapter.getSQLCreateBookList());
        db.execSQL(DBAdapter.getSQLCreateMarkList());
        db.execSQL(DBAdapter.getSQLCreateHighLightList());
        db.execSQL(DBAdapter.getSQLCreateDownloadList());
        db.execSQL(DBAdapter.getSQLCreateHistoryList());
        db.execSQL(DBAdapter.getSQLCreateChapMD5());
        BookTriggers.getInstance().createTriggers(db);
        // This runs inside onCreate's transaction, so the import happens only when the database is
        // first created and never on upgrade. Because migrateOldDb catches its own exceptions, a
        // failed import does not roll back the new tables.
        migrateOldDb(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVer) {
        // Trigger handling runs before DBAdapter's table upgrade, which receives both version
        // numbers. The legacy import is not repeated here.
        BookTriggers.getInstance().onUpgrade(db);
        DBAdapter.getInstance().onUpgrade(db, oldVersion, newVer);
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws. This empty override lets a build with a lower
     * version number open the database with its newer schema unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVer, int newVer) {
        // Disable downgrade
    }

    /**
     * Reads "booklist" from the old "iReader" file under PATH.databasesPath() and copies rows into the
     * new booklist. A missing file does nothing; any exception ends the import, keeping rows
     * already inserted.
     */
    private synchronized void migrateOldDb(SQLiteDatabase db) {

        String dbName = "iReader";
        String dbPath = PATH.databasesPath() + dbName;
        if (!FILE.isExist(dbPath)) {
            return;
        }

        try {
            SQLiteDatabase dbFrom = SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.OPEN_READONLY);

            BookItem book;
            Cursor cursor = dbFrom.query("booklist", null, null, null, null, null, null);
            while (cursor.moveToNext()) {

                book = new BookItem();
                book.mName = cursor.getString(cursor.getColumnIndex("name"));
                book.mFile = cursor.getString(cursor.getColumnIndex("path"));
                book.mCharset = cursor.getString(cursor.getColumnIndex("charset"));
                book.mCoverPath = cursor.getString(cursor.getColumnIndex("cover"));
                book.mReadPosition = cursor.getString(cursor.getColumnIndex("last_page"));
                book.mReadTime = cursor.getLong(cursor.getColumnIndex("last_date"));

                // A row is skipped only when long_data3 exists, is not NULL and is nonzero.
                // Databases without that column are imported, and so are rows holding NULL or 0 in
                // it.
                if (cursor.getColumnIndex("long_data3") != -1) {
                    final boolean isNull = cursor.isNull(cursor.getColumnIndex("long_data3"));
                    final int value = cursor.getInt(cursor.getColumnIndex("long_data3"));
                    // Ignore && continue
                    if (!isNull && value != 0) {
                        continue;
                    }
                }

                // The path is adjusted before the type switch. mFile changes only when the
                // adjusted file exists.
                fixFilePath(book);

                // Legacy type codes map as follows: 1 to 3, 2 to 1, 4 to 2, 10 to 5, 12 to 8, 14
                // to 9 and 15 to 10. A row with any other code is not imported. For example, a
                // legacy type 4 row is stored with type 2 and keeps its last_page read position.
                switch (cursor.getInt(cursor.getColumnIndex("type"))) {
                    case 1:
                        book.mType = 3;
                        // Only type 1 rows lose their saved read position and are stored with an
                        // empty readposition.
                        book.mReadPosition = "";
                        insertBook(db, book);
                        break;

                    case 2:
                        book.mType = 1;
                        insertBook(db, book);
                        break;

                    case 4:
                        book.mType = 2;
                        insertBook(db, book);
                        break;

                    case 10:
                        book.mType = 5;
                        insertBook(db, book);
                        break;

                    case 12:
                        book.mType = 8;
                        insertBook(db, book);
                        break;

                    case 14:
                        book.mType = 9;
                        // Only the 14 and 15 mappings carry last_page_title over, storing it as
                        // the read summary.
                        book.mReadSumary = cursor.getString(cursor.getColumnIndex("last_page_title"));
                        insertBook(db, book);
                        break;

                    case 15:
                        book.mType = 10;
                        book.mReadSumary = cursor.getString(cursor.getColumnIndex("last_page_title"));
                        insertBook(db, book);
                        break;

                    default:
                        break;

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every listed BookItem field into one booklist row. Fields that the import never sets
     * are stored with whatever values a new BookItem holds.
     */
    private synchronized void insertBook(SQLiteDatabase db, BookItem book) {

        ContentValues values = new ContentValues();

        values.put("name", book.mName);
        values.put("path", book.mFile);
        values.put("type", book.mType);
        values.put("coverpath", book.mCoverPath);
        values.put("coverusedef", book.mIsUserDefCover);
        values.put("charset", book.mCharset);
        values.put("pinyin", book.mPinYin);
        values.put("readposition", book.mReadPosition);
        values.put("readpercent", book.mReadPercent);
        values.put("readlasttime", book.mReadTime);
        values.put("readtotaltime", book.mReadTotalTime);
        values.put("readsummary", book.mReadSumary);
        values.put("readzoom", book.mReadZoom);
        values.put("readoffsetx", book.mReadOffsetX);
        values.put("readoffsety", book.mReadOffsetY);
        values.put("author", book.mAuthor);
        values.put("bookid", book.mBookID);
        values.put("isbn", book.mISBN);
        values.put("pubisher", book.mPublisher);
        values.put("publishdate", book.mDRMToken);
        values.put("class", book.mClass);
        values.put("tags", book.mTags);
        values.put("downstatus", book.mDownStatus);
        values.put("downtotalsize", book.mDownTotalSize);
        values.put("downurl", book.mDownUrl);
        values.put("shelfcandel", book.mIsDeleteable);
        values.put("shelfweight", book.mShelfOrderWeight);
        values.put("shelfhide", book.mShelfHide);
        values.put("newchapcount", book.mNewChapCount);
        values.put("autoorder", book.mAutoOrder);

        // insert returns -1 on failure instead of throwing, so one rejected row does not end the
        // surrounding import loop.
        db.insert("booklist", null, values);
    }

    /**
     * Prefixes the old path with the first segment of the current storage directory, and keeps the
     * result only if that file exists. Example: a storage dir of "/mnt/sdcard" gives indexOf("/",
     * 1) = 4 and the prefix "/mnt", so "/sdcard/a.txt" becomes "/mnt/sdcard/a.txt". If the storage
     * dir has no second slash, indexOf returns -1, substring throws, and the catch leaves mFile
     * unchanged.
     */
    private synchronized void fixFilePath(BookItem book) {

        try {
            if (book != null) {
                String file = book.mFile;
                StringBuilder sb = new StringBuilder();
                String m = SDCARD.getStorageDir();
                String mPreSDcard = m.substring(0, m.indexOf("/", 1));
                if (mPreSDcard != null && !mPreSDcard.equals("")) {
                    sb.append(mPreSDcard);
                }

                sb.append(file);
                String newFile = sb.toString();
                File f = new File(newFile);
                if (f.exists()) {
                    book.mFile = newFile;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
