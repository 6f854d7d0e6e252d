/*
 * Wraps one DiskLruCache in the HTTP cache directory, with one value per entry and a 100 MiB
 * limit. put encrypts the bytes with DES keyed by CACHE_SALT and writes them under the MD5 hex of
 * the caller's key. get finds the same hashed entry and decrypts it while reading it through
 * CacheData. The DiskLruCache handle is static and shared: close nulls it, and get, put and flush
 * first reopen it if it is null or closed. Open and I/O failures show up only as null results or
 * skipped writes.
 */
package app.cache;

import app.crypto.DesCipher;
import com.jakewharton.disklrucache.DiskLruCache;

import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskCacheManager {
    /**
     * Created when the class loads; its constructor already tries to open the disk cache.
     */
    public static DiskCacheManager INSTANCE = new DiskCacheManager();
    public static DiskLruCache diskCache;
    /**
     * Passed as the key to DES encryption in put and to decryption in CacheData.
     */
    public static final String CACHE_SALT = "iReaderOverseaHttpCache";
    public static final int VALUE_COUNT = 1;
    public static final int APP_VERSION = 1;
    public static final int DATA_INDEX = 0;
    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes, the size past which DiskLruCache evicts least
     * recently used entries.
     */
    public static final long MAX_DISK_SIZE = 1024 * 1024 * 100;
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public DiskCacheManager() {
        ensureOpen();
    }

    private void ensureOpen() {
        if (diskCache == null || diskCache.isClosed()) {
            try {
                diskCache = DiskLruCache.open(new File(PATH.httpCacheDir()), APP_VERSION, VALUE_COUNT, MAX_DISK_SIZE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static DiskCacheManager getInstance() {
        // Checks only for null, not for a closed cache; ensureOpen covers that on each use. An
        // open failure still returns INSTANCE.
        if (diskCache == null) {
            try {
                diskCache = DiskLruCache.open(new File(PATH.httpCacheDir()), APP_VERSION, VALUE_COUNT, MAX_DISK_SIZE);
            } catch (Exception e) {
            }
        }
        return INSTANCE;
    }

    public void flush() {
        ensureOpen();
        try {
            diskCache.flush();
        } catch (Exception e) {
        }
    }

    public byte[] get(String key) {
        ensureOpen();
        String diskKey = hashKey(key);
        DiskLruCache.Snapshot snapshot;
        try {
            snapshot = diskCache.get(diskKey);
            // A missing entry or a read error gives null rather than an exception.
            if (snapshot == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        CacheData cache;
        try {
            // Decryption happens inside this constructor, so getData returns plain bytes.
            cache = new CacheData(snapshot.getInputStream(DATA_INDEX));
        } catch (IOException e) {
            snapshot.close();
            return null;
        }
        return cache.getData();
    }

    public static String md5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The hex of an MD5 digest is 32 lowercase characters, which fit DiskLruCache's key
            // rules whatever the caller's key holds.
            byte[] bytes = digest.digest(input.getBytes("UTF-8"));
            return toHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support MD5 and UTF-8, so these failures are treated as
            // impossible.
            throw new AssertionError(e);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static String hashKey(String key) {
        return md5(key);
    }

    public void put(String key, byte[] data) {
        ensureOpen();
        data = DesCipher.encryptBytesDes(data, CACHE_SALT);
        CacheData cache = new CacheData(data);
        DiskLruCache.Editor editor = null;
        try {
            String diskKey = hashKey(key);
            editor = diskCache.edit(diskKey);
            // edit returns null while another edit of the same entry is open, and the write is
            // then dropped.
            if (editor == null) {
                return;
            }
            cache.writeTo(editor);
            editor.commit();
        } catch (IOException e) {
            try {
                if (editor != null) {
                    // Abort discards the partial write, so any earlier value stays readable.
                    editor.abort();
                }
            } catch (IOException e1) {
            }
        }
    }

    public void close() {
        try {
            diskCache.close();
            diskCache = null;
        } catch (Exception e) {
        }
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("data == null");
        }
        data = data.clone();

        // Each byte becomes two characters, high nibble first; the 0x0f mask handles negative
        // bytes, so -1 gives "ff".
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            result[c++] = HEX_DIGITS[(b >> 4) & 0x0f];
            result[c++] = HEX_DIGITS[b & 0x0f];
        }
        return new String(result);
    }

    public static final class CacheData {
        private byte[] data;

        public CacheData(byte[] data) {
            this.data = data;
        }


        public CacheData(InputStream snapshot) throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                byte[] bytes = new byte[1024];
                int rsize;
                rsize = snapshot.read(bytes, 0, bytes.length);
                // Reads 1024 bytes at a time until read returns -1, then decrypts the whole buffer
                // at once.
                while (rsize > 0) {
                    baos.write(bytes, 0, rsize);
                    rsize = snapshot.read(bytes, 0, bytes.length);
                }
                //解密数据
                this.data = DesCipher.decryptDesCbc(baos.toByteArray(), CACHE_SALT);

            } finally {
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (IOException e) {
                    }
                }
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }
        }

        public void writeTo(DiskLruCache.Editor editor) throws IOException {
            OutputStream os = null;
            try {
                os = editor.newOutputStream(DATA_INDEX);
                os.write(this.data, 0, data.length);
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public byte[] getData() {
            return this.data;
        }
    }

}
