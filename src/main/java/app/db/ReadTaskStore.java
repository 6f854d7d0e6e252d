/*
 * Keeps daily reading statistics in three SQLite tables: per-book read time by day in readtimetask
 * and readtask, and per-day feature bit words in featuretask. Callers take the shared instance and
 * call open() first, since every query, upsert and clear method uses the database field without
 * checking it. Each upsert queries for an existing row, by book path and date or by date alone,
 * then either adds to the stored value with an UPDATE or inserts a new row. Read methods either
 * return cursors for the caller to close, or fold the rows into a result: the OR of all feature
 * words, or the sum of today's read time.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.report.FeatureBits;
import app.report.ReadRecord;

import com.torbedor.iReader.task.TaskUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadTaskStore {

    /**
     * close() sets this back to null, so the next getInstance() builds a fresh store with no
     * helper or database, and open() must be called again.
     */
    public static ReadTaskStore INSTANCE;

    public static final String TABLE_READ_TIME_TASK = "readtimetask";

    public static final String TABLE_READ_TASK = "readtask";

    public static final String TABLE_FEATURE_TASK = "featuretask";

    public static final String DB_NAME = "task.db";

    public static final int DB_VERSION = 3;

    /**
     * Both fields are set only by open(); they stay null until then.
     */
    public TaskDbHelper helper;
    public SQLiteDatabase database;

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_BOOK_ID = "bookid";

    public static final String COLUMN_BOOK_NAME = "bookname";

    public static final String COLUMN_DATE = "date";

    public static final String COLUMN_READ_TIME = "readtime";

    public static final String COLUMN_BOOK_PATH = "bookpath";

    public static final String COLUMN_FEATURE1 = "feature1";

    public static final String COLUMN_FEATURE2 = "feature2";

    public static final String COLUMN_FEATURE3 = "feature3";

    public static final String COLUMN_FEATURE4 = "feature4";

    public static final String COLUMN_PARAMS1 = "params1";

    public static final String COLUMN_PARAMS2 = "params2";

    public static final String COLUMN_PARAMS3 = "params3";

    public static final String COLUMN_PARAMS4 = "params4";

    /**
     * Word i of a FeatureBits is stored in FEATURE_COLUMNS[i], and this length of 4 caps how many
     * words are kept.
     */
    public static final String[] FEATURE_COLUMNS = {
            COLUMN_FEATURE1, COLUMN_FEATURE2, COLUMN_FEATURE3, COLUMN_FEATURE4,
    };

    public static final String COLUMN_ROW_ID = "_id";
    /**
     * Column alias for the sum computed in getTodayReadTime, which then looks the column up by
     * this name.
     */
    public static final String ALIAS_ACCUMULATE_TIME = "_accumulatetime";

    /**
     * The class lock makes concurrent first calls produce a single instance; the store is not
     * opened here.
     */
    public static ReadTaskStore getInstance() {
        if (INSTANCE == null) {
            synchronized (ReadTaskStore.class) {
                if (INSTANCE == null) INSTANCE = new ReadTaskStore();
            }
        }
        return INSTANCE;
    }

    /**
     * Creates the helper lazily, and obtains the writable database whenever it is missing or
     * closed.
     */
    public synchronized void open() {
        if (helper == null) helper = TaskDbHelper.getInstance();
        if (database == null || !database.isOpen()) database = helper.getWritableDatabase();
        ensureOpen();
    }

    /**
     * Only the database is closed; helper and the database field stay on this object, and a later
     * open() on it sees a closed database and fetches a new writable one.
     */
    public synchronized void close() {
        if (database != null) {
            database.close();
            INSTANCE = null;
        }
    }

    public synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }

    public synchronized void ensureOpen() {
        if (!isOpen()) {
            open();
            helper.getWritableDatabase();
        }
    }

    /**
     * Joins the column list into one CREATE statement, with a comma after every column but the
     * last, for example "create table if not exists readtimetask (id integer primary key
     * autoincrement,bookid integer,...,params4 text);". readtime has text affinity, yet the
     * upserts' "readtime + ?" still adds numerically, because SQLite converts numeric text in
     * arithmetic.
     */
    public synchronized String buildReadTimeTaskTableSql() {
        List<DbSchema.ColumnDef> columns = new ArrayList<DbSchema.ColumnDef>();
        columns.add(new DbSchema.ColumnDef(COLUMN_ID, "integer primary key autoincrement"));
        columns.add(new DbSchema.ColumnDef(COLUMN_BOOK_ID, "integer"));
        columns.add(new DbSchema.ColumnDef(COLUMN_BOOK_NAME, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_DATE, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_READ_TIME, "text default 0"));
        columns.add(new DbSchema.ColumnDef(COLUMN_BOOK_PATH, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS1, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS2, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS3, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS4, "text"));

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append(TABLE_READ_TIME_TASK).append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            DbSchema.ColumnDef column = columns.get(i);
            if (column == null) continue;
            sql.append(column.name).append(" ").append(column.type);

            if (i != size - 1) sql.append(",");
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * Same columns as readtimetask, except that bookpath comes before date; same joining rule.
     */
    public synchronized String buildReadTaskTableSql() {
        List<DbSchema.ColumnDef> columns = new ArrayList<DbSchema.ColumnDef>();
        columns.add(new DbSchema.ColumnDef(COLUMN_ID, "integer primary key autoincrement"));
        columns.add(new DbSchema.ColumnDef(COLUMN_BOOK_ID, "integer"));
        columns.add(new DbSchema.ColumnDef(COLUMN_BOOK_NAME, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_BOOK_PATH, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_DATE, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_READ_TIME, "text default 0"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS1, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS2, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS3, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS4, "text"));

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append(TABLE_READ_TASK).append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            DbSchema.ColumnDef column = columns.get(i);
            if (column == null) continue;
            sql.append(column.name).append(" ").append(column.type);

            if (i != size - 1) sql.append(",");
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * Keyed by date alone: upsertFeatureTask keeps one row per day and merges into it.
     */
    public synchronized String buildFeatureTaskTableSql() {
        List<DbSchema.ColumnDef> columns = new ArrayList<DbSchema.ColumnDef>();
        columns.add(new DbSchema.ColumnDef(COLUMN_ID, "integer primary key autoincrement"));
        columns.add(new DbSchema.ColumnDef(COLUMN_DATE, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_FEATURE1, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_FEATURE2, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_FEATURE3, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_FEATURE4, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS1, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS2, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS3, "text"));
        columns.add(new DbSchema.ColumnDef(COLUMN_PARAMS4, "text"));

        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append(TABLE_FEATURE_TASK).append(" (");
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            DbSchema.ColumnDef column = columns.get(i);
            if (column == null) continue;
            sql.append(column.name).append(" ").append(column.type);

            if (i != size - 1) sql.append(",");
        }
        sql.append(");");
        return sql.toString();
    }

    /**
     * A row is identified by the record's uid, stored as bookpath, together with its date text.
     * For example, an existing row with readtime 120 and a record count of 30 ends at 150. Unlike
     * the other upserts, this one lets exceptions reach the caller.
     */
    public synchronized void upsertReadTimeTask(ReadRecord record) throws Exception {
        if (record == null) return;

        String date = record.getDateText();
        String bookPath = record.getUid();
        String updateReadTimeSql = "update " + TABLE_READ_TIME_TASK + " set " + COLUMN_READ_TIME + "=(" + COLUMN_READ_TIME + "+ ?" + ") where " + COLUMN_BOOK_PATH + "=? and " + COLUMN_DATE + "=?";

        String[] selectionArgs = new String[]{
                bookPath, date
        };
        String[] columns = new String[]{COLUMN_ID, COLUMN_READ_TIME};
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_READ_TIME_TASK, columns, COLUMN_BOOK_PATH + "=? and " + COLUMN_DATE + "=?", selectionArgs, null, null, null, null);
            // moveToFirst() is false for an empty result, so when no row matches, the else branch
            // inserts one.
            if (cursor.moveToFirst() && cursor != null && cursor.getCount() > 0) {
                Object[] args = new Object[]{
                        record.getReadCount(),
                        bookPath,
                        date
                };
                database.execSQL(updateReadTimeSql, args);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_DATE, record.getDateText());
                // bookid and bookname are filled from getReportType() and getReadData(), as these
                // getters stand.
                contentValues.put(COLUMN_BOOK_ID, record.getReportType());
                contentValues.put(COLUMN_BOOK_NAME, record.getReadData());
                contentValues.put(COLUMN_BOOK_PATH, record.getUid());
                contentValues.put(COLUMN_READ_TIME, record.getReadCount());
                database.insert(TABLE_READ_TIME_TASK, null, contentValues);
            }
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Same lookup-then-add-or-insert logic as upsertReadTimeTask, applied to readtask, but any
     * exception is caught and dropped, so a failed write leaves the table unchanged without
     * telling the caller.
     */
    public synchronized void upsertReadTask(ReadRecord record) {
        if (record == null) return;

        String updateReadSql = "update " + TABLE_READ_TASK + " set " + COLUMN_READ_TIME + "=(" + COLUMN_READ_TIME + "+ ?" + ") where " + COLUMN_BOOK_PATH + "=? and " + COLUMN_DATE + "=?";

        String date = record.getDateText();
        String bookPath = record.getUid();
        String[] selectionArgs = new String[]{
                bookPath, date
        };
        String[] columns = new String[]{COLUMN_ID};
        Object[] args = new Object[]{
                record.getReadCount(),
                bookPath, date
        };
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_READ_TASK, columns, COLUMN_BOOK_PATH + "=? and " + COLUMN_DATE + "=?", selectionArgs, null, null, null, null);
            // Here the branch is decided by getCount() rather than moveToFirst(); both treat an
            // empty result as "insert".
            if (cursor != null && cursor.getCount() > 0) {
                database.execSQL(updateReadSql, args);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_DATE, record.getDateText());
                contentValues.put(COLUMN_BOOK_ID, record.getReportType());
                contentValues.put(COLUMN_BOOK_NAME, record.getReadData());
                contentValues.put(COLUMN_BOOK_PATH, record.getUid());
                contentValues.put(COLUMN_READ_TIME, record.getReadCount());
                database.insert(TABLE_READ_TASK, null, contentValues);
            }
        } catch (Exception e) {
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Merges a day's feature words into that day's row. For example, with size() 6 only words 0 to
     * 3 are used; with size() 2, an update leaves feature3 and feature4 untouched and an insert
     * leaves them null.
     */
    public synchronized void upsertFeatureTask(FeatureBits featureBits) throws IndexOutOfBoundsException {
        if (featureBits == null) return;

        // 过滤掉超过定义的特征值列数目
        final int count = Math.min(featureBits.size(), FEATURE_COLUMNS.length);

        int index = 0;

        // 根据date查找数据
        String date = featureBits.getDateText();
        String[] selectionArgs = new String[]{
                date
        };
        String[] columns = new String[]{COLUMN_ID};
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_FEATURE_TASK, columns, COLUMN_DATE + "=?", selectionArgs, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) { // 数据存在则更新
                // Placeholders run feature1 to feature count, then date, so the feature words fill
                // the first count slots and the date goes last.
                Object[] args = new Object[count + 1];
                // 根据date拼接更新的sql
                StringBuilder builder = new StringBuilder();
                builder.append("update ").append(TABLE_FEATURE_TASK).append(" set ");
                for (index = 0; index < count; index++) {
                    String key = FEATURE_COLUMNS[index];
                    // feature=（feature|?）
                    String symbol = (key + "=(" + key + "|?)");
                    builder.append(symbol);
                    if (index != count - 1) builder.append(" , ");
                }
                builder.append(" where ").append(COLUMN_DATE).append("=? ");
                String updateFeatureSql = builder.toString();
                LOG.E("LOG", "UPDATE FEATURE SQL:" + updateFeatureSql);

                for (index = 0; index < count; index++) {
                    args[index] = featureBits.getWord(index);
                }
                args[count] = featureBits.getDateText();
                database.execSQL(updateFeatureSql, args);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_DATE, featureBits.getDateText());
                for (index = 0; index < count; index++) {
                    contentValues.put(FEATURE_COLUMNS[index], featureBits.getWord(index));
                }

                database.insert(TABLE_FEATURE_TASK, null, contentValues);
            }
        } catch (Exception e) {
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Returns every row; the caller owns the cursor and must close it.
     */
    public synchronized Cursor queryReadTimeTasks() {
        return database.query(TABLE_READ_TIME_TASK, null, null, null, null, null, null);
    }

    /**
     * Returns the rows whose date equals the given text; the caller closes the cursor.
     */
    public synchronized Cursor queryFeatureTasksByDate(String date) {
        return database.query(TABLE_FEATURE_TASK, null, COLUMN_DATE + "=?", new String[]{
                date
        }, null, null, null);
    }

    public synchronized Cursor queryReadTasksByDate(String date) {
        return database.query(TABLE_READ_TASK, null, COLUMN_DATE + "=?", new String[]{
                date
        }, null, null, null);
    }

    /**
     * ORs each feature column across all featuretask rows into one array of four longs. For
     * example, feature1 values 1 and 4 on two days give bits[0] = 5. An empty table, or any
     * feature column missing from the result, returns all zeros.
     */
    public synchronized long[] queryFeatureBits() {
        int[] columnIndexes = new int[FEATURE_COLUMNS.length];
        long[] bits = new long[FEATURE_COLUMNS.length];

        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_FEATURE_TASK, null, null, null, null, null, null);
            boolean isGetColumns = false;
            if (cursor != null && cursor.getCount() > 0) {
                isGetColumns = true;
                for (int i = 0; i < FEATURE_COLUMNS.length; i++) {
                    columnIndexes[i] = cursor.getColumnIndex(FEATURE_COLUMNS[i]);
                    // Stays true only if all four feature columns were found, so no getLong below
                    // receives index -1.
                    isGetColumns &= columnIndexes[i] != -1;
                }
            }
            // The cursor starts before the first row, so moveToNext() visits every row, starting
            // with the first.
            while (isGetColumns && cursor.moveToNext()) {
                for (int i = 0; i < FEATURE_COLUMNS.length; i++) {
                    bits[i] |= cursor.getLong(columnIndexes[i]);
                }
            }
        } finally {
            Util.close(cursor);
        }

        return bits;
    }

    /**
     * Sums readtime over readtask rows whose date text equals TaskUtil.formatDay(new Date());
     * today's date is placed into the SQL as a quoted literal. Any exception during the query
     * leaves the result at 0.
     */
    public synchronized int getTodayReadTime() {
        String sql = "select sum(" + COLUMN_READ_TIME + ") as " + ReadTaskStore.ALIAS_ACCUMULATE_TIME + " from " + TABLE_READ_TASK + " where " + COLUMN_DATE + " = '" + TaskUtil.formatDay(new Date()) + "'";
        Cursor cursor = null;
        int todayRead = 0;
        try {
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                int accumulateColumn = cursor.getColumnIndex(ReadTaskStore.ALIAS_ACCUMULATE_TIME);
                // If the alias column is not found, the method logs it and returns 0.
                if (accumulateColumn >= 0) {
                    int value = cursor.getInt(accumulateColumn);
                    todayRead += value;
                } else LOG.E("LOG", "字段错误");
            }
        } catch (Exception e) {
        } finally {
            try {
                Util.close(cursor);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return todayRead;
    }

    /**
     * Deleting this table's entry in sqlite_sequence resets its autoincrement counter, so new rows
     * start again from id 1.
     */
    public synchronized void clearReadTimeTasks() {
        database.delete(TABLE_READ_TIME_TASK, null, null);
        database.execSQL("DELETE FROM sqlite_sequence WHERE name = '" + TABLE_READ_TIME_TASK + "'");
    }

    /**
     * Unlike clearReadTimeTasks, the autoincrement counters are not reset here, so new ids
     * continue from the highest ones used before.
     */
    public synchronized void clearReadAndFeatureTasks() {
        database.delete(TABLE_READ_TASK, null, null);
        database.delete(TABLE_FEATURE_TASK, null, null);
    }
}
