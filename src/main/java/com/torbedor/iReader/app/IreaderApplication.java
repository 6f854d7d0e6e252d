package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.plugin.IreaderResource;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

import ad.preload.SplashAdManager;
import ad.splash.SplashAdController;
import app.account.command.AppEnvironmentImpl;
import app.account.command.AppFacade;
import app.account.command.ResourceContextWrapper;
import app.adconfig.AdConfigRepository;
import app.clock.ActivityStack;
import app.config.InternalBookLoader;
import theme.DefaultTheme;

/**
 * The application: holds the process singleton and the main handler, and does the start-up work
 * the rest of the app expects before its first screen.
 */
public class IreaderApplication extends Application {
    /** Time in the background after which the app lock asks for the pattern again. */
    public static final long IDLE_LOCK_DELAY = 60 * 1000L;

    private static IreaderApplication instance;

    /** The skin-aware resources; reset to null to drop the cached skin. */
    public Resources skinResources;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context pluginContext;
    private final Runnable idleCheck = () -> AppFacade.nightModeEnabled = true;

    public static IreaderApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        APP.appInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppFacade.setEnvironment(new AppEnvironmentImpl());
        MMKV.initialize(this);
        // Firebase from its values in res (google_app_id); Dynamic Links is its one registered part.
        FirebaseApp.initializeApp(this);
        CrashHandler.getInstance().init(this, false);
        DeviceInfor.initDeviceInfo(this);
        // The preferences and database folders of this install, where getSharedPreferences and the databases look.
        PATH.sharedPrefsDir = getApplicationInfo().dataDir + "/shared_prefs/";
        PATH.databasesDir = getDatabasePath("x").getParent() + "/";
        // The bundled reader themes go to the preferences folder before ConfigMgr first reads them.
        InternalBookLoader.getInstance().copyThemeFiles();
        // A new process with the app lock on starts locked (the flag FragmentActivityBase and the lock screens read).
        AppFacade.nightModeEnabled = ConfigMgr.getInstance().getGeneralConfig().appLockEnabled;
        initResources();
        APP.mITheme = new DefaultTheme(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin, this);
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    /** Activities read their resources from PluginManager: the skin-aware set. */
    private void initResources() {
        Resources res = super.getResources();
        skinResources = new IreaderResource(getAssets(), res.getDisplayMetrics(), res.getConfiguration(),
                ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
        // Drawables named by class (the framework's progress bars) load through the app's class loader, as the context's own resources do.
        Util.setField(skinResources, "mClassLoader", getClassLoader());
        PluginManager.mNowResources = skinResources;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Context handed to plugins: the app's resources with the plugin class loader. */
    public Context getPluginContext() {
        if (pluginContext == null) {
            pluginContext = new ResourceContextWrapper(this);
        }
        return pluginContext;
    }

    /** Firebase is not set up in this build, so there is no analytics instance. */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return null;
    }

    /** Started when the app goes to the background: the app lock is due after the idle delay. */
    public void postDelayedIdleCheck() {
        handler.removeCallbacks(idleCheck);
        handler.postDelayed(idleCheck, IDLE_LOCK_DELAY);
    }

    public void cancelIdleCheck() {
        handler.removeCallbacks(idleCheck);
    }

    /** Feeds APP's current activity and foreground count, and ActivityStack. */
    private static class ActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.INSTANCE.pushActivity(activity, true);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            APP.onActivityStarted();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            APP.setCurrActivity(activity);
            ActivityStack.INSTANCE.pushActivity(activity, false);
            SplashAdController.Companion.getInstance().onActivityDismissed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            SplashAdController.Companion.getInstance().onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            APP.onActivityStopped();
            SplashAdController.Companion.getInstance().onStop(activity);
            if (APP.isInBackground()) {
                SplashAdManager.setLastStartTime(System.currentTimeMillis());
                AdConfigRepository.Companion.recordBackgroundTime();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.INSTANCE.removeActivity(activity, true);
            SplashAdController.Companion.getInstance().onActivityDestroyed(activity);
            if (APP.getCurrActivity() == activity) {
                APP.setCurrActivity(null);
            }
        }
    }
}
