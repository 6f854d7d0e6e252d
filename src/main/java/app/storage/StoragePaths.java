/*
 * Holds a current and an extra path with a loaded flag, all starting empty or false. It also keeps
 * a static storage-card label, read from APP when the class loads and refreshable from an
 * activity.
 */
package app.storage;

import android.app.Activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StoragePaths {
    public boolean loaded;

    public String currentPath;

    public String extraPath;

    public static String storageCardName = APP.getString(R.string.storage_card);

    public StoragePaths() {
        currentPath = "";
        extraPath = "";
        loaded = false;
    }

    public static void refreshStorageCardName(Activity activity) {
        // Keeps the previous label when the activity is null or finishing.
        if (activity == null || (activity != null && activity.isFinishing())) {
            return;
        }
        storageCardName = activity.getString(R.string.storage_card);
    }
}
