/*
 * Creates plugin objects by name and keeps them in a static cache, opens chat story and search
 * screens inside web plugins, and starts the native search screen. loadWebPlugin gets a PluginWeb
 * from createPlugin and asks it to load. Only when the plugin reports onRegister does the launcher
 * load the package and start the requested intent. openSearchFrom builds the search intent, starts
 * it from the current activity, and then records a tracking event.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import java.util.HashMap;

import app.plugin.host.PluginLauncher;
import app.plugin.PluginCallbacks;
import app.plugin.PluginInstaller2;
import app.tracking.SensorDataHelper;

/**
 * 插件桥梁接入工厂
 */
public class PluginFactory {

	/**
	 * Shared static cache keyed by the exact name given to createPlugin, so repeated calls return
	 * the same plugin object.
	 */
	public static HashMap<String, AbsPlugin> pluginCache = new HashMap<String, AbsPlugin>();
	public static final int TYPE_PDF      = 1;//pdf插件加载界面类型
	public static final int TYPE_TTS      = 2;//tts插件加载界面类型
	public static final int TYPE_OFFICE   = 11;//office插件加载界面类型
	/**
	 * Public and mutable. openSearchFrom copies its current value into the "not_use_cache" extra
	 * each time it runs.
	 */
	public static boolean  notUseCache   = true;//是否不使用搜索缓存，默认不使用

    /**
     * Returns the cached plugin if there is one; otherwise it picks a class by name and caches it.
     * For example, "plugin_tts" gives a PluginTTS and "pluginweb_search" gives a PluginWeb. If a
     * constructor throws, the exception is printed, nothing is cached and null is returned.
     */
    public static AbsPlugin createPlugin(final String pluginName) {
        AbsPlugin plugin = null;
        try {
            // cache第一
            plugin = pluginCache.get(pluginName);
            if (plugin != null) {
                return plugin;
            }
            // Names are compared with equals, so matching is exact and case-sensitive, and every
            // other name falls through to PluginWeb.
            if ("plugin_pdf".equals(pluginName)) {
                plugin = new PluginPDF(pluginName);
            } else if ("plugin_tts".equals(pluginName)) {
                plugin = new PluginTTS(pluginName);
            } else if ("plugin_dict".equals(pluginName)) {
                plugin = new PluginInstaller2(pluginName);
            } else if ("plugin_office".equals(pluginName)) {
                plugin = new PluginOffice(pluginName);
            } else {
                plugin = new PluginWeb(pluginName);
            }
            pluginCache.put(pluginName, plugin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return plugin;
    }

    public static void startPluginActivity(final Context context, int plugin, final Bundle bundle) {
        startPluginActivityInView(context, plugin, bundle, null);
    }

    /**
     * Opens a screen of the chat story plugin ("pluginweb_chatstory", loaded as the search plugin is): 1 a story
     * (the bundle names it), 2 writing a story. The screen gets the bundle and the number as the "plugin" extra.
     */
    public static void startPluginActivityInView(final Context context, int plugin, final Bundle bundle, View view) {
        final PluginIntent pluginIntent = new PluginIntent("pluginweb_chatstory");
        if (bundle != null) {
            pluginIntent.putExtras(bundle);
        }
        // Set after the bundle is copied, so this value replaces any "plugin" key that came in
        // with the bundle.
        pluginIntent.putExtra("plugin", plugin);
        loadWebPlugin(context, "pluginweb_chatstory", pluginIntent);
    }





	/**
	 * 搜索插件
	 * @param pluginIntent
	 */
	public static void loadSearchPlugin(final Context context,final PluginIntent pluginIntent){
		loadWebPlugin(context, "pluginweb_search", pluginIntent);
	}

	/** Loads the web plugin of that name (its package first), then opens the intent's screen in it. */
	private static void loadWebPlugin(final Context context, final String name, final PluginIntent pluginIntent){
		// A "pluginweb_" name matches no named case, so createPlugin yields a PluginWeb and the
		// cast holds.
		PluginWeb pluginWeb = (PluginWeb) PluginFactory.createPlugin(name);
		// Only onRegister does anything; the other callbacks are left empty.
		pluginWeb.loadPlugin(new PluginCallbacks() {
			@Override
			public void onInstall() {}

			@Override
			public void onLoad() {}

			@Override
			public void onUninstall() {}

			@Override
			public void onUnload() {}

			@Override
			public void onUpdate() {}

			@Override
			public void onRegister(Class<?> clazz) {
				// The package has to be loaded before startPlugin, so the launcher can resolve the
				// intent's screen inside it.
				PluginLauncher.getInstance(APP.getAppContext()).loadPackage(name, PluginUtil.getAPKPath(name));
				PluginLauncher.getInstance(APP.getAppContext()).startPlugin(context, pluginIntent);
			}
		});
	}

    public static void openSearchFrom(Context context, String from) {
        // Returns without doing anything when there is no current activity, because both the
        // launch and the transition go through it.
        if (APP.getCurrActivity() == null) {
            return;
        }
        //进入搜索界面后做标记
        Intent intent = new Intent(context, SearchFragmentActivity.class);
        Bundle bundle = new Bundle();
        // The search screen always opens with an empty key, and the caller's source goes in
        // "search_from".
        bundle.putString("search_key", "");
        bundle.putString("search_from", from);
        bundle.putBoolean("not_use_cache", notUseCache);
        intent.putExtras(bundle);
        // Request code -1 is negative, so Android delivers no result back for this launch.
        startActivityForResultSafely(APP.getCurrActivity(), intent, -1);
        Util.overridePendingTransition(APP.getCurrActivity());
        // openSearch passes an empty source, so searches opened that way record no tracking event.
        if (!TextUtils.isEmpty(from)) {
            SensorDataHelper.INSTANCE.trackEvent("search_bar_click", "source", from);
        }
    }

    /**
     * 记录日志后启动Activity，intent为空时不启动
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // The log line is written before the null check, so it appears even when nothing is
        // launched.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开搜索界面
     *
     * @param context
     */
    public static void openSearch(Context context) {
        openSearchFrom(context, "");
    }

}
