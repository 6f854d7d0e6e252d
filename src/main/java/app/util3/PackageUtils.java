/*
 * Wraps PackageManager and Intent calls for checking installed packages and their versions,
 * reading archives, and launching apps, installers, uninstallers, store and web pages. Package
 * lookups go through getPackageInfo2, which returns null for a missing package and records each
 * found name in DownloadMarks; hasPackage consults those marks before asking PackageManager. Every
 * launch goes through startActivitySafely, which skips null intents but lets startActivity
 * exceptions reach the caller. Most queries swallow failures and return false, null, 0, -1 or ""
 * instead of throwing.
 */
package app.util3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import dalvik.system.DexClassLoader;

import app.account.command.AppFacade;
import app.tabs.CustomTabsUtil;
import plugin.update.DownloadMarks;

public class PackageUtils {

    /**
     * 是否有更旧的版本安装
     */
    public static boolean isOlderVersionInstalled(Context context, String packageName, int versionCode) {
        // Blank or "null" names return false before touching PackageManager.
        if (StringUtils.isNullText(packageName)) {
            return false;
        }
        try {
            PackageInfo packageInfo = getPackageInfo2(context, packageName);
            // A missing package gives null info, so this line throws and the catch returns false;
            // with 120 installed and 130 required the result is true.
            return packageInfo.versionCode < versionCode;  // 当前安装的“版本号”小于要求的“版本号”
        } catch (Exception e) {
            // ignore
        }
        return false;
    }


    /**
     * 返回指定包的版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();

        // 0 is returned when the package is not installed.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // is not installed, return default version
        }

        return versionCode;
    }


    public static void uninstallApp(Context context, String packageName) {
        // The "package:" URI names the package to remove for ACTION_DELETE.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        // NEW_TASK lets a non-Activity context start the system uninstaller.
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, uninstallIntent);
    }

    public static void launchApp(Context context, String pkgName) {
        try {
            // getLaunchIntentForPackage gives null when there is no launcher entry, and
            // startActivitySafely then does nothing.
            Intent intentLaunch = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            PackageUtils.startActivitySafely(context, intentLaunch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasPackage(Context context, String packageName) {
        try {
            // A marked name counts as present without querying PackageManager; getPackageInfo2
            // adds the mark on every successful lookup.
            if (DownloadMarks.isMarked(packageName)) {
                return true;
            }
            PackageInfo packageInfo = getPackageInfo2(context, packageName);
            return packageInfo != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isBrowserInstalled(Context context) {
        try {
            // Only this fixed component is probed; a different default browser is not detected.
            ComponentName componentName = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // Throws NameNotFoundException when the component is absent, which the catch turns
                // into false.
                ActivityInfo activityInfo = pm.getActivityInfo(componentName, 0);
                if (activityInfo != null)
                    return true;
            }
        } catch (Throwable tr) {

        }

        return false;
    }

    public static PackageInfo getArchivePackageInfo(Context context, String path) {
        if (StringUtils.isNullText(path)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Parses the archive file at the path without installing it; GET_ACTIVITIES fills in
            // its activity list.
            return packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static public void openAppPage(Context ctx, String packageName) {
        // The package name goes through openUrlWithFlag, so it is first tried as a file path and
        // otherwise opened as a URL.
        PackageUtils.openUrlWithFlag(ctx, packageName, true);
    }

    public static PackageInfo getPackageInfoByVersion(Context context, String packageName, int version) {
        try {
            PackageInfo packageInfo = getPackageInfo2(context, packageName);
            // Only an exact versionCode match counts; a missing package makes this throw and the
            // catch returns null.
            if (packageInfo.versionCode == version) {
                return packageInfo;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isVersionInstalled(Context context, String packageName, int versionCode) {
        try {
            return getPackageInfoByVersion(context, packageName, versionCode) != null;
        } catch (Exception e) {
            return false;
        }
    }


    public static boolean isVersionBelow(Context context, String packageName, int versionCode) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo2(context, packageName);
        // A package that is not installed is not treated as below the version.
        if (packageInfo == null) {
            return false;
        }
        return packageInfo.versionCode < versionCode;
    }

    public static boolean isPackageInstalled(Context context, String path) {
        if (StringUtils.isNullText(path)) {
            return false;
        }
        // True only when the file at the path parses as a package archive; it does not check what
        // is installed on the device.
        PackageInfo packageInfo = PackageUtils.getArchivePackageInfo(context, path);
        return packageInfo != null;
    }

    /**
     * 获取应用程序的名字
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            // NameNotFoundException leaves the result as "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            appName = (String) context.getPackageManager().getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static Class<?> loadClassFromDex(Context context, String dexPath, String className) throws Exception {
        String dexOutputDir = context.getApplicationInfo().dataDir;
        // The loaded class resolves its dependencies against the system class loader, not the
        // app's own class loader.
        DexClassLoader dexClassLoader = new DexClassLoader(dexPath, dexOutputDir, null, ClassLoader.getSystemClassLoader());
        return dexClassLoader.loadClass(className);
    }

    static public String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /** A downloaded package file goes to the system installer; anything else is opened as a page. */
    public static void openUrlWithFlag(Context context, String url, boolean useCustomTab) {
        if (StringUtils.isNullText(url)) {
            return;
        }
        java.io.File file = new java.io.File(url);
        // Only an existing regular file is handed to the installer; a directory or URL takes the
        // browser path.
        if (file.isFile()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(com.torbedor.iReader.tools.Util.getFileUrl(context, file), "application/vnd.android.package-archive");
            // The read-grant flag lets the installer open the file URI this app hands it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivitySafely(context, intent);
        } else {
            openUrl(context, url);
        }
    }

