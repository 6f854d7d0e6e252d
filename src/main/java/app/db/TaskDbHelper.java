/*
 * Opens task.db at schema version 3 through a lazily created shared helper, and creates three task
 * tables from SQL that ReadTaskStore builds.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

public class TaskDbHelper extends SQLiteOpenHelper {

    public static TaskDbHelper instance;

    public TaskDbHelper() {
        super(IreaderApplication.getInstance(), "task.db", null, 3);
    }

    public static TaskDbHelper getInstance() {

        if (instance == null) {

            synchronized (TaskDbHelper.class) {
                if (instance == null) {
                    instance = new TaskDbHelper();
                }
            }

        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(ReadTaskStore.getInstance().buildReadTaskTableSql());
        db.execSQL(ReadTaskStore.getInstance().buildFeatureTaskTableSql());
        db.execSQL(ReadTaskStore.getInstance().buildReadTimeTaskTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldver, int newver) {
        LOG.E("updatedb", "updateDB");
        // Upgrading from any older version only runs the read-time task table statement; the other
        // two tables are left unchanged.
        db.execSQL(ReadTaskStore.getInstance().buildReadTimeTaskTableSql());
    }

    /**
     * This empty override replaces SQLiteOpenHelper's default, which throws on downgrade, so an
     * older build opens the newer file as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVer, int newVer) {
        // Disable downgrade
    }

}
