/*
 * Stores a CachedResponse as a single file whose path is the cache key. The file holds an optional
 * header, written only when the response has headers, followed by the raw body. get reads the
 * header through a CountingInputStream and takes all remaining bytes as the body, or the whole
 * file when the header marker is missing. Entry maps response fields to header fields and back, so
 * put followed by get restores the etag, dates, headers and body.
 */
package app.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class FileCache {

    public final int maxSize;
    public long size = 0;
    
    public final static int MAX_SIZE = 1024 * 1024 * 5;
    /**
     * Written first in every header; a file that doesn't start with these four bytes is read as
     * body only.
     */
    public static final int MAGIC_NUMBER = 0x20150121;

    public FileCache() {
        this.maxSize = MAX_SIZE;
    }

    private boolean fits(int length) {
        return size + length < maxSize;
    }

    /**
     * 删除文件缓存
     */
    public synchronized void remove(String key) {
        if (CacheStreams.isInvalidKey(key))
            return;
        File file = new File(key);
        file.delete();
    }

    public CachedResponse get(String key) {
        if (CacheStreams.isInvalidKey(key))
            return null;

        CachedResponse cached = null;
        Entry entry = null;
        CountingInputStream cin = null;

        try {
            File file = new File(key);
            // The counter tells get how many bytes the header used.
            cin = new CountingInputStream(new FileInputStream(file));

            entry = Entry.read(cin);
            // 没有文件头，整个文件作为数据读取
            if (entry == null) {
                // Reopens the file because the first four bytes were already consumed while
                // checking the marker.
                cin.close();
                entry = new Entry();
                cin = new CountingInputStream(new FileInputStream(file));
            }

            // Body length is file length minus bytes counted so far; e.g. a 500-byte file with a
            // 120-byte header gives a 380-byte body.
            long fileLength = file.length();
            cached = entry
                    .toData(CacheStreams
                            .readFully(cin, (int) (fileLength - cin.getCount())));
            return cached;

        } catch (Exception e) {
            // Any failure, such as a missing file or one shorter than four bytes, deletes the file
            // so the bad entry isn't read again.
            remove(key);
            return null;
        } finally {
            CacheStreams.closeQuietly(cin);
        }
    }

    public synchronized void put(String key, CachedResponse data) {
        if (CacheStreams.isInvalidKey(key) || data == null
                || data.body == null)
            return;

        // 结果未使用，不限制写入
        fits(data.body.length);

        File file = new File(key);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Entry entry = new Entry(key, data);
            // A failed header write aborts the put, and the catch below deletes the partial file.
            if (!entry.write(out)) {
                out.close();
                throw new IOException();
            }
            // The body follows the header with no length prefix, since get derives its size from
            // the file length.
            out.write(data.body);
        } catch (IOException e) {
            CacheStreams.closeQuietly(out);
            if (file.exists()) {
                file.delete();
            }
        } finally {
            CacheStreams.closeQuietly(out);
        }
    }

    /**
     * Reads the same layout as Entry.read.
     */
    public static Entry readEntry(InputStream in) throws IOException {
        Entry entry = new Entry();
        if (CacheStreams.readInt(in) != MAGIC_NUMBER) {
            return null;
        }
        entry.key = CacheStreams.readString(in);
        // An empty string on disk stands for a null key, matching what write stores for null.
        if (entry.key.equals("")) {
            entry.key = null;
        }
        entry.date = CacheStreams.readLong(in);
        entry.lastModified = CacheStreams.readLong(in);
        entry.expires = CacheStreams.readLong(in);
        entry.headers = CacheStreams.readHeaders(in);
        return entry;
    }

    public void flush() {
    }

    public void close() {
    }

    public static final class Entry {

        public String key;
        public long date;
        public long lastModified;
        public long expires;

        public Map<String, String> headers;

        public Entry(String key, CachedResponse source) {
            // Copies etag into key, serverDate into date, freshUntil into lastModified and
            // expiresAt into expires; toData maps them back.
            this.key = source.etag;
            this.date = source.serverDate;
            this.lastModified = source.freshUntil;
            this.expires = source.expiresAt;
            this.headers = source.headers;
        }

        public static Entry read(InputStream in) throws IOException {
            Entry entry = new Entry();
            int lastMagic = CacheStreams.readInt(in);
            if (lastMagic != MAGIC_NUMBER) {
                return null;
            }
            entry.key = CacheStreams.readString(in);
            if (entry.key.equals("")) {
                entry.key = null;
            }
            entry.date = CacheStreams.readLong(in);
            entry.lastModified = CacheStreams.readLong(in);
            entry.expires = CacheStreams.readLong(in);
            entry.headers = CacheStreams.readHeaders(in);
            return entry;
        }

        private Entry() {
        }

        public CachedResponse toData(byte[] data) {
            CachedResponse response = new CachedResponse();
            response.body = data;
            response.etag = key;
            response.serverDate = date;
            response.freshUntil = lastModified;
            response.expiresAt = expires;
            response.headers = headers;
            return response;
        }

        public boolean write(OutputStream os) {
            // 没有头信息时不写入文件头
            if (headers == null || headers.isEmpty())
                return true;

            // Layout: the magic int, the key string, then date, lastModified and expires as 8-byte
            // longs, then the header map, all in CacheStreams' little-endian format. With no
            // headers nothing is written and true is returned, so the file is the body alone.
            try {
                CacheStreams.writeInt(os, MAGIC_NUMBER);
                CacheStreams.writeString(os, key == null ? "" : key);

                CacheStreams.writeLong(os, this.date);
                CacheStreams.writeLong(os, this.lastModified);
                CacheStreams.writeLong(os, this.expires);

                CacheStreams.writeHeaders(headers, os);

                os.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * An {@link InputStream} that counts the number of bytes read.
     */
    public static class CountingInputStream extends FilterInputStream {

        /**
         * Bytes delivered through the two read methods; get relies on it after Entry.read.
         */
        private int count = 0;
        private int markCount = 0;

        public CountingInputStream(InputStream in) {
            super(in);
        }

        public int getCount() {
            return count;
        }

        @Override
        public synchronized void mark(int readlimit) {
            markCount = readlimit;
            super.mark(readlimit);
        }

        @Override
        public synchronized void reset() throws IOException {
            count = markCount;
            super.reset();
        }
        
        @Override
        public int read() throws IOException {
            int result = super.read();
            // End of stream (-1) is not counted.
            if (result != -1)
                count++;

            return result;
        }

        @Override
        public int read(byte[] buffer, int offset, int length)
                throws IOException {

            int result = super.read(buffer, offset, length);
            
            if (result != -1)
                count += result;

            return result;
        }
    }
}
