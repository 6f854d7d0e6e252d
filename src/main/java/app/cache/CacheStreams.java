/*
 * Static helpers for the cache's binary formats and HTTP metadata. Numbers are written and read
 * little-endian, and strings as an eight-byte length followed by UTF-8 bytes. A header map is a
 * four-byte count followed by key and value strings, so each write helper pairs with the read
 * helper of the same kind. Other helpers unzip gzip bodies, find a charset in Content-Type, build
 * and check cache keys, and close streams without throwing.
 */
package app.cache;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class CacheStreams {

    public static final int INT_BYTES = 4;
    public static final int BUFFER_SIZE = 4096;

    /**
     * Returned by getCharset whenever no charset parameter is found.
     */
    public static final String DEFAULT_CHARSET = "ISO-8859-1";

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_ENCODING = "Content-Encoding";
    public static final int MAX_COUNT = 1000;

    /**
     * Reads exactly {@code length} bytes from the given stream.
     * Throws an IOException if fewer bytes were actually read.
     */
    public static byte[] readFully(InputStream desired, int length)
            throws IOException {

        // Loops because one read may return fewer bytes than asked, and stops at end of stream.
        // Example: length 10 on a stream holding 6 bytes reads 6, gets -1, and throws "Expected 10
        // bytes, read 6 bytes".
        final byte[] data = new byte[length];
        int totalRead = 0;
        int lastRead = -1;
        while (totalRead < length && (lastRead = desired.read(data, totalRead, length - totalRead)) != -1) {
            totalRead += lastRead;
        }
        if (totalRead != length) {
            throw new IOException("Expected " + length + " bytes, read " + totalRead + " bytes");
        }
        return data;
    }

    public static String buildKey(String cacheKey, int startPos, int initMaxHeight) {
        // Plain concatenation with no separator, e.g. ("book", 3, 800) gives "book3800".
        return cacheKey + startPos + initMaxHeight;
    }

    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static long readLong(InputStream is) throws IOException {
        long result = 0;
        // Least significant byte first; masking with 0xffL keeps each byte unsigned before it is
        // shifted into place.
        result |= (readByte(is) & 0xffL) << 0L;
        result |= (readByte(is) & 0xffL) << 8L;
        result |= (readByte(is) & 0xffL) << 16L;
        result |= (readByte(is) & 0xffL) << 24L;
        result |= (readByte(is) & 0xffL) << 32L;
        result |= (readByte(is) & 0xffL) << 40L;
        result |= (readByte(is) & 0xffL) << 48L;
        result |= (readByte(is) & 0xffL) << 56L;
        return result;
    }

    public static int readInt(InputStream is) throws IOException {
        int result = 0;
        // readByte returns 0..255, so no mask is needed. Bytes 0x01, 0x02, 0x00, 0x00 give 0x0201,
        // i.e. 513, and a last byte of 0x80 or more sets the sign bit.
        result |= readByte(is) << 0;
        result |= readByte(is) << 8;
        result |= readByte(is) << 16;
        result |= readByte(is) << 24;
        return result;
    }

    public static int readByte(InputStream input) throws IOException {
        // Turns end of stream into EOFException so callers never take -1 for a byte value.
        int result = input.read();
        if (result == -1) {
            throw new EOFException();
        }
        return result;
    }

    public static void writeLong(OutputStream os, long n) throws IOException {
        // Mirror of readLong: eight bytes, lowest first; OutputStream.write keeps only the low
        // eight bits of each.
        os.write((byte) (n >>> 0L));
        os.write((byte) (n >>> 8L));
        os.write((byte) (n >>> 16L));
        os.write((byte) (n >>> 24L));
        os.write((byte) (n >>> 32L));
        os.write((byte) (n >>> 40L));
        os.write((byte) (n >>> 48L));
        os.write((byte) (n >>> 56L));
    }

    public static void writeInt(OutputStream os, int n) throws IOException {
        os.write((n >> 0) & 0xff);
        os.write((n >> 8) & 0xff);
        os.write((n >> 16) & 0xff);
        os.write((n >> 24) & 0xff);
    }

    public static void writeString(OutputStream os, String s) throws IOException {
        // The prefix is the UTF-8 byte count, not the character count, written as a long to match
        // readString.
        byte[] bytes = s.getBytes("UTF-8");
        writeLong(os, bytes.length);
        os.write(bytes, 0, bytes.length);
    }

    public static String readString(InputStream is) throws IOException {
        // Narrows the stored long to int before reading that many bytes.
        int length = (int) readLong(is);
        byte[] bytes = readFully(is, length);
        return new String(bytes, "UTF-8");
    }

    public static Map<String, String> readHeaders(InputStream maybeGzipped) throws IOException {
        int size = CacheStreams.readInt(maybeGzipped);
        // A zero count gives an immutable empty map; keys and values are interned.
        Map<String, String> result = (size == 0) ? Collections.<String, String>emptyMap() : new HashMap<String, String>(size);

        for (int i = 0; i < size; i++) {
            String key = CacheStreams.readString(maybeGzipped).intern();
            String value = CacheStreams.readString(maybeGzipped).intern();
            result.put(key, value);
        }
        return result;
    }

    public static void writeHeaders(Map<String, String> headers, OutputStream os) throws IOException {
        // A null map writes a zero count, which readHeaders reads back as an empty map.
        if (headers != null) {
            writeInt(os, headers.size());

            for (Map.Entry<String, String> entry : headers.entrySet()) {

                CacheStreams.writeString(os, entry.getKey());
                CacheStreams.writeString(os, entry.getValue());
            }
        } else {
            writeInt(os, 0);
        }
    }

    public static boolean isInvalidKey(String key) {
        // FileCache returns early on any of these cases instead of touching a file.
        if (key == null) {
            return true;
        }
        if (key.equalsIgnoreCase("null")) {
            return true;
        }
        if (key.length() == 0) {
            return true;
        }

        return false;
    }

    public static byte[] gunzip(byte[] compressed) {
        byte[] result = null;

        try {
            ByteArrayInputStream bs = new ByteArrayInputStream(compressed);
            GZIPInputStream gis = new GZIPInputStream(bs);

            // Decompresses in 1024-byte chunks. Any failure, including input that isn't gzip, is
            // logged and leaves the result null.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int length;
            while ((length = gis.read(buffer, 0, 1024)) != -1) {
                os.write(buffer, 0, length);
            }
            result = os.toByteArray();
            os.flush();
            os.close();
            gis.close();
            bs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isGzip(Map<String, String> headers) {
        if (headers == null || headers.isEmpty())
            return false;

        // Looks up only the lowercase name "content-encoding", so it matches only maps with
        // lowercase keys.
        String enc = headers.get(CONTENT_ENCODING.toLowerCase());
        if (enc != null) {
            if (enc.contains("gzip")) {
                return true;
            }
        }
        return false;
    }

    public static String getCharset(Map<String, String> headers) {

        if (headers == null || headers.isEmpty())
            return DEFAULT_CHARSET;

        // Uses the exact "Content-Type" spelling. Each part after the first ';' is trimmed and
        // split on '=', so "text/html; charset=utf-8" yields "utf-8". A part must split into
        // exactly two pieces, the first being lowercase "charset".
        String cType = headers.get(CONTENT_TYPE);
        if (cType != null) {
            String[] values = cType.split(";");
            String charset;
            for (int i = 1; i < values.length; i++) {
                String value = values[i].trim();
                String[] pairs = value.split("=");
                if (pairs.length == 2) {
                    if (pairs[0].equals("charset")) {
                        charset = pairs[1];
                        return charset;
                    }
                }
            }
        }
        return DEFAULT_CHARSET;
    }
}
