package app.cache;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Where the url cache keeps its files, and its size limit: every TRIM_EVERY cached responses the
 * oldest files are deleted until the folder holds at most MAX_CACHE_SIZE bytes.
 */
public class CacheConfig {
    public static final long MAX_CACHE_SIZE = 1024 * 1024 * 20;
    public static final int TRIM_EVERY = 50;

    private static final CacheConfig instance = new CacheConfig();

    public int cachedCount;

    public static CacheConfig getInstance() {
        return instance;
    }

    public String getCacheDir() {
        String dir = PATH.getCacheDir();
        FILE.createDir(dir);
        return dir;
    }

    public synchronized void onResponseCached() {
        cachedCount++;
        if (cachedCount % TRIM_EVERY == 0) {
            trim();
        }
    }

    private void trim() {
        File[] files = new File(getCacheDir()).listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > MAX_CACHE_SIZE; i++) {
            if (files[i].isFile()) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }
}
