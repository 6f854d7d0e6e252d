/*
 * Static helpers for checking strings, reading today's date as a number, copying a file, zipping
 * files and producing MD5 hex digests.
 */
package app.util4;

import android.text.format.DateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {


    public static final int ITEM_LIMIT = 5;

    public static final String URL_KEY = "url";

    public static final String KEY_P = "p";
    public static final String KEY_S = "s";
    public static final String KEY_A = "a";
    public static final String KEY_D = "d";
    public static final String KEY_SN = "sn";
    public static final String KEY_MAX_BOOK = "maxBook";
    public static final boolean ENABLED = true;


    /**
     * The literal text "null", in any letter case, also counts as empty.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.equals("") || str.equalsIgnoreCase("null")) {
            return true;
        }
        return false;
    }

    /**
     * Formats the current moment in the device's default time zone as yyyyMMdd and parses it,
     * giving year * 10000 + month * 100 + day, which fits in an int.
     */
    public static int getTodayDate() {
        long time = System.currentTimeMillis();
        CharSequence dateFormat = DateFormat.format("yyyyMMdd", new Date(time));
        return Integer.parseInt(dateFormat.toString());
    }

    /**
     * Copies through a 512-byte buffer: flip readies the bytes just read for writing, and clear
     * resets the buffer for the next read. Errors are printed, not thrown, so callers get no
     * signal that the copy failed.
     */
    public static void copyFile(File f1, File f2) {
        try {
            FileInputStream fi = new FileInputStream(f1);
            FileOutputStream fo = new FileOutputStream(f2);
            ByteBuffer bf = ByteBuffer.allocate(512);
            FileChannel fci = fi.getChannel();
            FileChannel fco = fo.getChannel();
            while (fci.read(bf) != -1) {
                bf.flip();
                fco.write(bf);
                bf.clear();
            }
            fci.close();
            fco.close();
            fi.close();
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each existing file becomes an entry named by its file name alone and is deleted from disk
     * once written; missing files are skipped. Two sources with the same name from different
     * folders give a duplicate entry, which ZipOutputStream rejects with an exception.
     */
    public static void zipFiles(List<File> srcfile, String zipfile) throws Exception {
        boolean succ = false;

        File zip = new File(zipfile);
        zip.createNewFile();

        ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(zip));

        int fileLength = srcfile == null ? 0 : srcfile.size();

        for (int i = 0; i < fileLength; i++) {
            File file = srcfile.get(i);
            if (file.exists()) {
                succ = true;
                ZipEntry ze = new ZipEntry(file.getName());

                FileInputStream in = new FileInputStream(file);

                zipout.putNextEntry(ze);
                byte[] buffer = new byte[4096];
                int r;
                while ((r = in.read(buffer)) != -1)
                    zipout.write(buffer, 0, r);

                zipout.closeEntry();
                in.close();

                file.delete();
            }
        }

        zipout.finish();
        zipout.close();

        // If no source existed, including the case of a null or empty list, the archive is deleted
        // and a plain Exception is thrown.
        if (!succ) {
            zip.delete();
            throw new Exception();
        }
    }


    public static String md5(String content) {
        String md5Str = "";
        if (null != content) {
            try {
                final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // Encodes with the platform default charset, so the digest of non-ASCII text
                // depends on that charset.
                byte[] input = content.getBytes();
                messageDigest.update(input);
                final byte[] resultByte = messageDigest.digest();
                final StringBuilder sb = new StringBuilder(resultByte.length * 2);
                for (int i = 0; i < resultByte.length; i++) {
                    // Each byte is written as unsigned hex without zero padding, so 0x0a becomes
                    // "a" and the result can be shorter than 32 characters. A null input returns
                    // "".
                    sb.append(String.format("%x", resultByte[i]));
                }
                md5Str = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                return "";
            }
        }
        return md5Str;
    }


}
