/*
 * Stores the signed-in user's cloud book list in a SQLite table named after that user, inside a
 * database opened through CloudDbHelper when the shared instance is built. Books are written in
 * bulk with insert-or-replace keyed on the unique bookid. They are hidden by setting status to 1
 * and read back newest-first or by pinyin, with hidden rows filtered out. Every query recomputes
 * the table name from the current account, so a change of user switches tables without reopening
 * the database. close() drops the shared instance, so the next getInstance() opens a fresh
 * connection.
 */
package app.cloud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import app.book2.BookEntry;
import app.db.DbSchema;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class CloudBookDao {
    /**
     * Shared instance; close() clears it so that getInstance() builds and opens a new one next
     * time.
     */
    public static CloudBookDao instance;
    public static final int DB_VERSION = 10;
    public static final String DB_NAME = "cloud.db";

    /**
     * Combined with the account user name to give one table per user, e.g. user abc gets table
     * cloudbook_abc.
     */
    public static final String TABLE_PREFIX = "cloudbook_";
    
    public static final String COLUMN_ID = "_id";
    
    public static final String COLUMN_BOOK_ID = "bookid";
    
    public static final String COLUMN_NAME = "name";
    
    public static final String COLUMN_PATH = "path";
    
    public static final String COLUMN_AUTHOR = "author";
    
    public static final String COLUMN_UPDATE_TIME = "updatetime";
    
    public static final String COLUMN_LATEST_CID = "lastestcid";
    
    public static final String COLUMN_TYPE = "type";
    
    public static final String COLUMN_STATUS = "status";
    
    public static final String COLUMN_PINYIN = "pinyin";
    
    public static final String PINYIN_ALL = "pinyinall";
    
    public static final String EXT_TXT1 = "ext_txt1";
    
    public static final String EXT_TXT2 = "ext_txt2";
    
    public static final String EXT_TXT3 = "ext_txt3";
    
    public static final String EXT_TXT4 = "ext_txt4";
    
    public static final String EXT_TXT5 = "ext_txt5";
    
    /**
     * Writable connection from CloudDbHelper; close() sets it to null, and queryBooksByUpdateTime
     * returns null in that state.
     */
    public SQLiteDatabase database;

    public static String withDbSuffix(String nickname) {
        return nickname + "cloud.db";
    }

    /**
     * Builds the create statement for the current user's table, so the result changes with the
     * signed-in account. Columns are joined in list order with a comma after each but the last,
     * giving e.g. "create table if not exists cloudbook_abc (_id integer primary key
     * autoincrement,bookid integer UNIQUE,...,ext_txt5 text);".
     */
    public static String buildCreateTableSql() {
        List<DbSchema.ColumnDef> columns = new ArrayList<>();
        columns.add(new DbSchema.ColumnDef(COLUMN_ID, "integer primary key autoincrement"));
        // UNIQUE on bookid is what makes the insert or replace in saveBooks overwrite the existing
        // row for a book instead of adding a second one. SQLite deletes the conflicting row and
        // inserts a new one, so the book's _id changes.
        columns.add(new DbSchema.ColumnDef(COLUMN_BOOK_ID, "integer UNIQUE"));
        columns.add(new DbSchema.ColumnDef(COLUMN_NAME, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PATH, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_AUTHOR, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_UPDATE_TIME, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_LATEST_CID, "integer"));
        columns.add(new DbSchema.ColumnDef(COLUMN_TYPE, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_STATUS, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PINYIN, "text"));
        columns.add(new DbSchema.ColumnDef(PINYIN_ALL, "text"));
        columns.add(new DbSchema.ColumnDef(EXT_TXT1, "text"));
        columns.add(new DbSchema.ColumnDef(EXT_TXT2, "text"));
        columns.add(new DbSchema.ColumnDef(EXT_TXT3, "text"));
        columns.add(new DbSchema.ColumnDef(EXT_TXT4, "text"));
        columns.add(new DbSchema.ColumnDef(EXT_TXT5, "text"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ");
        builder.append(getTableName());
        builder.append(" (");
        int size = columns.size();
        int i = 0;
        while (i < size) {
            DbSchema.ColumnDef columnDef = columns.get(i);
            if (columnDef != null) {
                builder.append(columnDef.name);
                builder.append(" ");
                builder.append(columnDef.type);
                if (i != size - 1) {
                    builder.append(",");
                }
            }
            i++;
        }
        builder.append(");");
        return builder.toString();
    }

    private void openDatabase() {
        this.database = new CloudDbHelper().getWritableDatabase();
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from opening two connections.
     */
    public static CloudBookDao getInstance() {
        if (instance == null) {
            synchronized (CloudBookDao.class) {
                if (instance == null) {
                    instance = new CloudBookDao();
                }
            }
        }
        return instance;
    }

    public CloudBookDao() {
        openDatabase();
    }

    /**
     * Reads the user name on every call, so each query targets whichever account is current at
     * that moment.
     */
    public static String getTableName() {
        return TABLE_PREFIX + Account.getInstance().getUserName();
    }

    /**
     * Clears the shared instance before closing, so later getInstance() calls open a new
     * connection rather than reuse this closed one.
     */
    public synchronized void close() {
        instance = null;
        if (this.database != null) {
            this.database.close();
        }
        this.database = null;
    }

    /**
     * Writes all books in one transaction. setTransactionSuccessful is reached only if every
     * insert succeeds, so an exception rolls back the whole batch, and the finally block closes
     * the statement and ends the transaction in every case. A null or empty list returns before
     * touching the database.
     */
    public synchronized void saveBooks(List<BookEntry> books) {
        if (books == null || books.isEmpty()) {
            return;
        }
        
        // Column-to-field mapping: displayName goes to author, modifiedTime to updatetime, fileId
        // to lastestcid, bookType to type, sourceType to status and getStatus() to ext_txt5.
        // cursorToBook reads these columns back, except status.
        String sql = "insert or replace into " + getTableName()
                + " (bookid,name,path,author,updatetime,lastestcid,type,status,pinyin,pinyinall,ext_txt5) values (?,?,?,?,?,?,?,?,?,?,?)";
        this.database.beginTransaction();
        SQLiteStatement statement = null;
        try {
        // Compiled once and reused; each row's binds overwrite the previous ones before execute().
        statement = this.database.compileStatement(sql);
        int count = books.size();
        for (int i = 0; i < count; i++) {
            BookEntry book = books.get(i);
            // Null entries are skipped rather than failing the batch.
            if (book != null) {
                statement.bindLong(1, book.bookId);
                statement.bindString(2, book.getBookName());
                statement.bindString(3, book.getPath());
                statement.bindString(4, book.displayName);
                statement.bindLong(5, book.modifiedTime);
                statement.bindLong(6, book.fileId);
                statement.bindLong(7, book.bookType);
                statement.bindLong(8, book.sourceType);
                statement.bindString(9, book.getPinYin());
                statement.bindString(10, book.getSearchPinYin());
                statement.bindString(11, book.getStatus());
                statement.execute();
            }
        }
        this.database.setTransactionSuccessful();
        } finally {
            if (statement != null) {
                statement.close();
            }
            this.database.endTransaction();
        }
    }

    /**
     * Returns an open cursor of visible books, newest first, which the caller must close. Returns
     * null when the database has been closed or the query still fails after the create-and-retry.
     */
    public Cursor queryBooksByUpdateTime() {
        if (this.database == null) {
            return null;
        }
        Cursor cursor = null;
        String sql = "select * from " + getTableName() + " where status <> 1 order by updatetime desc";
        try {
            cursor = this.database.rawQuery(sql, null);
        } catch (SQLiteException e) {
            String msg = e.getMessage();
            // The current user's table may not exist yet; create it and retry once.
            if (!TextUtils.isEmpty(msg) && msg.contains("no such table: cloudbook_")) {
                try {
                    this.database.execSQL(buildCreateTableSql());
                    cursor = this.database.rawQuery(sql, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Removes hidden rows (status 1) except those that share the newest updatetime among hidden
     * rows. For hidden rows with updatetime 100, 200 and 200, the max is 200 and only the row at
     * 100 is deleted. SQL errors are logged and leave the table unchanged.
     */
    public synchronized void deleteStaleBooks() {
        Cursor cursor = null;
        try {
            String table = getTableName();
            String sql = "select max(updatetime) from " + table + " where status = 1";
            cursor = this.database.rawQuery(sql, null);
            if (cursor == null || !cursor.moveToFirst()) {
            } else {
                String deleteSql = "delete from " + table + " where status = 1 and updatetime <> " + cursor.getLong(0);
                this.database.execSQL(deleteSql);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Loads one page of visible books, newest first; offset 20 with limit 10 gives the 21st to
     * 30th rows. Returns null rather than an empty list when the page has no rows or the query
     * throws, so callers must check for null.
     */
    public List<BookEntry> queryBooksPage(int offset, int limit) {
        Cursor cursor = null;
        List<BookEntry> books = null;
        try {
            String sql = "select * from " + getTableName() + " where status <> 1 order by updatetime desc limit " + limit + " offset " + offset;
            cursor = this.database.rawQuery(sql, null);
            if (cursor == null || cursor.getCount() <= 0) {
            } else {
                books = new ArrayList<>();
                while (cursor.moveToNext()) {
                    books.add(cursorToBook(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return books;
    }

    /**
     * Unlike the list variants, this returns the live cursor for the caller to close, and query
     * exceptions propagate to the caller.
     */
    public Cursor queryBookCursorByPinyin() {
        String sql = "select * from " + getTableName() + " where status <> 1 order by pinyin";
        return this.database.rawQuery(sql, null);
    }

    /**
     * Reads from the cursor's current position onward with moveToNext, so a fresh cursor yields
     * every row. Returns null for a null or empty cursor and leaves closing the cursor to the
     * caller.
     */
    public static List<BookEntry> readBookList(Cursor cursor) {
        List<BookEntry> books = null;
        if (cursor != null && cursor.getCount() > 0) {
            books = new ArrayList<>();
            while (cursor.moveToNext()) {
                books.add(cursorToBook(cursor));
            }
        }
        return books;
    }

    /**
     * Same filter and order as queryBookCursorByPinyin, but turned into a list with the cursor
     * closed here. Returns null when there are no rows or an error occurs.
     */
    public List<BookEntry> queryBooksByPinyin() {
        Cursor cursor = null;
        List<BookEntry> books = null;
        try {
            String sql = "select * from " + getTableName() + " where status <> 1 order by pinyin";
            cursor = this.database.rawQuery(sql, null);
            if (cursor == null || cursor.getCount() <= 0) {
            } else {
                books = new ArrayList<>();
                while (cursor.moveToNext()) {
                    books.add(cursorToBook(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return books;
    }

    /**
     * Hides rather than deletes: status 1 excludes the row from every listing query and makes it a
     * candidate for deleteStaleBooks. Returns true only if a row with that bookid was updated.
     */
    public synchronized boolean hideBook(int bookId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, 1);
        return this.database.update(getTableName(), values, "bookid=" + bookId, null) > 0;
    }

    /**
     * Recovers a user name from the first sqlite_master entry whose name matches the cloudbook_
     * prefix pattern. Returns null if none is found or the lookup fails.
     */
    public String getStoredUserName() {
        String userName = null;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select name from sqlite_master where name like ?", new String[]{TABLE_PREFIX + "%"});
            if (cursor == null || !cursor.moveToFirst()) {
            } else {
                // Reads the full table name, e.g. cloudbook_abc; cutting the 10-character prefix
                // then leaves abc.
                userName = cursor.getString(cursor.getColumnIndex("name"));
                // Strip the table prefix to get the user name.
                userName = userName.substring(10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return userName;
    }

    /**
     * True only when sqlite_master lists a table with exactly this name; any query error is logged
     * and reported as false.
     */
    public boolean tableExists(String tableName) {
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery("select * from sqlite_master where type=? and name=?", new String[]{"table", tableName});
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Runs the given SQL without arguments and hands the cursor to the caller to close; returns
     * null instead of throwing on failure.
     */
    public synchronized Cursor rawQuery(String sql) {
        try {
            return this.database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks columns up by name, so it works with any select * row from this table regardless of
     * column order. It does not move or close the cursor, and the book's status comes from
     * ext_txt5 rather than the status column.
     */
    public static BookEntry cursorToBook(Cursor cursor) {
        BookEntry book = new BookEntry();
        book.bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
        book.displayName = cursor.getString(cursor.getColumnIndex("author"));
        book.fileId = cursor.getInt(cursor.getColumnIndex("lastestcid"));
        book.bookType = cursor.getInt(cursor.getColumnIndex("type"));
        book.modifiedTime = cursor.getLong(cursor.getColumnIndex("updatetime"));
        book.setBookName(cursor.getString(cursor.getColumnIndex("name")));
        book.setPinYin(cursor.getString(cursor.getColumnIndex("pinyin")));
        book.setSearchPinYin(cursor.getString(cursor.getColumnIndex("pinyinall")));
        book.setStatus(cursor.getInt(cursor.getColumnIndex("ext_txt5")));
        book.setPath(cursor.getString(cursor.getColumnIndex("path")));
        return book;
    }

    /**
     * Newest updatetime over all rows, hidden ones included; stays 0 if the query throws or
     * returns no row.
     */
    public synchronized long getLatestUpdateTime() {
        long latest = 0L;
        Cursor cursor = null;
        try {
            String sql = "select max(updatetime) from " + getTableName();
            cursor = this.database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                latest = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return latest;
    }
}
