/*
 * Builds the absolute paths the reader uses for books, chapter caches, covers, plug-ins, temp
 * files and settings. It does this by string concatenation over three roots: the work folder
 * (SDCARD.getStorageDir() plus appDirName), the app's private data folder read from the
 * application context, and an external files folder that is resolved once and cached. Most methods
 * only compute a string, but the cartoon helpers and the cache-path helpers also create folders on
 * the way, and createAppDirs builds the tree up front. Most directory methods end with a slash, so
 * callers append file names directly.
 */
package com.torbedor.iReader.app;

import android.os.Environment;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

import app.util3.StringUtils;

import app.account.command.AppFacade;

public class PATH
{
    /**
     * Written by pluginsDir and refreshStorageDir with the storage folder SDCARD reports at that
     * moment. getWorkDir and the paths built on it call SDCARD.getStorageDir() themselves rather
     * than reading this field.
     */
    public static String storageDirCache; // 存储目录缓存
    /**
     * Set by resolveExternalDataDir the first time it finds a folder, and returned as is
     * afterwards. The external data root therefore stays fixed for the process unless this public
     * field is reset.
     */
    public static String externalFilesDirCache;    // getExternalFilesDir目录
    /** The app's preferences and databases folders; the application sets them from its data folder at start. */
    public static String sharedPrefsDir = "/data/data/com.torbedor.read/shared_prefs/";
    public static String databasesDir = "/data/data/com.torbedor.read/databases/";
    /**
     * Shared by the work folder, the private app folder and the external files folder, so changing
     * it moves all three trees.
     */
    public static final String appDirName = "Storyaholic";
    public static final String cacheSuffix = ".cache";
    public static final String userThemeBgPrefix = "user_Reader_theme_bg";

    public static String cpsPath(String name)
    {
        // When StringUtils.isNullText reports the name empty, an empty string is returned instead
        // of a path. Otherwise, "ab" gives the .zycl folder, which zyclDir creates if missing,
        // plus ab.cps.
        if (StringUtils.isNullText(name))
            return "";
        else
            return zyclDir() + name + ".cps";
    }

    public static String sharedPrefsPath()
    {
        return sharedPrefsDir;
    }

    public static String databasesPath()
    {
        return databasesDir;
    }

    public static String tmpApkPath(String ext)
    {
        // ext becomes the file's base name: "x" gives getWorkDir() + tmp/x.apk, the same folder
        // getCacheDir names.
        String path = getWorkDir();
        path += "tmp/" + ext + ".apk";
        return path;
    }

    public static boolean isAppPrivatePath(String localPath)
    {
        // Null gives false. This is a plain prefix test on the string, so links and relative
        // segments are not resolved.
        if (localPath == null)
            return false;
        // The literal "/data/data/" prefix counts, and so does the app's data folder in any other
        // form (such as /data/user/0/).
        return localPath.startsWith("/data/data/") || localPath.startsWith(privateDataRoot());
    }

    /**
     * @return the app's data folder (/data/data/com.torbedor.read/ on a phone)
     */
    public static String privateDataRoot()
    {
        // dataDir is read from the application info on every call, so AppFacade must already hold
        // the context before any private path is built. The slash is appended so callers can add
        // names directly.
        return AppFacade.getAppContext().getApplicationInfo().dataDir + "/";
    }

    /**
     * @return /data/data/com.torbedor.read/Storyaholic/
     */
    public static String privateAppDir()
    {
        return privateDataRoot() + appDirName + "/";
    }

    /**
     * @return /data/data/com.torbedor.read/Storyaholic/tmp/
     */
    public static String privateTmpDir()
    {
        return privateAppDir() + "tmp/";
    }

    public static String privateBooksDir()
    {
        return privateAppDir() + "books/";
    }

    public static String privateCoverDir()
    {
        return privateAppDir() + "cover/";
    }

    public static String privateChapDir()
    {
        return privateAppDir() + "books/.chap/";
    }

    public static String privateChapLargeDir()
    {
        return privateAppDir() + "books/.chap_l/";
    }

    public static String defaultDataDirPath()
    {
        // The result has no trailing slash; getLocalBookDir adds one.
        return resolveExternalDataDir() + "/local/books";
    }

