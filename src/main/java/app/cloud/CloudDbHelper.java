/*
 * Opens cloud.db at version 10, the same name and version as CloudBookDao's constants, and on
 * first creation makes the table for the account signed in at that moment.
 */
package app.cloud;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;

public class CloudDbHelper extends SQLiteOpenHelper {

    public CloudDbHelper() {
        super(IreaderApplication.getInstance(), "cloud.db", (SQLiteDatabase.CursorFactory) null, 10);
    }

    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CloudBookDao.buildCreateTableSql());
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
