/*
 * Builds local file paths for downloads, icons, APKs, fonts, cache and skin files from base
 * directories resolved once when the class loads. Each helper except getDownloadPath returns an
 * empty string for null or empty input.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import app.crypto.DecimalFormatFactory;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownloadConfig {
    public static final String downloadDir = PATH.iDownDir();
    public static final String cacheDir = PATH.getCacheDir();
    public static final String databasePath = PATH.iDownDir() + "DB_FileDownload_1119.db";
    public static final DecimalFormat decimalFormat = DecimalFormatFactory.createUsFormat("0.0");
    public static final AtomicInteger counter = new AtomicInteger();

    public static String getDownloadPath(String fileName) {
        return downloadDir + fileName;
    }

    public static String getDownloadFullIconPathHashCode(String origIconPath) {
        if (origIconPath == null || origIconPath.equals("")) {
            return "";
        }
        // Equal icon paths map to the same cache file, but distinct paths can share a hash code.
        return cacheDir + origIconPath.hashCode();
    }

    public static String getApkDownloadPath(String fileName) {
        if (fileName == null || fileName.equals("")) {
            return "";
        }
        // When FILE.isApk accepts the name, an "i" is appended unless the path already ends in
        // "apki". For example, "a.apk" becomes downloadDir + "a.apki".
        return FILE.isApk(fileName) ? (downloadDir + fileName).endsWith("apki") ? downloadDir + fileName : downloadDir + fileName + "i"
                : downloadDir + fileName;
    }

    public static String getFontPath(String fileName) {
        if (fileName == null || fileName.equals("")) {
            return "";
        }
        // Adds ".ttf" when missing: "song" becomes fontDir + "song.ttf".
        return fileName.endsWith(".ttf") ? PATH.fontDir() + fileName : PATH.fontDir() + fileName + ".ttf";
    }

    public static String getCachePath(String url) {
        if (url == null || url.equals("")) {
            return "";
        }
        // Naming the file by the URL's MD5 gives each URL a fixed cache name.
        return cacheDir + MD5.getMD5(url);
    }

    public static String getLocalPath(String url) {
        if (url == null || url.equals("")) {
            return "";
        }
        return PATH.skinsDir() + url;
    }
}
