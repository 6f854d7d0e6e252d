package database;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * Opens the app's databases at start-up (run from the welcome screen's init task), so later
 * callers find them created and upgraded.
 */
public final class DB {

    public static final DB INSTANCE = new DB();

    private DB() {
    }

    public void init() {
        DBAdapter.getInstance().init();
    }
}
