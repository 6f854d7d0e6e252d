/*
 * Keeps a process-wide registry of plugin packages keyed by plugin id and launches a plugin's main
 * class inside ProxyFragmentActivity. loadPackage creates and caches a package once per id.
 * startPluginForResult looks up that package, loads the main class named in the plugin metadata
 * and checks that it extends BasePluginFragmentActivity. It then points the caller's intent at the
 * proxy, with the class name and id as extras that PluginFragmentLoader reads. A package that was
 * never loaded gives RESULT_PACKAGE_NOT_FOUND rather than loading on demand.
 */
package app.plugin.host;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Plug.Fragment.BasePluginFragmentActivity;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import app.plugin.PluginContext;
import app.plugin.PluginPlatformBridge;

public class PluginLauncher {
    public static final String TAG="DLPluginManager";

    /** 执行成功 */
    public static final int RESULT_OK = 0;
    /** 指定的包不存在 */
    public static final int RESULT_PACKAGE_NOT_FOUND = 1;
    /** 指定的Activity类找不到 */
    public static final int RESULT_CLASS_NOT_FOUND = 2;
    /** 指定的Activity类没有继承BasePluginFragmentActivity */
    public static final int RESULT_NOT_FRAGMENT = 3;

    public static PluginLauncher instance;
    public Context context;
    /**
     * Filled only by loadPackage; the code shown never removes an entry.
     */
    public final HashMap<String, PluginPackage> packages = new HashMap<String, PluginPackage>();
    public PluginLauncher(Context context) {
        super();
        // Keeping the application context means the singleton holds on to no Activity passed in.
        this.context = context.getApplicationContext();
    }
    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static PluginLauncher getInstance(Context context) {
        if (instance == null){
            synchronized (PluginLauncher.class) {
                if (instance == null){
                    instance = new PluginLauncher(context);
                }
            }
        }
        return instance;
    }

    /**
     * The path is used only on the first call for an id; later calls return the cached package
     * even with a different path.
     */
    public PluginPackage loadPackage(String pluginId,
                                     String path) {
        PluginPackage pluginPackage = packages.get(pluginId);
        if (pluginPackage == null) {
            PluginPlatformBridge platformBridge=new PluginPlatformBridge(pluginId);
            Context context = platformBridge.getAPPContext();


            pluginPackage = new PluginPackage(pluginId, path, context, platformBridge);
            packages.put(pluginId, pluginPackage);
        }

        return pluginPackage;
    }
    public PluginPackage getPackage(String pluginId) {
        return packages.get(pluginId);
    }
    /**
     * 启动指定Activity类
     */
    public int startPlugin(Context context,PluginIntent intent) {
        // A negative request code makes startActivityForResult behave like startActivity, so no
        // result is delivered back.
        return startPluginForResult(context,intent, -1);
    }

    @TargetApi(14)
    public int startPluginForResult(Context context,PluginIntent intent,
                                    int requestCode) {
        String pluginId = intent.getPluginId();
        // A missing id throws rather than returning one of the result codes.
        if (pluginId == null) {
            throw new NullPointerException("disallow null packageName.");
        }

        /** 检查PluginPackage是否存在 */
        PluginPackage pkg = packages.get(pluginId);
        if (pkg == null) {
            return RESULT_PACKAGE_NOT_FOUND;
        }

        Class<?> clazz = null;
        ClassLoader cl = pkg.mContext.getClassLoader();
        // Assumes the package context is a PluginContext; any other type throws ClassCastException
        // here.
        String pluginClassName=((PluginContext)pkg.mContext).pluginMeta.mainClass;

        // One retry is made with a freshly built class loader; only a second
        // ClassNotFoundException returns RESULT_CLASS_NOT_FOUND.
        try {
            clazz = cl.loadClass(pluginClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            cl=((PluginContext)pkg.mContext).createClassLoader(); //重新构造一个插件的classLoader
            try {
                clazz = cl.loadClass(pluginClassName);
            } catch (ClassNotFoundException e1) {

                e1.printStackTrace();
                return RESULT_CLASS_NOT_FOUND;
            }
        }


        // Only checks the type; the class is not instantiated here.
        if (!BasePluginFragmentActivity.class.isAssignableFrom(clazz)) {
            return RESULT_NOT_FRAGMENT;
        }

        // Not a copy: the caller's intent itself receives the extras, target class and flags.
        PluginIntent newIntent = intent;
        // The static field is overwritten on each launch, so the proxy sees the context of the
        // most recent plugin started.
        ProxyFragmentActivity.sContext=pkg.mContext;

        newIntent.putExtra(PluginExtras.EXTRA_CLASS, pluginClassName);
        newIntent.putExtra(PluginExtras.EXTRA_PLUGIN_ID, pluginId);


        newIntent.setClass(this.context,ProxyFragmentActivity.class);

        // Only these two ids get the extra flags; every other plugin keeps the flags the caller
        // set.
        if("pluginweb_search".equals(pluginId)||"pluginweb_chatstory".equals(pluginId))
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果containerActivity已经启动，不再新建一个


        startPluginActivity(context, newIntent, requestCode);

        // The slide animation is applied after the start call and only when a current activity is
        // known.
        if ("pluginweb_search".equals(pluginId)) {
            Activity currActivity = APP.getCurrActivity();
            if (currActivity!=null)
                Util.overridePendingTransition(currActivity, R.anim.push_left_in, R.anim.push_left_out);
        }



        // Reports that the start was issued, not that the activity actually came up.
        return RESULT_OK;
    }

    /**
     * 启动Activity
     */
    private void startPluginActivity(Context context, PluginIntent intent,
                                     int requestCode) {

        // An Activity caller goes through startActivityForResult with the request code; any other
        // context uses plain startActivity, and the request code is dropped.
        if (context instanceof Activity) {
            safedkStartActivityForResult((Activity) context, intent, requestCode);
        } else {
            safedkStartActivity(context, intent);
        }

    }

    /** 记录调用后启动Activity，intent为空时不启动 */
    public static void safedkStartActivityForResult(Activity activity, Intent intent,
                                                    int requestCode) {
        // Logged before the null check, so the line appears even when nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** 记录调用后启动Activity，intent为空时不启动 */
    public static void safedkStartActivity(Context context, Intent intent) {
        // Logged before the null check, as above.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
