/*
 * Runs a background thread that takes CacheEntry objects from the shared priority queue and
 * decides, for each one, whether the FileCache copy can be delivered or the network must be asked.
 * It hands its own FileCache to each entry before any fetch, so network responses are written
 * through the same cache. Results read from disk reach the entry's listener marked as coming from
 * Cache.
 */
package app.cache;

import android.os.Process;

import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.BlockingQueue;

public class DiskDispatcher extends Thread {

    public boolean stopped;
    public final BlockingQueue<CacheEntry> queue;
    public final FileCache diskCache;

    public DiskDispatcher(BlockingQueue<CacheEntry> queue) {
        super("Thread-PageDiskDispatcher");
        this.queue = queue;
        diskCache = new FileCache();
    }

    /**
     * Checks run in this order: cancelled entries are skipped; a missing disk copy or a
     * non-writable entry fetches; a stale copy fetches when allowExpired is set; otherwise a
     * non-null result is delivered and a null one fetches. For a Strings entry readBody never
     * returns null, so a failed decode is delivered as an empty string.
     */
    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                CacheEntry request = queue.take();
                if (request == null || request.isCancelled()) {
                    continue;
                }
                request.setDiskCache(diskCache);
                CachedResponse entry = diskCache.get(request.filePath);
                if (entry == null) {
                    request.fetch();
                    continue;
                }
                if (!request.writable) {
                    request.fetch();
                    continue;
                }

                Object result;
                if (request.type == CacheType.Strings) {
                    result = readBody(entry);
                } else {
                    result = entry.body;
                }
                if (request.allowExpired && entry.isStale()) {
                    request.fetch();
                    continue;
                }

                if (request.isCancelled()) {
                    continue;
                }
                if (result != null) {
                    deliver(request, result);
                    continue;
                }
                request.fetch();
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (stopped) {
                    return;
                }
            }
        }
    }

    public void requestStop() {
        this.stopped = true;
    }

    private Object readBody(CachedResponse entry) {
        try {
            boolean isGzip = CacheStreams.isGzip(entry.headers);
            LOG.I("HttpChannelCache", "Cache By Disk isGzip" + isGzip);
            byte[] bluid = isGzip ? CacheStreams.gunzip(entry.body) : entry.body;
            return new String(bluid, CacheStreams.getCharset(entry.headers));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * A null result or an exception thrown by the listener leads to a listener call with
     * CacheType.Error instead.
     */
    private void deliver(CacheEntry request, Object result) {
        CacheListener listener = request.getListener();
        if (listener == null) {
            return;
        }
        try {
            if (result == null) {
                throw new NullPointerException("---Result is Null---");
            }
            listener.onCacheResult(request, request.type, result, CacheSourceListener.Source2.Cache);
        } catch (Exception e) {
            listener.onCacheResult(request, CacheType.Error, null, CacheSourceListener.Source2.Cache);
        }
    }
}
