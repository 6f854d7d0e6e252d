/*
 * A process-wide registry of marked download paths. All three methods synchronize on the class,
 * and each one ignores a null or empty path.
 */
package plugin.update;

import app.util3.StringUtils;

import java.util.LinkedHashMap;

public class DownloadMarks {
    public static final boolean ENABLED = true;
    public static final int STATUS_MARKED = 6;
    /**
     * Maps a path to a status; isMarked only accepts the value STATUS_MARKED.
     */
    public static final LinkedHashMap<String, Integer> markedPaths = new LinkedHashMap<String, Integer>();

    public static synchronized void unmark(String path) {
        if (StringUtils.isNullText(path)) {
            return;
        }
        markedPaths.remove(path);
    }

    /**
     * Returns true only if the path is present and its stored value equals 6; a missing path or
     * any other stored value gives false.
     */
    public static synchronized boolean isMarked(String path) {
        if (StringUtils.isNullText(path)) {
            return false;
        }
        if (markedPaths.containsKey(path)) {
            int val = markedPaths.get(path).intValue();
            if (val == STATUS_MARKED) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static synchronized void mark(String path) {
        if (StringUtils.isNullText(path)) {
            return;
        }
        // Putting a path again overwrites it in place, so the insertion order of the map keeps its
        // first position.
        markedPaths.put(path, Integer.valueOf(STATUS_MARKED));
    }
}