    public static String recDir()
    {
        return resolveExternalDataDir() + "/rec" + File.separator;
    }

    public static String externalAppDir()
    {
        // Stays null when SDCARD reports no mounted card, so callers must check. The path is built
        // from the top external storage folder, not from SDCARD.getStorageDir, and has no trailing
        // slash.
        String path = null;
        if (SDCARD.isMounted())
        {
            String realSD = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = realSD + File.separator + appDirName;
        }
        return path;
    }

    public static String externalBooksDir()
    {
        return resolveExternalDataDir() + "/books/";
    }

    /**
     * @return /sdcard/Storyaholic/
     */
    public static String getWorkDir()
    {
        return SDCARD.getStorageDir() + appDirName + "/";
    }

    /**
     * @return /sdcard/Storyaholic/tmp/
     */
    public static String getCacheDir()
    {
        return getWorkDir() + "tmp/";
    }

    public static String getImageSaveDir()
    {
        return getWorkDir() + "saveImage/";
    }

    public static String getNoteBook()
    {
        return getWorkDir() + "NoteBook/";
    }

    public static String getBookNameNoQuotation(String bookname)
    {
        // Null becomes an empty string. A name is cut by one character at each end only when it
        // both starts and ends with a bracket pair: 《abc》 gives abc, while 《abc is returned
        // unchanged.
        if (bookname == null)
            return "";
        if ((bookname.startsWith("<<") && bookname.endsWith(">>")) || (bookname.startsWith("《") && bookname.endsWith("》")))
            return bookname.substring(1, bookname.length() - 1);
        return bookname;
    }

    public static String skinsDir()
    {
        return getWorkDir() + "skins/";
    }

    /**
     * @return /sdcard/Storyaholic/font
     */
    public static String fontDir()
    {
        return getWorkDir() + "font/";
    }

    public static String newApkPath()
    {
        return getCacheDir() + "Storyaholic_new.apk";
    }

    public static String booksDir()
    {
        return getWorkDir() + "books/";
    }

    public static String booksWifiDir()
    {
        return getWorkDir() + "booksWifi/";
    }

    public static String recommendDir()
    {
        return getWorkDir() + "Recommend/";
    }

    public static String recommendHashDir(String path)
    {
        // The MD5 of the given path names a hidden subfolder, one per distinct path. removeTmpPath
        // and rmdDelPath put their marker files in that subfolder.
        return recommendDir() + "." + MD5.getMD5(path) + "/";
    }

    public static String coverDir()
    {
        return getWorkDir() + "cover/";
    }

    public static String iDownDir()
    {
        return getWorkDir() + "iDown/";
    }

    public static String iDownPath(String key)
    {
        return iDownDir() + key;
    }

    public static String chapDir()
    {
        return getWorkDir() + "books/.chap/";
    }

    public static String openFailDir()
    {
        return getWorkDir() + "books/.openfail/";
    }

    public static String esnDir()
    {
        return getWorkDir() + "books/.esn/";
    }

    public static String ebsnDir()
    {
        return getWorkDir() + "books/.ebsn/";
    }

    public static String logsDir()
    {
        return getWorkDir() + "logs/";
    }

    public static String sortDir()
    {
        return getWorkDir() + ".sort/";
    }

    public static String readResDir()
    {
        return privateDataRoot() + "readRes/";
    }

    public static String readResThbrkPath()
    {
        return readResDir() + "thbrk.tri";
    }

    public static String chapLargeDir()
    {
        return getWorkDir() + "books/.chap_l/";
    }

    public static String backupDir()
    {
        return getWorkDir() + "backup/";
    }

    public static String sharedPrefsXmlPath(String fileName)
    {
        return sharedPrefsPath() + fileName + ".xml";
    }

    public static String webSecondDataPath()
    {
        return backupDir() + "web_second_data";
    }

    public static String updatePathOf(String path)
    {
        // Appends the word with no separator, so a folder path needs its trailing slash: "a/"
        // gives a/update, "a" gives aupdate.
        return path + "update";
    }

    public static String confJsonName()
    {
        return "conf.json";
    }

    /**
     * pdfDir sits under the storage-side plugins folder, while pdfPluginsDir sits under the
     * private data folder. This method and pluginPdfLibPath name the same library file, one in
     * each place.
     */
    public static String pdfLibPath()
    {
        return pdfDir() + "libiReader_pdf.so";
    }

