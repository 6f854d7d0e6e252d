package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import app.api.RechargeService;

import app.book.CacheKey;
import app.book.ItemPosition;
import app.bookshelf.ShelfInitializer;
import app.book3.BookMark;
import app.datastore.HistoryItem;
import app.update.ChapterMd5Bean;
import app.update.MagazineEntry;
import app.db.MainDbHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The library database (iReader.db through {@link MainDbHelper}): the booklist table of books and
 * the shelfitem table that places them on the shelf.
 * <p>
 * A shelfitem row is a book on the main shelf (type 1, shelfItemId = booklist.id), a folder
 * (type 2, shelfItemId -1, shelfItemClass = its name), a book inside a folder (type 3, ordered by
 * shelfItemOrderInFolder) or the built-in entry (type 5). The main shelf lists types 1, 2 and 5 by
 * shelfItemOrder; a book whose addtoshelf is 1 is kept in booklist but has no shelf row.
 */
public class DBAdapter {

    public static final String TABLE_BOOK = "booklist";
    public static final String TABLE_SHELF = "shelfitem";
    public static final String TABLE_MARK = "marklist";
    public static final String TABLE_HIGHLIGHT = "highlight";
    public static final String TABLE_DOWNLOAD = "downloadlist";
    public static final String TABLE_HISTORY = "history";
    public static final String TABLE_CHAPMD5 = "chapmd5";

    /** The main shelf's class name. */
    public static final String SHELF_CLASS = "书架";

    private static volatile DBAdapter instance;

    private SQLiteDatabase db;

    public static DBAdapter getInstance() {
        if (instance == null) {
            synchronized (DBAdapter.class) {
                if (instance == null) {
                    instance = new DBAdapter();
                }
            }
        }
        return instance;
    }

    /** Opens the database; the first time, builds the shelf table from the books already stored. */
    public synchronized void init() {
        if (db == null || !db.isOpen()) {
            db = MainDbHelper.getInstance().getWritableDatabase();
        }
        if (!queryShelfItemTableExist()) {
            new ShelfInitializer().rebuildShelf();
        }
    }

    private SQLiteDatabase db() {
        if (db == null || !db.isOpen()) {
            init();
        }
        return db;
    }

    // ---------- schema ----------

    public static String getSQLCreateBookList() {
        return "create table if not exists booklist ("
                + "id integer primary key autoincrement, name text, path text unique, type integer default 0,"
                + " coverpath text, coverusedef integer default 0, charset text, pinyin text, ext_txt3 text,"
                + " readposition text, readpercent real default 0, readlasttime integer default 0,"
                + " readtotaltime integer default 0, readsummary text, readzoom integer default 0,"
                + " readoffsetx real default 0, readoffsety real default 0, author text,"
                + " bookid integer default 0, isbn text, pubisher text, publishdate text, class text, tags text,"
                + " downstatus integer default 0, downtotalsize integer default 0, downurl text,"
                + " shelfcandel integer default 0, shelfweight integer default 0, shelfhide integer default 0,"
                + " newchapcount integer default 0, autoorder integer default 0, addtoshelf integer default 0,"
                + " addtoshelftime integer default 0, bookupdatetime integer default 0, bookstatus integer default 0,"
                + " last_page_title text, book_language text, bookfromtype integer default 0,"
                + " resource_id integer default 0, resource_name text, resource_type integer default 0,"
                + " resource_version integer default 0, ext_int1 integer default 0)";
    }

    public static String getSQLCreateMarkList() {
        return "create table if not exists marklist (id integer primary key autoincrement, markbookid integer,"
                + " markposition text, marksummary text, marktype integer default 0, markpercent real default 0,"
                + " marktime integer default 0)";
    }

    public static String getSQLCreateHighLightList() {
        return "create table if not exists highlight (id integer primary key autoincrement, bookid integer,"
                + " positionstart text, positionend text, positionstartl integer default 0, positionendl integer default 0,"
                + " summary text, remark text, color integer default 0, style integer default 0)";
    }

    public static String getSQLCreateDownloadList() {
        return "create table if not exists downloadlist (id integer primary key autoincrement, path text unique,"
                + " url text, totalsize integer default 0, downsize integer default 0, status integer default 0,"
                + " updatetime integer default 0)";
    }

    public static String getSQLCreateHistoryList() {
        return "create table if not exists history (_id integer primary key autoincrement, info text)";
    }

    public static String getSQLCreateChapMD5() {
        return "create table if not exists chapmd5 (id integer primary key autoincrement, bookid text,"
                + " chapid text, md5 text)";
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(getSQLCreateBookList());
        database.execSQL(getSQLCreateMarkList());
        database.execSQL(getSQLCreateHighLightList());
        database.execSQL(getSQLCreateDownloadList());
        database.execSQL(getSQLCreateHistoryList());
        database.execSQL(getSQLCreateChapMD5());
    }

    /** Creates the shelf table if it is missing. */
    public void createShelfItem() {
        db.execSQL("create table if not exists shelfitem (shelfItemId integer, shelfItemType integer,"
                + " shelfItemOrder integer default -1, shelfItemOrderInFolder integer default -1,"
                + " shelfItemClass text, item_ext_txt1 text, item_ext_txt2 text)");
    }

