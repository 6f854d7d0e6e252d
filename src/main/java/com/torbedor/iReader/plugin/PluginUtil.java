package com.torbedor.iReader.plugin;

import android.os.Build;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.download.DownloadInfo2;
import app.download.DownloadManager;

/**
 * Where a plugin's files live and small file chores for installing it. A plugin id names its
 * directory under the private plugins folder; each install unpacks into a folder named by its path
 * info (kept in the "pathinfo" file there): the plugin package (.apk for web and hot-fix plugins,
 * .jar for others) and its native libraries. Downloads land in the download folder under the id.
 */
public final class PluginUtil {
    public static final int CPU_ARM = 0;
    public static final int CPU_ARM_V7 = 1;
    public static final int CPU_ARM64 = 2;
    public static final int CPU_X86 = 3;
    public static final int CPU_X86_64 = 4;
    private static final String PATH_INFO = "pathinfo";

    private PluginUtil() {
    }

    public static String getPlugDir(String id) {
        return PATH.privatePluginsDir() + id + "/";
    }

    /** The downloaded plugin package. */
    public static String getZipPath(String id) {
        return FileDownloadConfig.getApkDownloadPath(id);
    }

    /** The downloaded patch against the installed package. */
    public static String getDiffZipPath(String id) {
        return FileDownloadConfig.getApkDownloadPath(id + ".diff");
    }

    /** Where older versions kept the downloaded package (the plugins folder on storage). */
    public static String getOldVersionZipPath(String id) {
        return PATH.pluginsDir() + id;
    }

    public static boolean isWebPlugin(String id) {
        return id != null && id.startsWith("pluginweb");
    }

    public static boolean isWebPluginDiff(String id) {
        return id != null && id.startsWith("pluginwebdiff");
    }

    public static boolean isHotFix(String id) {
        return id != null && id.contains("hotfix");
    }

    public static String getAPKPath(String id) {
        return getPlugDir(id) + getPathInfo(id) + (isWebPlugin(id) || isHotFix(id) ? ".apk" : ".jar");
    }

    /** The current install's folder name, or null when nothing is installed. */
    public static String getPathInfo(String id) {
        File f = new File(getPlugDir(id), PATH_INFO);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = in.read(data);
            String info = new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8).trim();
            return info.isEmpty() ? null : info;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean writePathInfo(String id, String pathInfo) {
        createDir(getPlugDir(id));
        try (OutputStream out = new FileOutputStream(new File(getPlugDir(id), PATH_INFO))) {
            out.write(pathInfo.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The version of the plugin package offered for download (0 when none is). */
    public static double getPluginNewestVersion(String id) {
        DownloadInfo2 info = DownloadManager.getInstance().getInfo(getZipPath(id));
        return info == null ? 0 : info.version;
    }

    public static int getCpuArchitecture() {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        switch (abi) {
            case "arm64-v8a":
                return CPU_ARM64;
            case "armeabi-v7a":
                return CPU_ARM_V7;
            case "x86":
                return CPU_X86;
            case "x86_64":
                return CPU_X86_64;
            default:
                return CPU_ARM;
        }
    }

    /** The folder of a package's native libraries for a CPU kind, e.g. "lib/arm64-v8a/". */
    public static String getLibFile(int cpu) {
        switch (cpu) {
            case CPU_ARM64:
                return "lib/arm64-v8a/";
            case CPU_ARM_V7:
                return "lib/armeabi-v7a/";
            case CPU_X86:
                return "lib/x86/";
            case CPU_X86_64:
                return "lib/x86_64/";
            default:
                return "lib/armeabi/";
        }
    }

    /** Where the current install's native libraries are unpacked. */
    public static String getLibFileInside(String id) {
        return getPlugDir(id) + getPathInfo(id) + "/" + getLibFile(getCpuArchitecture());
    }

    /** A library's name inside an install: "libx.so" of install "123" is "libx_123.so". */
    public static String getFinalSoName(String fileName, String pathInfo) {
        int dot = fileName.lastIndexOf(".so");
        return dot < 0 ? fileName + "_" + pathInfo : fileName.substring(0, dot) + "_" + pathInfo + ".so";
    }

    public static String getDexCacheParentDirectPath() {
        return PATH.dalvikCacheDir();
    }

    public static String getDexCacheFilePath(String name) {
        return getDexCacheParentDirectPath() + name + ".dex";
    }

    public static boolean createDir(String dir) {
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Unpacks the downloaded package into the install folder pathInfo, the package itself as getAPKPath. */
    public static boolean unZipPlugin(String id, String pathInfo) {
        File zip = new File(getZipPath(id));
        if (!zip.isFile()) {
            return false;
        }
        String dir = getPlugDir(id);
        createDir(dir + pathInfo);
        String target = dir + pathInfo + (isWebPlugin(id) || isHotFix(id) ? ".apk" : ".jar");
        try (InputStream in = new FileInputStream(zip); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copies the package's entries under the folder prefix (e.g. "lib/arm64-v8a/") into dir, each
     * named by getFinalSoName. False when the package cannot be read or holds none.
     */
    public static boolean unzipFileByRegForPlug(String zipPath, String dir, String prefix, String pathInfo) {
        boolean found = false;
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                if (e.isDirectory() || !e.getName().startsWith(prefix)) {
                    continue;
                }
                String name = e.getName().substring(e.getName().lastIndexOf('/') + 1);
                try (InputStream in = zip.getInputStream(e);
                     OutputStream out = new FileOutputStream(new File(dir, getFinalSoName(name, pathInfo)))) {
                    copy(in, out);
                }
                found = true;
            }
        } catch (Exception e) {
            return false;
        }
        return found;
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
