/*
 * Base activity for the reader's screens. Its lifecycle callbacks keep a shared current-activity
 * record in AppFacade, swap in Resources supplied by PluginManager, and run app-wide features such
 * as swipe-back, the screen filter, shake detection, app lock and launch ads. Background code
 * reaches the UI through mHandler, which turns numbered messages into toasts, alert dialogs,
 * progress-dialog changes and book-open steps, and passes any unknown code to the onHandleMessage
 * hook. The progress dialog is built in onCreate, and the alert dialog only when
 * setDialogEventListener first runs, so the message cases that use them do nothing before then.
 * Many steps run only for a top-level activity (getParent() == null); an activity embedded in a
 * parent shows its dialogs on that parent instead.
 */
package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.deeplink.AppsFlyerManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.applock.AppLockActivityBase;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import app.callback3.ResultListener;
import app.adconfig.AdConfigRepository;
import app.chapter.download.ChapterDownloadManager;
import app.crypto.LocaleHelper;
import app.crypto.ScreenType;
import app.dialog2.DialogController;
import app.account.callback.Callback2;
import facade.AppCommands;
import app.account.command.AppFacade;
import app.nativelink.StartAppEventHelper;
import ad.splash.SplashAdController;
import app.permission.PermissionUtils;
import app.ui.popup2.LastReadRecord;
import app.datastore.NativeRouter;
import app.lab.ShakeDetector;
import ad.preload.SplashAdManager;
import app.stats.EventLogger;
import app.tracking.SensorDataHelper;
import app.drawable.ProgressHelper;
import app.drawable.SettingKeys;
import app.drawable.SwipeBackHelper;
import app.drawable.ToastUtils;

import java.lang.reflect.Field;
import java.util.List;

@SuppressLint("Registered")
public class FragmentActivityBase extends FragmentActivity {
    public static long mCurrentTime;

    /**
     * Created lazily by setDialogEventListener; until then, handler cases 3100–3103 and
     * isShowDialog quietly do nothing.
     */
    public DialogController mAlertDialog;
    public WindowControl mControl;
    public Object mDialogParam;
    /**
     * Built in onCreate unless the restored state marks a welcome activity, and released and
     * nulled in onDestroy; every progress method checks it for null.
     */
    public ProgressHelper mDialogProgress;
    /**
     * Created only for a top-level activity on an API level where isEnableGuesture allows it;
     * otherwise it stays null and every gesture-related method does nothing.
     */
    public SwipeBackHelper mGuestureActivityManger;
    /**
     * Passed to the screen filter service on each resume of a top-level activity.
     */
    public boolean mIsForceHideScreenFilter;
    /**
     * Becomes true in onStop and goes back to false in onStart and in onDestroy.
     */
    public boolean mIsStoped;
    public ShakeDetector mShakeDetector;
    /**
     * Read once in onCreate, so a subclass must set it (directly or through setInitBaseStatusBar)
     * before calling super.onCreate for it to take effect.
     */
    public boolean mIsInitBaseStatusBar = false;/*是否初始化BaseStatusBar */