    public boolean queryShelfItemTableExist() {
        Cursor c = null;
        try {
            c = db().rawQuery("select name from sqlite_master where type = 'table' and name = ?",
                    new String[]{TABLE_SHELF});
            return c.moveToFirst();
        } finally {
            Util.close(c);
        }
    }

    // ---------- generic ----------

    public Cursor execRawQuery(String sql) {
        return db().rawQuery(sql, null);
    }

    public void execSQL(String sql) {
        db().execSQL(sql);
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }

    // ---------- books ----------

    /** True for the names that all mean the main shelf: empty, "全部图书", "0" and "书架". */
    public static boolean isSystemClassName(String name) {
        return TextUtils.isEmpty(name) || "全部图书".equals(name) || "0".equals(name) || SHELF_CLASS.equals(name);
    }

    private static ContentValues toValues(BookItem book) {
        ContentValues values = new ContentValues();
        values.put("name", book.mName);
        values.put("path", book.mFile);
        values.put("type", book.mType);
        values.put("coverpath", book.mCoverPath);
        values.put("coverusedef", book.mIsUserDefCover);
        values.put("charset", book.mCharset);
        values.put("pinyin", book.mPinYin);
        values.put("ext_txt3", book.mPinYinAll);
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
        values.put("class", isSystemClassName(book.mClass) ? SHELF_CLASS : book.mClass);
        values.put("tags", book.mTags);
        values.put("downstatus", book.mDownStatus);
        values.put("downtotalsize", book.mDownTotalSize);
        values.put("downurl", book.mDownUrl);
        values.put("shelfcandel", book.mIsDeleteable);
        values.put("shelfweight", book.mShelfOrderWeight);
        values.put("shelfhide", book.mShelfHide);
        values.put("newchapcount", book.mNewChapCount);
        values.put("autoorder", book.mAutoOrder);
        values.put("addtoshelf", book.mAddToShelf);
        values.put("addtoshelftime", book.mAddToShelfTime);
        values.put("bookupdatetime", book.mLastUpdateDate);
        values.put("bookstatus", book.mBookOverStatus);
        values.put("last_page_title", book.mLastPageTitle);
        values.put("book_language", book.mBookLanguage);
        values.put("bookfromtype", book.mBookFromType);
        values.put("resource_id", book.mResourceId);
        values.put("resource_name", book.mResourceName);
        values.put("resource_type", book.mResourceType);
        values.put("resource_version", book.mResourceVersion);
        return values;
    }

    private static String str(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i == -1 ? null : c.getString(i);
    }

    private static int integer(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i == -1 ? 0 : c.getInt(i);
    }

    private static long lng(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i == -1 ? 0 : c.getLong(i);
    }

    private static float flt(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        return i == -1 ? 0 : c.getFloat(i);
    }

    /** The book of the cursor's current booklist row. */
    public static BookItem readBook(Cursor c) {
        BookItem book = new BookItem();
        book.mID = lng(c, "id");
        book.mName = str(c, "name");
        book.mFile = str(c, "path");
        book.mType = integer(c, "type");
        book.mCoverPath = str(c, "coverpath");
        book.mIsUserDefCover = integer(c, "coverusedef");
        book.mCharset = str(c, "charset");
        book.mPinYin = str(c, "pinyin");
        book.mPinYinAll = str(c, "ext_txt3");
        book.mReadPosition = str(c, "readposition");
        book.mReadPercent = flt(c, "readpercent");
        book.mReadTime = lng(c, "readlasttime");
        book.mReadTotalTime = lng(c, "readtotaltime");
        book.mReadSumary = str(c, "readsummary");
        book.mReadZoom = integer(c, "readzoom");
        book.mReadOffsetX = flt(c, "readoffsetx");
        book.mReadOffsetY = flt(c, "readoffsety");
        book.mAuthor = str(c, "author");
        book.mBookID = integer(c, "bookid");
        book.mISBN = str(c, "isbn");
        book.mPublisher = str(c, "pubisher");
        book.mDRMToken = str(c, "publishdate");
        book.mClass = str(c, "class");
        book.mTags = str(c, "tags");
        book.mDownStatus = integer(c, "downstatus");
        book.mDownTotalSize = lng(c, "downtotalsize");
        book.mDownUrl = str(c, "downurl");
        book.mIsDeleteable = integer(c, "shelfcandel");
        book.mShelfOrderWeight = integer(c, "shelfweight");
        book.mShelfHide = integer(c, "shelfhide") != 0;
        book.mNewChapCount = integer(c, "newchapcount");
        book.mAutoOrder = integer(c, "autoorder");
        book.mAddToShelf = integer(c, "addtoshelf");
        book.mAddToShelfTime = lng(c, "addtoshelftime");
        book.mLastUpdateDate = lng(c, "bookupdatetime");
        book.mBookOverStatus = integer(c, "bookstatus");
        book.mLastPageTitle = str(c, "last_page_title");
        book.mBookLanguage = str(c, "book_language");
        book.mBookFromType = integer(c, "bookfromtype");
        book.mResourceId = integer(c, "resource_id");
        book.mResourceName = str(c, "resource_name");
        book.mResourceType = integer(c, "resource_type");
        book.mResourceVersion = integer(c, "resource_version");
        return book;
    }

