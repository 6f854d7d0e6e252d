package com.torbedor.iReader.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.theme.ITheme;
import com.torbedor.read.kt.model.EventAccountReady;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.bus.ReportHelper;
import app.clock.ActivityStack;
import app.drawable.ToastUtils;
import app.http.TaskExecutor;
import app.permission.PermissionUtils;
import reader.ads.AdPoolManager;

/**
 * Process-wide state and helpers: the application context and resources, the current activity,
 * threads, toasts and progress, the start state and the build's feature switches.
 */
@SuppressLint("StaticFieldLeak")
public class APP {
    /** This build is neither the VIP nor the free flavour: the standard tabs with welfare. */
    private static final boolean VIP_VERSION = false;
    private static final boolean FREE_VERSION = false;

    /** Set by IreaderApplication before anything else runs; null means not initialised. */
    public static Application appInstance;
    public static ITheme mITheme;

    public static boolean isNewUser;
    public static Activity lastActivity;
    public static Handler homeHandler;
    /** True from process start until the first screen of the app stops. */
    public static boolean isStarting = true;

    // popups shown in this session; the home screen clears them on a new session
    public static boolean retainPopupShown;
    public static boolean rechargePopupShown;
    public static boolean invitePopupShown;
    /** The invitation campaign is closed for this user (no invite entries or popups). */
    public static boolean isInvitationBlocked;
    public static boolean chapterEndPopupShown;
    public static boolean inviteWindowShown;
    public static final HashSet<String> shownPopupIds = new HashSet<>();

    private static Activity sCurrActivity;
    /** The launcher screen attached with attachActivity(activity, true), until dismissed. */
    private static Activity sStartupActivity;
    private static boolean sColdStart = true;
    private static int sStartedActivities;
    private static boolean sEnableScrollToLeft = true;
    private static boolean sEnableScrollToRight = true;
    private static final List<Runnable> sWhenReady = new ArrayList<>();
    private static final AccountWatcher sAccountWatcher = new AccountWatcher();

    /** Runs the work queued with runWhenReady once the account is ready. */
    public static class AccountWatcher {
        @Subscribe
        public void onEventAccountReady(EventAccountReady event) {
            runPendingWhenReady();
        }
    }

    // ---------- context and resources ----------

    public static Context getAppContext() {
        return appInstance;
    }

    public static Context getRootContext() {
        return appInstance;
    }

    public static Context getCurrentContext() {
        Activity activity = getCurrActivity();
        return activity != null ? activity : getAppContext();
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    /** The resources activities use: the plugin/skin set when one is loaded. */
    public static Resources getResources() {
        Resources res = PluginManager.getResources();
        return res != null ? res : getAppContext().getResources();
    }

    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int colorId) {
        return getResources().getColor(colorId);
    }

    public static int resolveColor(@ColorRes int colorId) {
        return getColor(colorId);
    }

    public static int getResColor(@ColorRes int colorId) {
        return getColor(colorId);
    }

    public static int getColorRes(@ColorRes int colorId) {
        return getColor(colorId);
    }