    /**
     * Time in milliseconds of the last isDoubleClick call; it starts at 0, so the first call
     * always reports a single click.
     */
    public long mLastClickTime;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Activity act = FragmentActivityBase.this;
            if (FragmentActivityBase.this.getParent() != null) {
                act = FragmentActivityBase.this.getParent();
            }
            switch (msg.what) {
                case 2: {
                    ToastUtils.showToast((String) msg.obj);
                    break;
                }
                case 20: {
                    ToastUtils.showToast((Spanned) msg.obj);
                    break;
                }
                case 9: {
                    ToastUtils.showToastResource((Integer) msg.obj);
                    break;
                }
                case 3100: {
                    String[] s = (String[]) msg.obj;
                    if (mAlertDialog != null) {
                        mAlertDialog.showMessageWithHint(act, s[1], s[0]);
                    }
                    break;
                }
                case 3101: {
                    String[] s = (String[]) msg.obj;
                    if (mAlertDialog != null) {
                        mAlertDialog.showMessageWithType(act, s[1], s[0], R.array.btn_ok, Gravity.CENTER);
                    }
                    break;
                }
                case 3102: {
                    String[] s = (String[]) msg.obj;
                    if (mAlertDialog != null) {
                        mAlertDialog.showMessageWithType(act, s[1], s[0], R.array.btn_cancel, Gravity.CENTER);
                    }
                    break;
                }
                case 3103: {
                    // Any arg2 of 0 or less makes the dialog cancelable; arg2 = 1 makes it
                    // non-cancelable. arg1 is passed to showCustom unchanged.
                    boolean cancelable = msg.arg2 <= 0;
                    String[] s = (String[]) msg.obj;
                    if (mAlertDialog != null) {
                        mAlertDialog.showCustom(act, s[1], s[0], msg.arg1, Gravity.CENTER, cancelable);
                    }
                    break;
                }
                case 3:
                    showProgressDialog((String) msg.obj);
                    break;
                case 4:
                    hideProgressDialog();
                    break;
                case 5:
                    cancelProgressDialog();
                    break;
                case 6:
                    AppCommands.execute();
                    break;
                case 123: {
                    // msg.obj is a file path; the extension is dropped before the
                    // download-complete text is appended.
                    ToastUtils.showToast(FILE.getNameNoPostfix((String) msg.obj)
                            + getResources().getString(R.string.download_complete));
                    SettingKeys.logDebug("toast2Log", FILE.getNameNoPostfix((String) msg.obj) + getResources().getString(R.string.download_complete));
                    break;
                }
                case 110:
                    hideProgressDialog();
                    LOG.I("openBook", "Received open book message.");
                    // Any loading indicator is hidden first, and then AppFacade opens the book
                    // from the message.
                    AppFacade.handleOpenBook(msg);
                    EventLogger.logInfo("app",
                            "GA4F_openBook", null);
                    break;
                case 120:
                    AppFacade.onOpenBookFail();
                    ToastUtils.showToast(FILE.getNameNoPostfix((String) msg.obj) + getResources().getString(R.string.download_fail));
                    break;
                case 122:
                    // 仅在等待打开书籍章节下载时处理，否则交给子类
                    if (!AppFacade.openBookChapterPending) {
                        FragmentActivityBase.this.onHandleMessage(msg);
                        break;
                    }
                    // The pending flag is cleared before the book check, so a message for a book
                    // that is missing still uses up the pending state.
                    AppFacade.openBookChapterPending = false;
                    if (msg.obj instanceof String) {
                        String bookId = (String) msg.obj;
                        if (!AppFacade.isBookExist(bookId)) {
                            // Returns rather than breaking; the effect is the same, since nothing
                            // follows the switch.
                            return;
                        }
                        // A negative chapter index in arg1 is clamped: arg1 = -1 opens chapter 0.
                        int chapterId = Math.max(msg.arg1, 0);
                        AppFacade.setBookStatus(bookId, 3);
                        ChapterDownloadManager.openBook(bookId, chapterId, false);
                    }
                    break;
                default:
                    FragmentActivityBase.this.onHandleMessage(msg);
                    break;
            }
        }
    };

    public Resources.Theme mMyTheme = null;
    public Resources mMyResources = null;
    public Resources mOriginResources = null;

    public FragmentActivityBase() {
        super();
    }

    /**
     * Uses reflection to set Activity's private mCalled flag to true. onResume calls this after
     * super.onResume throws, so the framework's check that the base onResume was reached still
     * passes. If the field is not found or cannot be accessed, the error is only logged.
     */
    private void callUpActivity() {
        try {
            Class clz = Activity.class;
            Field fld_mCalled = clz.getDeclaredField("mCalled");
            fld_mCalled.setAccessible(true);
            fld_mCalled.setBoolean(this, true);
        } catch (IllegalAccessException localIllegalAccessException) {
            LOG.error(localIllegalAccessException.getLocalizedMessage());
        } catch (NoSuchFieldException localNoSuchFieldException) {
            LOG.error(localNoSuchFieldException.getLocalizedMessage());
        }
    }

    /**
     * 解决键盘挡住EditText的问题
     */
    public static void adjustSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Clears the shared current-activity record only when it still points at this instance, so a
     * newer activity that has already attached itself is left in place.
     */
    private void cleanCurrActivity() {
        if (AppFacade.getCurrentActivity() == this) {
            AppFacade.attachActivity(null);
        }
    }

    /**
     * clearPrimaryClip exists only from API 28, so older devices overwrite the clipboard with a
     * blank plain-text clip instead.
     */
    private void clearClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            clipboardManager.clearPrimaryClip();
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    /**
     * Returns the first clip item coerced to text, or null when there is no clip or the clip has
     * no items.
     */
    private String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence text = clipData.getItemAt(0).coerceToText(context);
            return text.toString();
        }
        return null;
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(
                // 键盘隐藏
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 隐藏标题栏
     */
    public static void hideTitleBar(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private boolean isValidOpenBookInfo(String openBookInfo) {
        try {
            if (TextUtils.isEmpty(openBookInfo)) {
                return false;
            }
            Uri uri = Uri.parse(openBookInfo);
            if ("native".equals(uri.getScheme()) && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                return true;
            }
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * @param isFullScreen 是否全屏
     */
    public static void setFullScreen(Activity activity, boolean isFullScreen) {
        // Sets or clears FLAG_FULLSCREEN through the window attributes, and adds or clears
        // FLAG_LAYOUT_NO_LIMITS with it, so both flags always change together.
        final Window mWindow = activity.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        if (isFullScreen) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mWindow.setAttributes(lp);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mWindow.setAttributes(lp);
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static void setScreenHorizontal(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    public static void setScreenVertical(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * When the clipboard holds a valid open-book link, it records the URL, clears NativeRouter's
     * pending flag, resolves the link tagged with source "clipboard", saves that source, and hands
     * the link to the deep-link handler. The clipboard is cleared afterwards so the same link is
     * not handled again the next time the window gains focus. Any exception is printed and
     * ignored.
     */
    private void tryGetOpenBookInfoFromClipBoard(Activity activity) {
        try {
            String openBookInfo = getClipboardText(activity);
            Log.d("StartAppEventHelper", "openBookInfo = " + openBookInfo);
            if (isValidOpenBookInfo(openBookInfo)) {
                StartAppEventHelper.INSTANCE.updateUrl(openBookInfo);
                NativeRouter.pending.set(false);
                String deepLinkSource = "clipboard";
                String link = AppsFlyerManager.Companion.resolveDeepLink(openBookInfo, deepLinkSource);
                AppsFlyerManager.Companion.saveSource(deepLinkSource, link);
                StartAppEventHelper.INSTANCE.handleDeepLink(link, false, true);
                clearClipboardText(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The framework's resources are saved once as the origin set. Reflection then points the base
     * context's outer context at this activity and its mResources at the current plugin resources.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (mOriginResources == null) {
            mOriginResources = base.getResources();
        }
        Util.setField(base, "mOuterContext", this);
        Util.setField(base, "mResources", PluginManager.mNowResources);
        mMyResources = PluginManager.mNowResources;
    }

    public void cancelProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (mDialogProgress != null) {
            mDialogProgress.cancel();
        }
    }

    /**
     * Only a configured value equal to SCREEN_ORIENTATION_LANDSCAPE gives landscape; every other
     * value, including sensor or unspecified, forces portrait.
     */
    public void doScreenOrientation() {

        if (ConfigMgr.getInstance().getGeneralConfig().screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * For a top-level activity, a view missing from the normal hierarchy is also looked up through
     * the swipe-back helper. Embedded activities use only the standard lookup.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        if (getParent() != null) {
            return super.findViewById(id);
        }
        View v = super.findViewById(id);
        if (v == null && mGuestureActivityManger != null) {
            return (T) mGuestureActivityManger.findView(id);
        }
        return (T) v;
    }

    /**
     * onFinished runs after the framework finish, as a hook for subclasses.
     */
    @Override
    public void finish() {
        super.finish();
        onFinished();
    }

    public void onFinished() {

    }

    /**
     * Passing 0 for both animation resources suppresses the transition animation.
     */
    public void finishNoAnim() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
        onFinished();
    }

    public GuestureLayout getGuestureLayout() {
        return mGuestureActivityManger == null ? null : mGuestureActivityManger.getLayout();
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Returns the resources captured in attachBaseContext, before the plugin swap. It falls back
     * to getResources(), which is the plugin set, if that capture never happened.
     */
    public Resources getOriginResources() {
        return mOriginResources == null ? getResources() : mOriginResources;
    }

    @Override
    public Resources getResources() {
        return PluginManager.getResources();
    }

    public int getStatusBarColor() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? APP.getColor(R.color.app_theme_color) : APP.getColor(R.color.public_white);
    }

    /**
     * When PluginManager has switched resources since the last call, it writes the new set into
     * the base context and clears the cached resources and theme fields on both the context and
     * this activity. super.getTheme() then rebuilds the theme from the new resources instead of
     * returning the stale cached one.
     */
    @Override
    public Resources.Theme getTheme() {
        Resources res = PluginManager.mNowResources;
        if (res != null && mMyResources != res) {
            mMyResources = res;
            Util.setFieldAllClass(getBaseContext(), "mResources", mMyResources);
            Util.setFieldAllClass(getBaseContext(), "mTheme", null);
            Util.setField(this, "mResources", null);
            Util.setField(this, "mTheme", null);
        }

        return super.getTheme();

    }

    public WindowControl getWindowControl() {
        return mControl;
    }

    public void hideProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (mDialogProgress != null) {
            mDialogProgress.hide();
        }
    }

    public void hideSystemStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * 是否为双击
     *
     * @param delay : 延迟单位毫秒
     */
    public boolean isDoubleClick(int delay) {
        boolean b = ((System.currentTimeMillis() - mLastClickTime) < delay);
        mLastClickTime = System.currentTimeMillis();
        return b;
    }

    public boolean isDoubleClick() {
        return isDoubleClick(500);
    }


    /**
     * Swipe-back is turned off only on API 26.
     */
    public boolean isEnableGuesture() {
        return !(Build.VERSION.SDK_INT == 26);
    }

    public boolean isCanInitStatusBar() {
        return false;
    }

    /**
     * 检测应用是否切换到前台或后台
     */
    public void isRunInBackground(final boolean isFront) {
        if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled && !AppFacade.nightModeEnabled) {
            if (isFront) {
                AppFacade.resetAppState();
            } else {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (am == null) {
                    return;
                }
                List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
                if (taskList != null && taskList.size() > 0) {
                    ComponentName cn = taskList.get(0).baseActivity;
                    if (cn != null && !cn.getPackageName().equals(getPackageName())) {
                        AppFacade.initAppState();
                    }
                }
            }
        }
    }

    /**
     * Anything other than landscape or sensor-landscape counts as portrait, including unspecified.
     */
    public boolean isScreenPortrait() {
        int result = getRequestedOrientation();
        return !(result == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || result == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public boolean isShowDialog() {
        if (mAlertDialog != null) {
            return mAlertDialog.isDialogShowing();
        }
        return false;
    }

    public boolean isStoped() {
        return mIsStoped;
    }

    /**
     * Finishes and forgets the activity held in AppFacade.currentActivity before this window
     * attaches, so that earlier screen does not stay open underneath.
     */
    @Override
    public void onAttachedToWindow() {
        if (AppFacade.currentActivity != null) {
            AppFacade.currentActivity.finish();
            AppFacade.currentActivity = null;
        }
        super.onAttachedToWindow();
    }


    /**
     * Reapplies the app language after a configuration change, then reports the effective and app
     * languages as analytics super-properties.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.applyLanguage(this);
        SensorDataHelper.INSTANCE.registerSuperProperties(
                "language", LocaleHelper.getEffectiveLanguage(),
                "locale", LocaleHelper.getAppLanguage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrAcvitity();
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isWelcomeActivity")) {
            AppFacade.dismissStartupView();
            mDialogProgress = new ProgressHelper();
            if (getParent() != null) {
                mDialogProgress.createDialog(getParent());
            } else {
                mDialogProgress.createDialog(this);
            }
        }

        if (getParent() == null && isEnableGuesture()) {
            mGuestureActivityManger = new SwipeBackHelper(this);
            mGuestureActivityManger.install();
            setEdgeFromLeft();
        }
        LocaleHelper.applyLanguage(this);
        if (mIsInitBaseStatusBar) {
            /*初始化状态栏底色*/
            AppFacade.initStatusBar(this, getStatusBarColor());
        }
        mShakeDetector = new ShakeDetector(this);
    }

    @Override
    public void onDestroy() {
        // Pending dialog and progress messages are removed so they cannot show UI on a destroyed
        // activity; other queued codes, such as toasts or book opening, still run.
        mIsStoped = false;
        if (mDialogProgress != null) {
            mDialogProgress.release();
        }
        mDialogProgress = null;
        mHandler.removeMessages(3102);
        mHandler.removeMessages(3101);
        mHandler.removeMessages(3100);
        mHandler.removeMessages(3103);
        mHandler.removeMessages(3);
        mHandler.removeMessages(4);
        super.onDestroy();
        // Runs after super.onDestroy and clears the shared record only if it still refers to this
        // activity.
        cleanCurrActivity();
        AppFacade.doNothing();

    }

    public void onGotoSettingWifi() {
        safedkStartActivity(this, new Intent(Settings.ACTION_WIFI_SETTINGS));
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    public void onGotoSettingWireless() {
        safedkStartActivity(this, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (getParent() == null) {
            ScreenFilterService.requestUpdate(this, false);
            mShakeDetector.unregister();
        }
    }

    public void onHandleMessage(Message msg) {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getParent() == null && mGuestureActivityManger != null) {
            mGuestureActivityManger.postCreate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the framework handles it, the result is forwarded to PermissionUtils, which
        // matches it to the pending request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public void onRestart() {
        super.onRestart();
        AppFacade.dismissStartupView();
    }


    @Override
    public void onResume() {
        LocaleHelper.updateLocaleIfNeeded(this);
        try {
            super.onResume();
        } catch (Exception e) {
            callUpActivity();
            LOG.error(e.getMessage());
        }
        setCurrAcvitity();
        ScreenType.detectCutout();
        IMenu.initSysStatusBar(this);
        if (getParent() == null) {
            ScreenFilterService.requestUpdateWithForceHide(this, true, mIsForceHideScreenFilter);
            mShakeDetector.register(this);
        }
        PATH.createAppDirs();
        isRunInBackground(true);
        NightThemeManager.refreshNightTheme(this);
    }

    @Override
    public void onStart() {

        if (AppFacade.nightModeEnabled && ConfigMgr.getInstance().getGeneralConfig().appLockEnabled && !AppFacade.scrollEnabled
                && !(this instanceof AppLockActivityBase)) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(FragmentActivityBase.this, "com.torbedor.iReader.applock.ActivityAppLock"));
                    safedkStartActivity(FragmentActivityBase.this, intent);
                    Util.overridePendingTransition(FragmentActivityBase.this, 0, 0);

                }

            });
        }
        super.onStart();
        // The last-read record is invalidated when it has not expired yet, and always when this is
        // the text reader or the cartoon activity.
        if (!LastReadRecord.Companion.getInstance().isExpired()
                || this instanceof Activity_BookBrowser_TXT || this instanceof ActivityCartoon) {
            LastReadRecord.Companion.getInstance().invalidate();
        }

        // With ads supported, an app-open ad is shown only when SplashAdManager's enabled flag is
        // off and the controller reports an ad that is both ready and ready to show. A ready ad
        // that cannot show yet opens the ad-free activity instead. The other paths only reset the
        // background time. The enabled flag is cleared afterwards on every path of this branch.
        if (APP.isAdSupported() && isEnableLaunchAd()) {
            if (!SplashAdManager.isAdEnabled()) {
                if (SplashAdController.Companion.getInstance().isAdReady(false)) {
                    if (SplashAdController.Companion.getInstance().isAdReadyToShow()) {
                        SplashAdController.Companion.getInstance().showAppOpenAd(false, new ResultListener() {
                            @Override
                            public void onResult(int resultType, @Nullable String content, @Nullable String errorMsg) {
                                AdConfigRepository.Companion.resetBackgroundTime();
                                if (resultType == 0) {
                                    LOG.info("appOpenAd: resultType=$resultType, default");
                                } else if (resultType == 1) {
                                    LOG.info("appOpenAd: resultType=$resultType, show");
                                } else if (resultType == 7) {
                                    LOG.info("appOpenAd: resultType=$resultType, displayed");
                                } else if (resultType == 2) {
                                    LOG.info("appOpenAd: resultType=$resultType, showEnd");
                                } else if (resultType == 3) {
                                    LOG.info("appOpenAd: resultType=$resultType, fail");
                                } else if (resultType == 4) {
                                    LOG.info("appOpenAd: resultType=$resultType, notShow");
                                }
                            }
                        });
                    } else {
                        SplashAdManager.launchFreeAdActivity(this);
                    }
                } else {
                    AdConfigRepository.Companion.resetBackgroundTime();
                }
            } else {
                AdConfigRepository.Companion.resetBackgroundTime();
            }
            SplashAdManager.setAdEnabled(false);
        } else {
            // Without app-open ad support, a splash ad starts only if this activity allows it,
            // skipping is not requested, and launch ads are enabled. The flag is cleared first, so
            // later starts do not repeat it.
            if (SplashAdManager.canShowAdOnActivity(this) && !SplashAdManager.shouldSkipAd() && isEnableLaunchAd()) {
                SplashAdManager.setAdEnabled(false);
                SplashAdManager.launchSplashAd(this);
            }
        }
        mIsStoped = false;
        isRunInBackground(true);
    }

    /**
     * Subclasses override this to return false and keep launch ads off their screen.
     */
    public boolean isEnableLaunchAd() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getParent() == null) {
            ScreenFilterService.requestUpdate(this, false);
        }
        isRunInBackground(false);
        mIsStoped = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            tryGetOpenBookInfoFromClipBoard(this);
        }
    }


    public void refreshGuesture() {

    }

    /**
     * Removing the top fragment finishes the whole activity with no transition animation.
     */
    public void removeTopFragment() {
        finishNoAnim();
    }

    public void removeTopFragmentNoAnim() {
        removeTopFragment();
    }

    /**
     * Lets a top-level activity close itself by animating the swipe-back layout off screen; it
     * does nothing when no layout exists.
     */
    public void scrollToFinishActivity() {
        if (getParent() == null) {
            GuestureLayout layout = getGuestureLayout();
            if (layout != null) {
                layout.scrollToFinish();
            }
        }
    }

    public void setBrightnessTo(final float value) {

    }

    /**
     * With auto brightness on, the window follows the system (-1). On first use
     * ("first_get_bright" is true, which is also the default), the system brightness from 0 to 255
     * is scaled to 0..1 (128 → about 0.502) and passed to the setBrightnessTo hook, while the
     * window itself still follows the system. Later runs apply the configured value, raised to at
     * least 0.03 (0.01 → 0.03).
     */
    public void setBrightnessToConfig() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //使用亮度模式，亮度值置为-1
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            lp.screenBrightness = -1;
        } else {
            //首次启动，iReader亮度置为系统亮度
            if (SPHelper.getInstance().getBoolean("first_get_bright", true)) {
                float brightness = 0.03f;
                try {
                    brightness = (float) Settings.System.getInt(getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS) / 255;

                } catch (Exception e) {
                    e.printStackTrace();
                    // If the system setting cannot be read, the configured brightness is used
                    // instead, with the same 0.03 floor.
                    brightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
                    if (brightness < 0.03f) {
                        brightness = 0.03f;
                    }
                }
                setBrightnessTo(brightness);
                lp.screenBrightness = -1;
            } else {
                //非首次启动，还是使用中设置的实际亮度值
                float brightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
                if (brightness < 0.03f) {
                    brightness = 0.03f;
                }
                lp.screenBrightness = brightness;
            }

        }
        window.setAttributes(lp);
    }

    public void setBrightnessToSystem() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = -1; // 使用系统亮度
        window.setAttributes(lp);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Only a top-level activity becomes the shared current activity, but every activity gets its
     * WindowControl.
     */
    public void setCurrAcvitity() {
        if ((getParent() == null)) {
            AppFacade.attachActivity(this);
        }
        setWindowControl();
    }

    /**
     * Creates the alert controller on first use and then replaces its data and event listener on
     * each call.
     */
    public void setDialogEventListener(ListenerDialogEvent l, Object param) {
        if (mAlertDialog == null) {
            mAlertDialog = new DialogController();
        }
        mAlertDialog.setData(param);
        mAlertDialog.setEventListener(l);
    }

    public void setDialogEventListener(ListenerDialogEvent l, Object param, DialogInterface.OnKeyListener key) {
        setDialogEventListener(l, param);
        mAlertDialog.setKeyListener(key);
    }

    /**
     * Does nothing if no progress dialog was built in onCreate.
     */
    public void setDialogListener(Callback2 dialogListener, Object param) {
        if (mDialogProgress != null) {
            mDialogProgress.setTask(dialogListener, param);
        }
    }

    public void setDialogParam(Object param) {
        mDialogParam = param;
    }

    public void setEdgeFromLeft() {
        GuestureLayout layout = getGuestureLayout();
        if (layout != null) {
            layout.setEdgeTrackingEnabled(1);
        }
    }

    public void setGuestureEnable(boolean shouldEnable) {
        GuestureLayout layout = getGuestureLayout();
        if (layout != null) {
            layout.setEnableGesture(shouldEnable);
        }

    }

    public void setInitBaseStatusBar(boolean setInitBaseStatusBar) {
        mIsInitBaseStatusBar = setInitBaseStatusBar;
    }

    public void setWindowControl() {
        if (mControl == null) {
            mControl = new WindowControl(this);
        }
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    /**
     * Ignored while the activity is finishing or when there is no progress dialog. canCancel
     * defaults to true in the single-argument overload.
     */
    public void showProgressDialog(String msg, boolean canCancel) {
        if (isFinishing()) {
            return;
        }
        if (mDialogProgress != null) {
            mDialogProgress.setCancelable(canCancel);
            mDialogProgress.showMessage(msg);
        }
    }

    /**
     * The task and its parameter are attached before the dialog is shown, so the listener is in
     * place by the time the dialog is visible.
     */
    public void showProgressDialog(String msg, Callback2 dialogListener, Object param) {
        setDialogListener(dialogListener, param);
        showProgressDialog(msg);
    }

    /**
     * FLAG_FORCE_NOT_FULLSCREEN keeps the status bar visible; hideSystemStatusBar clears the same
     * flag.
     */
    public void showSystemStatusBar() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Routed through the static helper, which reaches the framework method through
     * superStartActivityForResult instead of calling this override again. Exceptions, such as a
     * missing target activity, are printed and swallowed.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            safedkStartActivityForResult(this, intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when storage is unusable and shows one toast: the mount check comes first, and
     * free space is checked only when the card is mounted.
     */
    public boolean toastSdcard() {
        boolean isWrong = false;
        if (!SDCARD.isMounted()) {
            ToastUtils.showToastResource(R.string.tip_sdcard_error);
            isWrong = true;
        } else if (!SDCARD.hasEnoughSpace()) {
            ToastUtils.showToastResource(R.string.storage_not_min_freeSpcae);
            isWrong = true;
        }
        return isWrong;
    }

    /**
     * Logs the call and returns without starting anything when the intent is null.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * The cast assumes the activity is a FragmentActivityBase; its only caller here passes this.
     */
    public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        ((FragmentActivityBase) activity).superStartActivityForResult(intent, requestCode);
    }

    private void superStartActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