    private BookItem queryOne(String where, String[] args) {
        Cursor c = null;
        try {
            c = db().query(TABLE_BOOK, null, where, args, null, null, null, "1");
            return c.moveToFirst() ? readBook(c) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            Util.close(c);
        }
    }

    /**
     * Adds the book (its path is unique) and, unless it is kept off the shelf (addtoshelf 1), puts
     * it at the front of the main shelf or at the front of its folder. Returns the row id or -1.
     */
    public synchronized long insertBook(BookItem book) {
        if (book.mAddToShelfTime == 0) {
            book.mAddToShelfTime = System.currentTimeMillis();
        }
        long id = db().insert(TABLE_BOOK, null, toValues(book));
        if (id != -1) {
            book.mID = id;
            if (book.mAddToShelf == 0) {
                addToShelf(id, book.mClass);
            }
        }
        return id;
    }

    /** Inserts the book with its shelf row at the given order and shelf item type. */
    public synchronized long insertBookFirst(BookItem book, int order, int type) {
        if (book.mAddToShelfTime == 0) {
            book.mAddToShelfTime = System.currentTimeMillis();
        }
        long id = db().insert(TABLE_BOOK, null, toValues(book));
        if (id != -1) {
            book.mID = id;
            insertShelfItem(id, type, order, -1, SHELF_CLASS);
        }
        return id;
    }

    private void addToShelf(long id, String className) {
        if (queryShelfItemIsExistById(id)) {
            return;
        }
        if (isSystemClassName(className)) {
            insertShelfItem(id, 1, queryFirstOrder() - 1, -1, SHELF_CLASS);
        } else {
            if (!queryIfExisClassNameFolder(className)) {
                insertShelfItemFolder(className, queryFirstOrder() - 1);
            }
            insertShelfItem(id, 3, -1, queryFirstInFolderOrder(className) - 1, className);
        }
    }

    public synchronized int updateBook(BookItem book) {
        return db().update(TABLE_BOOK, toValues(book), "id = ?", new String[]{String.valueOf(book.mID)});
    }

    /** Saves the book; with reset its new-chapter mark is cleared first. */
    public synchronized int updateBook(BookItem book, boolean reset) {
        if (reset) {
            book.mNewChapCount = 0;
        }
        return updateBook(book);
    }

    /**
     * Adds a book found on the device. With type 3 it goes into the folder its class names
     * (created if needed); otherwise onto the main shelf.
     */
    public synchronized long localInsertBook(BookItem book, int type) {
        if (type != 3) {
            book.mClass = SHELF_CLASS;
        }
        return insertBook(book);
    }

    /** Saves the book's addtoshelf flag, adding or removing its shelf row to match. */
    public synchronized void updateBookAddShelf(BookItem book) {
        ContentValues values = new ContentValues();
        values.put("addtoshelf", book.mAddToShelf);
        if (book.mAddToShelf == 0) {
            book.mAddToShelfTime = System.currentTimeMillis();
            values.put("addtoshelftime", book.mAddToShelfTime);
        }
        db().update(TABLE_BOOK, values, "id = ?", new String[]{String.valueOf(book.mID)});
        if (book.mAddToShelf == 0) {
            addToShelf(book.mID, book.mClass);
        } else {
            deleteShelfItemById(book.mID);
            if (!isSystemClassName(book.mClass)) {
                deleteFolderIfIsEmpty(book.mClass);
            }
        }
    }

    public BookItem queryBook(String path) {
        if (path == null) {
            return null;
        }
        return queryOne("path = ?", new String[]{path});
    }

    public BookItem queryBook(String path, String bookId) {
        BookItem book = queryBook(path);
        if (book == null && !TextUtils.isEmpty(bookId) && !"0".equals(bookId)) {
            book = queryOne("bookid = ?", new String[]{bookId});
        }
        return book;
    }

    public BookItem queryBook(long id) {
        return queryOne("id = ?", new String[]{String.valueOf(id)});
    }

    /** The book with this online book id. */
    public BookItem queryBookID(int bookId) {
        return queryOne("bookid = ?", new String[]{String.valueOf(bookId)});
    }

    public BookItem queryBookIDFast(int bookId) {
        return queryBookID(bookId);
    }

    public boolean queryBookIDIsExist(int bookId) {
        return queryBookID(bookId) != null;
    }

    public boolean queryBookIDIsExistQuickLy(int bookId) {
        Cursor c = null;
        try {
            c = db().rawQuery("select id from booklist where bookid = ? limit 1", new String[]{String.valueOf(bookId)});
            return c.moveToFirst();
        } finally {
            Util.close(c);
        }
    }

    /** True when the online book is in the library and shown on the shelf. */
    public boolean isBookOnShelf(int bookId) {
        BookItem book = queryBookID(bookId);
        return book != null && book.mAddToShelf == 0;
    }

    /** Book rows (every column, and id again as _id, which the cursor wrappers read). */
    public Cursor queryBooks(String selection, String orderBy, String[] selectionArgs) {
        return db().query(TABLE_BOOK, new String[]{"*", "id as _id"}, selection, selectionArgs, null, null, orderBy);
    }

