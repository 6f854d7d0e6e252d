/*
 * Controls a native ad on the bookshelf placement. The ad object is looked up in AdPoolManager
 * under "书架" on every access and rendered into a BookShelfAdView, and numeric status codes are
 * passed to listener. show() sets needRenderNative first and renders at once if an ad is already
 * loaded. Otherwise the flag stays set, and the next "loaded" status in onStatusChange does the
 * render. Construction registers this object with the pool, so release() must be called to
 * unregister it, destroy the pooled ads and drop the listener.
 */
package ad.splash

import ad.max.AdLogger
import ad.max.AdPositionConstants
import ad.max2.NativeManualAd
import android.content.Context
import android.view.View
import app.adconfig.AdConfigRepository
import app.callback3.AdEventListener
import app.callback3.ResultListener
import app.stats.EventTracker
import com.applovin.mediation.MaxAd
import com.torbedor.read.kt.ad.view.placement.BookShelfAdView
import com.torbedor.read.kt.statistic.model.AdShowBookShelfAd
import reader.ads.AdPoolManager

class BookShelfAd @JvmOverloads constructor(val context: Context? = null): AdEventListener {

    //广告结果回调
    var listener: ResultListener? = null

    var renderMode: String? = null

    /**
     * Set by show() and cleared once an ad is rendered; onStatusChange renders only while it is
     * set, so an ad that loads with no pending show stays unrendered.
     */
    private var needRenderNative = false
    /**
     * Uses the given context, or AdPoolManager's context when the constructor got null.
     */
    private val adView = BookShelfAdView(context ?: AdPoolManager.getContext())
    init {
        // Status changes for "书架" arrive in onStatusChange from now until release() unregisters.
        AdPoolManager.registerStatusListener("书架", this)
    }
    //广告位名
    val logTag = "广告位：书架"

    fun reload() {
        AdLogger.logInfo(logTag, " reload ")
        adHolder?.loadAd()
    }

    fun show() {
        AdLogger.logInfo(logTag, " showAd ")
        if (!canShow()) {
            // Code 4 is reported when config forbids the ad; this returns before reload(), so
            // nothing is fetched.
            listener?.onResult(4, "书架")
            return
        }
        needRenderNative = true
        // False both when the pool has no holder and when the holder has no loaded ad.
        val ready = adHolder?.hasLoadedAd() == true
        if (ready) {
            EventTracker.trackEvent(AdShowBookShelfAd())
            AdLogger.logInfo(logTag, " showAd isReady ")
            if (needRenderNative) {
                listener?.onResult(1, "书架")
                adHolder?.renderLoadedAd(adView.nativeAdView)
                renderMode = "native_manual"
                needRenderNative = false
                AdLogger.logInfo(logTag, " showAd render ")
            }
            adView.showAdTypeView("native_manual")
        } else {
            AdLogger.logInfo(logTag, " showAd not ready ")
            // The placeholder type view is shown only if no ad has been shown yet; a previously
            // shown ad stays on screen.
            if (adHolder?.hasShowedAd() != true) {
                adView.showAdTypeView()
            }
        }
        // Runs in both branches, so the pool fetches the next ad whether or not this call rendered
        // one.
        reload()

    }

    fun release() {
        AdLogger.logInfo(logTag, " release ")
        adHolder?.destroyAds()
        listener = null
        AdPoolManager.unregisterStatusListener("书架", this)
    }

    fun view() : View {
        return adView.getView()
    }

    fun ecpm() : Float {
        // The shown ad's revenue for its impression (USD) times 1000, or 0 before an ad is shown.
        return ((adHolder?.showedAd?.revenue ?: 0.0) * 1000).toFloat()
    }

    //是否展示广告
    fun canShow() : Boolean{
        AdLogger.logInfo(logTag , "canShow " + AdConfigRepository.helper.canShowBookshelfAd())
        return AdConfigRepository.helper.canShowBookshelfAd()
    }

    private fun notifyListener(status: Int ) {
        AdLogger.logInfo(
            logTag, " notify $status"
        )
        listener?.onResult(status , "书架")
    }

    /**
     * Re-queried on each access and may be null, which is why every use is a safe call.
     */
    private val adHolder: NativeManualAd?
        get() = AdPoolManager.getNativeAd("书架")

    override fun onStatusChange(
        adUnit: String,
        adType: String?,
        status: String,
        ad: MaxAd?
    ) {
        AdLogger.logInfo(logTag, " onStatusChange status:" + status + " needRenderNative " + needRenderNative)
        // Every status, whatever its ad unit, is forwarded as a code before the unit check below.
        val code = AdPositionConstants.toStatusCode(status)
        notifyListener(code)
        // Only a status for this placement's own ad unit can trigger the deferred render.
        if (adUnit == adHolder?.adUnitId) {
            //加载完成后渲染view
            if (status == "loaded" && needRenderNative) {
                listener?.onResult(1, "书架")
                adHolder?.renderLoadedAd(adView.nativeAdView)
                renderMode = "native_manual"
                needRenderNative = false
                reload()//render完成再调用reload
            }

        }

    }

}
