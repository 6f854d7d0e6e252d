/*
 * Shows a splash screen that waits for an open-screen ad, displays it with a skip countdown and
 * then closes. On creation it inflates a wide or narrow layout based on display width, shows a
 * plain welcome background, and starts a timer that checks every 50 ms for a pending ad whose
 * image is cached. If no such ad appears before the timeout, or an EventLaunchCache event arrives,
 * it falls back to the cached current ad. Showing an ad fills the layout, records show events,
 * wires the skip and content clicks and starts a 5-second countdown; each of these exits ends in
 * finish. The two timers are kept in fields so onDestroy and the click handlers can cancel them
 * before they fire.
 */
package com.torbedor.read.kt.LauncherAd

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bus.ReportHelper
import app.clock.ActivityStack
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.TsUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.SplashCommendDialogBigLayoutBinding
import com.torbedor.read.databinding.SplashCommendDialogLayoutBinding
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2
import com.torbedor.read.kt.model.EventLaunchCache
import com.torbedor.read.kt.statistic.model.ClickContentEventModel
import com.torbedor.read.kt.statistic.model.ClickSkipEventModel
import com.torbedor.read.kt.statistic.model.ShowContentEventModel
import com.torbedor.read.kt.statistic.model.StartAppAdEventModel
import app.bookshelf.PushJumpRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ad.preload.SplashAdManager
import app.datastore.NativeRouter
import app.ui.ShakeBookOpener
import app.stats.EventLogger
import app.stats.EventTracker

class ActivityLaunchAd : FragmentActivityBase() {

    /**
     * Only read and written through isLaunchFinished and setLaunchFinished; nothing else in this
     * class changes it.
     */
    private var launchFinished = false

    /**
     * Only one of the two bindings is inflated, chosen by isWideScreen in initCommendView. The UI
     * methods check isInitialized before touching theirs.
     */
    lateinit var binding: SplashCommendDialogLayoutBinding
    lateinit var bindingBig: SplashCommendDialogBigLayoutBinding

    /**
     * Polls for a pending ad while the splash waits. It is cancelled once an ad is shown, on
     * EventLaunchCache and in onDestroy, so that its onFinish fallback does not run a second time.
     */
    var adPollTimer: CountDownTimer? = null

    /**
     * Seconds shown on the skip label, refreshed on each tick of skipTimer and reset to 0 when it
     * finishes.
     */
    private var remainingSeconds = 0L
    /**
     * Auto-close countdown started by startSkipCountdown. Any path that closes the screen early
     * cancels it first, so its onFinish cannot call finish again.
     */
    var skipTimer: CountDownTimer? = null

    companion object {
        const val showGoogleAdKey = "is_show_google_ad"
    }


    override fun isEnableLaunchAd(): Boolean {
        return false
    }

