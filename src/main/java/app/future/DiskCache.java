package app.future;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import cache.Cache;

/**
 * The image loader's disk cache: each entry is one file. A key is the entry's file path (callers
 * build it under the cache folder, e.g. PATH.md5CachePath); a relative key is taken under the root.
 */
public class DiskCache implements Cache {

    public final File root;
    public final Set<String> expired = new HashSet<>();

    public DiskCache(File root) {
        this.root = root;
    }

    public File fileFor(String key) {
        File file = new File(key);
        return file.isAbsolute() ? file : new File(root, key);
    }

    @Override
    public void initialize() {
        root.mkdirs();
    }

    @Override
    public synchronized CacheEntry get(String key) {
        if (key == null || expired.contains(key)) {
            return null;
        }
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            CacheEntry entry = new CacheEntry();
            entry.data = Files.readAllBytes(file.toPath());
            return entry;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void remove(String key) {
        fileFor(key).delete();
        expired.remove(key);
    }

    @Override
    public synchronized void put(String key, CacheEntry entry) {
        File file = fileFor(key);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(entry.data);
            expired.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        expired.clear();
    }

    @Override
    public synchronized void setExpired(String filePath, boolean isexpired) {
        if (isexpired) {
            expired.add(filePath);
        } else {
            expired.remove(filePath);
        }
    }
}
