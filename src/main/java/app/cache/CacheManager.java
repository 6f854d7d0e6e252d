/*
 * Coalesces cache requests by URL. The first request for a URL is put on the priority queue that a
 * background DiskDispatcher drains, while later requests for the same URL only join that URL's
 * list in entriesByUrl. When the queued entry finishes, its completion listener removes the list
 * and hands the one result to every waiting entry's callback. Access to entriesByUrl is guarded by
 * locking on the map itself, and getInstance creates the manager and its dispatcher thread on
 * first use.
 */
package app.cache;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheManager {

    public final Map<String, LinkedList<CacheEntry>> entriesByUrl = new HashMap<>();
    public final PriorityBlockingQueue<CacheEntry> queue = new PriorityBlockingQueue<>();
    public final AtomicInteger sequence = new AtomicInteger();
    public static CacheManager instance = null;

    /**
     * Each construction starts another dispatcher thread on the same queue, so getInstance is the
     * way to keep to one.
     */
    public CacheManager() {
        DiskDispatcher diskDispatcher = new DiskDispatcher(queue);
        diskDispatcher.start();
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance != null) {
                    return instance;
                }

                instance = new CacheManager();
            }
        }
        return instance;
    }

    private int nextSerial() {
        return sequence.incrementAndGet();
    }

    /**
     * Every entry receives such a listener, but only the entry placed on the queue fetches and so
     * triggers it. Each waiting entry is then told with its own filePath and url, and its callback
     * is cleared so it fires once.
     */
    private CacheListener newCompletionListener() {
        return new CacheListener() {
            @Override
            public void onCacheResult(CacheEntry entry, CacheType type, Object result, CacheSourceListener.Source2 source) {
                synchronized (entriesByUrl) {
                    String url = entry.url;
                    // Removing the list lets the next request for this URL start a new load. Every
                    // waiting entry's callback is told.
                    LinkedList<CacheEntry> widgets = entriesByUrl.remove(url);
                    if (widgets != null) {
                        for (CacheEntry toNotify : widgets) {
                            CacheSourceListener listener = toNotify.getCallback();
                            if (listener != null) {
                                listener.onLoaded(toNotify.filePath, toNotify.url, type, result, source);
                            }
                            toNotify.setCallback(null);
                        }
                        widgets.clear();
                    }
                }
            }
        };
    }

    /**
     * The cacheDir argument is replaced by the configured directory, so the value passed in has no
     * effect.
     */
    public final void enqueue(String url, String cacheDir, CacheType type, CacheSourceListener listener) {
        cacheDir = CacheConfig.getInstance().getCacheDir();
        enqueueWithOptions(url, cacheDir, true, true, type, listener);
    }

    public final void enqueueWithOptions(String url, String cacheDir, boolean writable, boolean allowExpired, CacheType type, CacheSourceListener listener) {
        cacheDir = CacheConfig.getInstance().getCacheDir();
        CacheEntry request = new CacheEntry(url, cacheDir, writable, allowExpired, type);
        request.setCallback(listener);
        addEntry(request);
    }

    /**
     * Only the first entry, the one that was queued, is cancelled, and the others are dropped
     * without their callbacks being called. Unknown URLs are ignored.
     */
    public final void cancelUrl(String url) {
        synchronized (entriesByUrl) {
            LinkedList<CacheEntry> entries = entriesByUrl.remove(url);
            if (entries != null) {
                CacheEntry entry = entries.getFirst();
                entries.clear();
                entry.cancel();
            }
        }
    }

    private void addEntry(CacheEntry entry) {
        entry.setListener(newCompletionListener());
        // Serials come from an atomic counter starting at 1, so earlier requests sort first among
        // equal priorities.
        entry.setSerial(nextSerial());
        synchronized (entriesByUrl) {
            // With an existing list the entry only waits for the load already in progress, and a
            // missing list is created here.
            if (entriesByUrl.containsKey(entry.url)) {
                LinkedList<CacheEntry> widgets = entriesByUrl.get(entry.url);
                if (widgets == null) {
                    widgets = new LinkedList<>();
                }
                widgets.add(entry);
                entriesByUrl.put(entry.url, widgets);
            } else {
                LinkedList<CacheEntry> widgets = new LinkedList<>();
                widgets.add(entry);
                entriesByUrl.put(entry.url, widgets);
                queue.add(entry);
            }
        }
    }
}
