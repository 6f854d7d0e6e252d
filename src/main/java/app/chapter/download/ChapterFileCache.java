/*
 * Keeps an insertion-ordered map from chapter file path to PackFileDownloader and starts those
 * downloaders to fetch chapter files again. cacheChapterFile registers a downloader without
 * starting it. deleteChapterFile removes the file on disk and then starts the registered
 * downloader. releaseFile resets and drops one entry, after which evictOldest starts the
 * downloader of the oldest remaining entry. Every method except getInstance holds the instance
 * lock.
 */
package app.chapter.download;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 章节文件缓存管理
 * <p>
 * 管理下载的章节文件缓存池
 */
public final class ChapterFileCache {


    /**
     * Keys take the form PATH.chapDir() + chapterIndex + ".z". Insertion order makes the first
     * entry the earliest one cached.
     */
    public LinkedHashMap<String, PackFileDownloader> cachedFiles = new LinkedHashMap<>();
    public static ChapterFileCache instance = null;

    public static ChapterFileCache getInstance() {
        if (instance == null) {
            synchronized (ChapterFileCache.class) {
                if (instance == null) {
                    instance = new ChapterFileCache();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存章节文件
     */
    public synchronized void cacheChapterFile(int chapterIndex, String fileUrl) {
        // A null or empty URL is ignored. A path already present keeps its first downloader, so a
        // later URL for the same index is dropped.
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        String filePath = PATH.chapDir() + chapterIndex + ".z";
        if (cachedFiles.containsKey(filePath)) {
            return;
        }
        PackFileDownloader packFileDownloader = new PackFileDownloader();
        packFileDownloader.init(fileUrl, filePath, 0, true);
        cachedFiles.put(filePath, packFileDownloader);
    }

    /**
     * 释放章节文件缓存
     *
     * @param filePath 文件路径
     */
    public synchronized void uncacheFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        cachedFiles.remove(filePath);
    }

    /**
     * 删除章节文件
     */
    public synchronized void deleteChapterFile(int chapterIndex) {
        // Index 0 is skipped entirely, so nothing is deleted or restarted for it.
        if (chapterIndex == 0) {
            return;
        }
        String filePath = PATH.chapDir() + chapterIndex + ".z";
        FILE.delete(filePath);
        if (!cachedFiles.containsKey(filePath)) {
            return;
        }
        // Restarts the downloader registered for the path whose file was just deleted; a path with
        // no downloader only loses its file.
        cachedFiles.get(filePath).start();
    }

    /**
     * 释放文件并淘汰旧缓存
     *
     * @param filePath 文件路径
     */
    public synchronized void releaseFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (cachedFiles.containsKey(filePath)) {
            // The downloader is reset before the map drops its reference to it.
            cachedFiles.get(filePath).reset();
        }
        cachedFiles.remove(filePath);
        evictOldest();
    }

    /**
     * 淘汰旧的缓存文件
     */
    public synchronized void evictOldest() {
        // Leaves the map unchanged and only starts the first (oldest) entry's downloader.
        if (cachedFiles.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, PackFileDownloader>> iterator = this.cachedFiles.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, PackFileDownloader> next = iterator.next();
            PackFileDownloader packFileDownloader = next.getValue();
            packFileDownloader.start();
        }
    }
}
