// Stands in for the Java side of the native comic decoder (native code that is not rebuilt here).
package com.torbedor.iReader.JNI.runtime;

import android.graphics.BitmapFactory;

import com.torbedor.iReader.JNI.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads one comic chapter stored in the plain form: a zip file, or a folder, of page images
 * (PNG/JPG/WEBP/GIF) whose names sort in page order. Page bytes come out as they are stored.
 */
public class cartcore {
    public static final int ERR_NONE = 0;
    public static final int ERR_NO_FILE = 408;

    public final String mPath;
    public String mToken;
    public boolean mTokenStatus;
    public List<String> mPages;

    public cartcore(String path) {
        mPath = path;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public boolean isTokenStatus() {
        return mTokenStatus;
    }

    public void setTokenStatus(boolean status) {
        mTokenStatus = status;
    }

    /** 0 when the chapter's pages can be listed, 408 when there is no readable chapter. */
    public int openBook() {
        mPages = listPages(mPath);
        return mPages == null || mPages.isEmpty() ? ERR_NO_FILE : ERR_NONE;
    }

    /** Copies page index's bytes into buffer (at most len). Returns the byte count, or -1. */
    public int getImageData(int index, int len, byte[] buffer) {
        if (mPages == null) mPages = listPages(mPath);
        if (mPages == null || index < 0 || index >= mPages.size()) return -1;
        byte[] data = readPage(mPath, mPages.get(index));
        if (data == null) return -1;
        int n = Math.min(Math.min(len, buffer.length), data.length);
        System.arraycopy(data, 0, buffer, 0, n);
        return n;
    }

    /** An online page arrives already as plain image bytes, so there is nothing to undo. */
    public int decodeOnlinePage(int bookId, int chapterIndex, byte[] cache) {
        return cache == null ? ERR_NO_FILE : ERR_NONE;
    }

    public void closeCart() {
        mPages = null;
        mTokenStatus = false;
    }

    /**
     * The chapter header as JSON: {"title","author","pages":[{"index","url","fileLength","width","height"}]}.
     * A header file that already holds JSON is returned as it is.
     */
    public static String decodeHeader(String path) {
        try {
            File f = new File(path);
            if (f.isFile() && !isZip(f)) {
                return new String(core.readBytes(new FileInputStream(f)), "UTF-8");
            }
            List<String> pages = listPages(path);
            if (pages == null) return null;
            JSONObject head = new JSONObject();
            String name = f.getName();
            head.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            head.put("author", "");
            JSONArray arr = new JSONArray();
            for (int i = 0; i < pages.size(); i++) {
                byte[] data = readPage(path, pages.get(i));
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                if (data != null) BitmapFactory.decodeByteArray(data, 0, data.length, o);
                arr.put(new JSONObject().put("index", i).put("url", pages.get(i))
                        .put("fileLength", data == null ? 0 : data.length)
                        .put("width", o.outWidth).put("height", o.outHeight));
            }
            head.put("pages", arr);
            return head.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getEpubHeader(String path) {
        return decodeHeader(path);
    }

    private static boolean isImage(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".webp") || n.endsWith(".gif");
    }

    private static boolean isZip(File f) {
        try (FileInputStream in = new FileInputStream(f)) {
            return in.read() == 'P' && in.read() == 'K';
        } catch (Exception e) {
            return false;
        }
    }

    private static List<String> listPages(String path) {
        File f = new File(path);
        List<String> pages = new ArrayList<>();
        if (f.isDirectory()) {
            String[] names = f.list();
            if (names == null) return null;
            for (String n : names) if (isImage(n)) pages.add(n);
        } else if (f.isFile()) {
            try (ZipFile zip = new ZipFile(f)) {
                Enumeration<? extends ZipEntry> en = zip.entries();
                while (en.hasMoreElements()) {
                    ZipEntry e = en.nextElement();
                    if (!e.isDirectory() && isImage(e.getName())) pages.add(e.getName());
                }
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
        Collections.sort(pages);
        return pages;
    }

    private static byte[] readPage(String path, String name) {
        File f = new File(path);
        try {
            if (f.isDirectory()) return core.readBytes(new FileInputStream(new File(f, name)));
            try (ZipFile zip = new ZipFile(f)) {
                ZipEntry e = zip.getEntry(name);
                return e == null ? null : core.readBytes(zip.getInputStream(e));
            }
        } catch (Exception e) {
            return null;
        }
    }
}