    public static String pdfCatalystPath()
    {
        return pdfDir() + "catalyst.bin";
    }

    public static String nativeDataPath(String relativePath)
    {
        return pdfDataDir() + relativePath;
    }

    public static String pdfDir()
    {
        return pluginsDir() + "pdf/";
    }

    public static String pdfDataDir()
    {
        return pdfDir() + "data/";
    }

    public static String guideFilePath()
    {
        return backupDir() + "guide.gd";
    }

    public static String pluginPdfLibPath()
    {
        return pdfPluginsDir() + "libiReader_pdf.so";
    }

    /**
     * @return /data/data/com.torbedor.read/plugins/
     */
    public static String privatePluginsDir()
    {
        return privateDataRoot() + "plugins/";
    }

    public static String dalvikCacheDir()
    {
        return privatePluginsDir() + "dalvik-cache/";
    }

    public static String mtDir()
    {
        return privateDataRoot() + "mt/";
    }

    public static String betaTmpDir()
    {
        return privateDataRoot() + "Storyaholic/tmp/beta/";
    }

    public static String pdfPluginsDir()
    {
        return privatePluginsDir() + "pdf/";
    }

    public static String pdfPluginMetaPath()
    {
        return pdfDir() + "plugin.meta";
    }

    public static String pdfTmpShareDir()
    {
        return pdfDir() + "tmp_share/";
    }

    public static String annoDir()
    {
        return pdfDir() + "anno/";
    }

    public static String feedbackDir()
    {
        return getWorkDir() + "feedback/";
    }

    public static String openFailPath(String path)
    {
        // One marker per book path: the MD5 of the path names a file in the .openfail folder.
        return openFailDir() + MD5.getMD5(path);
    }

    public static String baiduConfigBackupPath()
    {
        return getCacheDir() + "config_baidu.bak";
    }

    public static String pluginsDir()
    {
        // Re-reads the storage folder on each call and records it before building the path. The
        // plug-in folder therefore follows whatever storage SDCARD currently reports.
        storageDirCache = SDCARD.getStorageDir();
        return storageDirCache + "Storyaholic/plugins/";
    }

    public static String storeNavDataPath()
    {
        return backupDir() + "store_nav_data";
    }

    public static void refreshStorageDir()
    {
        storageDirCache = SDCARD.getStorageDir();
    }

    public static String rootNoMediaPath()
    {
        return getWorkDir() + ".nomedia";
    }

    public static String coverNoMediaPath()
    {
        return coverDir() + ".nomedia";
    }

    public static String zyhPath(String bookId, String chpId)
    {
        // Returns an empty string if either id is empty. Otherwise it creates the book's cartoon
        // subfolder as a side effect: book b1, chapter c2 gives getWorkDir() +
        // cartoon/b1/b1_c2.zyh.
        if (StringUtils.isNullText(bookId) || StringUtils.isNullText(chpId))
            return "";
        String key = cartoonSubDir(bookId);
        if (!FILE.isDirExist(key))
            FILE.createDir(key);
        return key + bookId + "_" + chpId + ".zyh";
    }

    public static String zypgPath(String bookId, String chpId, String name)
    {
        // Returns an empty string if any part is empty. All pages share one .cache folder, and the
        // keyPrefix keeps chapters apart: b1, c2, p5 gives .cache/b1_c2_p5.zypg.
        if (StringUtils.isNullText(bookId) || StringUtils.isNullText(chpId)
                || StringUtils.isNullText(name))
            return "";
        return cartoonCacheDir() + keyPrefix(bookId, chpId) + name + ".zypg";
    }

    public static String keyPrefix(String bookId, String chpId)
    {
        // Example: b1 and c2 give b1_c2_, ready for a name to be appended.
        return withUnderscore(bookId) + withUnderscore(chpId);
    }

    public static String withUnderscore(String name)
    {
        return name + "_";
    }

    public static String epubPath(String bookId, String chpId)
    {
        // Same empty-id rule and folder creation as zyhPath, ending in .epub.
        if (StringUtils.isNullText(bookId) || StringUtils.isNullText(chpId))
            return "";
        String key = cartoonSubDir(bookId);
        if (!FILE.isDirExist(key))
            FILE.createDir(key);
        return key + bookId + "_" + chpId + ".epub";
    }

