/*
 * Creates and caches the AppLovin MAX ad managers: one native, banner and MREC manager per
 * placement string, plus single app-open, rewarded and interstitial managers. It also fans their
 * status events out to registered listeners. Control starts in initAds, which starts the SDK. When
 * the SDK callback runs and an activity is set, onSdkInitialized either requests the splash-slot
 * ads, loads everything or calls startAds, depending on APP.isOffline() and whether the config is
 * loaded. Every creator does nothing until sdkInitialized is true. A "开屏" status of loaded,
 * load_fail or loaded_timeout makes dispatchAdStatus call loadAllAds, so splash ads are requested
 * before the rest. The manager maps and single instances are shared state, created only inside
 * @Synchronized methods of this object.
 */
package reader.ads

import android.app.Activity
import android.content.Context
import androidx.annotation.NonNull
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.appsflyer.AppsFlyerLib
import com.facebook.ads.AdSettings
import com.facebook.ads.BuildConfig
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.statistic.model.AdMaxInit
import ad.max.AdLogger
import ad.max2.AppOpenAdManager
import ad.max2.BannerAdManager
import ad.max2.InterstitialAdManager
import ad.max2.MaxRewardedAdHelper
import ad.max2.MrecAdManager
import ad.max2.NativeManualAd
import app.callback3.AdEventListener
import app.adconfig.AdConfigRepository
import app.stats.EventTracker
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object AdPoolManager {

    /**
     * Log tag used by the AdLogger calls here; the SDK start-up lines log under "applovin" through
     * LOG.E instead.
     */
    private val TAG = " adPool:底通,插页,订单,书城"
   //宿主Activity
   //首次初始化AdPoolManager,没有Activity，无法初始化广告
    var currentActivity: WeakReference<Activity> = WeakReference(null)
        set(value) {
            // Runs the same decision as onSdkInitialized. Whichever happens last, the activity
            // being set or the SDK finishing start-up, actually creates ads. Earlier calls fall
            // through every creator because sdkInitialized is still false.
            field = value
            if (value.get() != null) {
                //具备初始化广告的时机
                if (APP.isOffline()){
                    if (AdConfigRepository.helper.isConfigLoaded()){
                        showSplashAd()
                    }else{
                        loadAllAds()
                    }
                }else{
                    startAds()
                }
            }
        }
    /**
     * Keyed by placement or by "placement#activityName". A ConcurrentHashMap lets listeners
     * register or unregister while dispatchAdStatus iterates without a
     * ConcurrentModificationException.
     */
    private val statusListeners = ConcurrentHashMap<String, AdEventListener>()

    var interstitialAd: InterstitialAdManager? =    null//插页广告
    var appOpenAd:AppOpenAdManager?=null//开屏广告
    private val bannerAds =  HashMap<String,BannerAdManager>()//横幅广告,key:广告位
    private val mrecAds =   HashMap<String, MrecAdManager>()//MREC广告,key:广告位
    private val nativeAds =   HashMap<String, NativeManualAd>()//原生广告,key:广告位
    var rewardAd:MaxRewardedAdHelper?=null//激励视频广告
    /**
     * Activity the current interstitialAd was built with. It is held weakly, so this object does
     * not keep a finished activity alive.
     */
    private var interstitialBound: WeakReference<Activity> = WeakReference(null)

    /**
     * Only a non-null activity that is finishing or destroyed counts as gone. An activity the weak
     * reference has already lost reads as null and so is not gone.
     */
    private fun isGone(a: Activity?) = a != null && (a.isFinishing || a.isDestroyed)

    /**
     * With an account the SDK starts at once; otherwise start-up is deferred to APP.runWhenReady.
     */
    fun initAds(){
        //初始化Max SDK
        if (Account.getInstance().hasAccount()){
            initMaxSdk()
        }else{
            APP.runWhenReady {
                initMaxSdk()
            }
        }
    }

    /**
     * Creates at most one rewarded helper, bound to the current activity. It needs both the SDK
     * and a live activity. Any later call returns without change, which is why the many reward
     * loaders below can all call it freely.
     */
    @Synchronized
   fun initRewardAd(){
        AdLogger.logInfo(TAG, "AdPool initRewardAd1")
        //初始化奖励视频广告
        if (!sdkInitialized) return
        val activity = currentActivity.get()?: return
        if (rewardAd == null) {
            MaxRewardedAdHelper(activity).apply {
                listener = (object : AdEventListener {
                    override fun onStatusChange(
                        adUnit: String,
                        p2: String?,
                        status: String,
                        extData: MaxAd?
                    ) {
                        dispatchAdStatus(adUnit,p2,status,extData)
                    }
                })
            }.also { rewardAd = it }
        }

    }

    /**
     * Set to true only by onSdkInitialized; every ad creator checks it first.
     */
    var sdkInitialized = false
    /**
     * Privacy flags and the user identifier are applied before initializeSdk so the SDK starts
     * with them.
     */
    private fun initMaxSdk(){
        if (sdkInitialized) return
        LOG.E("applovin", " initMaxSdk ")
        val context:Context= getContext();
        AppLovinPrivacySettings.setHasUserConsent(true, context)
        AppLovinPrivacySettings.setDoNotSell(false, context)
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context)

        AdSettings.setDataProcessingOptions(arrayOf())
        if (BuildConfig.DEBUG) {
            AppLovinSdk.getInstance(context).settings.setVerboseLogging(true)
        }
        // The identifier joins the account name and the AppsFlyer UID with a colon, e.g. "u42" and
        // "abc-1" give "u42:abc-1".
        AppLovinSdk.getInstance(context)
            .userIdentifier =
            Account.getInstance().userName + ":" + AppsFlyerLib.getInstance().getAppsFlyerUID(
                context
            )


        AppLovinSdk.getInstance(context).mediationProvider = "max"
        // onSdkInitialized is passed as the completion callback, so all ad loading waits for it.
        AppLovinSdk.initializeSdk(context,::onSdkInitialized)
        EventTracker.trackEvent(AdMaxInit())
    }
    /**
     * Runs the same activity check as the currentActivity setter. With no activity yet, loading
     * waits until one is assigned.
     */
    private fun onSdkInitialized(config:AppLovinSdkConfiguration){
        LOG.E("applovin", " initMaxSdk end")
        sdkInitialized = true
        val activity = currentActivity.get()
        if(activity != null){
            if(APP.isOffline()){
                if (AdConfigRepository.helper.isConfigLoaded()){
                    showSplashAd()
                }else{
                    loadAllAds()
                }
            }else{
                startAds()
            }
        }
    }
    /**
     * Returns early when offline or on first launch. preloadRewardAd and reloadRewardAd both end
     * in initRewardAd, so the second call only matters if the first found no activity.
     */
    fun startAds(){
        if (APP.isOffline() || APP.isFirstLaunch()) {
            return
        }
        preloadRewardAd()
        reloadRewardAd()
    }

    /**
     * Each loader checks its own config gate, so calling this again only fills placements that
     * still have no manager.
     */
    fun loadAllAds(){
        //加载书架广告
        loadShelfAd()
        //加载阅读器底通
        initReadBottomPlacements()
        //加载阅读器插页: native_manual, mrec, interstitial
        loadPopupAds()
        //加载激励视频广告开关
        loadRewardAdIfEnabled()
        //开机加载激励视频广告
        loadRewardAdOnBoot()
        //加载插页广告和激励视频广告
        loadRewardAndInterstitialAds()
    }
    /**
     * Walks the shelf placement types by passing the previous value back to nextShelfPlacement,
     * starting from null. The loop ends on null or blank, and unknown types are skipped. For
     * example, "native_manual" then null creates one native ad under "书架".
     */
    private fun loadShelfAd(){
        if (!AdConfigRepository.helper.hasShelfPlacements()) return
        var placement:String?=null
        do {
            placement =  AdConfigRepository.helper.nextShelfPlacement(placement)
            when(placement){
                "native_manual"->{
                    getNativeAd("书架")
                }
            }
        }while (placement != null && !placement.isBlank())
    }

    //加载阅读器底通条
    private fun initReadBottomPlacements(){
        AdLogger.logInfo(TAG, "initBookReadBottomAdPlacement")
        // Bottom placements are only requested once isSplashShown returns true.
        if (!AdConfigRepository.helper.isSplashShown())return
        var placement:String?=null
        do {
            placement =  AdConfigRepository.helper.nextBottomPlacement(placement)
            when(placement){
                "native_manual"->{
                    getNativeAd("阅读器吸底")
                }
                "banner"->{
                    getBannerAd("阅读器吸底")
                }
            }
        }while (placement != null && !placement.isBlank())
    }

     //插页和激励视频广告 是否可以申请
    private fun loadRewardAndInterstitialAds(){
         // Rewarded and interstitial preloading happen only when startCountDownForUpdate returns
         // true.
         if (!AdConfigRepository.helper.startCountDownForUpdate()) return
         //启动激励视频广告预加载
         initRewardAd()
        //启动插页广告预加载
         loadInterstitialAd(null)
    }

     //加载阅读器插页
    private fun loadPopupAds() {
        // Popup types can map to native, MREC or interstitial. The interstitial type binds to
        // currentActivity because null is passed.
        if (!AdConfigRepository.helper.hasPopupPlacements()) return
        var placement:String?=null
        do {
            placement = AdConfigRepository.helper.nextPopupPlacement(placement)
            when(placement){
                 "native_manual"->{
                    getNativeAd("阅读器插页")
                }
                 "mrec"->{
                    getMrecAd("阅读器插页")
                }
                "interstitial"->{
                    loadInterstitialAd(null)
                }
            }
        }while (placement != null &&  !placement.isBlank())
    }

    /**
     * Returns null before SDK start-up. Otherwise it lazily builds one manager per placement on
     * the application context and wires its events into dispatchAdStatus, then returns the cached
     * one.
     */
    @Synchronized
    fun getNativeAd(placement:String): NativeManualAd? {
        if (!sdkInitialized) return null
        if(nativeAds[placement] == null){
            NativeManualAd(getContext(),null,placement).also {
                it.listener = (object : AdEventListener {
                    override fun onStatusChange(
                        adUnit: String,
                        p2: String?,
                        status: String,
                        extData: MaxAd?
                    ) {
                        dispatchAdStatus(adUnit,p2,status,extData)
                    }
                })
            }.also {
                nativeAds[placement] = it
            }
        }
        return nativeAds[placement]
    }

    /**
     * The application instance is used, so context-built managers outlive any single activity.
     */
    fun getContext(): Context{
        return IreaderApplication.getInstance()
    }

    /**
     * Same lazy, per-placement caching as getNativeAd. Banner events are also logged before
     * dispatch.
     */
    @Synchronized
    fun getBannerAd(placement:String): BannerAdManager? {
        if (!sdkInitialized) return null
       if (bannerAds[placement]== null){
           bannerAds[placement] = BannerAdManager(getContext(),placement)
           bannerAds[placement]?.let {
               it.setCallback(object : AdEventListener {
                   override fun onStatusChange(
                       adUnit: String,
                       p2:String?,
                       status: String,
                       extData: MaxAd?
                   ) {
                       AdLogger.logInfo(TAG, "ReadBottomManager onStatusChange adUnit = $adUnit, placement = $p2, status = $status")
                        dispatchAdStatus(adUnit,p2,status,extData)
                   }

               })
           }
       }
        return bannerAds[placement]
    }



    /**
     * Lazily creates one MREC manager per placement and routes its events to dispatchAdStatus;
     * returns null until the SDK is ready.
     */
    @Synchronized
    fun getMrecAd(placement:String): MrecAdManager? {
        if (!sdkInitialized) return null
        if (mrecAds[placement] == null){
            mrecAds[placement] = MrecAdManager(getContext(),placement)
            mrecAds[placement]?.setListener(object : AdEventListener {
                override fun onStatusChange(
                    adUnit: String,
                    p2: String?,
                    status: String,
                    extData: MaxAd?
                ) {
                    dispatchAdStatus(adUnit,p2,status,extData)
                }
            })
        }

        return mrecAds[placement]
    }

    //申请开屏广告
    @Synchronized
    fun showSplashAd(){
        // Iterates the splash-slot types with nextStatusPlacement, the same way loadShelfAd does.
        // The native and MREC types are stored under "开屏".
        if (!AdConfigRepository.helper.isConfigLoaded()) return
        var placement:String?=null
        do {
            placement =AdConfigRepository.helper.nextStatusPlacement(placement)
          when(placement){
              "app_open"->{
                  initAppOpenAd()
              }
              "interstitial"->{
                  loadInterstitialAd()
              }
              "native_manual"->{
                  getNativeAd("开屏")
              }
              "mrec"->{
                  getMrecAd("开屏")
              }
          }
        }while (placement!= null && !placement.isBlank())

    }

    @Synchronized
    private fun initAppOpenAd(){
        AdLogger.logInfo(TAG, "initAppOpenAdType ${sdkInitialized} ${currentActivity.get() == null} ")
        if (!sdkInitialized) return
        if (appOpenAd==null){
            AppOpenAdManager(getContext()).also {
                it.eventListener = (object : AdEventListener {
                    override fun onStatusChange(
                        adUnit: String,
                        p2: String?,
                        status: String,
                        extData: MaxAd?
                    ) {
                        // A null placement from the app-open manager is reported as "开屏", so
                        // splash listeners receive it and the loadAllAds trigger in
                        // dispatchAdStatus can fire.
                        dispatchAdStatus(adUnit,p2?:"开屏",status,extData)
                    }
                })
                appOpenAd = it
            }
        }
    }

    fun release(){
    }


    //开机的激励视频广告是否申请
    private fun loadRewardAdOnBoot(){
        if(!AdConfigRepository.helper.isRewardAdOnBoot()){
            return
        }
        //初始化奖励视频广告
        initRewardAd()
    }
    //key: placement 或 placement#activityName
    fun registerStatusListener(
        @NonNull placement: String,
        @NonNull adShowStatusListener: AdEventListener,
        activityName: String? = null
    ) {
        AdLogger.logInfo(TAG, "registerAdStatusListener $placement $adShowStatusListener $activityName")
        // E.g. placement "阅读器插页" with activityName "ReaderActivity" gives "阅读器插页#ReaderActivity";
        // a null or blank name keeps just the placement. Registering again under the same key
        // replaces the earlier listener.
        val key = if(activityName!=null && !activityName.isBlank()) "$placement#$activityName" else placement
        statusListeners[key] = adShowStatusListener
    }
    fun unregisterStatusListener(
        @NonNull placement: String,
        @NonNull adShowStatusListener: AdEventListener,
        activityName: String? = null
    ) {
        AdLogger.logInfo(TAG, "unregisterAdStatusListener $placement $adShowStatusListener $activityName")
        val key = if(activityName!=null && !activityName.isBlank()) "$placement#$activityName" else placement
        // Removal is by key alone; the listener argument is only logged, so whatever listener
        // holds that key is removed.
        statusListeners.remove(key)
    }

    /**
     * A listener receives the event when the part of its key before "#" equals placement.
     * Activity-scoped keys get the activity name as p2, so "开屏#MainActivity" gets p2
     * "MainActivity". A null placement matches no key.
     */
    private fun dispatchAdStatus(adUnit:String,placement:String?,status:String,extData: MaxAd?){
        AdLogger.logInfo(TAG, "AdPool adStatusChange adUnit = $adUnit, placement = $placement, status = $status, ad = $extData")
        for (key in statusListeners.keys.iterator()){
            val adStatusListener = statusListeners[key]
            AdLogger.logInfo(TAG, " onStatusChange  key : $key $adStatusListener")
            val infos = key.split("#")
            if(infos[0]!=placement) continue
            val p2 = if (infos.size > 1) infos[1] else placement
            AdLogger.logInfo(TAG, " onStatusChange  p2 : $p2 $adStatusListener")
            adStatusListener?.onStatusChange(adUnit,p2,status,extData)
        }
        // When the splash placement finishes loading, fails or times out, all other placements are
        // loaded. This can fire more than once, but every manager is created at most once per
        // slot and live activity, so repeats add nothing.
        when(placement){
                "开屏" ->{
                    when (status){
                        "loaded","load_fail","loaded_timeout" ->{
                            loadAllAds()
                        }
                    }
                }

        }
    }

    //申请激励视频广告
    private fun loadRewardAdIfEnabled(){
        // Only when isRewardAdEnabled returns true; the rewarded helper itself is still created
        // once at most.
        if (!AdConfigRepository.helper.isRewardAdEnabled())return
        //初始化奖励视频广告
        initRewardAd()
    }
    /**
     * Same single-creation path as every other reward loader.
     */
    private fun preloadRewardAd(){
        initRewardAd()
    }
    private fun reloadRewardAd(){
        //初始化奖励视频广告
        initRewardAd()
    }
    @Synchronized
    private fun loadInterstitialAd(activity: Activity? = null){
        AdLogger.logInfo(TAG, "InterstitialAdTye ${sdkInitialized} ${currentActivity.get() == null} $activity")
        if (!sdkInitialized) return
        val interstitialActivity = activity ?: currentActivity.get()
        // Bound to the first activity available, either the argument or currentActivity, and rebuilt
        // once that activity is finished or destroyed. With neither, nothing is created and a later
        // call retries.
        if ((interstitialAd == null || isGone(interstitialBound.get())) && interstitialActivity != null) {
            AdLogger.logInfo(TAG, "InterstitialAdTye AppLovinMaxInterstitialAd ")
            // Unlike the context-built managers, this one takes the activity itself, which is why
            // its owner is tracked in interstitialBound.
            InterstitialAdManager(interstitialActivity).also {
                it.callback = (object : AdEventListener {
                    override fun onStatusChange(
                        adUnit: String,
                        p2: String?,
                        status: String,
                        extData: MaxAd?
                    ) {
                        dispatchAdStatus(adUnit,p2,status,extData)
                    }
                })
            }.also { interstitialAd = it; interstitialBound = WeakReference(interstitialActivity) }
        }

    }


}
