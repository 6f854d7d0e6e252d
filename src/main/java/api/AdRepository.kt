/*
 * Wraps the service's ad endpoints: some methods return unsent Retrofit Calls or suspend results
 * to the caller, while fetchAdConfig and requestLaunchAd each start their own IO coroutine and
 * push what they get into SplashAdManager. fetchAdConfig stores limits such as daily display count
 * and timeouts. requestLaunchAd reads the Google ad load timeout from SplashAdManager to arm a
 * timer, so its timer only uses a server value once a config fetch has stored one. When the launch
 * response arrives, the timer decides between caching the ads for a later launch and marking one
 * pending for display now. Network failures are logged and reported, never thrown to the caller.
 */
package api

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.BaseResult
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.AdConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBeanV2
import com.torbedor.read.kt.model.AdReportResultBody
import com.torbedor.read.kt.model.EventLaunchCache
import com.torbedor.read.kt.model.IsFirstRecharge
import com.torbedor.read.kt.model.RewardVideoInfo
import app.bus.ReportHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import retrofit2.Call
import app.stats.EventLogger
import ad.preload.AdImagePreloader
import ad.preload.SplashAdManager

class AdRepository : BaseRepository() {

    private val tag = "AdRepository"

    /**
     * Returns the Call without running it, so the caller chooses execute or enqueue and handles
     * the result.
     */
    fun fetchIsFirstRechargeCall(): Call<Result<IsFirstRecharge>> {
        return getService().isFirstRecharge()
    }

