/*
 * Represents one cached HTTP download. The constructor derives a disk path from the MD5 hex of the
 * URL, fetch() issues the network request, and processResponse() stores the parsed response
 * through the shared FileCache, decodes the body and reports it to the CacheListener. Entries are
 * ordered in a priority queue by compareTo, which falls back to the serial number. setDiskCache
 * must have run before a network response arrives for a writable entry, because processResponse
 * writes through diskCache.
 */
package app.cache;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class CacheEntry implements Comparable<CacheEntry> {

    public final static String FILE_PREFIX = "http_";
    public boolean writable;
    public boolean allowExpired;

    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    public CacheType type;
    public FileCache diskCache;
    public CacheSourceListener callback;
    public CacheListener listener;
    public ApiHttpClient request;
    public boolean cancelled;
    public Integer serial;

    public String url;
    public String headerPath;
    public String filePath;

    /**
     * Ensures the directory exists, with mkdir creating only the last level, then builds the file
     * name. For directory "/data/cache" and a URL hashing to h, filePath is "/data/cache/http_h".
     * For "/data/cache/" the prefix is omitted, giving "/data/cache/h". headerPath always appends
     * ".ip" to filePath.
     */
    public CacheEntry(String url, String directory, CacheType type) {
        this.type = type;
        this.url = url;
        this.writable = true;
        this.allowExpired = true;
        String md5Url = md5(url);
        File cacheFile = new File(directory);
        if (!cacheFile.exists() || !cacheFile.isDirectory())
            cacheFile.mkdir();
        if (directory.endsWith("/")) {
            filePath = directory + md5Url;
        } else {
            filePath = directory + File.separator + FILE_PREFIX + md5Url;
        }
        headerPath = filePath + ".ip";
    }

    /**
     * Runs the three-argument constructor first, which sets both flags to true, then overrides
     * them.
     */
    public CacheEntry(String url, String directory, boolean writable, boolean allowExpired, CacheType type) {
        this(url, directory, type);
        this.allowExpired = allowExpired;
        this.writable = writable;
    }

    public void setDiskCache(FileCache cache) {
        this.diskCache = cache;
    }

    public boolean existsOnDisk() {
        return new File(filePath).exists();
    }

    /**
     * Each call replaces request with a new client. The listener reacts only to events 6 and 0 and
     * ignores any other event. A cancelled entry drops a finished response silently, while a null
     * body or a failure is reported as a CacheType.Error result.
     */
    public void fetch() {
        request = new ApiHttpClient();
        request.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int event, Object data) {
                switch (event) {
                    // request finished
                    case 6:
                        if (isCancelled()) {
                            return;
                        }
                        if (data == null) {
                            notifyError();
                            return;
                        }
                        byte[] result = (byte[]) data;
                        Map<String, String> headers = request.getResponseHeaders();
                        processResponse(result, CacheSourceListener.Source2.Net, headers);
                        break;
                    // request failed
                    case 0:
                        notifyError();
                        break;
                }
            }
        });
        request.getIdentity(url);
    }

    private String md5(String url) {
        if (url == null)
            return "";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        md.update(url.getBytes());
        return toHex(md.digest());
    }

    /**
     * Formats each byte as two lowercase hex digits, negative bytes included, so a 16-byte MD5
     * digest becomes a 32-character name.
     */
    private String toHex(byte[] buf) {
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            strbuf.append(String.format("%02x", buf[i]));
        }
        return strbuf.toString();
    }

    /**
     * Every entry reports NORMAL, so compareTo falls back to serial order unless a subclass
     * overrides this.
     */
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /**
     * Callback and listener go through synchronized accessors because the manager sets them while
     * the dispatcher thread reads them.
     */
    public synchronized CacheSourceListener getCallback() {
        return callback;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public synchronized CacheListener getListener() {
        return listener;
    }

    public void disableWrite() {
        writable = false;
    }

    public void disableExpiredRead() {
        allowExpired = false;
    }

    public synchronized void setListener(CacheListener listener) {
        this.listener = listener;
    }

    public synchronized void setCallback(CacheSourceListener callback) {
        this.callback = callback;
    }

    public void setDiskCache(FileCache cache, boolean unused) {
        this.diskCache = cache;
    }

    private void processResponse(byte[] response, CacheSourceListener.Source2 source, Map<String, String> headers) {
        CachedResponse cache = CachedResponse.parse(response, headers);
        // A null parse result means the headers forbade caching, so nothing is written. The
        // onResponseCached notification below still runs for every response, even a cancelled one.
        if (writable && cache != null) {
            diskCache.put(headerPath, cache);
            commitFile();
        }

        CacheConfig.getInstance().onResponseCached();
        if (isCancelled()) {
            return;
        }
        Object result = null;
        boolean isGzip = CacheStreams.isGzip(headers);
        LOG.I("HttpChannelCache", "Cache By Http isGzip" + isGzip);
        // Decompression happens after the disk write, so the stored body keeps its gzip encoding
        // and a reader must check the headers again.
        if (isGzip) {
            response = CacheStreams.gunzip(response);
        }
        try {
            // Only Bytes and Strings produce a value, and any other type leaves result null. An
            // exception here, including one thrown by the listener itself, leads to a second
            // listener call with CacheType.Error.
            switch (type) {
                case Bytes:
                    result = response;
                    break;
                case Strings:
                    result = new String(response, CacheStreams.getCharset(headers));
                    break;
            }
            if (listener != null) {
                listener.onCacheResult(this, type, result, source);
            }
        } catch (Exception e) {
            notifyError();
        }
    }

    /**
     * The fetch callback, processResponse and the dispatcher all check this flag, so setting it
     * suppresses a response that is already in flight.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
        request = null;
        cancelled = true;
    }

    private void notifyError() {
        if (listener != null) {
            listener.onCacheResult(this, CacheType.Error, null, CacheSourceListener.Source2.Net);
        }
    }

    // Moves the freshly written temporary file to the final cache path.
    private boolean commitFile() {
        File header = new File(headerPath);
        File file = new File(filePath);
        if (header.exists()) {
            file.deleteOnExit();
        }
        return header.renameTo(file);
    }

    public final void setSerial(int serial) {
        this.serial = serial;
    }

    /**
     * Smaller results leave the queue first. Equal priorities compare serials, so serial 3
     * precedes serial 7 (3 - 7 = -4). Otherwise a HIGH entry (ordinal 2) against LOW (ordinal 0)
     * gives 0 - 2 = -2, so HIGH goes first. serial must be set before the entry is queued.
     */
    @Override
    public int compareTo(CacheEntry another) {
        Priority left = this.getPriority();
        Priority right = another.getPriority();
        return left == right ? this.serial - another.serial : right.ordinal() - left.ordinal();
    }
}