    /**
     * Runs the normal finish first, then handles the Google-ad case. The transition override is
     * applied last so that it covers the activity being closed.
     */
    override fun finish() {
        super.finish()
        // The flag is cleared before the book is opened, so a later call to finish on this path
        // does not open it again.
        if (SplashAdManager.getGoogleAdFlag()) {
            SplashAdManager.setGoogleAdFlag(false);
            // If the key has never been written, -1 is passed on to queryBookWithHolder.
            val bookID =
                SPHelperTemp.getInstance()
                    .getLong("shake_sort_rencent_book", -1)
            val book = DBAdapter.getInstance().queryBookWithHolder(bookID)

            ShakeBookOpener.openBook(this, book)
        }

        Util.overridePendingTransition(this@ActivityLaunchAd, R.anim.push_alpha_in, R.anim.push_alpha_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base setup already sees it; the status bar is then set
        // up here by initMainStatusBar.
        mIsInitBaseStatusBar = false
        super.onCreate(savedInstanceState)
        ReportHelper.logEventIfNew(this)

        SystemBarUtil.initMainStatusBar(this);

        LOG.E("LaunchScreen", "activityLaunchAd()")
        // Builds the waiting UI and starts ad polling. Every later display step depends on the
        // binding this call inflates.
        initCommendView()

    }

    override fun onDestroy() {
        // The timers are cancelled before super.onDestroy so that neither can tick or call finish
        // on a destroyed activity.
        ReportHelper.logEventIfLogged(this)

        skipTimer?.cancel()
        skipTimer = null

        adPollTimer?.cancel()
        adPollTimer = null

        super.onDestroy()
    }


    /**
     * EventBus delivers this on the main thread, so the timer cancel and the UI work in
     * showCachedAd are safe to run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLaunchCache(event: EventLaunchCache) {
        // Stopping the poll first keeps its onFinish from calling showCachedAd a second time after
        // this handler has already shown an ad.
        adPollTimer?.cancel()
        adPollTimer = null
        showCachedAd()
        // Clears the stored current-ad entry once the cache has been consumed.
        SPHelperTemp.getInstance().setString("key_op_ad_current", null)

    }

    override fun onStart() {
        super.onStart()
    }

    private fun initCommendView() {
        // 先显示默认欢迎页一致
        LOG.E("LaunchScreen", "initCommendView")
        // Wide screens get the big layout and the rest get the small one. showAd2 repeats this
        // test to route to the matching initNormalUI2 or initSmallUI2.
        if (isWideScreen) {
            bindingBig = SplashCommendDialogBigLayoutBinding.inflate(layoutInflater)
            setContentView(bindingBig.root)
        } else {
            binding = SplashCommendDialogLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }
        // Must run after setContentView, because it hides views on the binding inflated just
        // above.
        setupWaitingUi()

        // Total time is the load timeout in seconds times 1000, ticking every 50 ms. For example,
        // a timeout of 3 gives 3000 ms and about 60 checks.
        adPollTimer =
            object : CountDownTimer(
                SplashAdManager.getGoogleAdLoadTimeout() * 1000L, 50
            ) {
                override fun onTick(millisUntilFinished: Long) {

                    // Nothing to show yet, so this tick waits for the next one.
                    if(SplashAdManager.getPendingAd() == null){
                        return
                    }

                    if (SplashAdManager.getPendingAd() != null) {
                        EventLogger.logInfo(
                            "ad", "ad_screen_show_check",
                            null
                        )
                    }
                    // The pending ad is only shown once its image is cached. Until then each tick
                    // logs ad_screen_show_check and keeps polling.
                    if (SplashAdManager.isAdImageCached(SplashAdManager.getPendingAd())) {
                        LOG.E("LaunchScreen", "倒计时中，显示当前的")

                        val params = HashMap<String, String?>()
                        params.put("s", SplashAdManager.getPendingAd()!!.adType)
                        params.put("i", SplashAdManager.getPendingAd()!!.adId)
                        EventLogger.logInfo(
                            "ad", "ad_screen_show_network",
                            params
                        )

                        // The ad is displayed before the init map is built. The map still reads
                        // the pending and next ads from SplashAdManager rather than a local copy.
                        showAd2(SplashAdManager.getPendingAd()!!)

                        val map = HashMap<String, String?>()

                        // Each of the keys cs, ci, ns and ni is filled with an empty string when
                        // the ad or its field is null, so the logged map always holds all four
                        // keys.
                        if (SplashAdManager.getPendingAd() != null
                            && SplashAdManager.getPendingAd()!!.adType != null) {
                            map.put("cs", SplashAdManager.getPendingAd()!!.adType)
                        } else {
                            map.put("cs", "")
                        }

                        if (SplashAdManager.getPendingAd() != null
                            && SplashAdManager.getPendingAd()!!.adId != null
                        ) {
                            map.put("ci", SplashAdManager.getPendingAd()!!.adId)
                        } else {
                            map.put("ci", "")
                        }

                        if (SplashAdManager.getNextAd() != null
                            && SplashAdManager.getNextAd()!!.adType != null
                        ) {
                            map.put("ns", SplashAdManager.getNextAd()!!.adType)
                        } else {
                            map.put("ns", "")
                        }

                        if (SplashAdManager.getNextAd() != null
                            && SplashAdManager.getNextAd()!!.adId != null
                        ) {
                            map.put("ni", SplashAdManager.getNextAd()!!.adId)
                        } else {
                            map.put("ni", "")
                        }

                        EventLogger.logInfo(
                            "ad", "ad_screen_show_init",
                            map
                        )
                        // Cancelling from inside onTick stops further ticks and keeps onFinish,
                        // and with it the cache fallback, from running.
                        cancel()

                    }

                }

                // Reached only when the timeout ends without a pending ad becoming showable and
                // the timer was not cancelled.
                override fun onFinish() {
                    LOG.E("LaunchScreen", "轮询超时 showCacheAdData（）")
                    //  显示缓存
                    showCachedAd()
                }
            }
        adPollTimer?.start()
    }

    fun openBook(msg: Int) {
        val params = StringBuilder()
        // 是否已经加入书架
        val isInShelf = DBAdapter.getInstance().isBookOnShelf(msg)
        params.append("native://trialread?id=").append(msg)
            .append("&requestCode=").append(12290)
        if (!isInShelf) {
            params.append("&chapterid=").append("1")
        }

        NativeRouter.openUrl(params.toString(), "RecBookSheet")
    }

    /**
     * Read fresh from DeviceInfor on each access. A width of 1080 counts as wide and 720 as
     * narrow.
     */
    val isWideScreen: Boolean
        /**
     * 屏幕宽度不小于1080
     */
        get() = DeviceInfor.DisplayWidth() >= 1080

    fun isLaunchFinished(): Boolean {
        return launchFinished
    }

    /**
     * Picks what to show when polling ends, in this order: the pending ad if its image is cached,
     * then the current ad if its image is cached. Otherwise it logs ad_screen_cannot_show and
     * finishes.
     */
    fun showCachedAd() {

        LOG.E("LaunchScreen", "显示缓存中的广告")
        val curAdInfo = SplashAdManager.getCurrentAd()

        // With no current ad, the pending ad is not checked at all and the screen closes at once.
        if (curAdInfo != null) {

            if(SplashAdManager.isOperationAd(curAdInfo)){
                LOG.E("LaunchScreen", "运营广告")
            }else{
                LOG.E("LaunchScreen", "兜底广告")
            }

            val params = HashMap<String, String?>()
            params.put("s", curAdInfo.adType)
            params.put("i", curAdInfo.adId)
            EventLogger.logInfo(
                "ad", "ad_screen_show_cache",
                params
            )

            // A pending ad with a cached image takes precedence over the current ad, even though
            // the current ad is the one logged as ad_screen_show_cache.
            if (SplashAdManager.getPendingAd() != null
                && SplashAdManager.isAdImageCached(SplashAdManager.getPendingAd())) {
                showAd2(SplashAdManager.getPendingAd()!!)
            } else if (SplashAdManager.isAdImageCached(curAdInfo)) {
                LOG.E("LaunchScreen", "缓存中的有数据， 图片已下载完成，展示广告")
                showAd2(curAdInfo)

            } else {

                val map = HashMap<String, String>()
                map.put("t", "none")
                EventLogger.logInfo(
                    "ad", "ad_screen_cannot_show",
                    map
                )

                // On this path the pending ad is shown whether or not its image is cached, and
                // finish runs right after.
                if (SplashAdManager.getPendingAd() != null) {
                    showAd2(SplashAdManager.getPendingAd()!!)
                }

                LOG.E("LaunchScreen", "缓存中的有数据， 但图片没有下载完成")
                finish()
            }
        } else {
            val map = HashMap<String, String>()
            map.put("t", "none")
            EventLogger.logInfo(
                "ad", "ad_screen_cannot_show",
                map
            )
            LOG.E("LaunchScreen", "缓存中的没有数据")
            finish()
        }
    }

    fun setLaunchFinished(launchFinished: Boolean) {
        this.launchFinished = launchFinished
    }


    /**
     * 直接显示默认的欢迎页
     */
    fun setupWaitingUi() {
        // Restores the plain welcome look: themed background with every ad and book view hidden.
        // It expects the binding for the current screen width to be inflated already.
        LOG.E("LaunchScreen", "waitRequestAdUI 需要先显示默认欢迎页一致")
        if (isWideScreen) {
            bindingBig.root.background =
                ContextCompat.getDrawable(this, R.drawable.welcome_theme_bg)
            bindingBig.ivBookBg.visibility = View.GONE
            bindingBig.tvBookName.visibility = View.GONE
            bindingBig.tvBookDesc.visibility = View.GONE
            bindingBig.bottomStartBook.visibility = View.GONE
            bindingBig.spashCommendLayout.visibility = View.GONE
            bindingBig.llTop.visibility = View.GONE
        } else {
            binding.root.background = ContextCompat.getDrawable(this, R.drawable.welcome_theme_bg)
            binding.ivBookBg.visibility = View.GONE
            binding.tvBookName.visibility = View.GONE
            binding.tvBookDesc.visibility = View.GONE
            binding.bottomStartBook.visibility = View.GONE
            binding.spashCommendLayout.visibility = View.GONE
            binding.llTop.visibility = View.GONE
        }

    }

    /**
     * Fills the narrow layout with one ad. It returns without doing anything when the small
     * binding was never inflated, as on wide screens.
     */
    fun initSmallUI2(model: AdOpenScreeConfigModelV2) {

        if (!this::binding.isInitialized) {
            return
        }

        binding.llTop.visibility = View.GONE

        LOG.E("LaunchScreen", "开始ui....")
        val byAdInfo: StartAppAdEventModel = StartAppAdEventModel()
        // A StartAppAdEvent is tracked on every call, before the ad's own show event.
        EventTracker.trackEvent(byAdInfo)
        binding.llTop.visibility = View.VISIBLE
        binding.spashCommendLayout.visibility = View.VISIBLE
        //修改封面图 大小
        var layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        var display: Display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
        val screenWidth = display.width
        layoutParams.width = screenWidth
        //根据图片比例get高度
        layoutParams.height = 84 * screenWidth / 240
        // The banner height ends up fixed at 96 dp, and the width is set to the display width.
        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 96)
        binding.spashCommendLayout.layoutParams = layoutParams

        //修改desc最大行数
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.tvBookDesc.measure(w, h)
        val textWidth = binding.tvBookDesc.measuredHeight
        //TextView的所剩下的高度
        val screenHeight = DeviceInfor.DisplayHeight() - Util.dipToPixel(APP.getAppContext(), 518)
        var maxLines = 3
        if (h > 0) {
            //获取当前行数
            val rowCount = binding.tvBookDesc.lineCount
            maxLines = (screenHeight * rowCount) / textWidth
        }
        // The description is capped at 3 lines, or fewer when maxLines comes out lower.
        if (maxLines <= 3) {
            binding.tvBookDesc.maxLines = maxLines
        } else {
            binding.tvBookDesc.maxLines = 3
        }
        LOG.E("LaunchScreen", "ad type :" + model.adType + ", adid: " + model.adId)

        // Looks up the book cover by a hash of its URL at 150×200 dp. A null result leaves the
        // image view unchanged.
        val fileBookModel = VolleyLoader.getInstance()[FileDownloadConfig.getDownloadFullIconPathHashCode(
            model.bookImgUrl
        ), Util.dipToPixel(APP.getAppContext(), 150), Util.dipToPixel(APP.getAppContext(), 200)
        ]
        if (fileBookModel != null) {
            binding.ivBookBg.setImageBitmap(fileBookModel)
        }
        binding.tvBookName.text = model.bookName
        binding.tvBookDesc.text = model.desc

        LOG.E("AdLogTemp", "AdUtil.getOpADId(): " + model.adId)


        // The show event is only sent when both adId and adType are set. Operation ads are
        // identified by adId alone, others by adId_imgUrlId_bookId, for example 7_3_42.
        if (model.adId != null && model.adType != null) {
            val adInfo: String?
            if ("operation" == model.adType) {
                adInfo = model.adId.toString()
            } else {
                adInfo = model.adId + "_" + model.imgUrlId + "_" + model.bookId
            }
            val showContentEventModel: ShowContentEventModel =
                ShowContentEventModel(adInfo, model.adType)
            showContentEventModel.event_time = TsUtil.timeStamp.toString()
            EventTracker.trackEvent(showContentEventModel)
        }

        // Skip cancels the countdown so its onFinish cannot call finish a second time after this
        // handler does.
        binding.tvSkipLayout.setOnClickListener(
            View.OnClickListener { _ ->
                if (skipTimer != null) {
                    skipTimer!!.cancel()
                    skipTimer = null
                }

                var adInfo: String? = null
                if ("operation" == model.adType) {
                    adInfo = model.adId.toString()
                } else {
                    adInfo = model.adId + "_" + model.imgUrlId + "_" + model.bookId
                }

                val eventModel = ClickSkipEventModel(adInfo, model.adType)
                // The skip event is stamped with the old timestamp plus one. The shared timestamp
                // is replaced from ActivityStack only after the event is sent.
                eventModel.event_time = (TsUtil.timeStamp + 1).toString()
                EventTracker.trackEvent(eventModel)
                var stamp = ActivityStack.getJniTimestamp()
                TsUtil.timeStamp = stamp
                finish()
            })

        binding.ivSpashCommend.setOnClickListener(
            View.OnClickListener { _ ->
                if (skipTimer != null) {
                    skipTimer!!.cancel()
                    skipTimer = null
                }
                var adInfo: String?
                if ("operation" == model.adType) {
                    adInfo = model.adId.toString()
                } else {
                    adInfo = model.adId + "_" + model.imgUrlId + "_" + model.bookId
                }

                val clickContentEventModel = ClickContentEventModel(adInfo, model.adType)
                EventTracker.trackEvent(clickContentEventModel)

                // A non-empty URL gets source=operationPosition&subSource=start_<adId> appended
                // after the separator that buildQuerySeparator provides.
                var url = model.url

                if (!TextUtils.isEmpty(url)) {
                    val append = PushJumpRouter.buildQuerySeparator(url)
                    append.append("source=operationPosition")
                    append.append("&subSource=").append("start_" + model.adId)
                    url += append.toString()
                }

                // Operation ads open the URL; other ads open the book. In that case bookId must be
                // a decimal integer string, or Integer.parseInt throws.
                if ("operation" == model.adType) {
                    NativeRouter.openUrl(url, "")
                } else {
                    openBook(Integer.parseInt(model.bookId))
                }
                finish()
            })

        LOG.E("LaunchScreen", "it.imgUrl: " + model.imgUrl)

        // The main ad image is decoded at the full display width and the reduced height computed
        // above.
        val fileBitmap = VolleyLoader.getInstance()[FileDownloadConfig.getDownloadFullIconPathHashCode(
            model.imgUrl
        ), DeviceInfor.DisplayWidth(), screenHeight
        ]
        if (fileBitmap != null) {
            binding.ivSpashCommend.setImageBitmap(fileBitmap)
        }
        binding.root.background = ContextCompat.getDrawable(this, R.color.white)
        val timeSeconds = SplashAdManager.getSplashTimeout()
        // The countdown starts only after the views and click handlers are in place, so the skip
        // label is already visible when ticks begin.
        startSkipCountdown(timeSeconds, binding.tvSkipTime)
        // Operation ads hide the book cover, name, description and start-book views; other ads
        // show them.
        if ("operation" == model.adType) {
            binding.ivBookBg.visibility = View.GONE
            binding.tvBookName.visibility = View.GONE
            binding.tvBookDesc.visibility = View.GONE
            binding.bottomStartBook.visibility = View.GONE

        } else {
            binding.ivBookBg.visibility = View.VISIBLE
            binding.tvBookName.visibility = View.VISIBLE
            binding.tvBookDesc.visibility = View.VISIBLE
            binding.bottomStartBook.visibility = View.VISIBLE
        }

        // When getNetType returns -1, the stored current-ad entry is cleared.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            SPHelperTemp.getInstance().setString("key_op_ad_current", null)
        }

    }

    /**
     * Wide-layout counterpart of initSmallUI2. Differences: the skip event is sent only when
     * adType is set, the description line limit is not adjusted, and the ad image is requested at
     * a fixed 960×1300.
     */
    fun initNormalUI2(model: AdOpenScreeConfigModelV2) {
        if (!this::bindingBig.isInitialized) {
            return
        }
        LOG.E("LaunchScreen", "开始ui initNormalUI....")
        val byAdInfo: StartAppAdEventModel = StartAppAdEventModel()
        EventTracker.trackEvent(byAdInfo)
        bindingBig.llTop.visibility = View.VISIBLE
        bindingBig.spashCommendLayout.visibility = View.VISIBLE

        var layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        var display: Display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
        val screenWidth = display.width
        layoutParams.width = screenWidth
        //根据图片比例get高度
        layoutParams.height = 84 * screenWidth / 240
        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 96)
        bindingBig.spashCommendLayout.layoutParams = layoutParams

        LOG.E("LaunchScreen", "ad type :" + model.adType + ", adid: " + model.adId)

        val fileBookModel = VolleyLoader.getInstance()[FileDownloadConfig.getDownloadFullIconPathHashCode(
            model.bookImgUrl
        ), Util.dipToPixel(APP.getAppContext(), 150), Util.dipToPixel(APP.getAppContext(), 200)
        ]
        if (fileBookModel != null) {
            bindingBig.ivBookBg.setImageBitmap(fileBookModel)
        }
        bindingBig.tvBookName.text = model.bookName
        bindingBig.tvBookDesc.text = model.desc

        LOG.E("AdLogTemp", "AdUtil.getOpADId(): " + model.adId)


        if (model.adId != null && model.adType != null) {
            val adInfo: String?
            if ("operation" == model.adType) {
                adInfo = model.adId.toString()
            } else {
                adInfo = model.adId + "_" + model.imgUrlId + "_" + model.bookId
            }
            val showContentEventModel: ShowContentEventModel =
                ShowContentEventModel(adInfo, model.adType)
            showContentEventModel.event_time = TsUtil.timeStamp.toString()
            EventTracker.trackEvent(showContentEventModel)
        }

        // Cancels the countdown first for the same reason as in the narrow layout: to avoid a
        // second finish call from its onFinish.
        bindingBig.tvSkipLayout.setOnClickListener(
            View.OnClickListener { _ ->
                if (skipTimer != null) {
                    skipTimer!!.cancel()
                    skipTimer = null
                }
                if (model.adType != null) {
                    var adInfo: String?
                    if ("operation" == model.adType) {
                        adInfo = model.adId.toString()
                    } else {
                        adInfo = model.adId + "_" + model.imgUrlId + "_" + model.bookId
                    }

                    val eventModel = ClickSkipEventModel(adInfo, model.adType)
                    eventModel.event_time = (TsUtil.timeStamp + 1).toString()
                    EventTracker.trackEvent(eventModel)
                }
                var stamp = ActivityStack.getJniTimestamp()
                TsUtil.timeStamp = stamp
                finish()
            })

        bindingBig.ivSpashCommend.setOnClickListener(
            View.OnClickListener { _ ->
                if (skipTimer != null) {
                    skipTimer!!.cancel()
                    skipTimer = null
                }
                var adInfo: String?
                if ("operation" == model.adType) {
                    adInfo = model.adId.toString()
                } else {
                    adInfo = model.adId + "_" + model.imgUrlId + "_" + model.bookId
                }


                val clickContentEventModel = ClickContentEventModel(adInfo, model.adType)
                EventTracker.trackEvent(clickContentEventModel)

                var url = model.url

                if (!TextUtils.isEmpty(url)) {
                    val append = PushJumpRouter.buildQuerySeparator(url)
                    append.append("source=operationPosition")
                    append.append("&subSource=").append("start_" + model.adId)
                    url += append.toString()
                }

                if ("operation" == model.adType) {
                    NativeRouter.openUrl(url, "")
                } else {
                    // Non-operation ads need a numeric bookId, as Integer.parseInt throws on
                    // anything else.
                    openBook(Integer.parseInt(model.bookId))
                }
                finish()
            })

        val screenHeight = DeviceInfor.DisplayHeight()
        val skipLayoutHeight = Util.dipToPixel(APP.getAppContext(), 518)
        LOG.E("LaunchScreen", "it.imgUrl: " + model.imgUrl)
        val fileBitmap = VolleyLoader.getInstance()[FileDownloadConfig.getDownloadFullIconPathHashCode(
            model.imgUrl
        ), 960, 1300
        ]
        if (fileBitmap != null) {
            bindingBig.ivSpashCommend.setImageBitmap(fileBitmap)
        }
        bindingBig.root.background = ContextCompat.getDrawable(this, R.color.white)
        val timeSeconds = SplashAdManager.getSplashTimeout()
        startSkipCountdown(timeSeconds, bindingBig.tvSkipTime)
        if ("operation" == model.adType) {
            bindingBig.ivBookBg.visibility = View.GONE
            bindingBig.tvBookName.visibility = View.GONE
            bindingBig.tvBookDesc.visibility = View.GONE
            bindingBig.bottomStartBook.visibility = View.GONE
        } else {
            bindingBig.ivBookBg.visibility = View.VISIBLE
            bindingBig.tvBookName.visibility = View.VISIBLE
            bindingBig.tvBookDesc.visibility = View.VISIBLE
            bindingBig.bottomStartBook.visibility = View.VISIBLE
        }

        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            SPHelperTemp.getInstance().setString("key_op_ad_current", null)
        }


    }

    /**
     * Routes to the layout inflated for this screen width. If the wrong branch were taken, the
     * isInitialized guard would make the call do nothing.
     */
    fun showAd2(adInfo: AdOpenScreeConfigModelV2) {
        if (isWideScreen) {
            LOG.E("LaunchScreen", "showAd() initNormalUI()")

            initNormalUI2(adInfo)
        } else {
            LOG.E("LaunchScreen", "showAd() initSmallUI()")
            initSmallUI2(adInfo)
        }
    }

    /**
     * Any running countdown is cancelled first, so repeated showAd2 calls leave only one timer
     * able to call finish.
     */
    private fun startSkipCountdown(timeSeconds: Int, tvSkip: TextView) {
        if (skipTimer != null) {
            skipTimer!!.cancel()
            skipTimer = null
        }
        tvSkip.visibility = View.VISIBLE
        skipTimer =
            object : CountDownTimer(5000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds up so the label counts down from 5 to 1. For example, 4998 ms left
                    // shows 5 and 998 ms left shows 1.
                    remainingSeconds = millisUntilFinished / 1000 + 1
                    tvSkip.text = remainingSeconds.toString()
                }

                // Closing when the countdown runs out follows the same steps as a skip without the
                // event: refresh TsUtil.timeStamp, then finish.
                override fun onFinish() {
                    remainingSeconds = 0
                    var stamp = ActivityStack.getJniTimestamp()
                    TsUtil.timeStamp = stamp
                    finish()
                }
            }
        skipTimer?.start()
    }


}
