package startup;

import android.content.Context;

import app.autoorder.AutoOrderManager;
import app.config.InternalBookLoader;

/**
 * Start-up work that Welcome's init task runs once the database is ready: the built-in
 * bookshelf items, the page templates of online books (covers, fee pages) and the auto-order sessions.
 */
public class StartupInitializer {
    private static final StartupInitializer INSTANCE = new StartupInitializer();

    public static StartupInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        InternalBookLoader.getInstance().initBookshelf();
        InternalBookLoader.getInstance().copyCoverFiles();
        AutoOrderManager.getInstance().initSessions();
    }
}
