/*
 * Finds the external storage directory the app writes to and reports the free space there.
 * resolveStorageDir picks either the app's external files directory or the external storage root
 * and caches the choice in cachedDir. The space checks run StatFs on that path. Mount status is
 * cached in mountState (-1 unknown, 0 not mounted, 1 mounted), and checkMounted decides whether to
 * trust that cache.
 */
package com.torbedor.iReader.tools;

import android.os.Environment;
import android.os.StatFs;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;

import java.io.File;

import app.account.command.AppFacade;
import app.util3.StringUtils;

public class SDCARD {
    /**
     * Threshold for hasEnoughSpace, which needs strictly more than this: 11 MB passes, 10 MB
     * fails.
     */
    public final static int MIN_FREE_MB = 10;
    public static int mountState = -1;
    public static String cachedDir;

    public static String getStorageDir() {
        String dir = resolveStorageDir();
        return dir + File.separator;
    }

    /**
     * 获取可用容量大小，单位MB(m字节)
     *
     * @return
     */
    public static int getAvailableMb() {
        String d = getStorageDir();
        if (d.equals("")) return 0;
        try {
            StatFs stats = new StatFs(getStorageDir());
            long availableBlocks = stats.getAvailableBlocks();
            long blockSize = stats.getBlockSize();
            // For 2,560,000 available blocks of 4096 bytes this is 10,485,760,000 bytes, or 10,000
            // MB. The long product avoids int overflow before the cast.
            long sizeInMB = availableBlocks * blockSize / 1024 / 1024;
            return (int) sizeInMB;
        } catch (Exception e) {
        }
        // When StatFs throws, 11 is returned, which is above MIN_FREE_MB, so hasEnoughSpace then
        // answers true.
        return 11;
    }

    /**
     * 获取可用容量大小，单位字节
     *
     * @return
     */
    public static long getAvailableBytes() {
        if (getStorageDir().equals("")) {
            return 0;
        }
        try {
            StatFs stats = new StatFs(getStorageDir());
            long availableBlocks = stats.getAvailableBlocks();
            long blockSize = stats.getBlockSize();
            long size = availableBlocks * blockSize;
            return size;
        } catch (Exception e) {
            return 11;
        }
    }

    /**
     * 判断是否有足够的空余空间
     *
     * @return
     */
    public static boolean hasEnoughSpace() {
        return getAvailableMb() > MIN_FREE_MB;
    }

    public static boolean hasSpaceFor(double size) {
        // size is in MB and 100 MB is kept in reserve: a 50 MB need requires at least 150 MB free.
        return getAvailableMb() >= (size + (100 * 1.00));
    }

    /**
     * ** 检查sd卡是否挂载
     *
     * @param convertNotify 为true时优先使用已缓存的挂载状态
     * @return
     */
    public static boolean checkMounted(boolean convertNotify) {
        // With convertNotify, the cached state is reused, and the system is asked only while the
        // state is still -1. A cached 0 keeps returning false until a call with convertNotify
        // false reads the state again.
        if (convertNotify) {
            if (mountState > 0) {
                return true;
            } else if (mountState == -1) {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    mountState = 1;
                    return true;
                } else {
                    mountState = 0;
                }
            }
            return false;
        } else {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                mountState = 1;
                return true;
            } else {
                mountState = 0;
            }
            return false;
        }
    }

    /***
     * 检查sd卡是否挂载
     *
     * @return
     */
    public static boolean isMounted() {
        return checkMounted(true);
    }

    public static String resolveStorageDir() {
        // A non-empty cached directory is reused without rechecking the mount state.
        if (StringUtils.isNotNullText(cachedDir)) {
            return cachedDir;
        }
        if (isMounted()) {
            try {
                // The app-specific directory is used on Android R and later, for new users, after
                // data migration, or when neither legacy storage check holds; otherwise the
                // storage root is used.
                boolean isUsePublicDir = Util.isAndroidVersionAtLeastR()
                        || Util.isNewUser()
                        || SPHelper.getInstance().getBoolean("has_migrated_data", false)
                        || !(APP.usesLegacyStorage() || APP.hasLegacyStorageAccess());
                if (isUsePublicDir) {
                    // 应用专属外部目录
                    File file = AppFacade.getAppContext().getExternalFilesDir(null);
                    if (file != null) {
                        cachedDir = file.getAbsolutePath();
                    }
                } else {
                    // 外部存储根目录
                    cachedDir = Environment.getExternalStorageDirectory().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any failure, or a null external files directory, leaves cachedDir null, which becomes an
        // empty string here.
        if (cachedDir == null) {
            cachedDir = "";
        }
        LOG.info("mSDCardDir: " + cachedDir);
        return cachedDir;
    }
}
