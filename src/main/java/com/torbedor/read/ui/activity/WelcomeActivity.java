/*
 * Runs the launch screen and opens the home screen only once startup work and, on a cold start,
 * the app-open ad have both finished. The permission flow starts from onAttachedToWindow and again
 * from onResume. When it ends, onPermissionGranted sets isAgreed and calls init(), which does the
 * startup work, rebuilds pendingIntent to target HomeActivity, sets FLAG_INIT_DONE and posts
 * message 15. On a cold start, onStart also shows the app-open ad, and its final result sets
 * FLAG_AD_DONE and posts 15. The handler for message 15 checks the stateFlags bitmask, isStopped
 * and isAgreed, and goToBookShelf launches pendingIntent at most once before finishing.
 */
package com.torbedor.read.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.analytics.SensorsDataAPI;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.TsUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.AdOpenScreenInfoModel;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventAccountRegisterFailed;
import com.torbedor.read.kt.receiver.PushActionReceiver;

import app.state.AbTestConfig;
import app.state.ConfigHolder;
import app.datastore.NativeRouter;
import reader.ads.AdPoolManager;

import database.DB;
import app.util3.StringUtils;
import app.util3.PackageUtils;
import app.reader.font.BundledFontInstaller;
import app.tracking.DataMigrator;
import app.tracking.GoogleDeferredDeepLink;
import app.tracking.SensorDataHelper;
import app.tracking.PrefsStore;
import v4.ChapterRequest;
import app.permission.PermissionUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.WelcomePermissions;
import app.stats.EventLogger;
import ad.preload.SplashAdManager;
import app.account.command.LaunchRouter;
import app.account.command.AppFacade;
import app.account.command.FontManager;
import app.drawable.ToastUtils;
import app.crypto.ScreenType;
import app.crypto.LocaleHelper;
import app.bus.ReportHelper;
import app.deeplink.AppsFlyerManager;
import app.util2.DateUtils;
import document.wps.WpsHelper;
import ad.splash.SplashAdController;
import app.callback3.ResultListener;
import app.adconfig.AdConfigRepository;
import app.clock.ActivityStack;
import api.AdRepository;
import api.NewUserRechargeRepository;
import app.nativelink.StartAppEventHelper;
import font.FontNameParser;
import app.push2.PushMessage;
import app.push3.BadgeManager;
import startup.StartupInitializer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class WelcomeActivity extends FragmentActivity {
    public static final String AD_LOG_TAG = "WelcomeActivity_AD";
    public static final String TAG = "WelcomeActivity";
    public static final String KEY_NEED_START_BOOK_SHELF = "needStartBookShelf";
    /**
     * Distinct bits ORed into stateFlags, so a mask of 6 (2 | 4) means both startup work and the
     * ad have finished.
     */
    public static final int FLAG_INIT_DONE = 2;
    public static final int FLAG_AD_DONE = 4;
    /**
     * Created in onCreate before super.onCreate, then driven by onStart (startListening) and
     * onStop (scheduleTimeoutReport).
     */
    public GoogleDeferredDeepLink splashHelper;
    /**
     * Set only by onPermissionGranted; message 15 does nothing while this is false, and onResume
     * restarts the permission flow while it stays false.
     */
    public boolean isAgreed = false;
    /**
     * Guard read and set by goToBookShelf so the home screen is launched at most once per
     * instance.
     */
    public boolean isBookShelfOpened;
    /**
     * Bitmask of FLAG_INIT_DONE and FLAG_AD_DONE, written by init() and by the ad listener through
     * addStateFlag; bits are only ever added, never cleared.
     */
    public int stateFlags = 0;
    public int reservedCounter = 0;
    /**
     * onStart runs on every return to the foreground, but this flag limits the app-open ad request
     * to the first onStart of this instance.
     */
    public boolean hasShownAd = false;
    /**
     * True between onStop and the next onStart; message 15 is ignored while it is true.
     */
    public boolean isStopped;
    public boolean isPaused;
    /**
     * Bound to the main looper, so onHandleMessage runs on the UI thread whichever thread posts.
     * Message 2 shows a toast and message 15 tries to enter the home screen.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };
    /**
     * Starts as the launching intent (set in onCreate); init() replaces it with a HomeActivity
     * intent that carries the old data and extras, and goToBookShelf launches it.
     */
    public Intent pendingIntent;
    /**
     * Set when the settings screen returns with request code 4101 and cleared by the next onStart,
     * which then skips resending message 15.
     */
    public boolean returnedFromSettings = false;
    /**
     * Captured when the instance is constructed and read by the ad listener through getStartTime
     * to measure elapsed time since launch.
     */
    public long startTimeMillis = System.currentTimeMillis();

    /**
     * ORs the bit into the mask and returns the new mask, e.g. a mask of 2 with bit 4 added
     * becomes 6. Used by the anonymous ad listener.
     */
    public static int addStateFlag(WelcomeActivity welcomeActivity, int i) {
        int i2 = i | welcomeActivity.stateFlags;
        welcomeActivity.stateFlags = i2;
        return i2;
    }

    public static long getStartTime(WelcomeActivity welcomeActivity) {
        return welcomeActivity.startTimeMillis;
    }

    /**
     * Clears the global current activity only if it still points here, so a newer activity that
     * registered itself meanwhile stays registered.
     */
    private void cleanCurrActivity() {
        if (APP.getCurrActivity() == this) {
            APP.setCurrActivity(null);
        }
    }

    /**
     * Uses the stored customer ID only on the dev flavour and only when it is non-blank; in every
     * other case the fixed default is used. Both global fields always receive the same value.
     */
    private void initChannel() {
        String string = SPHelper.getInstance().getString(Device.CUSTOMER_ID_KEY, null);
        if (!Util.isDevFlavour() || !StringUtils.isNotNullText(string)) {
            string = "120193";
        }
        Device.CUSTOMER_ID = string;
        Util.APP_CHANNEL_ID = string;
    }

    /**
     * Runs on a background task via APP.runAsync.
     */
    private void preloadOpenScreenAd() {
        APP.runAsync(new Runnable() {
            @Override
            public void run() {
                AdRepository adRepository = new AdRepository();
                String string = SPHelperTemp.getInstance().getString("key_op_ad_id", null);
                if (!TextUtils.isEmpty(string)) {
                    AdOpenScreenInfoModel model = AdOpenScreenInfoModel.Companion.getModel(string);
                    if (model != null) {
                        Integer.parseInt(model.getAdId());
                    }
                }
                // Fetches the ad configuration before requesting the launch ad.
                adRepository.fetchAdConfig();
                adRepository.requestLaunchAd();
            }
        });
    }

    /**
     * Registers this activity in both APP and AppFacade. It is called from onCreate, onRestart,
     * onStart and onResume, so the activity reclaims both slots whenever it comes back to the
     * front.
     */
    private void bindCurrActivity() {
        APP.setCurrActivity(this);
        AppFacade.currentActivity = this;
    }

    /**
     * Called only on warm starts from onCreate. It keeps a per-day counter of shown splash ads and
     * resets it when the stored yyyy-MM-dd string differs from today in the device's default time
     * zone. The first run records today and a count of 0; later runs reset the date and count only
     * when the day has changed. In both cases the default timeouts (600, 3 and 1) are applied only
     * when no server configuration has been recorded.
     */
    private void initAdConfig() {
        LOG.I(AD_LOG_TAG, "initAdconfig()");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!SPHelperTemp.getInstance().getBoolean("key_start_app_first_start", false)) {
            LOG.I(AD_LOG_TAG, "first start app");
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start", true);
            SPHelperTemp.getInstance().setString("key_start_app_today", simpleDateFormat.format(new Date()));
            SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
            if (!SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false)) {
                LOG.I(AD_LOG_TAG, "no Data server");
                SplashAdManager.setHotStartTimeout(10 * 60);
                SplashAdManager.setSplashTimeout(3);
                SplashAdManager.setGoogleAdLoadTimeout(1);
            }
            // The first-start branch ends here, so the day comparison below only runs on later
            // starts.
            return;
        }
        String string = SPHelperTemp.getInstance().getString("key_start_app_today", "");
        String format = simpleDateFormat.format(new Date());
        LOG.I(AD_LOG_TAG, "非首次打开， startAppTime: " + string + "  , today: " + format);
        // An empty stored date, as well as a different day, triggers the reset.
        if (TextUtils.isEmpty(string) || (!TextUtils.isEmpty(string) && !string.equals(format))) {
            LOG.I(AD_LOG_TAG, "非今日，对应的值设为false, 目的reset今日开屏次数");
            SPHelperTemp.getInstance().setString("key_start_app_today", simpleDateFormat.format(new Date()));
            SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
            if (!SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false)) {
                LOG.I(AD_LOG_TAG, "reset 配置数据");
                SplashAdManager.setHotStartTimeout(10 * 60);
                SplashAdManager.setSplashTimeout(3);
                SplashAdManager.setGoogleAdLoadTimeout(1);
            }
        }
    }

    /**
     * Runs all startup work through APP.runInitTask. The steps run in this order: data migration,
     * channel, core, database, analytics, then the rest. The database is initialised before
     * updateBookLanguages queries it. FLAG_INIT_DONE is set only after every earlier step has
     * returned.
     */
    private void init() {
        APP.runInitTask(() -> {
            new DataMigrator().migrate();
            initChannel();
            APP.initCore();
            DB.INSTANCE.init();
            reportStartupEvents();
            // Any failure in chapter request setup is printed and ignored, so startup continues.
            try {
                ChapterRequest.init(APP.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Data and extras are read from the launching intent before pendingIntent is replaced;
            // any exception while reading leaves them null.
            Bundle extras = null;
            Uri data = null;
            if (pendingIntent != null) {
                try {
                    data = pendingIntent.getData();
                    extras = pendingIntent.getExtras();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // The home intent receives the launcher's data URI when there is one. Otherwise
            // handlePushExtras may set a push URI on it and add marker keys to the same extras
            // bundle, which are then copied by putExtras below.
            pendingIntent = new Intent(this, HomeActivity.class);
            if (data != null) {
                pendingIntent.setData(data);
            } else {
                handlePushExtras(extras);
            }
            if (extras != null) {
                pendingIntent.putExtras(extras);
            }
            pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Cancels the notification whose ID is in the pushId extra. If the value is null or
            // not a string, the default "0" is parsed and notification 0 is cancelled.
            if (extras != null && extras.containsKey("pushId")) {
                int parseInt = Integer.parseInt(extras.getString("pushId", "0"));
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(parseInt);
                }
            }
            BundledFontInstaller.INSTANCE.installBundledFonts();
            APP.initAppServices();
            BadgeManager.getInstance().clearIconBadge(APP.getAppContext());
            WpsHelper.setController(null, APP.getAppContext());
            StartupInitializer.getInstance().init(APP.getAppContext());
            updateBookLanguages();
            // Set only after all startup work above. Message 15 then opens the home screen at once
            // on a warm start, but on a cold start it still waits for FLAG_AD_DONE.
            stateFlags |= FLAG_INIT_DONE;
            handler.sendEmptyMessage(15);
            // These requests are deferred until APP reports it is ready and do not hold up entry
            // to the home screen.
            APP.runWhenReady(() -> {
                new NewUserRechargeRepository().fetchActivityInfo();
                AbTestConfig.INSTANCE.initialize();
            });
        });
    }

    /**
     * Called when account registration fails. It posts message 15 immediately if startup work is
     * done, otherwise after 2000 ms. The message still passes through every check in
     * onHandleMessage, so this never forces entry.
     */
    private void scheduleEnterHome() {
        Handler handler = this.handler;
        if (handler != null) {
            if ((stateFlags & FLAG_INIT_DONE) != 0) {
                handler.sendEmptyMessage(15);
                return;
            }
            APP.postDelayed(2000L, () -> {
                Handler successHandler = this.handler;
                if (successHandler != null) {
                    successHandler.sendEmptyMessage(15);
                }
            });
        }
    }

    /**
     * Runs asynchronously: it registers the analytics super properties, then logs the analytics
     * session in with the account user name.
     */
    private void reportStartupEvents() {
        APP.runAsync(() -> {
            SensorDataHelper.INSTANCE.registerSuperProperties(
                    "language", LocaleHelper.getEffectiveLanguage(),
                    "is_protect_eyes_enable", ConfigMgr.getInstance().getReadConfig().mProtectEyes,
                    "version_code", Device.channelCode,
                    "version_name", PackageUtils.getAppVersionName(getApplicationContext()),
                    "locale", LocaleHelper.getAppLanguage(),
                    "region", LocaleHelper.getSavedRegion(),
                    "af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext())
            );
            SensorsDataAPI.sharedInstance().login(Account.getInstance().getUserName());
        });
    }

    /**
     * Queries all books, reports the shelf once if no shelf count has been uploaded yet, and asks
     * the database to fill in missing languages. Only books with a positive ID and an empty
     * language qualify, and the ArraySet drops duplicate IDs. For example, books with IDs 5 (no
     * language), 0 (no language) and 7 (language set) give {5}. Every exception is swallowed, so
     * init() still reaches FLAG_INIT_DONE.
     */
    private void updateBookLanguages() {
        try {
            ArrayList<BookItem> books = DBAdapter.queryALLBook();
            if (StringUtils.isNullText(SensorDataHelper.getLastUploadBookShelfCount())) {
                APP.runAsync(() -> SensorDataHelper.reportBookshelf(books));
            }
            if (books.size() > 0) {
                // IDs of books that have no language recorded yet
                ArraySet<Integer> bookIds = new ArraySet<>(books.size());
                for (BookItem item : books) {
                    if (item.mBookID > 0 && TextUtils.isEmpty(item.mBookLanguage)) {
                        bookIds.add(item.mBookID);
                    }
                }
                if (bookIds.size() > 0) {
                    DBAdapter.getInstance().updateBooksLanguageInfo(bookIds);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Request code 4101 is the one used by showPermissionNeverAskDialog to open the app settings
     * page. The flag stops onStart from resending message 15. The activity then continues if
     * storage permission is now granted and finishes otherwise.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 4101) {
            this.returnedFromSettings = true;
            if (PermissionUtils.hasPermissions(this, WelcomePermissions.storagePermissions)) {
                onPermissionGranted();
            } else {
                finish();
            }
        }
    }

    /**
     * Starts the permission flow once the window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WelcomePermissions.startWelcome(this);
    }

    /**
     * Records new-user state and launch preferences before super.onCreate. Because the splash
     * helper is also created before super.onCreate, it exists by the time onStart runs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ReportHelper.logEventIfNew(this);
        NativeRouter.routingFlag.set(false);
        APP.lastActivity = null;
        APP.isNewUser = Util.isNewUser();
        LOG.E("NewUser", "APP.isNewUser " + APP.isNewUser + " isNewUser " + Util.isNewUser());
        if (APP.isNewUser) {
            PrefsStore.INSTANCE.putBoolean("IS_NEW_USER_FROM_VERSION_862", true);
            PrefsStore.INSTANCE.putBoolean("USE_SET_NOTIFICATION_ENABLE", Util.isNotificationEnabled(this));
        } else {
            SensorDataHelper.INSTANCE.trackEvent("app_open", "source", PrefsStore.INSTANCE.getString("media_source", AppsFlyerManager.Companion.getMediaSource()));
        }
        // New users are marked as already migrated.
        if (Util.isNewUser()) {
            SPHelper.getInstance().setBoolean("has_migrated_data", true);
        }
        SPHelper.getInstance().setBoolean("key_welfare_is_show_float", true);
        SPHelper.getInstance().setBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", true);
        this.splashHelper = new GoogleDeferredDeepLink();
        // An IllegalArgumentException from the framework's onCreate is printed and the setup
        // continues.
        try {
            super.onCreate(bundle);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        SystemBarUtil.initMainStatusBar(this);
        setTheme(R.style.welcome_style_null);
        bindCurrActivity();
        setContentView(R.layout.welcome);
        ScreenType.detectCutout();
        // Colour 0 is fully transparent ARGB, and the decor view's own background is removed as
        // well.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackground(null);
        EventLogger.logInfo("app", "GA4F_WelcomeActivity_onCreate", null);
        this.splashHelper.init(this);
        this.isStopped = false;
        this.isBookShelfOpened = false;
        APP.attachActivity(this, true);
        // Kept as the source of the data and extras that init() copies into the home intent.
        this.pendingIntent = getIntent();
        // Warm starts run the daily ad-counter check; cold starts stop the ad config countdown and
        // reload the ad config instead.
        if (!APP.isColdStart()) {
            initAdConfig();
        }
        SplashAdManager.setAdEnabled(true);
        StartAppEventHelper.INSTANCE.reset();
        if (!APP.isPreloadDone()) {
            AdPoolManager.INSTANCE.initAds();
        }
        if (APP.isColdStart()) {
            AdConfigRepository.helper.stopCountDownForUpdate();
            AdConfigRepository.helper.reloadAdConfig();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanCurrActivity();
        ReportHelper.logEventIfLogged(this);
    }

    /**
     * Loads the configuration only while the activity is not paused.
     */
    @Subscribe
    public void onEventAccountReady(EventAccountReady EventAccountReady) {
        if (!this.isPaused) {
            ConfigHolder.INSTANCE.loadConfig();
        }
    }

    @Subscribe
    public void onEventAccountRegisterFailed(EventAccountRegisterFailed EventAccountRegisterFailed) {
        scheduleEnterHome();
    }

    /**
     * For message 15 with isAgreed true and the activity not stopped, a mask of 2 is enough on a
     * warm start, but a cold start needs 6. For example, a cold start with mask 2 waits until the
     * ad listener adds 4 and posts 15 again.
     */
    public void onHandleMessage(Message message) {
        switch (message.what) {
            case 2:
                ToastUtils.showToastIfNotEmpty((String) message.obj);
                break;

            case 15:
                if ((this.stateFlags & FLAG_INIT_DONE) == FLAG_INIT_DONE && ((this.stateFlags & FLAG_AD_DONE) == FLAG_AD_DONE || !APP.isColdStart())) {
                    if (!this.isStopped && this.isAgreed) {
                        goToBookShelf();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        IMenu.initSysStatusBar(this);
        super.onPause();
        this.isPaused = true;
    }

    /**
     * Passes the request code and grant results to the welcome permission flow, which may end in
     * onPermissionGranted or one of the dialogs below.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        WelcomePermissions.onRequestPermissionsResult(this, i, iArr);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        bindCurrActivity();
    }

    /**
     * Restarts the permission flow on each resume while APP still reports permission as pending
     * and the user has not yet agreed.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindCurrActivity();
        this.isPaused = false;
        NightThemeManager.refreshNightTheme(this);
        if (APP.isPermissionPending() && !this.isAgreed) {
            WelcomePermissions.startWelcome(this);
        }
    }

    /**
     * After a stop, message 15 is resent when any flag is already set, because onStop removed the
     * pending one. This does not happen on a return from settings, where onActivityResult decides.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindCurrActivity();
        this.splashHelper.startListening();
        if (this.isStopped) {
            this.isStopped = false;
            // Returning from the settings screen does not resend message 15 here. In the settings
            // case onActivityResult decides instead.
            if (this.returnedFromSettings) {
                this.returnedFromSettings = false;
            } else if (stateFlags != 0) {
                handler.sendEmptyMessage(15);
            }
        }
        TsUtil.timeStamp = ActivityStack.INSTANCE.getJniTimestamp();
        // Preloading runs once APP is ready, and only for users who are neither new nor counted as
        // new today.
        APP.runWhenReady(() -> {
            if (!Util.isNewUser() && !DateUtils.isNewUserToday2()) {
                preloadOpenScreenAd();
            }
        });
        // Shows the app-open ad in the native_ad_root container, only on a cold start and only
        // once per instance.
        if (APP.isColdStart() && !this.hasShownAd) {
            this.hasShownAd = true;
            SplashAdController.Companion.getInstance().setAdContainer((ViewGroup) findViewById(R.id.native_ad_root));
            SplashAdController.Companion.getInstance().setActivity(this);
            SplashAdController.Companion.getInstance().showAppOpenAd(true, new ResultListener() {
                @Override
                public void onResult(int resultType, @Nullable String adId, @Nullable String adPlace) {
                    // Remaining time of a 2000 ms window since launch, clamped at 0: 1500 ms
                    // elapsed gives 500, and 2500 ms gives 0.
                    long l = 2000L - System.currentTimeMillis() + WelcomeActivity.getStartTime(WelcomeActivity.this);
                    long delay = Math.max(l, 0L);
                    // Results 0, 5, 1 and 7 return without setting the flag. Results 2, 3 and 4,
                    // and any other value, fall through to set FLAG_AD_DONE.
                    if (resultType == 0) {
                        LOG.info("appOpenAd: resultType=" + resultType + ", default");
                        return;
                    } else if (resultType == 5) {
                        return;
                    } else if (resultType == 1) {
                        LOG.info("appOpenAd: resultType=" + resultType + ", show");
                        return;
                    } else if (resultType == 7) {
                        LOG.info("appOpenAd: resultType=" + resultType + ", displayed");
                        return;
                    } else if (resultType == 2) {
                        LOG.info("appOpenAd: resultType=" + resultType + ", showEnd");
                    } else if (resultType == 3) {
                        LOG.info("appOpenAd: resultType=" + resultType + ", fail");
                    } else if (resultType == 4) {
                        LOG.info("appOpenAd: resultType=" + resultType + ", notShow");
                    }
                    LOG.info("广告位：开屏: resultType=" + resultType + ", notShow");
                    WelcomeActivity.addStateFlag(WelcomeActivity.this, FLAG_AD_DONE);
                    WelcomeActivity activity = WelcomeActivity.this;
                    // Message 15 is posted only while the activity is neither finishing nor
                    // destroyed.
                    if (activity.handler != null && !activity.isFinishing() && !WelcomeActivity.this.isDestroyed()) {
                        WelcomeActivity.this.handler.sendEmptyMessage(15);
                    }
                }
            });
        }
    }

    /**
     * Removes any pending message 15 so the home screen is not opened while the activity is
     * stopped; onStart resends it if needed.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.isStopped = true;
        this.handler.removeMessages(15);
        this.splashHelper.scheduleTimeoutReport();
        BEvent.firebaseEvent("user_type", APP.isNewUser ? "new" : "old");
        BEvent.firebaseUserProperty("user_type", APP.isNewUser ? "new" : "old");
    }

    /**
     * The button re-requests storage permission.
     */
    public void showSdcardPermissionDeniedDialog() {
        PermissionDialogs.showMessageWithButton(this, APP.getString(R.string.sdcard_permission_denied), APP.getString(R.string.sdcard_permission_update), (dialogInterface, i) -> WelcomePermissions.requestStoragePermission(WelcomeActivity.this, false));
    }

    /**
     * The positive button opens this app's settings page with request code 4101, whose result
     * comes back to onActivityResult; any other button finishes the activity.
     */
    public void showPermissionNeverAskDialog() {
        PermissionDialogs.showConfirmDialog(this, APP.getString(R.string.sp_denied_never_ask_tip), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", APP.getAppContext().getPackageName(), null));
                APP.startActivityForResult(intent, 4101);
                return;
            }
            finish();
        });
    }

    /**
     * After the reason is shown, the OK button requests storage permission again.
     */
    public void showSdcardPermissionReasonDialog() {
        PermissionDialogs.showMessageWithButton(this, APP.getString(R.string.sdcard_permission_reason), APP.getString(R.string.label_ok), (dialogInterface, i) -> {
            WelcomePermissions.requestStoragePermission(WelcomeActivity.this, false);
        });
    }

    public void showSdcardPermissionTip(PermissionCallback permissionCallback) {
        PermissionDialogs.showPermissionTipRes(this, R.string.sdcard_permission_tip, permissionCallback);
    }

    /**
     * Every back-key event, down or up, is consumed, so back never leaves the launch screen.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Sets the guard before launching, so a repeated message 15 cannot open a second home screen.
     * It records the launch time and clears AppFacade's current activity. Cold starts use no
     * transition; warm starts fade.
     */
    public void goToBookShelf() {
        LOG.E("AdLogTemp", "goToBookSHelf " + isBookShelfOpened);
        if (!isBookShelfOpened) {
            SPHelperTemp.getInstance().setLong("lastLaunchTime", System.currentTimeMillis());
            isBookShelfOpened = true;
            LaunchRouter.launchActivity(this, pendingIntent);
            AppFacade.currentActivity = null;
            if (APP.isColdStart()) {
                Util.overridePendingTransition(this, 0, 0);
            } else {
                Util.overridePendingTransition(this, R.anim.push_alpha_in, R.anim.push_alpha_out);
            }
            finish();
        }
    }

    /**
     * Runs init() every time it is called; the goToBookShelf guard keeps the launch single.
     */
    public void onPermissionGranted() {
        this.isAgreed = true;
        init();
    }

    /**
     * Returns true only for an intent with action MAIN and the LAUNCHER category; a null intent
     * gives false.
     */
    private boolean isLauncherIntent(@Nullable Intent intent) {
        String action = intent == null ? "" : intent.getAction();
        Set<String> categories = intent == null ? null : intent.getCategories();
        return !StringUtils.isNullText(action) && action.equals(Intent.ACTION_MAIN) && categories != null && categories.contains(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Handles only push actions 2 and 3, and only when both the data and notification strings are
     * present. It adds marker keys to the extras, sets the push URI on pendingIntent and reports a
     * click event. Any exception is printed and the intent stays as it was.
     */
    private void handlePushExtras(Bundle extras) {
        if (extras != null) {
            try {
                int action = Util.parseInt(extras.getString("action"));
                String messageData = extras.getString("data");
                String messageNotification = extras.getString("notification");
                if ((action == 2 || action == 3) && messageData != null && messageNotification != null) {
                    extras.putString("pushType", "anis");
                    extras.putBoolean("fromPush", true);
                    this.pendingIntent.setData(Uri.parse("three://push/getui"));
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", String.valueOf(action));
                    params.put("data", messageData);
                    params.put("notification", messageNotification);
                    PushActionReceiver.Companion.reportEvent("click", params, PushMessage.parse(messageData, messageNotification, String.valueOf(action)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the font already exists or when the copy succeeds, and false on any
     * exception. The asset is copied to a cache path first and then renamed, so the final path
     * only appears once the copy is complete. The font is registered only if its parsed name is
     * not already known to FontManager.
     */
    private boolean copyFontFromAssets(String assetPath, String tmpPathSuffix, String finalPathSuffix, int type) {
        String finalPath = PATH.fontDir() + finalPathSuffix;
        String tmpPath = PATH.getCacheDir() + tmpPathSuffix;
        if (!FILE.isExist(finalPath)) {
            try {
                FILE.delete(tmpPath);
                FILE.copy(getResources().getAssets().open(assetPath), tmpPath);
                FILE.rename(tmpPath, finalPath);
                String fontName = new FontNameParser().readFontName(finalPath);
                if (!FontManager.getInstance().containsFont(fontName)) {
                    TypefaceManager.getInstance().addNewFont(finalPath);
                    FontManager.getInstance().putFont(fontName, finalPath, type);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private void noop() {}
}
