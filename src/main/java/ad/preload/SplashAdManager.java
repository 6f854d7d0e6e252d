/*
 * Decides when a launch-screen ad may be shown, starts the activity that shows it, and keeps its
 * settings and ad records. The decision combines a first-start check, DateUtils.isNewUserToday2,
 * an in-memory enabled flag, a warm-start interval measured from lastStartTime, and whether the
 * given activity is on top of ActivityStack. Timeouts, the show count, the Google ad id and the
 * current and next ads (as JSON) are stored under fixed SPHelperTemp keys. lastStartTime,
 * adEnabled, googleAdFlag and pendingAd are static fields shared by all callers. postNextAdDelayed
 * stores a next ad and then preloads its images, and isAdImageCached checks those images in the
 * image cache.
 */
package ad.preload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAdFree;
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2;

import app.util2.DateUtils;

import ad.splash.SplashAdController;

import app.clock.ActivityStack;

import json.JsonHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashAdManager {

    public static final int DEFAULT_SPLASH_TIMEOUT = 3;
    public static final int DEFAULT_HOT_START_TIMEOUT = 600; //秒
    public static final String AD_URL_KEY = "key_ad_url";
    public static final String CURRENT_AD_KEY = "key_op_ad_current";
    public static final String NEXT_AD_KEY = "key_op_ad_next";
    public static final String GOTO_URL_KEY = "key_goto_url";
    public static final int DEFAULT_GOOGLE_AD_TIMEOUT = 1;
    public static final String LOG_TAG = "AdLogTemp";
    /**
     * Start time in milliseconds for the warm-start check. The initial 0 makes the interval count
     * as long passed, and a negative value set by resetWarmStartTime blocks warm-start ads.
     */
    public static Long lastStartTime = 0L;
    /**
     * Runtime switch read by canShowAdOnActivity. It starts enabled and is atomic, so any thread
     * can flip it.
     */
    public static AtomicBoolean adEnabled = new AtomicBoolean(true);
    public static boolean googleAdFlag = false;
    /**
     * Held in memory only, unlike the current and next ads, which are persisted as JSON.
     */
    public static AdOpenScreeConfigModelV2 pendingAd = null;

    public static boolean isActivityAllowed(Activity activity) {
        return activity != null && ActivityStack.INSTANCE.isTopActivity(activity);
    }

    /**
     * Converts the stored interval from seconds to milliseconds before comparing. Example: with
     * the default 600 s and a start 300000 ms ago, 300000 < 600000, so the result is false.
     * Math.abs makes a start time in the future count by its distance too.
     */
    public static boolean isWarmStartAdEnabled() {
        if (lastStartTime < 0) return false;
        long timeDelta = Math.abs(System.currentTimeMillis() - lastStartTime);
        int adWarmIntervalTime = getHotStartTimeout();
        LOG.E(LOG_TAG, "checkWarmStartAdEnabled : timeDelta : " + timeDelta+ " adWarmIntervalTime "+adWarmIntervalTime);
        return  (timeDelta >= adWarmIntervalTime * 1000L);
    }

    /**
     * shouldSkipAd writes the first-start flag on its first call. The very first launch is
     * therefore skipped, and later launches are judged by the new-user check alone.
     */
    public static void launchSplashAd(Activity activity) {
        if (activity != null && !activity.isFinishing() && isNotSkipped()) {
            startAdActivity(activity, false);
        }
    }

    public static void launchFreeAdActivity(Activity activity) {
        if (activity == null ||
                activity.isFinishing() ||
                !SplashAdController.Companion.getInstance().isAdReady(false)) {
            return;
        }
        Intent intent = new Intent(activity, ActivityLaunchAdFree.class);
        safedkStartActivity(activity, intent);
    }

    /**
     * The show counter is incremented only after startActivity returns. Any exception is
     * swallowed, and in that case the count stays unchanged.
     */
    public static void startAdActivity(Activity activity, boolean isShowGoogleAd) {
        try {
            Intent intent = new Intent(activity, ActivityLaunchAd.class);
            intent.putExtra("is_show_google_ad", isShowGoogleAd);
            safedkStartActivity(activity, intent);
            incrementShowCount();
        } catch (Exception e) {
        }
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * A missing key reads as 0, so the first show stores 1. clearDataOnAccountChange sets the
     * counter back to 0.
     */
    public static void incrementShowCount() {
        int str = SPHelperTemp.getInstance().getInt("key_show_today_sum", 0);
        int showTimes = str + 1;
        LOG.I(LOG_TAG, "showAdView() startTimes: " + showTimes);
        SPHelperTemp.getInstance().setInt("key_show_today_sum", showTimes);
    }

    /**
     * Returns true whenever the stored "key_start_app_first_start" flag is false or absent. The
     * flag is then stored as true, so later calls return false.
     */
    public static boolean isFirstStartApp2() {
        boolean isFirstStart = false;
        if (!SPHelperTemp.getInstance().getBoolean("key_start_app_first_start", false)) {
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start", true);
            isFirstStart = true;
        }
        LOG.I(LOG_TAG, "isFirstStartApp() isFirstStart: " + isFirstStart);
        return isFirstStart;
    }

    /**
     * Resets the counter that incrementShowCount raises, and always returns true.
     */
    public static boolean clearDataOnAccountChange() {
        SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
        LOG.E(LOG_TAG, "cleanDataWhenAccountChange : timeDelta  cleanDataWhenAccountChange  ");
        return true;
    }

    /**
     * Falls back to DEFAULT_GOOGLE_AD_TIMEOUT until setGoogleAdLoadTimeout has stored a value.
     */
    public static int getGoogleAdLoadTimeout() {
        return SPHelperTemp.getInstance().getInt("key_load_google_ad_timeout", DEFAULT_GOOGLE_AD_TIMEOUT);
    }

    public static void setGoogleAdLoadTimeout(int timeout) {
        SPHelperTemp.getInstance().setInt("key_load_google_ad_timeout", timeout);
    }

    /**
     * Value in seconds, since isWarmStartAdEnabled multiplies it by 1000. The default is 600.
     */
    public static int getHotStartTimeout() {
        return SPHelperTemp.getInstance().getInt("key_hot_start_show_splash_time_out", DEFAULT_HOT_START_TIMEOUT);
    }

    public static void setHotStartTimeout(int timeout) {
        SPHelperTemp.getInstance().setInt("key_hot_start_show_splash_time_out", timeout);
    }

    /**
     * Falls back to DEFAULT_SPLASH_TIMEOUT until setSplashTimeout has stored a value.
     */
    public static int getSplashTimeout() {
        return SPHelperTemp.getInstance().getInt("key_show_splash_timeout", DEFAULT_SPLASH_TIMEOUT);
    }

    public static void setSplashTimeout(int timeout) {
        SPHelperTemp.getInstance().setInt("key_show_splash_timeout", timeout);
    }

    public static boolean isNotSkipped() {
        return !shouldSkipAd();
    }

    /**
     * isFirstStartApp2 runs first and stores its flag as a side effect. Because of the
     * short-circuit, the new-user check runs only when this is not the first start.
     */
    public static boolean shouldSkipAd() {
        boolean isSkip = isFirstStartApp2() || DateUtils.isNewUserToday2();
        LOG.I(LOG_TAG, "isSikp() isSkip: " + isSkip);
        return isSkip;
    }

    /**
     * isAdDisabled always returns false, so this returns the same as isNotSkipped, including its
     * first-start side effect.
     */
    public static boolean isSplashNeeded() {
        return isNotSkipped() || isAdDisabled();
    }

    public static boolean isAdDisabled() {
        return false;
    }

    /**
     * Returns a boxed Boolean that is never null itself. A missing or invalid pending ad gives
     * false.
     */
    public static Boolean hasValidPendingAd() {
        AdOpenScreeConfigModelV2 pendingAd = SplashAdManager.getPendingAd();
        return pendingAd != null && pendingAd.isValid();
    }

    public static void setPendingAd(AdOpenScreeConfigModelV2 ad) {
        pendingAd = ad;
    }

    public static AdOpenScreeConfigModelV2 getPendingAd() {
        return pendingAd;
    }

    public static void setLastStartTime(Long lastStartTime) {
        SplashAdManager.lastStartTime = lastStartTime;
    }

    /**
     * A negative value makes isWarmStartAdEnabled return false until setLastStartTime stores a
     * real time.
     */
    public static void resetWarmStartTime() {
        lastStartTime = -1L;
    }

    public static boolean canShowAdOnActivity(Activity activity) {
        // Ads must be enabled, the warm-start interval elapsed and the activity on top.
        return isAdEnabled() && isWarmStartAdEnabled() && isActivityAllowed(activity);
    }

    /**
     * A model with delClientCache set clears the slot by storing null. A serialization exception
     * also stores null, as does a null model, which fails on getDelClientCache and is caught. A
     * failed save therefore leaves the slot empty rather than holding the previous ad.
     */
    public static void saveCurrentAd(AdOpenScreeConfigModelV2 model) {
        try {
            String value;
            if (!model.getDelClientCache()) {
                JsonHelper adHelper = new JsonHelper();
                value = adHelper.toJson(model).toString();
            } else {
                value = null;
            }
            SPHelperTemp.getInstance().setString(CURRENT_AD_KEY, value);
        } catch (Exception e) {
            SPHelperTemp.getInstance().setString(CURRENT_AD_KEY, null);
        }
    }

    /**
     * Same rules as saveCurrentAd, applied to the next-ad slot.
     */
    public static void saveNextAd(AdOpenScreeConfigModelV2 nextModel) {
        try {
            String value;
            if (!nextModel.getDelClientCache()) {
                JsonHelper adHelper = new JsonHelper();
                value = adHelper.toJson(nextModel).toString();
            } else {
                value = null;
            }
            SPHelperTemp.getInstance().setString(NEXT_AD_KEY, value);
        } catch (Exception e) {
            SPHelperTemp.getInstance().setString(NEXT_AD_KEY, null);
        }
    }

    /**
     * Returns null when nothing is stored, when getModel yields null, or when the model fails
     * isValid. Callers therefore see an invalid record as absent.
     */
    public static AdOpenScreeConfigModelV2 getCurrentAd() {
        String adJson = SPHelperTemp.getInstance().getString(CURRENT_AD_KEY, null);
        AdOpenScreeConfigModelV2 model = AdOpenScreeConfigModelV2.Companion.getModel(adJson);
        if (model != null && model.isValid()) return model;

        return null;
    }

    public static AdOpenScreeConfigModelV2 getNextAd() {
        String adJson = SPHelperTemp.getInstance().getString(NEXT_AD_KEY, null);
        AdOpenScreeConfigModelV2 model = AdOpenScreeConfigModelV2.Companion.getModel(adJson);
        if (model != null && model.isValid()) return model;

        return null;
    }

    /**
     * A null model or a null type counts as an operation ad. Such ads are matched on id and type
     * alone, and isAdImageCached needs only their main image.
     */
    public static boolean isOperationAd(AdOpenScreeConfigModelV2 model) {
        return model == null || model.getAdType() == null || model.getAdType().equals("operation");
    }

    public static void setGoogleAdId(String id) {
        SPHelperTemp.getInstance().setString("key_get_google_ad_id", id);
    }

    public static String getGoogleAdId() {
        return SPHelperTemp.getInstance().getString("key_get_google_ad_id", "");
    }

    public static boolean isAdEnabled() {
        return adEnabled.get();
    }

    public static void setAdEnabled(boolean enabled) {
        adEnabled.set(enabled);
    }

    /**
     * Whether this is an operation ad is decided from the stored ad, not from the argument. Both
     * paths require equal adId and adType, and other types also require equal imgUrlId. Example: a
     * stored non-operation ad with the same id and type but image id 1, checked against image id
     * 2, gives false.
     */
    public static boolean isSameAsCurrentAd(AdOpenScreeConfigModelV2 ad) {
        if (ad == null) return false;
        AdOpenScreeConfigModelV2 currentAd = getCurrentAd();
        if (currentAd == null) return false;
        boolean result = false;
        if (isOperationAd(currentAd)) {
            result = Objects.equals(currentAd.getAdId(), ad.getAdId()) && Objects.equals(currentAd.getAdType(), ad.getAdType());
        } else if (Objects.equals(currentAd.getAdId(), ad.getAdId()) && Objects.equals(currentAd.getAdType(), ad.getAdType())) {
            result = Objects.equals(currentAd.getImgUrlId(), ad.getImgUrlId());
        }
        return result;
    }

    /**
     * Same matching rules as isSameAsCurrentAd, applied to the stored next ad.
     */
    public static boolean isSameAsNextAd(AdOpenScreeConfigModelV2 ad) {
        if (ad == null) return false;
        AdOpenScreeConfigModelV2 nextAd = getNextAd();
        if (nextAd == null) return false;
        boolean result = false;
        if (isOperationAd(nextAd)) {
            result = Objects.equals(nextAd.getAdId(), ad.getAdId()) && Objects.equals(nextAd.getAdType(), ad.getAdType());
        } else if (Objects.equals(nextAd.getAdId(), ad.getAdId()) && Objects.equals(nextAd.getAdType(), ad.getAdType())) {
            result = Objects.equals(nextAd.getImgUrlId(), ad.getImgUrlId());
        }
        return result;
    }

    /**
     * Looks up each image in VolleyLoader under its hashed download path at 100x100, treating a
     * null bitmap as not cached. An operation ad passes with its main image alone, and any other
     * ad also needs its book image.
     */
    public static boolean isAdImageCached(AdOpenScreeConfigModelV2 ad) {
        if (ad == null) return false;
        if (ad.getImgUrl() == null) return false;
        if (!ad.isValid()) return false;

        String iconUrl = ad.getImgUrl();
        String bookUrl = ad.getBookImgUrl();
        Bitmap iconBitmap = VolleyLoader.getInstance().get(
                FileDownloadConfig.getDownloadFullIconPathHashCode(iconUrl), 100, 100);
        if (iconBitmap == null) return false;
        if (isOperationAd(ad)) return true;

        Bitmap bookBitmap = VolleyLoader.getInstance().get(
                FileDownloadConfig.getDownloadFullIconPathHashCode(bookUrl), 100, 100);
        return iconBitmap != null && bookBitmap != null;
    }

    public static void setGoogleAdFlag(Boolean isGoogle) {
        googleAdFlag = isGoogle;
    }

    public static boolean getGoogleAdFlag() {
        return googleAdFlag;
    }

    /**
     * Stored under its own key, separate from the show counter kept by incrementShowCount.
     */
    public static void setSplashDayTimes(int times) {
        SPHelperTemp.getInstance().setInt("key_show_splash_day_times", times);
    }

    /**
     * After 1000 ms on the app handler, the next ad is saved first and its images are preloaded
     * afterwards, so the record is stored before preloading starts.
     */
    public static void postNextAdDelayed(AdOpenScreeConfigModelV2 nextModel) {
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashAdManager.saveNextAd(nextModel);
                AdImagePreloader.INSTANCE.preloadAdImages(nextModel);
            }
        }, 1000);
    }

}