    /**
     * 获取本次api 上的开屏广告参数
     */
    fun fetchAdConfig() {
        // The scope is created per call and tied to no lifecycle, so the method returns at once
        // and, through runCatching, any network or parse exception only reaches the log.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                getService().getOpenScreenConfig().also { adConfig ->
                    if (adConfig.isOk()) {
                        LOG.I(tag, "getNewAdInfo() ok ${adConfig.body}")
                        LOG.I(tag, "showAdView() startTimes: ${adConfig.body?.displayCount?.toInt()}")
                        // Set on every OK response, even one whose body is null.
                        SPHelperTemp.getInstance().setBoolean("key_get_ad_config", true)
                        // Each setting is written only when its field is non-null, so a field
                        // missing from the response leaves SplashAdManager's earlier value in
                        // place.
                        adConfig.body?.displayCount?.run {
                            SplashAdManager.setSplashDayTimes(this)
                        }
                        adConfig.body?.hotStartLimitTime?.run {
                            SplashAdManager.setHotStartTimeout(this)
                        }
                        adConfig.body?.displayTime?.run {
                            SplashAdManager.setSplashTimeout(this)
                        }
                        //需要注意这里返回的是秒数时间
                        adConfig.body?.openScreenTimeOut?.run {
                            SplashAdManager.setGoogleAdLoadTimeout(this)
                        }
                        adConfig.body?.google_adId_android?.run {
                            SplashAdManager.setGoogleAdId(this)
                        }
                    } else {
                        LOG.I(tag, "getNewAdInfo() failed: ret ${adConfig.code.toInt()}")
                    }
                }
            }.onFailure {
                LOG.E(tag, "getNewAdInfo() runCatching onFailure")
            }
        }
    }

    /**
     * Unexecuted Call, like fetchIsFirstRechargeCall.
     */
    fun fetchRewardVideoInfoCall(): Call<Result<RewardVideoInfo>> {
        return getService().getRewardVideoInfo()
    }

    fun fetchBaseResultCall(rewardingCoin: Int): Call<BaseResult> {
        return getService().receiveRewardVideoAd(rewardingCoin)
    }

    suspend fun reportAd(body: String): Result<AdReportResultBody> = getService().reportAd(body)
    suspend fun getAdConfig(): Result<AdConfigBean> = getService().getAdConfig()

    fun requestLaunchAd() {
        // A mutable box lets the delayed handler callback and the IO coroutine share one flag.
        val timeOut = Ref.BooleanRef() //是否超时
        // The stored timeout is in seconds, so 3 becomes a 3000 ms delay; a response arriving
        // after this fires only refreshes the cache.
        APP.getCurrHandler().postDelayed({
            timeOut.element = true
        }, SplashAdManager.getGoogleAdLoadTimeout() * 1000L)

        // Clears any pending ad from an earlier launch, so only this request can set one.
        SplashAdManager.setPendingAd(null)
        LOG.E("LaunchScreen", "timeOut:  " + SplashAdManager.getGoogleAdLoadTimeout())
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                getService().getOpenScreenConfigV2().also { response ->
                    EventLogger.logInfo("ad", "ad_screen_request", null)
                    if (response.isOk()) {
                        val value: AdOpenScreeConfigBeanV2? = response.body
                        value?.run {
                            //网络请求成功
                            val map = HashMap<String, String>()
                            map.put("cs", current.adType)
                            map.put("ci", current.adId)
                            map.put("ns", next.adType)
                            map.put("ni", next.adId)
                            EventLogger.logInfo("ad", "ad_screen_request_success", map)
                            // Late response: both ads are stored and their images preloaded for a
                            // future launch, and nothing is marked pending.
                            if (timeOut.element) {
                                SplashAdManager.saveCurrentAd(current)
                                SplashAdManager.saveNextAd(next)
                                AdImagePreloader.preloadAdImages(current)
                                AdImagePreloader.preloadAdImages(next)
                                LOG.E("LaunchScreen", "超过一秒  show 缓存")
                            } else {
                                LOG.E(
                                    "LaunchScreen", "AdRepository 1秒之内  " +
                                            "show 当前的Current 保存 next ,  adType: ${current.adType}, id: ${current.adId}"
                                )

                                // Read before any save so the branches below rotate the stored
                                // pair using the old values.
                                val oldCurrent = SplashAdManager.getCurrentAd()
                                val oldNext = SplashAdManager.getNextAd()

                                AdImagePreloader.preloadAdImages(current)
                                SplashAdManager.setPendingAd(current)

                                // Example with stored current A and next B: a response current of
                                // A takes this branch; B takes the next one and B becomes stored
                                // current; any other ad C makes C current and A next. In all three
                                // the new next is posted with a delay.
                                if (SplashAdManager.isSameAsCurrentAd(current)) {//刚刚保存的就是上次拿到的
                                    SplashAdManager.postNextAdDelayed(next)
                                } else if (SplashAdManager.isSameAsNextAd(current)) {//与上一次的next相同
                                    SplashAdManager.saveCurrentAd(oldNext)
                                    SplashAdManager.postNextAdDelayed(next)
                                } else {
                                    // With no stored current ad, this branch saves and posts
                                    // nothing.
                                    oldCurrent?.run {
                                        SplashAdManager.saveNextAd(this)
                                        SplashAdManager.saveCurrentAd(current)
                                        SplashAdManager.postNextAdDelayed(next)
                                    }
                                }
                            }
                        }
                    } else {
                        //请求失败
                        ReportHelper.logEventSafe(EventLaunchCache())
                        LOG.E(
                            "LaunchScreen",
                            "网络请求失败，需要告知" + " 显示模块 不需要轮询，直接显示缓存的中数据模型"
                        )
                        // A non-OK response is logged as an error carrying the server message.
                        val map = HashMap<String, String>()
                        map.put("msg", "${response.msg}")
                        EventLogger.logError("ad", "ad_screen_request_failure", map)
                    }
                }
            }.onFailure {
                //网络请求异常
                val map = HashMap<String, String>()
                // The exception path logs at info level with a fixed message instead of a server
                // message.
                map.put("msg", "onFailure")
                EventLogger.logInfo("ad", "ad_screen_request_failure", map)
                ReportHelper.logEventSafe(EventLaunchCache())
                LOG.E("LaunchScreen", "网络请求失败，需要告知" + " 显示模块 不需要轮询，直接显示缓存的中数据模型")
            }
        }
    }
}
