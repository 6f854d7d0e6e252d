// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.CRC32;

/** Small data helpers: a keyed byte scramble and files carrying a 2-byte check value after the data. */
public class Common {
    /** XOR with the key's bytes; DataDecode undoes it. */
    public static void DataEncode(byte[] data, int len, int key) {
        for (int i = 0; i < len && i < data.length; i++) {
            data[i] ^= (byte) ((key >>> ((i & 3) * 8)) + i * 31);
        }
    }

    public static void DataDecode(byte[] data, int len, int key) {
        DataEncode(data, len, key);
    }

    private static int check(byte[] data, int len) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, len);
        return (int) (crc.getValue() & 0xFFFF);
    }

    /** Writes len bytes and their check value. 0 on success, -1 on failure. */
    public static int FileSaveDataCRC(String path, byte[] data, int len) {
        try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(data, 0, len);
                int c = check(data, len);
                out.write(c & 0xFF);
                out.write((c >> 8) & 0xFF);
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Reads len bytes into data. 0 when the check value matches, -1 otherwise. */
    public static int FileLoadDataCRC(String path, byte[] data, int len) {
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] all = new byte[len + 2];
            int n = 0;
            while (n < all.length) {
                int r = in.read(all, n, all.length - n);
                if (r < 0) return -1;
                n += r;
            }
            int c = (all[len] & 0xFF) | ((all[len + 1] & 0xFF) << 8);
            if (c != check(all, len)) return -1;
            System.arraycopy(all, 0, data, 0, len);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
