package com.torbedor.iReader.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.ITheme;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import account.ResultCallback;
import api.UserRepository;
import app.account.callback.Callback2;
import app.booklist.AddToBookListDialog;
import app.booklist.BookSearchListener;
import app.booklist.BookSearchParams;
import app.bus.ReportHelper;
import app.clock.ActivityStack;
import app.drawable.ToastUtils;
import app.http.TaskExecutor;
import app.permission.PermissionUtils;
import app.util3.PackageUtils;
import booklist.BookListManager;
import booklist.PageState;
import reader.ads.AdPoolManager;
import vip.VipStatusHub;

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

    /** The activity on top (callers start activities through it), else the application. */
    public static Context getRootContext() {
        return getCurrentContext();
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
        runPendingWhenVisible();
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
        sInitialized = true;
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
        // The config scheduler: its alarm refreshes the server's config tasks (side bar, plugins, popups).
        app.filecache.TaskScheduler.getInstance().initDefaultSource(getAppContext(), new app.config.ConfigHandler());
        app.filecache.TaskScheduler.getInstance().enableAlarmReceiver();
        // Download broadcasts reach the bridge's status callback and the store's web view.
        com.torbedor.iReader.fileDownload.DownloadReceiver.getInstance().register(getAppContext());
        // The reading-time store the task manager reports from, with today's read time counted so far.
        app.db.ReadTaskStore.getInstance().open();
        com.torbedor.iReader.task.TaskMgr.getInstance().cacheFeatureCount();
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
        runOnUiThread(() -> ToastUtils.showToastResource(resId));
    }

    public static void showToast(CharSequence msg) {
        runOnUiThread(() -> ToastUtils.showToast(msg));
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

    // ---------- context, resources, display ----------

    public static Context getAppInstance() {
        return appInstance;
    }

    public static Context getContext() {
        return getCurrentContext();
    }

    public static Context getActivityContext() {
        return getCurrentContext();
    }

    public static Context getTopContext() {
        return getCurrentContext();
    }

    public static Activity currentActivity() {
        return getCurrActivity();
    }

    public static int getAppColor(@ColorRes int colorId) {
        return getColor(colorId);
    }

    public static int getColorInt(@ColorRes int colorId) {
        return getColor(colorId);
    }

    public static int getColorValue(@ColorRes int colorId) {
        return getColor(colorId);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String formatString(@StringRes int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** The text, an "@string/name" title (as theme files hold them) resolved; def when empty or unknown. */
    public static String getStringOrDefault(String text, String def) {
        return TextUtils.isEmpty(text) ? def : resolveString(text, def);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return (context != null ? context : getAppContext()).getResources().getDisplayMetrics();
    }

    public static boolean isLandscape() {
        return getAppContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isScreenPortrait() {
        return !isLandscape();
    }

    public static boolean isLargeScreen() {
        return (getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The current screen shares the display with another app (split screen or freeform). */
    public static boolean isMultiScreen() {
        Activity activity = getCurrActivity();
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    public static boolean isFloatMode() {
        return isMultiScreen();
    }

    public static boolean shouldWidenDialog() {
        return !isPad();
    }

    public static boolean isNightMode() {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Before Android 10 every app reads shared storage directly. */
    public static boolean usesLegacyStorage() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean hasLegacyStorageAccess() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Environment.isExternalStorageLegacy();
    }

    // ---------- current activity, start and foreground state ----------

    /** Set once a screen of the web store stops; the web store reloads on return. */
    public static boolean onlineStopped;
    /** The skin screen keeps the task (does not restart the app) when a skin is applied. */
    public static boolean keepTask;
    public static boolean restartPending;
    /** The page the user came from, sent with analytics events. */
    public static String currentPage = "";
    /** This run of the app, sent with web requests. */
    public static final String sessionId = String.valueOf(System.currentTimeMillis());
    private static int sNaviIndex;
    private static long sLastClickTime;
    private static boolean sInitialized;
    private static final List<Runnable> sWhenVisible = new ArrayList<>();

    public static void setRestartPending(boolean pending) {
        restartPending = pending;
    }

    public static void startActivity(Intent intent) {
        Activity activity = getCurrActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        }
    }

    public static void setNaviIndex(int index) {
        sNaviIndex = index;
    }

    public static int getNaviIndex() {
        return sNaviIndex;
    }

    public static boolean isReady() {
        return isAppReady();
    }

    public static boolean isActive() {
        return !isInBackground();
    }

    public static boolean isAppInBackground() {
        return isInBackground();
    }

    public static boolean isAppVisible() {
        return !isInBackground();
    }

    public static boolean isFirstLaunch() {
        return isNewUser;
    }

    /** A second click within half a second of the last one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < 500;
        sLastClickTime = now;
        return fast;
    }

    /** Does the core start-up work once, for screens that can be reached before Welcome ran it. */
    public static synchronized void ensureInitialized() {
        if (!sInitialized) {
            initCore();
        }
    }

    public static void runOnAccountReady(Runnable task) {
        runWhenReady(task);
    }

    /** Runs the task now when a screen of the app is visible, else once one starts. */
    public static void runWhenVisible(Runnable task) {
        if (isAppVisible()) {
            task.run();
            return;
        }
        synchronized (sWhenVisible) {
            sWhenVisible.add(task);
        }
    }

    static void runPendingWhenVisible() {
        List<Runnable> tasks;
        synchronized (sWhenVisible) {
            tasks = new ArrayList<>(sWhenVisible);
            sWhenVisible.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** The signed-in account was cancelled on the server: the local account is dropped. */
    public static void onAccountCancelConfirmed() {
        Account.getInstance().clearAccount();
    }

    /** A change to the shelf's books was announced (message 10): the shelf on screen reloads (221). */
    public static void onBookShelfMessage() {
        sendEmptyMessage(221);
    }

    // ---------- messages to the current screen ----------

    public static void sendMessage(int what, Object obj) {
        postMessage(what, obj);
    }

    public static void sendEvent(int what, Object obj) {
        postMessage(what, obj);
    }

    public static void notifyStatus(int what, String path) {
        postMessage(what, path);
    }

    public static void sendBookStateMessage(int what, String path) {
        postMessage(what, path);
    }

    public static void postJsCommand(int what, String js) {
        postMessage(what, js);
    }

    public static void dispatchMessage(int what) {
        sendEmptyMessage(what);
    }

    public static void dispatchMessage(int what, Object obj) {
        postMessage(what, obj);
    }

    /** The value goes as the message's obj (an Integer), where its receivers read it. */
    public static void sendMessageWithArg(int what, int arg1) {
        Handler handler = getCurrHandler();
        handler.sendMessage(handler.obtainMessage(what, arg1, 0, arg1));
    }

    public static void sendMessageDelay(int what, int arg1, long delayMillis) {
        Handler handler = getCurrHandler();
        handler.sendMessageDelayed(handler.obtainMessage(what, arg1, 0), delayMillis);
    }

    public static void sendMessageDelay(int what, Object obj, long delayMillis) {
        Handler handler = getCurrHandler();
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    public static void cancelMessage(int what) {
        getCurrHandler().removeMessages(what);
    }

    public static void removeMessage(int what) {
        getCurrHandler().removeMessages(what);
    }

    // ---------- threads ----------

    public static void post(Runnable task) {
        IreaderApplication.getInstance().getHandler().post(task);
    }

    public static void postTask(Runnable task) {
        post(task);
    }

    public static void postOnUiThread(Runnable task) {
        post(task);
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public static void runInMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public static void postDelayedTask(Runnable task, long delayMillis) {
        postDelayed(delayMillis, task);
    }

    public static void runDelayed(long delayMillis, Runnable task) {
        postDelayed(delayMillis, task);
    }

    public static void runOnWorker(Runnable task) {
        runAsync(task);
    }

    public static void runOnBackground(Runnable task) {
        runAsync(task);
    }

    public static void execute(Runnable task) {
        runAsync(task);
    }

    /** Drops every task and message posted on the main handler with post/postDelayed. */
    public static void removeCallbacksAndMessages() {
        IreaderApplication.getInstance().getHandler().removeCallbacksAndMessages(null);
    }

    // ---------- toasts, progress and dialogs ----------

    public static boolean isLoadingShown;
    public static boolean isReadLoading;

    public static void setLoadingShown(boolean shown) {
        isLoadingShown = shown;
    }

    public static void setReadLoading(boolean loading) {
        isReadLoading = loading;
    }

    public static void setLoadingState(boolean loading) {
        isReadLoading = loading;
    }

    public static void showSpannedToast(Spanned msg) {
        showToast(msg);
    }

    public static void showHtmlToast(Spanned msg) {
        showToast(msg);
    }

    public static void showToastMessage(CharSequence msg) {
        showToast(msg);
    }

    public static boolean isToastSuppressed() {
        return false;
    }

    public static void showNetworkError() {
        showToast(R.string.tip_net_error);
    }

    public static void showLoadError() {
        showToast(R.string.online_net_error_tip);
    }

    public static void showProgressDialog() {
        showProgressDialog(getString(R.string.dealing_tip));
    }

    public static void showProgressDialog(String msg, boolean cancelable) {
        Activity activity = getCurrActivity();
        if (activity instanceof FragmentActivityBase) {
            FragmentActivityBase base = (FragmentActivityBase) activity;
            base.runOnUiThread(() -> base.showProgressDialog(msg, cancelable));
        }
    }

    /** The listener is told when the user cancels the progress. */
    public static void showProgressDialog(String msg, Callback2 onCancel, Object tag) {
        Activity activity = getCurrActivity();
        if (activity instanceof FragmentActivityBase) {
            FragmentActivityBase base = (FragmentActivityBase) activity;
            base.runOnUiThread(() -> base.showProgressDialog(msg, onCancel, tag));
        }
    }

    public static void showTipWithCallback(String msg, Callback2 onCancel, String tag) {
        showProgressDialog(msg, onCancel, tag);
    }

    /** The progress while a book's chapters are fetched; cancelling hands the book path to the callback. */
    public static void queryBookPath(String msg, Callback2 onCancel, String bookPath) {
        showProgressDialog(msg, onCancel, bookPath);
    }

    public static void showDefaultProgressDialog() {
        showProgressDialog();
    }

    public static void showDefaultProgress() {
        showProgressDialog();
    }

    public static void showProgressDialogDefault() {
        showProgressDialog();
    }

    public static void initProgressDialog() {
        showProgressDialog();
    }

    public static void showLoading() {
        showProgressDialog();
    }

    public static boolean isDialogShowing() {
        Activity activity = getCurrActivity();
        return activity instanceof FragmentActivityBase && ((FragmentActivityBase) activity).mAlertDialog != null
                && ((FragmentActivityBase) activity).mAlertDialog.isDialogShowing();
    }

    public static boolean isOutsideTouchIgnored() {
        return false;
    }

    /**
     * An alert on the current screen (its handler code 3103): the buttons are the array resource,
     * the listener hears the click with the data.
     */
    public static void showDialog_custom(String title, String msg, @ArrayRes int buttons, ListenerDialogEvent listener,
                                         boolean cancelable, Object data) {
        Activity activity = getCurrActivity();
        if (activity instanceof FragmentActivityBase) {
            FragmentActivityBase base = (FragmentActivityBase) activity;
            base.setDialogEventListener(listener, data);
            Handler handler = base.getHandler();
            handler.sendMessage(handler.obtainMessage(3103, buttons, cancelable ? 0 : 1, new String[]{title, msg}));
        }
    }

    public static void showDialog_OK(String title, String msg, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, R.array.btn_ok, listener, true, data);
    }

    public static void showDialog(String title, String msg, @ArrayRes int buttons, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, buttons, listener, true, data);
    }

    public static void showDialog(String title, String msg, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, R.array.alert_btn_d, listener, true, data);
    }

    public static void showDialog(String msg, @ArrayRes int buttons, ListenerDialogEvent listener, Object data) {
        showDialog_custom("", msg, buttons, listener, true, data);
    }

    public static void showAlertDialog(String title, String msg, @ArrayRes int buttons, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, buttons, listener, true, data);
    }

    public static void showAlertDialog(String title, String msg, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, R.array.alert_btn_d, listener, true, data);
    }

    public static void showListDialog(String title, String msg, @ArrayRes int buttons, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, buttons, listener, true, data);
    }

    public static void showDialogWithButtons(String title, String msg, @ArrayRes int buttons, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, buttons, listener, true, data);
    }

    public static void showArrayDialog(String title, String msg, @ArrayRes int buttons, ListenerDialogEvent listener, boolean cancelable) {
        showDialog_custom(title, msg, buttons, listener, cancelable, null);
    }

    public static void showConfirmDialog(String title, String msg, @ArrayRes int buttons, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, buttons, listener, true, data);
    }

    public static void showConfirmDialog(String title, String msg, ListenerDialogEvent listener, Object data) {
        showDialog_custom(title, msg, R.array.alert_btn_d, listener, true, data);
    }

    public static void showConfirmDialog(String msg, ListenerDialogEvent listener, Object data) {
        showDialog_custom("", msg, R.array.alert_btn_d, listener, true, data);
    }

    /** A cancelable wait with a message; the callback hears the cancel. */
    public static void showConfirmDialog(String msg, Callback2 onCancel, Object tag) {
        showProgressDialog(msg, onCancel, tag);
    }

    // ---------- build flavour, region and features (the overseas build) ----------

    /** Facebook Audience Network placements are allowed; the remote config still gates them. */
    public static boolean fbAdsEnabled = true;
    /** Firebase is not set up in this build (IreaderApplication.getFirebaseAnalytics is null). */
    public static boolean isFirebaseEnabled = false;
    public static boolean multiCoverEnabled = true;

    public static boolean isOverseas() {
        return !isChineseVersion();
    }

    public static boolean isOverseasBuild() {
        return isOverseas();
    }

    public static boolean isOverseasVersion() {
        return isOverseas();
    }

    public static boolean isDomesticBuild() {
        return isChineseVersion();
    }

    /** The one standard overseas flavour; the regional and partner flavours are other builds. */
    public static boolean isiReaderFlavor() {
        return true;
    }

    public static boolean isMyNovelFlavor() {
        return false;
    }

    public static boolean isStorySomeFlavor() {
        return false;
    }

    public static boolean isStoryRoomFlavor() {
        return false;
    }

    public static boolean isStoryaholicFlavor() {
        return false;
    }

    public static boolean isNovelWorld() {
        return false;
    }

    public static boolean isHuayuFlavor() {
        return false;
    }

    public static boolean isNovelParkFlavor() {
        return false;
    }

    public static boolean isRosaNovala() {
        return false;
    }

    public static boolean isIReaderPor() {
        return false;
    }

    public static boolean isThFlavor() {
        return false;
    }

    public static boolean isTraditionalChineseApp() {
        return false;
    }

    public static boolean isSpanishApp() {
        return false;
    }

    public static boolean isThaiApp() {
        return false;
    }

    public static boolean isIndonesianApp() {
        return false;
    }

    public static boolean isBrazilianPortugueseApp() {
        return false;
    }

    public static boolean isKoreanApp() {
        return false;
    }

    public static boolean isRegionTW() {
        return false;
    }

    public static boolean isRegionES() {
        return false;
    }

    public static boolean isRegionPT() {
        return false;
    }

    public static boolean isRegionTH() {
        return false;
    }

    /** Simplified/traditional Chinese conversion belongs to the Chinese edition. */
    public static boolean isChineseEnabled() {
        return isChineseVersion();
    }

    public static boolean isSimplifiedComplexSupported() {
        return isChineseVersion();
    }

    public static boolean needConvertChinese() {
        return isChineseVersion();
    }

    public static boolean isConfigLanguageEnabled() {
        return isChineseVersion();
    }

    public static boolean isLanguageMode() {
        return isChineseVersion();
    }

    public static boolean isTraditionalMode() {
        return isChineseVersion();
    }

    public static boolean useAltLanguageMode() {
        return isChineseVersion();
    }

    /** This build reads from the server; there is no offline-only edition. */
    public static boolean isOfflineMode() {
        return false;
    }

    public static boolean isOffline() {
        return isOfflineMode();
    }

    public static boolean isRestricted() {
        return false;
    }

    public static boolean isRestrictedChannel() {
        return false;
    }

    public static boolean isAuditVersion() {
        return false;
    }

    public static boolean isHideCharge() {
        return false;
    }

    public static boolean isKidsMode() {
        return false;
    }

    public static boolean isFloatAdEnabled() {
        return isAdSupported();
    }

    public static boolean isShareDisabled() {
        return false;
    }

    public static boolean isCacheDisabled() {
        return false;
    }

    public static boolean isDownloadDisabled() {
        return false;
    }

    public static boolean isDownloadRestricted() {
        return false;
    }

    public static boolean isWelfareHidden() {
        return VIP_VERSION;
    }

    public static boolean isConsumeHidden() {
        return false;
    }

    public static boolean isSubscribeEntranceHidden() {
        return false;
    }

    public static boolean isGaldeLixHidden() {
        return false;
    }

    public static boolean isAutoReadHidden() {
        return false;
    }

    public static boolean isNewBookDetailDisabled() {
        return false;
    }

    public static boolean isNewBookDetailUnavailable() {
        return false;
    }

    public static boolean isThirdPartyLoginEnabled() {
        return isOverseas();
    }

    public static boolean useNewFeeHtml() {
        return true;
    }

    public static boolean isQueryBlocked() {
        return false;
    }

    /** Encrypted books are checked before they open. */
    public static boolean isEbkDrmEnabled() {
        return true;
    }

    public static boolean isDrmCheckEnabled() {
        return true;
    }

    public static boolean shouldSkipDrmCheck() {
        return false;
    }

    // ---------- account, VIP and session state ----------

    public static boolean welfareBannerClosed;
    public static boolean inviteBannerClosed;
    public static boolean inviteClosed;
    public static boolean isInviteCashType;
    public static String bookDetailInfo = "";
    public static String cachedKeyword = "";
    public static String detailSource = "";

    public static boolean isLoggedIn() {
        return Account.getInstance().isLoginSuccess();
    }

    public static boolean isGuest() {
        return !isLoggedIn();
    }

    /** The VIP flavour's subscriber pages (a mode of the build, like isVipMode). */
    public static boolean isVipSubscriber() {
        return VIP_VERSION;
    }

    public static boolean isVipEnabled() {
        return VIP_VERSION;
    }

    public static boolean isAdUnlockMode() {
        return isWatchAdMode();
    }

    public static Boolean isFeeModeOn() {
        return !FREE_VERSION;
    }

    /** The user holds a valid VIP subscription. */
    public static boolean isVipMember() {
        VipSubscribeInfo info = VipStatusHub.getVipInfo();
        return info != null && info.isSubscribed();
    }

    public static boolean isStudentMember() {
        return false;
    }

    /** The VIP flavour sends users without a subscription to the VIP page. */
    public static boolean isNeedVipPage() {
        return VIP_VERSION && !isVipMember();
    }

    public static boolean isTrialMode() {
        return false;
    }

    public static boolean isOpenBookTipShown() {
        return false;
    }

    /** An analytics event: category and action with matching keys and values. */
    public static void trackEvent(int type, String category, String action, String[] keys, String[] values) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("category", category);
        for (int i = 0; keys != null && values != null && i < keys.length && i < values.length; i++) {
            params.put(keys[i], values[i]);
        }
        BEvent.event(action, params);
    }

    /** The status of the book tapped on the cloud shelf, for the cloud shelf's analytics. */
    public static void reportStatus(int status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        BEvent.event("cldshelf_book", params);
    }

    // ---------- books, languages, urls ----------

    public static String bookLang = "";
    public static String assetLang = "";
    /** Book ids whose open was already retried in this run. */
    public static final SparseBooleanArray bookOpenFlags = new SparseBooleanArray();
    private static final HashMap<String, Integer> sBookStatus = new HashMap<>();
    private static final HashMap<String, Integer> sDownloadSource = new HashMap<>();

    public static void setBookLang(int lang) {
        bookLang = String.valueOf(lang);
    }

    public static void setBookLanguage(int lang) {
        setBookLang(lang);
    }

    public static void setLanguage(int lang) {
        setBookLang(lang);
    }

    public static void setLanguage(String lang) {
        bookLang = lang;
    }

    public static void setAssetLang(int lang) {
        assetLang = String.valueOf(lang);
    }

    /** 2 opening, 3 downloaded/opened, per book file. */
    public static void setBookStatus(String path, int status) {
        synchronized (sBookStatus) {
            sBookStatus.put(path, status);
        }
    }

    public static void setBookDownloadStatus(String path, int status) {
        setBookStatus(path, status);
    }

    public static void clearBookStatus() {
        synchronized (sBookStatus) {
            sBookStatus.clear();
        }
    }

    /** Why a chapter file is being downloaded (a purchase, a prefetch...). */
    public static void setDownloadSource(String path, int source) {
        synchronized (sDownloadSource) {
            sDownloadSource.put(path, source);
        }
    }

    public static boolean canDownload(String path) {
        return !TextUtils.isEmpty(path) && isNetworkAvailable();
    }

    public static boolean isFileValid(String path) {
        return !TextUtils.isEmpty(path) && new File(path).length() > 0;
    }

    public static boolean isBookFileReady(String path) {
        return isFileValid(path);
    }

    /** Each caller opens the book itself right after (message 110 or ChapterDownloadManager.openBook), so no reader starts here. */
    public static void openBookFile(String path, int mode) {
    }

    public static void openBookWithMode(String path, int mode) {
        openBookFile(path, mode);
    }

    /** In a browser tab from the current screen. */
    public static void openUrl(String url) {
        PackageUtils.openUrl(getCurrentContext(), url);
    }

    /** In the system browser. */
    public static void openExternalUrl(String url) {
        PackageUtils.openUrl(getAppContext(), url);
    }

    public static void openInBrowser(String url) {
        openExternalUrl(url);
    }

    /** In the app's own web page. */
    public static void openWebUrl(String url) {
        Online.openUrl(getCurrentContext(), url);
    }

    /** Shows the text with a handler code of the current screen (3 is its progress dialog). */
    public static void showDialog(int what, String msg) {
        postMessage(what, msg);
    }

    public static void showConfirmDialog(String msg, ResultCallback onCancel, Object tag) {
        showProgressDialog(msg, onCancel::onResult, tag);
    }

    /** Book-list fixes show a cancelable progress; cancelling starts the retry. */
    public static void startFixTask(String msg, Callback2 retryTask, Object listener) {
        showProgressDialog(msg, retryTask, listener);
    }

    /** The task runs on the main thread once the reward countdown has run out. */
    public static void runWhenCountDown(boolean countingDown, Runnable task) {
        if (!countingDown) {
            runOnUiThread(task);
        }
    }

    /** A new book open starts without the last book's language and status. */
    public static void resetState() {
        bookLang = "";
        clearBookStatus();
    }

    /** Fetches the user's info again; the callback hears the fresh info on the main thread. */
    public static void refreshUserInfo(String source, Callback2 callback, Object tag) {
        new UserRepository().fetchUserInfo().enqueue(new retrofit2.Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(retrofit2.Call<Result<UserInfo>> call, retrofit2.Response<Result<UserInfo>> response) {
                Result<UserInfo> result = response.body();
                if (result != null && result.isOk() && callback != null) {
                    runOnUiThread(() -> callback.onResult(result.body));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Result<UserInfo>> call, Throwable t) {
            }
        });
    }

    /** Offers the user's book lists (the first page, more on scroll) to add the books to. */
    public static void addToBookList(String[] bookIds, BookSearchListener listener) {
        final int pageSize = 10; // AddToBookListDialog's page size
        BookListManager.getInstance().fetchBookListDetail(3, 1, pageSize, new BookListManager.BookListDetailCallback() {
            @Override
            public void onSuccess(PageState<BookSearchParams[]> state) {
                runOnUiThread(() -> {
                    Activity activity = getCurrActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    BookSearchParams[] presets = state == null ? null : state.body;
                    boolean more = presets != null && state.total > pageSize;
                    new AddToBookListDialog(activity, presets, bookIds, more, listener).show();
                });
            }

            @Override
            public void onError(int code, String message) {
                showToast(R.string.tip_net_error);
            }
        });
    }

    public static void openPlusDialog(String[] bookIds, BookSearchListener listener) {
        addToBookList(bookIds, listener);
    }

    public static void openBookDetail(String[] bookIds, BookSearchListener listener) {
        addToBookList(bookIds, listener);
    }
}