    public static String cartoonSubDir(String key)
    {
        return cartoonDir() + key + "/";
    }


    public static String zyclDir()
    {
        String key = cartoonDir() + ".zycl/";
        if (!FILE.isExist(key))
            FILE.createDir(key);
        return key;
    }

    public static String cartoonCacheDir()
    {
        String key = cartoonDir() + ".cache/";
        if (!FILE.isDirExist(key))
            FILE.createDir(key);
        return key;
    }

    public static String cartoonBaseDir()
    {
        String key = cartoonDir();
        if (!FILE.isDirExist(key))
            FILE.createDir(key);
        return key + ".base/";
    }

    public static String cartoonDir()
    {
        // Checks for the folder and creates it on every call. cpsPath, zyhPath, zypgPath, epubPath
        // and the other cartoon helpers all pass through here, so each cartoon path call touches
        // the file system.
        String key = getWorkDir() + "cartoon/";
        if (!FILE.isDirExist(key))
            FILE.createDir(key);
        return key;
    }


    public static String coverImagePath(String path)
    {
        String tmpShareDir = coverDir();
        // Only the text after the last separator is hashed, so the same file name in different
        // folders shares one cover. Example: /a/b.txt and /c/b.txt both give coverDir() +
        // hashNameOf("b.txt") + .jpg. A null path throws.
        if (path.indexOf(File.separator) >= 0)
            tmpShareDir += hashNameOf(path.substring(path.lastIndexOf(File.separator) + 1)) + ".jpg";
        else
            tmpShareDir += hashNameOf(path) + ".jpg";
        return tmpShareDir;
    }

    public static String coverJpgOfPath(String path)
    {
        return coverJpgOfName(path);
    }

    public static String coverJpgPath(String name)
    {
        return coverDir() + name + ".jpg";
    }

    public static String coverJpgOfName(String userName)
    {
        return coverDir() + FILE.getNameNoPostfix(userName) + ".jpg";
    }

    public static String hashedCacheName(String url)
    {
        String tmpName = "generateName";
        try
        {
            // A null url makes hashCode throw; the exception is swallowed and the fixed name
            // generateName is used, so all null urls share one cache file. Otherwise the name is i
            // plus the signed hash, such as i-42.
            tmpName = "i" + String.valueOf(url.hashCode());
        } catch (Exception e)
        {
        }
        return getCacheDir() + tmpName;
    }

    public static String tmpPath(String path)
    {
        // Assigning to the parameter does not change the caller's string; only the returned value
        // carries the .tmp suffix.
        return path += ".tmp";
    }

    public static String md5CachePath(String url)
    {
        return getCacheDir() + MD5.getMD5(url);
    }

    /**
     * 并不存储任何东西，基于地址产生hash值
     *
     * @param url URL地址
     * @return JAVA生成的hashCode
     */
    public static String hashNameOf(String url)
    {
        int code = url.hashCode();
        // A negative hash becomes e plus its absolute value: a code of -123 gives e123, while 456
        // gives 456. A null url throws.
        return code < 0 ? ("e" + Math.abs(code)) : ("" + url.hashCode());
    }

    public static String withConfJson(String url)
    {
        return url + confJsonName();
    }

    public static String chap2Path(int unqid, int index)
    {
        // Example: unqid 7 and index 3 give chapDir() + 7_3.chap2. packPath uses the same id_index
        // pattern with .pack.
        return chapDir() + unqid + "_" + index + ".chap2";
    }

    public static String chap2FromCapPath(int chapIndex, String capPath)
    {
        if (capPath == null)
            return "";
        // Cuts at the first .cap and replaces everything from there with .chap2. /x/a.cap gives
        // /x/a.chap2, and a.cap.bak gives a.chap2. A null path or one without .cap gives an empty
        // string.
        int index = capPath.indexOf(".cap");
        if (index < 0)
            return "";
        return capPath.substring(0, index) + ".chap2";
    }

    public static boolean isChap2Name(String name)
    {
        // Needs an underscore after the first character plus the .chap2 ending: 7_3.chap2 passes,
        // _3.chap2 fails. A null name throws.
        return name.indexOf("_") > 0 && name.endsWith(".chap2");
    }

