/*
 * Defines two SQLite triggers that run after a row is deleted from booklist and remove the rows
 * that point at it, in marklist and in highlight. A single instance is created lazily, and
 * createTriggers runs both CREATE TRIGGER statements on the database passed in; IF NOT EXISTS
 * makes a second run leave existing triggers as they are.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public final class BookTriggers {
    public static BookTriggers INSTANCE;
    public static String MARK_TRIGGER_NAME = "BookMarkTrigger";
    public static String HIGHLIGHT_TRIGGER_NAME = "BookHightTrigger";
    public static String HIGHLIGHT_EXT_TRIGGER_NAME = "BookHightEXTTrigger";

    /**
     * old.id is the id of the deleted booklist row, so every marklist row whose markbookid equals
     * it is deleted in the same operation.
     */
    public static String MARK_TRIGGER_SQL = "CREATE TRIGGER IF NOT EXISTS " + MARK_TRIGGER_NAME + " AFTER DELETE ON booklist FOR EACH ROW  BEGIN DELETE FROM "
            + "marklist WHERE markbookid= old.id ; END";
    /**
     * Same pattern for highlight, matched through its bookid column.
     */
    public static String HIGHLIGHT_TRIGGER_SQL = "CREATE TRIGGER IF NOT EXISTS " + HIGHLIGHT_TRIGGER_NAME + " AFTER DELETE ON booklist FOR EACH ROW  BEGIN DELETE FROM "
            + "highlight WHERE bookid= old.id ; END";

    public static BookTriggers getInstance() {
        if (INSTANCE == null) INSTANCE = new BookTriggers();
        return INSTANCE;
    }

    public void onUpgrade(SQLiteDatabase database) {
    }

    public void createTriggers(SQLiteDatabase database) {
        database.execSQL(HIGHLIGHT_TRIGGER_SQL);
        database.execSQL(MARK_TRIGGER_SQL);
    }
}