    /** Every book, most recently read first. */
    public static ArrayList<BookItem> queryALLBook() {
        ArrayList<BookItem> list = new ArrayList<BookItem>();
        Cursor c = null;
        try {
            c = getInstance().queryBooks(null, "readlasttime desc", null);
            while (c.moveToNext()) {
                list.add(readBook(c));
            }
        } finally {
            Util.close(c);
        }
        return list;
    }

    /** Deletes the book with this path and its shelf row. */
    public synchronized void deleteBook(String path) {
        BookItem book = queryBook(path);
        if (book != null) {
            deleteBook(book.mID);
        }
    }

    public synchronized void deleteBook(long id) {
        String className = null;
        BookItem book = queryBook(id);
        if (book != null) {
            className = book.mClass;
        }
        db().delete(TABLE_BOOK, "id = ?", new String[]{String.valueOf(id)});
        deleteShelfItemById(id);
        if (className != null && !isSystemClassName(className)) {
            deleteFolderIfIsEmpty(className);
        }
    }

    public synchronized void deleteBookByBookId(int bookId) {
        BookItem book = queryBookID(bookId);
        if (book != null) {
            deleteBook(book.mID);
        }
    }

    public void updateBookClass(long id, String className) {
        ContentValues values = new ContentValues();
        values.put("class", className);
        db().update(TABLE_BOOK, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void updateBookColor(long id, int color) {
        ContentValues values = new ContentValues();
        values.put("ext_int1", color);
        db().update(TABLE_BOOK, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void resetReadPercent() {
        ContentValues values = new ContentValues();
        values.put("readpercent", 0);
        db().update(TABLE_BOOK, values, null, null);
    }

    /** Stores the tag and update time of the online book. */
    public void updateShelfTag(int bookId, String tag, String updateTime) {
        ContentValues values = new ContentValues();
        values.put("tags", tag);
        values.put("bookupdatetime", updateTime);
        db().update(TABLE_BOOK, values, "bookid = ?", new String[]{String.valueOf(bookId)});
    }

    /** The distinct tags of all books (tags are stored as ",a,b,"). */
    public ArrayList<String> queryShelfTags() {
        ArrayList<String> list = new ArrayList<String>();
        Cursor c = null;
        try {
            c = db().rawQuery("select tags from booklist where tags is not null", null);
            while (c.moveToNext()) {
                for (String t : c.getString(0).split(",")) {
                    if (t.length() > 0 && !list.contains(t)) {
                        list.add(t);
                    }
                }
            }
        } finally {
            Util.close(c);
        }
        return list;
    }

    public Cursor queryCatalogItemById(long id) {
        return db().rawQuery("select resource_type , resource_name , resource_id , resource_version from booklist where id = ?",
                new String[]{String.valueOf(id)});
    }

    public String queryBookListClassById(String path) {
        BookItem book = queryBook(path);
        return book == null ? null : book.mClass;
    }

    // ---------- shelf holders ----------

    /** The shelf cell holder of the cursor's current booklist row (id as _id or id). */
    public CacheKey creatHolder(Cursor c) {
        try {
            CacheKey holder = new CacheKey();
            int idIndex = c.getColumnIndex("_id");
            holder.timestamp = idIndex != -1 ? c.getLong(idIndex) : lng(c, "id");
            holder.prefix = str(c, "name");
            holder.revision = integer(c, "type");
            holder.cacheable = integer(c, "coverusedef") == 0;
            holder.suffix = str(c, "coverpath");
            holder.tag = str(c, "path");
            holder.inflated = integer(c, "bookid");
            holder.forced = integer(c, "newchapcount") > 0;
            holder.alias = str(c, "author");
            holder.kind = str(c, "readsummary");
            holder.floatText = str(c, "readposition");
            holder.shortName = str(c, "readpercent");
            holder.importPath = str(c, "class");
            holder.category = str(c, "book_language");
            holder.chars = Util.parseInt(str(c, "item_ext_txt2"));
            holder.nativeHandle = lng(c, "downtotalsize");
            holder.position = new ItemPosition();
            return holder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public CacheKey queryBookWithHolder(long id) {
        Cursor c = null;
        try {
            c = db().rawQuery("select b.id as _id , b.* , a.item_ext_txt2 from booklist b left join shelfitem a"
                    + " on a.shelfItemId = b.id and a.shelfItemType <> 2 where b.id = ?", new String[]{String.valueOf(id)});
            return c.moveToFirst() ? creatHolder(c) : null;
        } finally {
            Util.close(c);
        }
    }

    // ---------- shelf rows ----------

    public long insertShelfItem(long itemId, int type, int order, int orderInFolder, String className) {
        ContentValues values = new ContentValues();
        values.put("shelfItemId", itemId);
        values.put("shelfItemType", type);
        values.put("shelfItemOrder", order);
        values.put("shelfItemOrderInFolder", orderInFolder);
        values.put("shelfItemClass", className);
        return db().insert(TABLE_SHELF, null, values);
    }

    public long insertShelfItemFolder(String className, int order) {
        return insertShelfItem(-1, 2, order, -1, className);
    }

    public boolean queryShelfItemIsExistById(long id) {
        Cursor c = null;
        try {
            c = db().rawQuery("select shelfItemId from shelfitem where shelfItemId = ? and shelfItemType <> 2",
                    new String[]{String.valueOf(id)});
            return c.moveToFirst();
        } finally {
            Util.close(c);
        }
    }

    public void deleteShelfItemById(long id) {
        db().delete(TABLE_SHELF, "shelfItemId = ? and shelfItemType <> 2", new String[]{String.valueOf(id)});
    }

    /** Moves a book's shelf row: its folder, order in folder, shelf order and type. */
    public void updateShelfItemAll(long id, String className, int orderInFolder, int order, int type) {
        ContentValues values = new ContentValues();
        values.put("shelfItemClass", className);
        values.put("shelfItemOrderInFolder", orderInFolder);
        values.put("shelfItemOrder", order);
        values.put("shelfItemType", type);
        db().update(TABLE_SHELF, values, "shelfItemId = ? and shelfItemType <> 2", new String[]{String.valueOf(id)});
    }

    public void updateShelftype(long id, int type) {
        ContentValues values = new ContentValues();
        values.put("shelfItemType", type);
        db().update(TABLE_SHELF, values, "shelfItemId = ? and shelfItemType <> 2", new String[]{String.valueOf(id)});
    }

    /** Stores the book's whole-book progress (scaled by 10,000,000) on its shelf row. */
    public void updateShelfReadProgress(long id, int progress) {
        ContentValues values = new ContentValues();
        values.put("item_ext_txt2", String.valueOf(progress));
        db().update(TABLE_SHELF, values, "shelfItemId = ? and shelfItemType <> 2", new String[]{String.valueOf(id)});
    }

    private int queryInt(String sql, String[] args, int def) {
        Cursor c = null;
        try {
            c = db().rawQuery(sql, args);
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : def;
        } finally {
            Util.close(c);
        }
    }

    /** The smallest order on the main shelf (1000000 on an empty shelf). */
    public int queryFirstOrder() {
        return queryInt("select min(shelfItemOrder) from shelfitem where shelfItemType <> 3", null, 1000000);
    }

    /** The largest order on the main shelf (1000000 on an empty shelf). */
    public int queryLastOrder() {
        return queryInt("select max(shelfItemOrder) from shelfitem where shelfItemType <> 3", null, 1000000);
    }

    public int queryFirstInFolderOrder(String className) {
        return queryInt("select min(shelfItemOrderInFolder) from shelfitem where shelfItemType = 3 and shelfItemClass = ?",
                new String[]{className}, 1000000);
    }

    public int queryShelfOrderById(long id) {
        return queryInt("select shelfItemOrder from shelfitem where shelfItemId = ? and shelfItemType <> 2",
                new String[]{String.valueOf(id)}, -1);
    }

    public int queryShelfOrderByClass(String className) {
        return queryInt("select shelfItemOrder from shelfitem where shelfItemType = 2 and shelfItemClass = ?",
                new String[]{className}, -1);
    }

    public int queryShelfOrderInFolderById(long id) {
        return queryInt("select shelfItemOrderInFolder from shelfitem where shelfItemId = ? and shelfItemType = 3",
                new String[]{String.valueOf(id)}, -1);
    }

    public void updateShelfOrderById(long id, int order) {
        db().execSQL("update shelfitem set shelfItemOrder = ? where shelfItemId = ? and shelfItemType <> 2",
                new Object[]{order, id});
    }

    public void updateShelfOrderByClass(String className, int order) {
        db().execSQL("update shelfitem set shelfItemOrder = ? where shelfItemType = 2 and shelfItemClass = ?",
                new Object[]{order, className});
    }

    public void updateShelfOrderInFolderById(long id, int order) {
        db().execSQL("update shelfitem set shelfItemOrderInFolder = ? where shelfItemId = ? and shelfItemType = 3",
                new Object[]{order, id});
    }

    public void updateShelfOrderInFolder(long id, int order) {
        updateShelfOrderInFolderById(id, order);
    }

    /** An item moved from order from to order to (from < to): the items after it up to to move up one. */
    public void updateShelfOrderSubtract1FromTo(int from, int to) {
        db().execSQL("update shelfitem set shelfItemOrder = shelfItemOrder - 1 where shelfItemType <> 3"
                + " and shelfItemOrder > ? and shelfItemOrder <= ?", new Object[]{from, to});
    }

    /** An item moved from order from to order to (to < from): the items from to up to it move down one. */
    public void updateShelfOrderPlus1FromTo(int to, int from) {
        db().execSQL("update shelfitem set shelfItemOrder = shelfItemOrder + 1 where shelfItemType <> 3"
                + " and shelfItemOrder >= ? and shelfItemOrder < ?", new Object[]{to, from});
    }

    /** Makes room at order from: the main-shelf items from there up to to move down one. */
    public void updateShelfOrderByFolderPlus1FromTo(int from, int to) {
        db().execSQL("update shelfitem set shelfItemOrder = shelfItemOrder + 1 where shelfItemType <> 3"
                + " and shelfItemOrder >= ? and shelfItemOrder <= ?", new Object[]{from, to});
    }

    /** Inside a folder, like updateShelfOrderSubtract1FromTo. */
    public void updateShelfOrderInFolderSubtract1FromTo(int from, int to, String className) {
        db().execSQL("update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder - 1 where shelfItemType = 3"
                + " and shelfItemClass = ? and shelfItemOrderInFolder > ? and shelfItemOrderInFolder <= ?",
                new Object[]{className, from, to});
    }

    /** Inside a folder, like updateShelfOrderPlus1FromTo. */
    public void updateShelfOrderInFolderPlus1FromTo(int to, int from, String className) {
        db().execSQL("update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + 1 where shelfItemType = 3"
                + " and shelfItemClass = ? and shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ?",
                new Object[]{className, to, from});
    }

    /** Moves the book to the front of the main shelf, or of its folder. */
    public void pushBookToFirstOrder(long id) {
        Cursor c = null;
        try {
            c = db().rawQuery("select shelfItemType , shelfItemClass from shelfitem where shelfItemId = ? and shelfItemType <> 2",
                    new String[]{String.valueOf(id)});
            if (!c.moveToFirst()) {
                return;
            }
            if (c.getInt(0) == 3) {
                String className = c.getString(1);
                updateShelfOrderInFolderById(id, queryFirstInFolderOrder(className) - 1);
                updateShelfOrderByClass(className, queryFirstOrder() - 1);
            } else {
                updateShelfOrderById(id, queryFirstOrder() - 1);
            }
        } finally {
            Util.close(c);
        }
    }

    // ---------- folders ----------

    public boolean queryIfExisClassNameFolder(String className) {
        return queryInt("select count(*) from shelfitem where shelfItemType = 2 and shelfItemClass = ?",
                new String[]{className}, 0) > 0;
    }

    /** The folder names in shelf order. */
    public ArrayList<String> queryShelfItemAllClass() {
        ArrayList<String> list = new ArrayList<String>();
        Cursor c = null;
        try {
            c = db().rawQuery("select shelfItemClass from shelfitem where shelfItemType = 2 order by shelfItemOrder", null);
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        } finally {
            Util.close(c);
        }
        return list;
    }

    public Cursor queryAllShelfFolder() {
        return db().rawQuery("select * from shelfitem where shelfItemType = 2 order by shelfItemOrder", null);
    }

    /** The books of a folder with their shelf rows, in folder order; id is also given as _id. */
    public Cursor queryShelfItemBooks(String className, String orderBy, String[] ignored) {
        return db().rawQuery("select b.id as _id , b.* , a.* from shelfitem a left join booklist b on a.shelfItemId = b.id"
                + " where a.shelfItemType = 3 and a.shelfItemClass = ? order by "
                + (TextUtils.isEmpty(orderBy) ? "a.shelfItemOrderInFolder" : orderBy), new String[]{className});
    }

    public Cursor queryShelfInFolderItemsByClass(String className) {
        return queryShelfItemBooks(className, null, null);
    }

    public Cursor queryShelfFolderBooks(String sql, String[] args) {
        return db().rawQuery(sql, args);
    }

    /** Removes the folder row when no book is left in the folder; true if it was removed. */
    public boolean deleteFolderIfIsEmpty(String className) {
        int count = queryInt("select count(*) from shelfitem where shelfItemType = 3 and shelfItemClass = ?",
                new String[]{className}, 0);
        if (count == 0) {
            deleteShelfItemFolder(className);
            return true;
        }
        return false;
    }

    public void deleteShelfItemFolder(String className) {
        db().delete(TABLE_SHELF, "shelfItemType = 2 and shelfItemClass = ?", new String[]{className});
    }

    /** Names of all folders books are in (the main shelf excluded). */
    public java.util.LinkedList<String> queryAllClassfy() {
        java.util.LinkedList<String> list = new java.util.LinkedList<String>();
        Cursor c = null;
        try {
            c = db().rawQuery("select distinct class from booklist", null);
            while (c.moveToNext()) {
                String name = c.getString(0);
                if (!isSystemClassName(name)) {
                    list.add(name);
                }
            }
        } finally {
            Util.close(c);
        }
        return list;
    }

    /** The online book ids of the books in the class. */
    public String[] queryStoreBookIdsByClass(String className) {
        ArrayList<String> ids = new ArrayList<String>();
        Cursor c = null;
        try {
            c = db().rawQuery("select bookid from booklist where class = ? and bookid > 0", new String[]{className});
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        } finally {
            Util.close(c);
        }
        return ids.toArray(new String[0]);
    }

    /** Books of the main shelf (not in a folder). */
    public ArrayList<BookItem> queryAllBookWithoutCategory() {
        ArrayList<BookItem> list = new ArrayList<BookItem>();
        Cursor c = null;
        try {
            c = db().rawQuery("select b.* from shelfitem a join booklist b on a.shelfItemId = b.id"
                    + " where a.shelfItemType = 1 order by a.shelfItemOrder", null);
            while (c.moveToNext()) {
                list.add(readBook(c));
            }
        } finally {
            Util.close(c);
        }
        return list;
    }

    /** The same books as a cursor, in shelf order; id is also given as _id. */
    public Cursor queryAllBookWithoutCategoryCursor() {
        return db().rawQuery("select b.id as _id , b.* , a.item_ext_txt2 from shelfitem a join booklist b on a.shelfItemId = b.id"
                + " where a.shelfItemType = 1 order by a.shelfItemOrder", null);
    }

    // ---------- browsing history ----------

    /** History rows, newest first. */
    public Cursor queryHistory(String selection, String[] selectionArgs) {
        return db().query(TABLE_HISTORY, null, selection, selectionArgs, null, null, "_id desc");
    }

    public long insertHistory(HistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("info", item.info);
        item.id = (int) db().insert(TABLE_HISTORY, null, values);
        return item.id;
    }

    public void deleteHistory(String info) {
        db().delete(TABLE_HISTORY, "info = ?", new String[]{info});
    }

    public void deleteHistory(int id) {
        db().delete(TABLE_HISTORY, "_id = ?", new String[]{String.valueOf(id)});
    }

    // ---------- bookmarks ----------

    private static BookMark readMark(Cursor c) {
        BookMark mark = new BookMark();
        mark.id = lng(c, "id");
        mark.bookId = lng(c, "markbookid");
        mark.position = str(c, "markposition");
        mark.content = str(c, "marksummary");
        mark.type = integer(c, "marktype");
        mark.percent = flt(c, "markpercent");
        mark.time = lng(c, "marktime");
        return mark;
    }

    /** Stores the bookmark and gives it its row id; -1 when it was not written. */
    public long insertBookMark(BookMark mark) {
        ContentValues values = new ContentValues();
        values.put("markbookid", mark.bookId);
        values.put("markposition", mark.position);
        values.put("marksummary", mark.content);
        values.put("marktype", mark.type);
        values.put("markpercent", mark.percent);
        values.put("marktime", mark.time);
        long id = db().insert(TABLE_MARK, null, values);
        if (id != -1) {
            mark.id = id;
        }
        return id;
    }

    /** The book's bookmarks, newest first. */
    public ArrayList<BookMark> queryBookMarksA(long bookId) {
        ArrayList<BookMark> list = new ArrayList<BookMark>();
        Cursor c = null;
        try {
            c = db().query(TABLE_MARK, null, "markbookid = ?", new String[]{String.valueOf(bookId)}, null, null, "marktime desc");
            while (c.moveToNext()) {
                list.add(readMark(c));
            }
        } finally {
            Util.close(c);
        }
        return list;
    }

    public BookMark queryBookMarksByKeyId(Long id) {
        Cursor c = null;
        try {
            c = db().query(TABLE_MARK, null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
            return c.moveToFirst() ? readMark(c) : null;
        } finally {
            Util.close(c);
        }
    }

    /** True when the book already has a bookmark at this position. */
    public boolean queryByUniQuecheckBookMarkExsit(long bookId, String position) {
        return queryInt("select count(*) from marklist where markbookid = ? and markposition = ?",
                new String[]{String.valueOf(bookId), position}, 0) > 0;
    }

    /** Deletes the bookmark with this row id. */
    public boolean deleteBookMark(long id) {
        return db().delete(TABLE_MARK, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public boolean deleteBookMark(long bookId, String position) {
        return db().delete(TABLE_MARK, "markbookid = ? and markposition = ?",
                new String[]{String.valueOf(bookId), position}) > 0;
    }

    public boolean deleteBookMarkByBookId(long bookId) {
        return db().delete(TABLE_MARK, "markbookid = ?", new String[]{String.valueOf(bookId)}) > 0;
    }

    // ---------- highlights and notes ----------

    private static ContentValues toValues(BookHighLight h) {
        ContentValues values = new ContentValues();
        values.put("bookid", h.bookId);
        values.put("positionstart", h.positionS);
        values.put("positionend", h.positionE);
        values.put("positionstartl", h.positionSL);
        values.put("positionendl", h.positionEL);
        values.put("summary", h.summary);
        values.put("remark", h.remark);
        values.put("color", h.color);
        values.put("style", h.style);
        return values;
    }

    private static BookHighLight readHighLight(Cursor c) {
        BookHighLight h = new BookHighLight();
        h.id = lng(c, "id");
        h.bookId = lng(c, "bookid");
        h.positionS = str(c, "positionstart");
        h.positionE = str(c, "positionend");
        h.positionSL = lng(c, "positionstartl");
        h.positionEL = lng(c, "positionendl");
        h.summary = str(c, "summary");
        h.remark = str(c, "remark");
        h.color = integer(c, "color");
        h.style = lng(c, "style");
        return h;
    }

    /** Stores the highlight; returns its row id, or -1. */
    public long insertHighLight(BookHighLight h) {
        return db().insert(TABLE_HIGHLIGHT, null, toValues(h));
    }

    public int updateHighLight(BookHighLight h) {
        return db().update(TABLE_HIGHLIGHT, toValues(h), "id = ?", new String[]{String.valueOf(h.id)});
    }

    /** Updates the book's highlight that has the same start and end positions. */
    public int updateHighLightByPostion(BookHighLight h) {
        return db().update(TABLE_HIGHLIGHT, toValues(h), "bookid = ? and positionstart = ? and positionend = ?",
                new String[]{String.valueOf(h.bookId), h.positionS, h.positionE});
    }

    /** The book's highlights in text order. */
    public Cursor queryHighLights(long bookId) {
        return db().query(TABLE_HIGHLIGHT, null, "bookid = ?", new String[]{String.valueOf(bookId)}, null, null,
                "positionstartl");
    }

    public ArrayList<BookHighLight> queryHighLightsList(long bookId) {
        ArrayList<BookHighLight> list = new ArrayList<BookHighLight>();
        Cursor c = null;
        try {
            c = queryHighLights(bookId);
            while (c.moveToNext()) {
                list.add(readHighLight(c));
            }
        } finally {
            Util.close(c);
        }
        return list;
    }

    public BookHighLight queryHighLightByKeyID(long id) {
        Cursor c = null;
        try {
            c = db().query(TABLE_HIGHLIGHT, null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
            return c.moveToFirst() ? readHighLight(c) : null;
        } finally {
            Util.close(c);
        }
    }

    public Cursor queryHighLightByKeyIds(long[] ids) {
        StringBuilder in = new StringBuilder();
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return db().rawQuery("select * from highlight where id in (" + in + ")", args);
    }

    /** Deletes the highlight with this row id. */
    public void deleteHighLight(long id) {
        db().delete(TABLE_HIGHLIGHT, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteHighLightByBookId(long bookId) {
        db().delete(TABLE_HIGHLIGHT, "bookid = ?", new String[]{String.valueOf(bookId)});
    }

    // ---------- chapter checksums ----------

    /** The stored MD5 of the book's chapter, or null. */
    public String queryChapMD5(String bookId, String chapId) {
        Cursor c = null;
        try {
            c = db().rawQuery("select md5 from chapmd5 where bookid = ? and chapid = ?", new String[]{bookId, chapId});
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            Util.close(c);
        }
    }

    public void insertOrUpdateChapMD5(ChapterMd5Bean bean) {
        ContentValues values = new ContentValues();
        values.put("md5", bean.md5);
        int rows = db().update(TABLE_CHAPMD5, values, "bookid = ? and chapid = ?", new String[]{bean.bookId, bean.chapId});
        if (rows == 0) {
            values.put("bookid", bean.bookId);
            values.put("chapid", bean.chapId);
            db().insert(TABLE_CHAPMD5, null, values);
        }
    }

    public void deleteChapMD5(String bookId) {
        db().delete(TABLE_CHAPMD5, "bookid = ?", new String[]{bookId});
    }

    // ---------- magazines and languages ----------

    /**
     * One entry per magazine on the device (resource_type 1), with its magazine id as extra, the
     * most recently read first; at most maxNum entries when maxNum > 0.
     */
    public ArrayList<MagazineEntry> queryMagazineUpdateBook(int maxNum) {
        ArrayList<MagazineEntry> list = new ArrayList<MagazineEntry>();
        Cursor c = null;
        try {
            c = db().rawQuery("select max(bookid), resource_id from booklist where resource_type = ? and resource_id > 0"
                    + " group by resource_id order by max(readlasttime) desc", new String[]{"1"});
            while (c.moveToNext() && (maxNum <= 0 || list.size() < maxNum)) {
                MagazineEntry entry = new MagazineEntry();
                entry.bookId = c.getInt(0);
                entry.type = MagazineEntry.EntryType.MAGIC;
                entry.putExtra(MagazineEntry.MAGIC_ID_KEY, c.getInt(1));
                list.add(entry);
            }
        } finally {
            Util.close(c);
        }
        return list;
    }

    /** Puts back on the shelf the magazines that have no shelf row (after a restore). */
    public void addOtherMagazine() {
        Cursor c = null;
        try {
            c = db().rawQuery("select id, class from booklist where resource_type = ? and addtoshelf = ?", new String[]{"1", "0"});
            while (c.moveToNext()) {
                addToShelf(c.getLong(0), c.getString(1));
            }
        } finally {
            Util.close(c);
        }
    }

    /** Asks the server for the books' languages and stores each in booklist.book_language. */
    public void updateBooksLanguageInfo(ArraySet<Integer> bookIds) {
        if (bookIds == null || bookIds.isEmpty()) {
            return;
        }
        new RechargeService().getBooksByIds(TextUtils.join(",", bookIds)).enqueue(new Callback<Result<List<BooksLanguageBean>>>() {
            @Override
            public void onResponse(Call<Result<List<BooksLanguageBean>>> call, Response<Result<List<BooksLanguageBean>>> response) {
                Result<List<BooksLanguageBean>> result = response.body();
                if (result == null || result.body == null) {
                    return;
                }
                for (BooksLanguageBean bean : result.body) {
                    if (TextUtils.isEmpty(bean.lang)) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("book_language", bean.lang);
                    db().update(TABLE_BOOK, values, "bookid = ?", new String[]{String.valueOf(bean.book_id)});
                }
            }

            @Override
            public void onFailure(Call<Result<List<BooksLanguageBean>>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