    public static int parseChapterIndex(String path)
    {
        int index = 0;
        try
        {
            // Takes the text between the last occurrence of character code 47 and the last of code
            // 95; lastIndexOf receives both as code points. Any exception is caught and 0
            // returned, whether from a null path, a missing character or non-digit text. A result
            // of 0 can therefore mean failure.
            String ret = path.substring(path.lastIndexOf(47) + 1, path.lastIndexOf(95));
            index = Integer.parseInt(ret);
        } catch (Exception e)
        {
        }
        return index;
    }

    public static int parseChapterNumber(String path)
    {
        int chapterNumber = 0;
        try
        {
            // Same scheme as parseChapterIndex, using the text between the last code 95 and the
            // last code 46. Failures also give 0.
            String str = path.substring(path.lastIndexOf(95) + 1, path.lastIndexOf(46));
            chapterNumber = Integer.parseInt(str);
        } catch (Exception e)
        {
        }
        return chapterNumber;
    }

    public static String pluginsPdfMetaPath()
    {
        return pdfPluginsDir() + "plugin.meta";
    }

    public static String removeTmpPath(String hashName)
    {
        return recommendHashDir(hashName) + "rmd.tmp";
    }

    public static String rmdDelPath(String hashName)
    {
        return recommendHashDir(hashName) + "rmd.del";
    }

    public static String cacheFilePath(String cacheKey)
    {
        // App-private keys get their cache in the private tmp folder; all others go to the shared
        // cache folder, which is created on each call. Most names are the MD5 of the key joined
        // with FILE.getSize(cacheKey), so a file whose size changes gets a new cache name. .ebk3
        // keys, in any letter case, hash the key alone. Every name ends in 4, and xrfPath,
        // xcfPath, cacheSuffixPath and markFilePath add their suffixes after it.
        String rootDir = getCacheDir();
        if (isAppPrivatePath(cacheKey))
            rootDir = privateTmpDir();
        FILE.createDir(rootDir);
        if (cacheKey.toLowerCase().endsWith(".ebk3"))
            return rootDir + MD5.getMD5(cacheKey) + "4";
        else
            return rootDir + MD5.getMD5(cacheKey + FILE.getSize(cacheKey)) + "4";
    }

    public static String hhcPath(String cacheKey)
    {
        // Same folder choice and size-salted MD5 as cacheFilePath, but with no .ebk3 case and
        // ending in .hhc instead of 4.
        String rootDir = getCacheDir();
        if (isAppPrivatePath(cacheKey))
            rootDir = privateTmpDir();
        FILE.createDir(rootDir);
        return rootDir + MD5.getMD5(cacheKey + FILE.getSize(cacheKey)) + ".hhc";
    }

    public static String xrfPath(String path)
    {
        return cacheFilePath(path) + ".xrf";
    }

    public static String xcfPath(String path)
    {
        return cacheFilePath(path) + ".xcf";
    }

    public static String cacheSuffixPath(String path)
    {
        return cacheFilePath(path) + cacheSuffix;
    }

    public static String packPath(int unqiueId, int chapterIndex)
    {
        return chapDir() + unqiueId + "_" + chapterIndex + ".pack";
    }

    public static String chapIndexPath(int unqiueId)
    {
        return chapLargeDir() + unqiueId + ".ix";
    }

    public static String dbPath(int unqiueId)
    {
        return chapLargeDir() + unqiueId + ".db";
    }

    public static String httpCacheDir()
    {
        return AppFacade.getAppContext().getExternalCacheDir() + File.separator + "httpCache";
    }