    public static void openUrl(Context context, String url) {
        if (context instanceof Activity) {
            // An Activity opens the URL in a custom tab without the blank check below.
            CustomTabsUtil.openCustomTab((Activity) context, url);
        } else {
            if (StringUtils.isNullText(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because a non-Activity context has no task to start into.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, intent);
        }
    }

    /**
     * 返回当前程序版本号
     */
    public static int getAppVersionCode(Context context) {
        String pckName = getPackageName(context);
        // -1 marks a failed lookup, unlike getVersionCode, which uses 0.
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(pckName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * @param ctx         应用程序上下文
     * @param packageName 检查安装包的包名
     * @return 包信息
     */
    public static PackageInfo getPackageInfo2(Context ctx, String packageName) {
        PackageManager manager = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(packageName, 0);
            if (info != null) {
                // Recording the name here is what later lets hasPackage answer from DownloadMarks
                // alone.
                DownloadMarks.mark(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // package is not installed, return null
        }
        return info;
    }

    /**
     * 返回指定包的版本名
     */
    public static String getVersionName(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();

        // "" is returned when the package is not installed.
        String versionName = "";
        try {
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // is not installed, return default version
        }

        return versionName;
    }

    /**
     * 返回当前程序版本名
     */
    public static String getAppVersionName(Context context) {
        String pckName = getPackageName(context);
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(pckName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 通过启动另一个应用，传入字符串
     *
     * @param context
     * @param packageName
     * @param aResult     字符串内容
     */
    public static void launchAppWithParam(Context context, String packageName, String aResult) {
        try {
            PackageManager manager = context.getPackageManager();
            // A package with no launcher intent gives null, so putExtra throws and the catch drops
            // the launch silently.
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            intent.putExtra("LaunchParam", aResult);
            PackageUtils.startActivitySafely(context, intent);
        } catch (Exception e) {
        }
    }

    public static void openMarket() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + AppFacade.getPackageName()));
        // Restricting the intent to the Play Store package keeps other handlers of market URIs
        // from receiving it.
        intent.setPackage("com.android.vending");
        PackageUtils.startActivitySafely(AppFacade.getRootContext(), intent);
    }

    /**
     * 打开系统默认浏览器
     */
    public static void openBrowser(String url) {
        try {
            PackageUtils.openUrl(AppFacade.getAppContext(), "https://app.appsflyer.com/cn.wps.moffice_eng?pid=iReader&c=reading");
        } catch (ActivityNotFoundException e) {
            // Shown when no activity can handle the view intent.
            AppFacade.showMessage("Can not open system browser");
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // Runs on every call, before the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // ActivityNotFoundException and other start failures propagate to the caller.
        context.startActivity(intent);
    }
}