    public static int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }

    /** A stored text that may name a string resource ("@string/custom"): that string, else the text, else def. */
    public static String resolveString(String raw, String def) {
        if (raw != null && raw.startsWith("@string/")) {
            int id = getAppContext().getResources().getIdentifier(raw.substring(8), "string", getAppContext().getPackageName());
            return id != 0 ? getString(id) : def;
        }
        return raw != null ? raw : def;
    }

    /** A tablet: the smallest screen side is 600dp or more. */
    public static boolean isPad() {
        return getAppContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** This build is the overseas edition, not the Chinese one. */
    public static boolean isChineseVersion() {
        return false;
    }

    public static void setPreferenceInt(String key, int value) {
        getAppContext().getSharedPreferences(getPackageName() + "_preferences", getPreferenceMode())
                .edit().putInt(key, value).apply();
    }

    // ---------- current activity ----------

    public static Activity getCurrActivity() {
        return sCurrActivity;
    }

    public static Activity getCurrentActivity() {
        return getCurrActivity();
    }

    public static void setCurrActivity(Activity activity) {
        sCurrActivity = activity;
    }

    public static void setCurrentActivity(Activity activity) {
        setCurrActivity(activity);
    }

    public static void attachActivity(Activity activity) {
        setCurrActivity(activity);
    }

    /**
     * @param isStartup true for the launcher screen; it is closed by dismissStartupView once
     *                  the next screen takes over.
     */
    public static void attachActivity(Activity activity, boolean isStartup) {
        setCurrActivity(activity);
        if (isStartup) {
            sStartupActivity = activity;
        }
    }

    public static void dismissStartupView() {
        Activity startup = sStartupActivity;
        sStartupActivity = null;
        if (startup != null && startup != sCurrActivity && !startup.isFinishing()) {
            startup.finish();
        }
    }

    /** The handler of the current screen, or the main handler when it has none. */
    public static Handler getCurrHandler() {
        Activity activity = getCurrActivity();
        if (activity instanceof FragmentActivityBase) {
            return ((FragmentActivityBase) activity).getHandler();
        }
        return IreaderApplication.getInstance().getHandler();
    }

    public static void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getCurrActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Finishes every open screen of the app. */
    public static void exitApp() {
        for (Activity activity : ActivityStack.activities) {
            activity.finish();
        }
        ActivityStack.INSTANCE.clearAll();
        setCurrActivity(null);
    }

    // ---------- start and foreground state ----------

    /** True for the first launch of this process, until the home screen has been shown. */
    public static boolean isColdStart() {
        return sColdStart;
    }

    public static boolean isPreloadDone() {
        return AdPoolManager.INSTANCE.getSdkInitialized();
    }

    /** The storage permission is still missing while the welcome screen needs it. */
    public static boolean isPermissionPending() {
        return isStoragePermissionCheckEnabled()
                && !PermissionUtils.hasPermissions(getAppContext(), PermissionUtils.storagePermissions);
    }

    /** App files live in the app's own storage, so this build asks for no storage permission. */
    public static boolean isStoragePermissionCheckEnabled() {
        return false;
    }

    public static boolean isStoragePermissionCheckForced() {
        return false;
    }

    public static boolean isAppReady() {
        return appInstance != null;
    }

    public static void setActivityVisible(Activity activity, boolean visible) {
        if (visible) {
            sColdStart = false;
        }
    }

    /** Fed by IreaderApplication's lifecycle callbacks. */
    static void onActivityStarted() {
        sStartedActivities++;
    }

    static void onActivityStopped() {
        isStarting = false;
        if (sStartedActivities > 0) {
            sStartedActivities--;
        }
    }

    public static boolean isInBackground() {
        return sStartedActivities == 0;
    }

    public static void setEnableScrollToLeft(boolean enable) {
        sEnableScrollToLeft = enable;
    }

    public static void setEnableScrollToRight(boolean enable) {
        sEnableScrollToRight = enable;
    }

    public static boolean getEnableScrollToLeft() {
        return sEnableScrollToLeft;
    }

    // ---------- start-up work ----------

    /** Runs Welcome's init block off the main thread. */
    public static void runInitTask(Runnable task) {
        runAsync(task);
    }

    /** After the channel is known: the device and channel query data, and the app folders. */
    public static void initCore() {
        DeviceInfor.init(getAppContext());
        PATH.createAppDirs();
    }

    /** Starts the account check; work queued with runWhenReady runs once an account exists. */
    public static void initAppServices() {
        if (!ReportHelper.hasLogged(sAccountWatcher)) {
            ReportHelper.logEventIfNew(sAccountWatcher);
        }
        app.account.auth.AccountTask.checkAccountState();
        runPendingWhenReady();
    }

    /** Runs the task now when the account is ready, else once it becomes ready. */
    public static void runWhenReady(Runnable task) {
        if (Account.getInstance().hasAccount()) {
            task.run();
            return;
        }
        synchronized (sWhenReady) {
            sWhenReady.add(task);
        }
    }

    private static void runPendingWhenReady() {
        if (!Account.getInstance().hasAccount()) {
            return;
        }
        List<Runnable> tasks;
        synchronized (sWhenReady) {
            tasks = new ArrayList<>(sWhenReady);
            sWhenReady.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    // ---------- threads ----------

    public static void runAsync(Runnable task) {
        TaskExecutor.execute(task);
    }

    public static void runInBackground(Runnable task) {
        runAsync(task);
    }

    public static void runTask(Runnable task) {
        runAsync(task);
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            IreaderApplication.getInstance().getHandler().post(task);
        }
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        IreaderApplication.getInstance().getHandler().postDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        postDelayed(delayMillis, task);
    }

    public static void postDelay(long delayMillis, Runnable task) {
        postDelayed(delayMillis, task);
    }

    public static void postDelay(Runnable task, long delayMillis) {
        postDelayed(delayMillis, task);
    }

    public static void runOnMain(Runnable task) {
        runOnUiThread(task);
    }

    public static void postRunnable(Runnable task) {
        IreaderApplication.getInstance().getHandler().post(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(delayMillis, task);
    }

    /** To the current screen's handler. */
    public static void sendMessage(android.os.Message msg) {
        getCurrHandler().sendMessage(msg);
    }

    public static void postMessage(int what, Object obj) {
        Handler handler = getCurrHandler();
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public static void sendMessage(int what, int arg1, int arg2) {
        Handler handler = getCurrHandler();
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2));
    }

    public static void sendEmptyMessage(int what) {
        getCurrHandler().sendEmptyMessage(what);
    }

    /** The launcher icon's badge: the unread message count, or none when clear. */
    public static void refreshBadge(Context context, boolean clear) {
        app.push3.BadgeManager badges = app.push3.BadgeManager.getInstance();
        badges.updateBadge(context, clear ? 0 : badges.getMsgNum());
    }

    // ---------- toasts and progress ----------

    public static void showToast(@StringRes int resId) {
        ToastUtils.showToastResource(resId);
    }

    public static void showToast(CharSequence msg) {
        ToastUtils.showToast(msg);
    }

    public static void showToast(String msg, boolean longLength) {
        runOnUiThread(() -> Toast.makeText(getAppContext(), msg,
                longLength ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    /** Shown by the current screen (its handler code 3). */
    public static void showProgressDialog(String msg) {
        Activity activity = getCurrActivity();
        if (activity instanceof FragmentActivityBase) {
            Handler handler = ((FragmentActivityBase) activity).getHandler();
            handler.sendMessage(handler.obtainMessage(3, msg));
        }
    }

    /** Hidden by the current screen (its handler code 4). */
    public static void hideProgressDialog() {
        Activity activity = getCurrActivity();
        if (activity instanceof FragmentActivityBase) {
            ((FragmentActivityBase) activity).getHandler().sendEmptyMessage(4);
        }
    }

    // ---------- build flavour and features ----------

    public static boolean isVipVersion() {
        return VIP_VERSION;
    }

    public static boolean isFreeVersion() {
        return FREE_VERSION;
    }

    /** The VIP flavour draws its own navigation icons. */
    public static boolean isCustomNavIcon() {
        return VIP_VERSION;
    }

    public static boolean keepNavIconTint() {
        return false;
    }

    public static boolean isAdSupported() {
        return !VIP_VERSION;
    }

    /** VIP builds sell the subscription: fee pages and top-ups offer only VIP. */
    public static boolean isVipMode() {
        return VIP_VERSION;
    }

    public static boolean isOnlyShowVip() {
        return VIP_VERSION;
    }

    public static boolean isSubscriptionMode() {
        return VIP_VERSION;
    }

    /** Free builds open paid chapters by watching ads instead of spending coins. */
    public static boolean isWatchAdMode() {
        return FREE_VERSION;
    }

    /** The signed-in user holds VIP (a level above 0). */
    public static boolean isVipUser() {
        return Account.getInstance().vipType > 0;
    }

    public static boolean isInviteClosed() {
        return isInvitationBlocked;
    }

    public static boolean hasFeature(String feature) {
        return false;
    }
}