    public static void createAppDirs()
    {
        // Creates the whole tree in one pass, starting with the work folder. It needs the
        // application context, because several entries call privateDataRoot. The last entry,
        // recDir, also fixes externalFilesDirCache through resolveExternalDataDir.
        FILE.createDir(getWorkDir());
        FILE.createDir(booksDir());
        FILE.createDir(booksWifiDir());
        FILE.createDir(chapDir());
        FILE.createDir(chapLargeDir());
        FILE.createDir(esnDir());
        FILE.createDir(ebsnDir());
        FILE.createDir(getCacheDir());
        FILE.createDir(coverDir());
        FILE.createDir(fontDir());
        FILE.createDir(skinsDir());
        FILE.createDir(backupDir());
        FILE.createDir(privateBooksDir());
        FILE.createDir(privateCoverDir());
        FILE.createDir(privateChapDir());
        FILE.createDir(privateTmpDir());
        FILE.createDir(privateChapLargeDir());
        FILE.createDir(getImageSaveDir());
        FILE.createDir(openFailDir());
        FILE.createDir(betaTmpDir());
        FILE.createDir(pdfDir());
        FILE.createDir(pdfDataDir());
        FILE.createDir(pdfPluginsDir());
        FILE.createDir(pdfTmpShareDir());
        FILE.createDir(recommendDir());
        FILE.createDir(iDownDir());
        FILE.createDir(logsDir());
        // Any .nomedia file in the work root is removed, while one is placed in the cover folder.
        // Under Android's media-scan convention, covers stay out of media indexes and the rest of
        // the tree does not.
        FILE.delete(rootNoMediaPath());
        FILE.createEmptyFile(coverNoMediaPath());
        FILE.createDir(getNoteBook());
        FILE.createDir(mtDir());
        FILE.createDir(dalvikCacheDir());
        FILE.createDir(sortDir());
        FILE.createDir(readResDir());
        FILE.createDir(feedbackDir());
        FILE.createDir(recDir());
    }


    public static String resolveExternalDataDir()
    {
        // Resolution order: the cached value, then getExternalFilesDir(appDirName) if SDCARD
        // reports a mounted card, then the private data root. The first result found is cached, so
        // a card mounted later does not change it.
        if (StringUtils.isNotNullText(externalFilesDirCache))
            // 有缓存直接返回,保持路径一直。
            return externalFilesDirCache;

        if (SDCARD.isMounted())
        {
            File dir = AppFacade.getAppContext().getExternalFilesDir(appDirName);
            // getExternalFilesDir may return null; the cache then stays empty and the private-root
            // fallback below applies.
            if (dir != null)
                externalFilesDirCache = dir.getAbsolutePath();
        }
        if (StringUtils.isNullText(externalFilesDirCache))
            // 获取不到就用应用包名下
            externalFilesDirCache = privateDataRoot();
        return externalFilesDirCache;
    }

    // ---------- names the callers use ----------

    public static String baseDir()
    {
        return getWorkDir();
    }

    public static String getBooksDir()
    {
        return booksDir();
    }

    public static String getBookDir()
    {
        return booksDir();
    }

    public static String getChapDir()
    {
        return chapDir();
    }

    public static String themeDir()
    {
        return sharedPrefsPath();
    }

    public static String getImageCachePath()
    {
        return coverDir();
    }

    public static String getBookCoverPath(String path)
    {
        return coverImagePath(path);
    }

    public static String localBooksDir()
    {
        return defaultDataDirPath();
    }

    public static String getLocalBookDir()
    {
        // Adds the trailing slash that defaultDataDirPath leaves off.
        return localBooksDir() + "/";
    }

    public static String getChapterFilePath(int unqid, int index)
    {
        return chap2Path(unqid, index);
    }

    /** The data a web page saves, read back by the report cache. */
    public static String getDataFilePath()
    {
        return webSecondDataPath();
    }

    /** Marker beside a book's cache: its local copy is to be fetched again. */
    public static String markFilePath(String path)
    {
        return cacheFilePath(path) + ".mark";
    }

    public static String getPluginRootDir()
    {
        return pluginsDir();
    }

    /** A cartoon chapter's file. */
    public static String cartoonChapterPath(String bookId, String chpId)
    {
        return zyhPath(bookId, chpId);
    }

    /** Where the pdf plug-in zip is unpacked. */
    public static String getPdfUnzipDir()
    {
        return pdfDir();
    }

    public static String getPdfSoSourcePath()
    {
        return pdfLibPath();
    }

    public static String getPdfSoDir()
    {
        return pdfPluginsDir();
    }

    public static String getPdfSoPath()
    {
        return pluginPdfLibPath();
    }

    public static String getPdfInfoSourcePath()
    {
        return pdfPluginMetaPath();
    }

    public static String getPdfInfoPath()
    {
        return pluginsPdfMetaPath();
    }

    public static String getPdfFontsDir()
    {
        return pdfDataDir();
    }
}
