/*
 * Static helpers that rate how much memory the device can spare. isLowRamDevice reads the
 * ro.config.low_ram system property by reflection, and isLowRamOrLegacyDevice adds a pre-Honeycomb
 * check. getMemoryLevel combines these with the app's memory class, free system memory, total RAM
 * from /proc/meminfo and the screen size to return LEVEL_LOW, LEVEL_NORMAL or LEVEL_HIGH. Errors
 * are logged and fall back to false, LEVEL_NORMAL or zero.
 */
package memory.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MemoryUtils {
    public static final String TAG = "transient";
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_NORMAL = 2;
    public static final int LEVEL_HIGH = 3;
    public static final float MIN_AVAILABLE_RATIO = 1f / 3f;
    public static final int TOTAL_MEMORY_THRESHOLD_MB = 512;
    public static final int MEMORY_CLASS_THRESHOLD_MB = 96;

    /** 是否为 Low Memory Device
     * @return true:是，false:不是
     */
    public static boolean isLowRamDevice(){
        // SystemProperties is not part of the public SDK, so it is reached by reflection; any of
        // the caught failures logs and returns false.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties"); // 根据SystemProperties类生成Class对象，类似:findClass，加载过程，返回Class对象。
            Method get = c.getMethod("get", String.class, String.class);
            // The static get is invoked with a null receiver, and "false" is the default when the
            // property is not set.
            String lowRamStr = (String)get.invoke(null, "ro.config.low_ram", "false");
            return TextUtils.equals("true", lowRamStr); // 是否相等
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "isLowRamDevice ::IllegalArgumentException error", e);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "isLowRamDevice ::ClassNotFoundException error", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "isLowRamDevice ::NoSuchMethodException error", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "isLowRamDevice ::IllegalAccessException error", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "isLowRamDevice ::InvocationTargetException error", e);
        }
        return false;
    }

    // Low Memory 或者 传统设备
    public static boolean isLowRamOrLegacyDevice(){
        /**
         * Build.VERSION.SDK_INT: 系统SDK
         * Build.VERSION_CODES.HONEYCOMB = 11: Android 3.0
         * Build.VERSION_CODES.KITKAT = 19: Android 4.4
         */
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isLowRamDevice())){
            // Reached below API 11, or on API 19 and later when the low-RAM property reads true.
            // API 11 to 18 never reads the property and returns false.
            return true;
        }
        return false;
    }

    public static int getMemoryLevel(Context context){
        try {
            //获取最大可用内存
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memClass = am.getMemoryClass();
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            // 可用内存
            long availMem = memInfo.availMem;
            // Free system memory in whole megabytes, rounded down.
            long availSysMem = availMem / (1024 * 1024);
            // 可占用内存占比
            float availPercent = (long)((memClass * 1024) * 1024) / (float)availMem; //0.33
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenLevel = 0;
            // 根据屏幕分辨率
            if(dm.widthPixels > 800 && dm.heightPixels > 480){
                screenLevel = 1;
            }
            /**
             * 内存等级计算
             * 1.Low Memory Device或传统设备，或可占用内存占比大于1/3且可用内存小于512M且memoryClass小于96M，获取 LEVEL_LOW
             * 2.大于2G，总内存大于等于2G
             * 3.可用内存大于512M并memoryClass大于96M,此时可用内存大，当且仅当小屏幕获取 LEVEL_NORMAL
             */
            if(isLowRamOrLegacyDevice()
                    || (availPercent > MIN_AVAILABLE_RATIO
                    && availSysMem < TOTAL_MEMORY_THRESHOLD_MB
                    && memClass < MEMORY_CLASS_THRESHOLD_MB)) {
                // That example also has under 512 MB free and a class under 96 MB, so it is rated
                // low.
                return LEVEL_LOW;
            }

            long totalRam =  getTotalMemory();

            float hCapacity = 1024 * 1024 * 1024; //Gb
            // Total RAM is rounded to the nearest gigabyte, so 1.5 GB counts as 2 and gives
            // LEVEL_HIGH. A failed read gives 0 and falls through.
            int level = Math.round(totalRam / hCapacity);
            if(level >= 2){
                return LEVEL_HIGH;
            }
            // Both tests are strict; when they pass, the screen size check decides between high
            // and normal.
            if(availSysMem > TOTAL_MEMORY_THRESHOLD_MB && memClass > MEMORY_CLASS_THRESHOLD_MB){
                return screenLevel == 1 ? LEVEL_HIGH : LEVEL_NORMAL;
            }

            return LEVEL_NORMAL;
        }
        catch (Exception e){
            // Any exception falls back to LEVEL_NORMAL after logging.
            Log.e(TAG, "getAppMemeryLevel :: error", e);
        }
        return LEVEL_NORMAL;
    }

    public static long getTotalMemory() {
        long totalMemory = 0;
        //MemTotal: xxxxx kB
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            String str = localBufferedReader.readLine();
            // The first line is expected to be "MemTotal:" followed by a kB count, so token 1 is
            // the number, e.g. 3891520 kB becomes 3984916480 bytes. The 1024L keeps the product in
            // long.
            String[] arrayOfString = str.split("\\s+");
            totalMemory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;  //换算为bytes
            localBufferedReader.close();
        } catch (NumberFormatException localNumberFormatException) {
            Log.e(TAG, "getTotalMemory ::NumberFormatException error", localNumberFormatException);
        } catch (FileNotFoundException localFileNotFoundException) {
            Log.e(TAG, "getTotalMemory ::FileNotFoundException error", localFileNotFoundException);
        } catch (IOException localIOException) {
            Log.e(TAG, "getTotalMemory ::IOException error", localIOException);
        }
        return totalMemory;
    }


}
