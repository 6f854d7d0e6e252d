/*
 * Builds the fee page that the reader lays out for a chapter it cannot show yet, and turns taps on
 * that page into reload, purchase, recharge, unlock and download requests. The companion holds
 * caches shared by every instance under keys of the form "bookId_chapterId": per-chapter fee
 * state, cached preview text, and one fee view per chapter, whose kind getFeeType picks from the
 * state and the app mode. An instance serves one reader activity: buildFeeHtml and buildFeeHtmlV2
 * fill two template files into an HTML item and lazily create a FeeDownloadController or a
 * ChapterFeeLoader, which fetch fee info and chapter files. handleAction, doContinueRead and
 * showChapterFee route page links to those loaders, and the trace methods report clicks using the
 * state recorded by the last page build. release clears the shared caches, so it affects every
 * instance, not only its own reader.
 */
package reader.fee

import android.graphics.RectF
import android.text.TextUtils
import android.util.Log
import android.view.View
import api.NewUserRechargeRepository
import app.autoorder.AutoOrderManager
import app.book3.BaseBookReader
import app.book3.ChapterLoader
import app.bus.ReportHelper
import app.clock.ActivityStack
import com.torbedor.iReader.JNI.UICore
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.JNI.parser.ChapterItem
import com.torbedor.iReader.JNI.ui.JNIAdItem
import com.torbedor.iReader.JNI.ui.JNIHtmlItem
import com.torbedor.iReader.JNI.ui.JNIMessageStrs
import com.torbedor.iReader.account.vip.VipHomeActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItem
import com.torbedor.read.kt.model.EventGotFeeUnit
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo
import com.torbedor.read.kt.model.EventShowFeeTpl
import com.torbedor.read.kt.read.order.view.FeeGaldeLixView
import com.torbedor.read.kt.read.order.view.FeeRechargeView
import com.torbedor.read.kt.read.order.view.FeeViewAdUnlock
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeVipInValidViewInRead
import com.torbedor.read.kt.read.order.view.FeeVipViewInRead
import com.torbedor.read.kt.statistic.model.ClickReadPageReChargeBlock
import com.torbedor.read.kt.statistic.model.ClickReadpageVipContent
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import dalvaro.DalvaRoManager
import app.reader.order.FeeReadView
import app.util2.RechargeLauncher
import app.stats.EventLogger
import app.stats.EventTracker
import app.stats.FromPageHelper
import app.tracking.SensorDataHelper
import unlock.UnlockCallback
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher
import org.greenrobot.eventbus.Subscribe

/**
 * One instance per reader activity; it owns the loaders, templates and click-tracking fields for
 * that reader, while fee state and views live in the companion and are shared by all instances.
 */
class FeeReadController(private val reader: Activity_BookBrowser_TXT) {
    companion object CACHE_HELPER {
        /**
         * Link targets written into the fee HTML; handleAction tests a tapped href against several
         * of them with startsWith, and none is a prefix of another, so the order of those checks
         * does not change which branch runs.
         */
        const val ACTION_SIGN = "action_to_sign"
        const val AUTO_BUY_OFF_ACTION = "auto_buy_check_off"
        const val AUTO_BUY_ON_ACTION = "auto_buy_check_on"
        const val ACTION_BATCH_BUY = "action_to_batch_buy"
        const val ACTION_UNLOCK_CHAPTER = "action_to_unlock_chapter"
        const val ACTION_DELAY_UNLOCK = "delay_unlock_click"
        const val FEE_PREVIEW_LOAD_ERROR = "fee_preview_load_error"
        const val ACTION_RECHARGE = "action_to_recharge"
        const val ACTION_CONTINUE_READ = "action_to_continue_read"
        const val FEE_RELOAD_ACTION = "fee_reload"

        /**
         * Ad type stamped on the JNIAdItem that injectFeeAdHtml renders into the page's bottom
         * slot.
         */
        const val AD_TYPE_UNLOCK = 1000

        /**
         * View kinds returned by getFeeType; instantiateFeeView maps each of the six to one view
         * class, and createFeeView's status labels switch on the same raw numbers.
         */
        const val TYPE_VIP = 1
        const val TYPE_VIP_INVALID = 2
        const val TYPE_BATCH_BUY = 3
        const val TYPE_RECHARGE = 4
        const val TYPE_READ = 5
        const val TYPE_AD_UNLOCK = 6
        /**
         * Returned when a chapter has no fee answer or needs no ad; instantiateFeeView gives no
         * view for it.
         */
        const val NONE = -1

        /**
         * Fee state per chapter, created on first lookup and dropped only by removeChapterFee or
         * the clear methods.
         */
        private val chapterStates: ConcurrentHashMap<String, ChapterFeeState> = ConcurrentHashMap()
        /**
         * Preview text per chapter, filled by putChapterText and read back into a state's
         * errorCode field by getOrCreateChapterFee.
         */
        private val chapterTexts: HashMap<String, String> = HashMap()
        /**
         * At most one fee view per chapter key; views removed through removeViewCache or the clear
         * methods get clear() called first.
         */
        private val viewCache: HashMap<String, FeeReadView> = HashMap()

        /**
         * Checks run in a fixed order: no fee info, then ad-unlock mode, then VIP-only mode, then
         * balance and unit. For example, a state with fee info, outside both modes, with
         * canAffordFee true and isUnitCoin false yields TYPE_BATCH_BUY.
         */
        private fun getFeeType(state: ChapterFeeState): Int {
            // Without a fee answer no view is chosen in any mode, so callers show nothing until
            // the answer arrives.
            if (!state.hasFeeInfo) {
                return NONE
            }
            // Ad-unlock mode is decided before VIP-only mode, so a state in both modes never
            // reaches the VIP branch.
            val isWatAd = APP.isAdUnlockMode()
            if (isWatAd) {
                val watchadInfo = state.watchAdInfo
                // A missing watch-ad block counts as needing an ad; only an explicit watchAd of
                // false gives NONE.
                val watchAd = watchadInfo == null || watchadInfo.watchAd
                return if (watchAd) TYPE_AD_UNLOCK else NONE
            }
            val vipStatus = APP.isOnlyShowVip()
            if (vipStatus) {
                // Only a vipStatus of 2 picks the invalid-VIP view; any other value picks the
                // normal VIP view.
                return if (state.vipStatus == 2) TYPE_VIP_INVALID else TYPE_VIP
            }
            // A short balance wins over the unit check, so a chapter the user cannot afford gets
            // the recharge view even when isUnitCoin is true.
            return if (!state.canAffordFee) TYPE_RECHARGE else if (!state.isUnitCoin) TYPE_BATCH_BUY else TYPE_READ
        }

        /**
         * 清理所有章节状态和缓存视图
         */
        @JvmStatic
        @Synchronized
        fun clearAll() {
            // Chapter texts survive this clear, so a state created afterwards still picks up its
            // cached preview text.
            chapterStates.clear()
            // Views are cleared before the map is emptied so each releases what it holds before
            // its reference is dropped.
            for ((_, view) in viewCache) {
                view.clear()
            }
            viewCache.clear()
        }

        /**
         * 清理章节状态、章节文本和缓存视图
         */
        @JvmStatic
        @Synchronized
        fun clearAllCaches() {
            // Same as clearAll but also drops the cached chapter texts, so later states start with
            // an empty errorCode.
            chapterStates.clear()
            chapterTexts.clear()
            for ((_, view) in viewCache) {
                view.clear()
            }
            viewCache.clear()
        }

        /**
         * 清理章节费用状态信息
         */
        @JvmStatic
        @Synchronized
        fun clearStates() {
            // Views and texts stay cached; the next lookup builds a fresh state for every chapter.
            chapterStates.clear()
        }

        /**
         * 移除指定章节的状态
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         */
        @JvmStatic
        @Synchronized
        fun removeChapterFee(bookId: Int, chapterId: Int) {
            // Only the state goes; the chapter's cached view and text remain and are reused by the
            // next lookup.
            val key = "${bookId}_${chapterId}"
            chapterStates.remove(key)
        }

        /**
         * 获取或创建指定章节的费用信息
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         * @return 章节费用信息状态
         */
        @JvmStatic
        @Synchronized
        fun getOrCreateChapterFee(bookId: Int, chapterId: Int): ChapterFeeState {
            // A missing key gets a new ChapterFeeState built from the chapter id alone and stored
            // before being returned, so two callers asking for the same chapter share one object.
            val key = "${bookId}_${chapterId}"
            var chapterFee = chapterStates[key]
            if (chapterFee == null) {
                chapterFee = ChapterFeeState(chapterId)
                chapterStates[key] = chapterFee
            }
            // The state's errorCode carries the preview text that the preview branches of the
            // build methods put into the content template; it is refilled from the text cache only
            // while empty, so text cached after the state was created is picked up on the next
            // lookup.
            if (chapterFee.errorCode.length == 0) {
                chapterFee.errorCode = getChapterText(bookId, chapterId)
            }
            return chapterFee
        }

        /**
         * 获取指定章节的缓存文本
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         * @return 章节文本
         */
        @JvmStatic
        @Synchronized
        fun getChapterText(bookId: Int, chapterId: Int): String {
            // An unknown key returns an empty string, which getOrCreateChapterFee treats as no
            // text yet.
            val key = "${bookId}_${chapterId}"
            return chapterTexts[key] ?: ""
        }

        /**
         * 移除指定章节的缓存视图
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         */
        @JvmStatic
        @Synchronized
        fun removeViewCache(bookId: Int, chapterId: Int) {
            val key = "${bookId}_${chapterId}"
            // The view is cleared before its entry is removed; a missing key does nothing.
            val view = viewCache[key]
            view?.clear()
            viewCache.remove(key)
        }

        /**
         * 缓存章节文本
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         * @param text 章节文本
         */
        @JvmStatic
        @Synchronized
        fun putChapterText(bookId: Int, chapterId: Int, text: String) {
            // Blank text is dropped so it never replaces text already cached for the chapter.
            if (!text.isBlank()) {
                val key = "${bookId}_${chapterId}"
                chapterTexts[key] = text
            }
        }

        /**
         * 获取或创建指定类型的费用视图
         * @param context Activity 上下文
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         * @param feeType 费用类型
         * @return 费用视图
         */
        @JvmStatic
        @Synchronized
        fun getFeeView(
            context: Activity_BookBrowser_TXT,
            bookId: Int,
            chapterId: Int,
            feeType: Int
        ): FeeReadView? {
            // Returns the cached view for the chapter when its type still matches, else builds one
            // for the new type.
            val key = "${bookId}_${chapterId}"
            var feeReadView = viewCache[key]
            // A type change, such as from recharge to read after a top-up, replaces the cached
            // view with a new instance of the matching class.
            if (feeReadView == null || feeReadView.getViewType() != feeType) {
                // For NONE no view is built: null is returned and any older cached view for the
                // key is left in the map.
                feeReadView = instantiateFeeView(feeType, context)
                feeReadView?.let {
                    viewCache[key] = it
                }
            }
            return feeReadView
        }

        /**
         * 获取或创建阅读费用视图
         * @param context Activity 上下文
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         * @return FeeViewInRead 实例
         */
        @JvmStatic
        @Synchronized
        fun getFeeViewInRead(
            context: Activity_BookBrowser_TXT,
            bookId: Int,
            chapterId: Int
        ): FeeViewInRead? {
            // The lookup creates an empty state when none exists; such a state has no fee info,
            // gives NONE and so returns null.
            val feeType = getFeeType(getOrCreateChapterFee(bookId, chapterId))
            return if (feeType == TYPE_READ) {
                // The cast relies on instantiateFeeView building FeeViewInRead for TYPE_READ and
                // on a cached view only being reused when its type matches.
                getFeeView(context, bookId, chapterId, feeType) as FeeViewInRead?
            } else {
                null
            }
        }

        /**
         * 获取或创建充值费用视图
         * @param context Activity 上下文
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         * @return FeeRechargeView 实例
         */
        @JvmStatic
        @Synchronized
        fun getFeeRechargeView(
            context: Activity_BookBrowser_TXT,
            bookId: Int,
            chapterId: Int
        ): FeeRechargeView? {
            // Returns the recharge view only when the chapter currently needs one; any other type
            // gives null without touching the cache.
            val feeType = getFeeType(getOrCreateChapterFee(bookId, chapterId))
            return if (feeType == TYPE_RECHARGE) {
                getFeeView(context, bookId, chapterId, feeType) as FeeRechargeView?
            } else {
                null
            }
        }

        /**
         * 获取或创建批量购买费用视图
         * @param context Activity 上下文
         * @param bookId 书籍ID
         * @param chapterId 章节ID
         * @return FeeGaldeLixView 实例
         */
        @JvmStatic
        @Synchronized
        fun getFeeGaldeLixView(
            context: Activity_BookBrowser_TXT,
            bookId: Int,
            chapterId: Int
        ): FeeGaldeLixView? {
            // Returns the batch-buy view only for TYPE_BATCH_BUY, that is when the balance
            // suffices and isUnitCoin is false.
            val feeType = getFeeType(getOrCreateChapterFee(bookId, chapterId))
            return if (feeType == TYPE_BATCH_BUY) {
                getFeeView(context, bookId, chapterId, feeType) as FeeGaldeLixView?
            } else {
                null
            }
        }

        /**
         * 创建指定类型的费用视图
         * @param feeType 费用类型
         * @param activity Activity 上下文
         * @return 费用视图
         */
        private fun instantiateFeeView(
            feeType: Int,
            activity: Activity_BookBrowser_TXT
        ): FeeReadView? {
            // Every type constant except NONE maps to its own view class; unknown numbers give
            // null.
            return when (feeType) {
                TYPE_VIP -> FeeVipViewInRead(activity)
                TYPE_RECHARGE -> FeeRechargeView(activity)
                TYPE_BATCH_BUY -> FeeGaldeLixView(activity)
                TYPE_VIP_INVALID -> FeeVipInValidViewInRead(activity)
                TYPE_READ -> FeeViewInRead(activity)
                TYPE_AD_UNLOCK -> FeeViewAdUnlock(activity)
                else -> null
            }
        }
    }

    /**
     * Loader used outside ad-unlock mode by buildFeeHtmlV2, showFeeOrder, doContinueRead and
     * showChapterFee; created once by ensureDownloader.
     */
    var downloader: ChapterFeeLoader? = null
    /**
     * Controller used by buildFeeHtml and by the ad-unlock paths; created once by ensureFeeUi,
     * which also hands it the latest chapter state.
     */
    var feeUi: FeeDownloadController? = null
    /** Starts and times the waits of wait-to-read chapters. */
    private var buyController: DalvaRoManager? = DalvaRoManager()
    /**
     * Chapter list loaded on the first getChapterName call and kept for the controller's lifetime.
     */
    private var chapters: ArrayList<ChapterItem>? = null
    /**
     * Passed to AutoOrderManager when the user continues reading and reported in click and
     * recharge events.
     */
    var autoBuy: Boolean = true
    /**
     * Set together with chapterId by setGaldeLixState.
     */
    var galdeLixItem: GaldeLixItem? = null
    var filePath: String = ""
    /**
     * State of the chapter whose page was built last; the trace methods read book, price and unit
     * data from it.
     */
    var chapterFee: ChapterFeeState? = null
    /**
     * Chapter id of the last built page; onEventGotFeeUnit acts on this chapter because the event
     * carries no id.
     */
    private var lastChapterId: Int = 0
    /**
     * Template strings read from the cover directory on first use and reused by every later page
     * build.
     */
    private var feeTemplate: String? = null
    private var contentTemplate: String? = null
    /**
     * Chapter id of the last tapped link or GaldeLix selection; traceRechargeAction reports it as
     * the cid.
     */
    var chapterId: Int = 0
    private var rechargeStarted: Boolean = false

    init {
        // release makes the matching ReportHelper.logEventIfLogged call for this instance.
        ReportHelper.logEventIfNew(this)
    }

    @Synchronized
    fun reset() {
    }

    /**
     * Callers pass the zero-based position, so chapterId + 1 below is the same chapter key the
     * build methods use, and the ad item's id is the position itself.
     */
    private fun injectFeeAdHtml(html: String, chapterId: Int): String {
        // Without the reader's config changer the whole page becomes an empty string.
        val configChanger = reader.configChanger ?: return ""
        val textColor = configChanger.renderConfig.color
        // The reader's text colour is written as hex and given a fixed alpha, so every text50color
        // placeholder in the template follows the current reading theme.
        val textColorAlpha = Integer.toHexString(textColor)
        val replaceTextColor =
            html.replace("text50color".toRegex(), "#" + Util.colorChangeAlpha(textColorAlpha, "A6"))
        // The ad item spans the display width with a zero-height rect; UICore turns it into HTML
        // for the bottomFeeInfo slot.
        val jniAdItem = JNIAdItem()
        jniAdItem.adId = chapterId
        jniAdItem.adType = AD_TYPE_UNLOCK
        jniAdItem.setAdRect(RectF(0F, 0F, DeviceInfor.DisplayWidth().toFloat(), 0F))
        val convertAdItemToHtml = UICore.convertAdItemToHtml(jniAdItem, true)
        // The template's wait link stays only where its tap acts: a chapter whose fee answer offers a wait
        // (delay_info status -1) and that did not fail to load; other pages (a failed or loading chapter) leave it out.
        val state = getOrCreateChapterFee(reader.getBookIdValue(), chapterId + 1)
        val waitHtml = if (!state.hasLoadError && state.delayInfo?.status == -1) replaceTextColor
            else replaceTextColor.replace(Regex("<p><a href=\"$ACTION_DELAY_UNLOCK\">[^<]*</a></p>"), "")
        // Fills the bottom slot last, after the colour and the wait link have been settled.
        val replaceAdHtml = waitHtml.replace("bottomFeeInfo", convertAdItemToHtml)
        return replaceAdHtml
    }

    /**
     * Page builder used outside ad-unlock mode: it asks the ChapterFeeLoader for fee info and
     * shows one of three pages, a reload page after a failed load, the preview once its text is
     * cached, or a loading hint. Returns null when canOrderInRead refuses or any step throws.
     */
    fun buildFeeHtmlV2(bookHolder: BaseBookReader?, position: Int): JNIHtmlItem? {
        // canOrderInRead returns false only for a missing layout core, holder or book item, so the
        // !! below is reached only with both present.
        if (!canOrderInRead(bookHolder, position)) {
            return null
        }
        val bookId = reader.getBookIdValue()
        // Positions are zero-based and chapter ids one-based: position 0 is chapter 1.
        val chapterId = position + 1
        //1.获取章节订阅状态
        val currentState =
            getOrCreateChapterFee(bookId, chapterId)
        val filePath = bookHolder!!.bookItem.mFile
        //2.确保下载器已创建
        ensureDownloader(bookId, filePath)
        //3.没有费用信息且未出错时加载订阅信息
        if (!currentState.hasFeeInfo && !currentState.hasLoadError) {
            showFeeOrder(chapterId, "getFeeHtmlV2")
        }
        lastChapterId = chapterId
        //4.赋值模版
        if (TextUtils.isEmpty(feeTemplate)) {
            feeTemplate = Util.readString(PATH.coverDir() + "order_940_native_fee.xhtml")
        }
        val feeTemp = feeTemplate

        //5.计算可显示预览内容的高度
        val readerHeightWithAd = DeviceInfor.DisplayHeight() * getFeeContentRatio()
        //6.赋值内容模版
        if (TextUtils.isEmpty(contentTemplate)) {
            contentTemplate = Util.readString(PATH.coverDir() + "order_content_v2.xhtml")
        }
        val contentTemp = contentTemplate
        val charset = StandardCharsets.UTF_8
        // The page travels as UTF-8 bytes in htmlData; htmlPath is left empty.
        val jniHtmlItem = JNIHtmlItem().also { it.htmlPath = "" }
        try {
            val chapterName = getChapterName(position)
            // A load error wins over cached preview text, so a reload prompt is shown even if text
            // was cached earlier.
            val htmlText = if (currentState.hasLoadError) {
                val errorEvent = HashMap<String, String>().apply {
                    put("b", "$bookId")
                    put("c", "$chapterId")
                    put("s", "fail")
                }
                traceReadEvent("read_order_status", errorEvent)
                val errorHtml = """<p
                class="error_hint"
                style="width:100%;height:20%;text-align:center;vertical-align: middle;margin-bottom:0">
                <a
                    href="$FEE_RELOAD_ACTION"
                    style="color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;">${APP.getString(R.string.loading_failed)}                </a>
            </p>
            <a
                href="$FEE_RELOAD_ACTION"
                class="reload_container">
                <div
                    class="bottom_button_container"
                    style="width:30%;margin: 0 auto;">
                    <div class="normal_button_style">
                        <a
                            href="$FEE_RELOAD_ACTION"
                            style="color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;">Tap
                            to reload
                        </a>
                    </div>
                </div>
            </a>"""
                //拼接组合
                val replaceChapterName =
                    contentTemp!!.replace("chapatername", chapterName)
                // The content template is laid out with its body emptied so the extraction
                // measures only the chapter title part.
                val replaceContent = replaceChapterName.replace("book_content".toRegex(), "")
                jniHtmlItem.htmlData = replaceContent.toByteArray(charset)
                // Twenty percent of the display height is held back for the hint: with a 2000 px
                // display the title may use 1600 − 400 = 1200 px.
                val htmlContentAbove =
                    reader.layoutCore.extractHtmlContentAbove(
                        jniHtmlItem,
                        readerHeightWithAd - 20 * DeviceInfor.DisplayHeight() / 100f
                    )
                // When the core extracts nothing, the chapter name from the chapter list becomes
                // the heading.
                val title = "<h1 class=\"text-title-1\">${
                    htmlContentAbove ?: chapterName
                }</h1>"
                feeTemp!!.replace("book_content".toRegex(), "$title$errorHtml")
            } else if (currentState.isPreviewLoaded) {
                //拼接组合
                val replaceChapterName =
                    contentTemp!!.replace("chapatername", chapterName)
                // The cached preview text, carried in errorCode, fills the body so the core can
                // cut it to the height that fits.
                val replaceContent =
                    replaceChapterName.replace("book_content".toRegex(), currentState.errorCode)
                jniHtmlItem.htmlData = replaceContent.toByteArray(charset)
                // The preview gets the full preview height because no hint is added below it.
                val htmlContentAbove = reader.layoutCore.extractHtmlContentAbove(
                    jniHtmlItem,
                    readerHeightWithAd
                )
                // Extracted text becomes a heading plus paragraphs ending in an ellipsis; an empty
                // extraction shows only the chapter name.
                val htmlText = if (!TextUtils.isEmpty(htmlContentAbove)) {
                    //有预览内容
                    feeTemp!!.replace("book_content".toRegex(), toHtmlParagraphs(htmlContentAbove!!, true))
                } else {
                    feeTemp!!.replace("book_content".toRegex(), "<h1 class=\"text-title-1\">$chapterName</h1>")
                }
                // The fee-template event is posted only when a preview page is built, not for the
                // error or loading pages.
                ReportHelper.logEventSafe(EventShowFeeTpl())
                htmlText
            } else {
                //显示文本加载中
                if (currentState.isErrorState) {
                    // A state flagged as erroneous asks the controller for the preview again while
                    // the loading hint is shown.
                    feeUi?.requestPreview(chapterId)
                }
                val logMap = HashMap<String, String>().apply {
                    put("b", "$bookId")
                    put("c", "$chapterId")
                    put("s", "loading")
                }
                traceReadEvent("read_order_status", logMap)
                //获取html
                val htmlText =
                    "<p class=\"error_hint\" style=\"width:100%;height:20%;text-align:center;vertical-align: middle;color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">${
                        APP.getString(R.string.dealing_tip)
                    }</p>"
                val replaceChapterName =
                    contentTemp!!.replace("chapatername", chapterName)
                val replaceContent = replaceChapterName.replace("book_content".toRegex(), "")
                jniHtmlItem.htmlData = replaceContent.toByteArray(charset)

                val htmlContentAbove =
                    reader.layoutCore.extractHtmlContentAbove(
                        jniHtmlItem,
                        readerHeightWithAd - 20 * DeviceInfor.DisplayHeight() / 100f
                    )
                val title = "<h1 class=\"text-title-1\">${
                    htmlContentAbove ?: chapterName
                }</h1>"
                feeTemp!!.replace("book_content".toRegex(), "$title$htmlText")
            }
            // Colour, wait link and ad slot are applied to whichever of the three pages was built.
            val result = injectFeeAdHtml(htmlText, position)
            jniHtmlItem.htmlData = result.toByteArray(charset)
            // Recorded only after a page was built, so the trace methods describe the chapter the
            // user is looking at.
            this.chapterFee = currentState
            return jniHtmlItem
        } catch (e: Exception) {
            // Any failure while building is logged with the stack trace, book and chapter, and no
            // page is returned.
            e.printStackTrace()
            val stackTrace = HashMap<String, String>().apply {
                put("msg", Log.getStackTraceString(e))
                put("b", "$bookId")
                put("c", "$chapterId")
            }
            EventLogger.logError(EventLogger.EventChannel.READ.name, "getFeeHtml2", stackTrace)
            return null
        }
    }

    /**
     * Same three pages as buildFeeHtmlV2, but driven through the FeeDownloadController: it also
     * copies the free-chapter count to the reader, can buy the current chapter at once under fast
     * auto-order, and asks for the fee template instead of the fee page.
     */
    fun buildFeeHtml(bookHolder: BaseBookReader?, position: Int): JNIHtmlItem? {
        if (!canOrderInRead(bookHolder, position)) {
            return null
        }
        val bookId = reader.getBookIdValue()
        val chapterId = position + 1
        LOG.I("serialChap", "getFeeHtml chapterId $chapterId")
        //1.获取章节订阅状态
        val chapterFeeState =
            getOrCreateChapterFee(bookId, chapterId)
        // The reader's free-chapter count is taken from the first state that has fee info while
        // the reader still holds 0.
        if (chapterFeeState.hasFeeInfo && this.reader.freeChapterCount == 0) {
            this.reader.freeChapterCount = chapterFeeState.freeChapterCount
        }
        val filePath = bookHolder!!.bookItem.mFile
        //2.确保下载控制器已创建
        ensureFeeUi(bookId, filePath, chapterFeeState)
        //3.余额充足且开启快速自动订阅时直接处理当前章节
        val needAutoByChapterDownload = !APP.isAdUnlockMode() && !chapterFeeState.hasLoadError
                && chapterFeeState.canAffordFee && AutoOrderManager.isAutoOrderFast(bookId)
                && chapterId == this.reader.chapterNumber
        if (needAutoByChapterDownload) {
            feeUi?.applyFreeAccess(chapterId)
        }

        //4.未下载、无费用信息且未出错时显示订阅
        if (!chapterFeeState.isDownloaded && !chapterFeeState.hasFeeInfo
            && !chapterFeeState.hasLoadError
        ) {
            feeUi?.requestFeeTemplate(chapterId)
        }
        lastChapterId = chapterId
        //5.赋值模版
        if (TextUtils.isEmpty(feeTemplate)) {
            feeTemplate = Util.readString(PATH.coverDir() + "order_940_native_fee.xhtml")
        }
        val feeTemp = feeTemplate
        //6.计算可显示预览内容的高度
        val readerHeightWithAd = DeviceInfor.DisplayHeight() * getFeeContentRatio()
        //7.赋值内容模版
        if (TextUtils.isEmpty(contentTemplate)) {
            contentTemplate = Util.readString(PATH.coverDir() + "order_content_v2.xhtml")
        }
        val contentTemp = contentTemplate
        val charset = StandardCharsets.UTF_8
        val item: JNIHtmlItem = JNIHtmlItem().also { it.htmlPath = "" }
        try {
            val chapterName = getChapterName(position)
            // Branches match buildFeeHtmlV2: reload prompt on error, cut preview when text is
            // cached, otherwise a loading hint.
            val htmlText = if (chapterFeeState.hasLoadError) {
                //加载失败
                val errorTrackEvent = HashMap<String, String>().apply {
                    put("b", "$bookId")
                    put("c", "$chapterId")
                    put("s", "fail")
                }

                traceReadEvent("read_order_status", errorTrackEvent)
                val errorHtml = """<p
                class="error_hint"
                style="width:100%;height:20%;text-align:center;vertical-align: middle;margin-bottom:0">
                <a
                    href="$FEE_RELOAD_ACTION"
                    style="color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;">${APP.getString(R.string.loading_failed)}                </a>
            </p>
            <a
                href="$FEE_RELOAD_ACTION"
                class="reload_container">
                <div
                    class="bottom_button_container"
                    style="width:30%;margin: 0 auto;">
                    <div class="normal_button_style">
                        <a
                            href="$FEE_RELOAD_ACTION"
                            style="color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;">Tap
                            to reload
                        </a>
                    </div>
                </div>
            </a>"""
                val replaceChapterName =
                    contentTemp!!.replace("chapatername", chapterName)
                val replaceContent = replaceChapterName.replace("book_content".toRegex(), "")
                item.htmlData = replaceContent.toByteArray(charset)

                // Extraction height again leaves 20 percent of the display for the reload prompt
                // under the title.
                val htmlContentAbove =
                    reader.layoutCore.extractHtmlContentAbove(
                        item,
                        readerHeightWithAd - 20 * DeviceInfor.DisplayHeight() / 100f
                    )
                val title = "<h1 class=\"text-title-1\">${
                    htmlContentAbove ?: chapterName
                }</h1>"
                feeTemp!!.replace("book_content".toRegex(), "$title$errorHtml")
            } else if (chapterFeeState.isPreviewLoaded) {
                val replaceChapterName =
                    contentTemp!!.replace("chapatername", chapterName)
                val replaceContent =
                    replaceChapterName.replace("book_content".toRegex(), chapterFeeState.errorCode)
                item.htmlData = replaceContent.toByteArray(charset)
                val htmlContentAbove =
                    reader.layoutCore.extractHtmlContentAbove(item, readerHeightWithAd)

                val htmlText = if (!TextUtils.isEmpty(htmlContentAbove)) {
                    //有预览内容
                    feeTemp!!.replace("book_content".toRegex(), toHtmlParagraphs(htmlContentAbove!!, true))
                } else {
                    feeTemp!!.replace("book_content".toRegex(), "<h1 class=\"text-title-1\">$chapterName</h1>")
                }
                ReportHelper.logEventSafe(EventShowFeeTpl())
                htmlText
            } else {
                //显示文本加载中
                if (chapterFeeState.isErrorState) {
                    // A state flagged as erroneous re-requests the preview while the loading hint
                    // is on screen.
                    feeUi?.requestPreview(chapterId)
                }
                val event = HashMap<String, String>().apply {
                    put("b", "$bookId")
                    put("c", "$chapterId")
                    put("s", "loading")
                }
                traceReadEvent("read_order_status", event)
                //获取html
                val html =
                    "<p class=\"error_hint\" style=\"width:100%;height:20%;text-align:center;vertical-align: middle;color:text50color;font-size: 12px;zy-fontsize-adjust: fixed;\">${
                        APP.getString(R.string.dealing_tip)
                    }</p>"
                val replaceChapterName =
                    contentTemp!!.replace("chapatername", chapterName)
                val replaceContent = replaceChapterName.replace("book_content".toRegex(), "")
                item.htmlData = replaceContent.toByteArray(charset)
                val htmlContentAbove =
                    reader.layoutCore.extractHtmlContentAbove(
                        item,
                        readerHeightWithAd - 20 * DeviceInfor.DisplayHeight() / 100f
                    )
                val title = "<h1 class=\"text-title-1\">${
                    htmlContentAbove ?: chapterName
                }</h1>"
                feeTemp!!.replace("book_content".toRegex(), "$title$html")
            }

            // The chapter key inside injectFeeAdHtml is position + 1, the same chapter this page
            // was built for.
            val result = injectFeeAdHtml(htmlText, position)
            item.htmlData = result.toByteArray(charset)
            this.chapterFee = chapterFeeState
            return item
        } catch (e: Exception) {
            e.printStackTrace()
            val errorTrackEvent = HashMap<String, String>().apply {
                put("msg", Log.getStackTraceString(e))
                put("b", "$bookId")
                put("c", "$chapterId")
            }
            EventLogger.logError(EventLogger.EventChannel.READ.name, "getFeeHtml", errorTrackEvent)
            return null
        }
    }

    /**
     * 分割文本为HTML段落格式
     * @param content 文本内容
     * @param addEllipsis 是否将首行作为标题并在最后一行添加省略号
     * @return 可直接用作正则替换内容的HTML段落格式字符串
     */
    fun toHtmlParagraphs(content: String, addEllipsis: Boolean): String {
        // Splits on newlines and wraps each non-empty line. With addEllipsis, "Ch 1\nfirst\nlast."
        // gives <h1>Ch 1</h1><p>first</p><p>last...</p>: the last character of the final line is
        // replaced by three dots.
        if (TextUtils.isEmpty(content)) {
            return ""
        }
        val lines = content.split("\n".toRegex())
        val builder = StringBuilder()
        for (i in lines.indices) {
            val line = lines[i]
            // Only empty lines are skipped; a line of spaces is kept as a paragraph.
            if (TextUtils.isEmpty(line)) {
                continue
            }
            // The first kept line becomes the heading; when it is also the only line it gets no
            // ellipsis.
            if (addEllipsis && builder.isEmpty()) {
                builder.append("<h1 class=\"text-title-1\">")
                builder.append(line)
                builder.append("</h1>")
            } else {
                builder.append("<p class=\"bodytext\">")
                // The ellipsis applies only when the last split element is the line being written;
                // text ending in "\n" leaves an empty last element, so no line gets the dots.
                if (addEllipsis && i == lines.size - 1) {
                    val withoutLast = line.substring(0, line.length - 1)
                    builder.append(withoutLast)
                    builder.append("...")
                } else {
                    builder.append(line)
                }
                builder.append("</p>")
            }
        }
        // The result is passed as a replacement to String.replace with a Regex, where $ and \ are
        // special, so they are escaped here to keep them literal.
        return Matcher.quoteReplacement(builder.toString())
    }

    /**
     * 获取费用内容区域的高度比例
     * @return 内容区域高度比例
     */
    private fun getFeeContentRatio(): Float {
        // Fraction of the display height the preview may fill; the error and loading pages
        // subtract a further 20 percent.
        return 0.8f
    }

    /**
     * Reports the stored state's canAffordFee; the lookup creates an empty state for the key when
     * none exists.
     */
    fun isFeeChapter(bookHolder: BaseBookReader?, position: Int): Boolean {
        val currentState =
            getOrCreateChapterFee(bookHolder!!.bookItem.mBookID, position)
        return currentState.canAffordFee
    }

    private fun getFeeButtonText(isFeeButton: Boolean, isWelfare: Boolean, fee: ChapterFeeState): String {
        val txt = if (isFeeButton) "充值按钮" else "购买按钮"
        val txt2 = if (isWelfare) {
            if (fee.delayInfo == null) {
                "广告解锁章节按钮"
            } else {
                "延迟解锁按钮"
            }
        } else {
            "赚福利按钮"
        }
        return "$txt $txt2"
    }

    /**
     * Each check reports a notSupportOrderInRead event with its own tag. A missing layout core or
     * book also returns false; otherwise the result is true.
     */
    fun canOrderInRead(bookHolder: BaseBookReader?, position: Int): Boolean {
        val feeExceptionEvent = HashMap<String, String>()
        // The message names the first missing piece, checked in order: layout core, book holder,
        // book item.
        if (this.reader.layoutCore == null || bookHolder == null || bookHolder.bookItem == null) {
            feeExceptionEvent["msg"] = when {
                this.reader.layoutCore == null -> "mCore is null "
                bookHolder == null -> "book is null "
                else -> "book.bookItem is null"
            }
            EventLogger.logError(EventLogger.EventChannel.READ.name, "notSupportOrderInRead", feeExceptionEvent, "null")
            return false
        }
        // This and the following checks only log; they do not change the result.
        if (ConfigMgr.getInstance().readConfig.mScreenDirection == 1) {
            feeExceptionEvent["msg"] = "Direction is ${ConfigMgr.getInstance().readConfig.mScreenDirection}"
            EventLogger.logError(EventLogger.EventChannel.READ.name, "notSupportOrderInRead", feeExceptionEvent, "Direction")
        }
        val bookProperty = reader.layoutCore.bookProperty
        // The event map is shared by every check, so a later event also carries the f, c, hasChap
        // and fileExit keys set here, with msg overwritten.
        val needChap = ChapterLoader.needsRepair(bookProperty, bookHolder?.bookItem?.mFile, position)
        if (!needChap) {
            feeExceptionEvent["msg"] = "not needDownloadChap "
            feeExceptionEvent["f"] = bookHolder?.bookItem?.mFile ?: "file is null"
            feeExceptionEvent["c"] = position.toString()
            // The event records whether the core has the chapter and whether its file exists on
            // disk.
            feeExceptionEvent["hasChap"] = core.hasChap(bookHolder?.bookItem?.mFile, position).toString()
            feeExceptionEvent["fileExit"] = ChapterLoader.isChapterDownloaded(reader.layoutCore.bookProperty, position).toString()
            EventLogger.logError(
                EventLogger.EventChannel.READ.name,
                "notSupportOrderInRead",
                feeExceptionEvent,
                "NotNeedDownloadChap"
            )
        }
        if (ConfigMgr.getInstance().readConfig.mIsVLayout) {
            feeExceptionEvent["msg"] = "mIsVLayout:" + ConfigMgr.getInstance().readConfig.mIsVLayout + " "
            EventLogger.logError(
                EventLogger.EventChannel.READ.name,
                "notSupportOrderInRead",
                feeExceptionEvent,
                "IsVLayout"
            )
        }
        return true
    }

    /**
     * Ad-unlock mode reports the failure through the FeeDownloadController, other modes through
     * the ChapterFeeLoader.
     */
    fun notifyFeeChapter(position: Int) {
        if (APP.isAdUnlockMode()) {
            feeUi?.showFeeLoadError(position)
        } else {
            downloader?.onPreviewLoadError(position)
        }
    }

    /**
     * Returns the native fee view for a chapter that has a fee answer, bound to its state,
     * refreshed, and reported with a status label; null otherwise.
     */
    fun createFeeView(bookHolder: BaseBookReader?, position: Int): View? {
        if (this.reader.layoutCore == null || bookHolder == null || bookHolder.bookItem == null) {
            return null
        }
        val bookId = reader.getBookIdValue()
        val chapterId = position + 1
        val currentState =
            getOrCreateChapterFee(bookId, chapterId)
        // Without fee info no view is built, so the reader keeps showing the HTML page.
        if (!currentState.hasFeeInfo) {
            return null
        }
        val feeType = getFeeType(
            currentState
        )
        val feeView = getFeeView(
            this.reader,
            bookId,
            chapterId,
            feeType
        )
        if (feeView != null) {
            // The view is bound to the state, chapter and book before refresh so it renders the
            // current data.
            feeView.readOrder = currentState
            feeView.chapterId = chapterId
            feeView.bookId = bookId.toString()
            feeView.refresh()
            val event = HashMap<String, String>()
            event["b"] = bookId.toString()
            event["c"] = chapterId.toString()
            var feeTypeDes = "purchase"
            // Types 1 and 4 report "recharge", 3 and 5 "purchase", 2 "vip invalid"; the ad-unlock
            // type 6 falls to the else branch and reports an empty label.
            when (feeType) {
                -1 -> {
                    feeTypeDes = "invalid"
                }

                1, 4 -> {
                    feeTypeDes = "recharge"
                }

                5 -> {
                    feeTypeDes = "purchase"
                }

                2 -> {
                    feeTypeDes = "vip invalid"
                }

                3 -> {
                    feeTypeDes = "purchase"
                }

                else -> {
                    feeTypeDes = ""
                }
            }
            event["s"] = feeTypeDes
            traceReadEvent("read_order_status", event)
        }
        return feeView?.getView()
    }

    /**
     * Only the first call creates the loader; later book ids and paths are ignored until a new
     * controller is made.
     */
    private fun ensureDownloader(bookId: Int, filePath: String) {
        if (downloader == null) {
            downloader = ChapterFeeLoader(this.reader, this, bookId, filePath)
        }
    }

    /**
     * Creates the loader from the reader's current book if needed, then asks for the VIP-only or
     * the regular fee page.
     */
    fun showFeeOrder(position: Int, type: String? = null) {
        if (downloader == null) {
            val bookId = reader.getBookIdValue()
            val file = this.reader.bookItem?.mFile ?: ""
            ensureDownloader(bookId, file)
        }
        if (APP.isOnlyShowVip()) {
            downloader?.loadFeeInNovelWorld(position, type)
        } else {
            downloader?.loadFeePage(position, type)
        }
    }

    /**
     * Unlike ensureDownloader, the existing controller still receives the new state as its
     * pendingFeeInfo.
     */
    private fun ensureFeeUi(bookId: Int, filePath: String, currentState: ChapterFeeState) {
        if (feeUi == null) {
            feeUi = FeeDownloadController(this.reader, this, bookId, filePath)
        }
        feeUi!!.pendingFeeInfo = currentState
    }

    @JvmOverloads
    fun startFeeDownload(downloadUrl: String, chapterId: Int) {
        feeUi?.downloadChapterByUrl(downloadUrl, chapterId)
    }

    fun onChapterSelected(position: Int) {
    }

    /**
     * Gets or builds the view matching the chapter's current fee type and tells it the chapter
     * changed; no view is touched when the type is NONE.
     */
    fun refreshChapterFee(bookId: Int, chapterId: Int) {
        val chapterFeeState =
            getOrCreateChapterFee(bookId, chapterId)
        val feeType = getFeeType(
            chapterFeeState
        )
        val feeView = getFeeView(
            this.reader,
            bookId,
            chapterId,
            feeType
        )
        feeView?.onChapterChanged(bookId, chapterId)
        reset()
    }

    fun isCurrentChapter(chapterId: Int): Boolean {
        // Without a layout core the current index counts as 0, so only chapter 1 matches.
        return (this.reader.layoutCore?.chapIndexCur ?: 0) + 1 == chapterId
    }

    @Subscribe
    fun onEventGotFeeUnit(event: EventGotFeeUnit) {
        if (APP.isAdUnlockMode()) {
            if (event.feeUnit == 0) {
                feeUi?.showFeeLoadError(lastChapterId)
            } else {
                feeUi?.onFeeChapterReady(lastChapterId)
            }
        }
    }

    /**
     * Preloads a chapter ahead of reading: a free chapter is downloaded from the returned URL, a
     * paid one is bought when no recharge is needed, and a short balance does nothing.
     */
    fun downloadChapterByCache(bookId: Int, fileName: String, chapterId: Int) {
        val currentState =
            getOrCreateChapterFee(bookId, chapterId)
        if (downloader == null) {
            ensureDownloader(bookId, fileName)
        }

        LOG.I("serialChap", "downLoadChapByCache chapterId $chapterId")
        LOG.I("serialChap", "downLoadChapByCache -> isError -> ${currentState.hasLoadError}")
        LOG.I("serialChap", "downLoadChapByCache -> isBalanceEnough -> ${currentState.canAffordFee}")
        LOG.I(
            "serialChap",
            "downLoadChapByCache -> isAutoOrderFast -> ${AutoOrderManager.isAutoOrderFast(bookId)}"
        )
        LOG.I("serialChap", "downLoadChapByCache -> loadFeeTpl $chapterId")
        if (APP.isOnlyShowVip()) {
            // In VIP-only mode the request goes through requestFeeTplCallback and a paid chapter
            // is bought whenever no recharge is needed.
            this.reader.readViewModel.requestFeeTplCallback(bookId.toString(), chapterId.toString(), "preload") { feeResultBeanResult ->
                if (feeResultBeanResult != null && feeResultBeanResult.isOk) {
                    val feeResultBean = feeResultBeanResult.body
                    if (feeResultBean != null) {
                        if (feeResultBean.isFree) {
                            LOG.I("serialChap", "getFeeInfo -> 免费 -> loadFeeTpl $chapterId")
                            downloader?.downloadChapterFile(feeResultBean.download_info.url, bookId, chapterId)
                        } else if (!feeResultBean.isNeedRecharge) {
                            LOG.I("serialChap", "getFeeInfo -> 付费 -> justBuy $chapterId")
                            downloader?.fetchChapterDownloadUrl(chapterId, feeResultBean.getCouponKey(), "preload", null)
                        } else {
                            LOG.I("serialChap", "getFeeInfo -> 付费，余额不足 -> do nothing")
                        }
                    }
                } else {
                    LOG.I("serialChap", "downLoadChapByCache -> body is null")
                }
                Unit
            }
        } else {
            // Outside VIP-only mode a paid chapter is bought only when fast auto-order is also on
            // for the book.
            this.reader.readViewModel.requestFeeTpl(bookId.toString(), chapterId.toString(), "preload") { feeResultBeanResult ->
                if (feeResultBeanResult != null && feeResultBeanResult.isOk) {
                    val feeResultBean = feeResultBeanResult.body
                    if (feeResultBean != null) {
                        if (feeResultBean.isFree) {
                            LOG.I("serialChap", "getFeeInfo -> 免费 -> loadFeeTpl $chapterId")
                            downloader?.downloadChapterFile(feeResultBean.download_info.url, bookId, chapterId)
                        } else if (!feeResultBean.isNeedRecharge && AutoOrderManager.isAutoOrderFast(bookId)) {
                            LOG.I("serialChap", "getFeeInfo -> 付费 -> justBuy $chapterId")
                            downloader?.fetchChapterDownloadUrl(chapterId, feeResultBean.getCouponKey(), "preload", null)
                        } else {
                            LOG.I("serialChap", "getFeeInfo -> 付费，余额不足 -> do nothing")
                        }
                    }
                } else {
                    LOG.I("serialChap", "downLoadChapByCache -> body is null")
                }
                // The callback returns Unit explicitly as its last expression.
                Unit
            }
        }
    }

    /**
     * Acts only in VIP-only mode, asking about chapter "1": a free book starts downloading through
     * the loader, anything else opens the VIP home screen.
     */
    fun preloadChapterFee(bookId: Int, filePath: String) {
        if (APP.isOnlyShowVip()) {
            this.reader.readViewModel.requestFeeTplCallback(bookId.toString(), "1", "preload") { feeResultBeanResult ->
                if (feeResultBeanResult != null && feeResultBeanResult.isOk) {
                    val feeResultBean = feeResultBeanResult.body
                    if (feeResultBean != null) {
                        if (feeResultBean.isFree) {
                            ensureDownloader(bookId, filePath)
                            downloader?.startBookDownload(feeResultBean.download_info, 0, null)
                        } else {
                            VipHomeActivity.launch(this.reader)
                        }
                    }
                }
                Unit
            }
        }
    }

    /**
     * Both clear calls empty the companion caches, which every controller instance shares, then
     * the controller queue and all wait timers are cancelled.
     */
    fun release() {
        clearAll()
        clearAllCaches()
        feeUi?.clearQueue()
        ReportHelper.logEventIfLogged(this)
        buyController?.cancelAll()
    }

    /**
     * chapterIndex is one-based while getChapterName takes a zero-based index. For title "Ch 5"
     * and text "Ch 5  Hello" the result is "Hello"; a blank title or other prefix returns the text
     * unchanged.
     */
    fun stripChapterTitle(previewText: String, chapterIndex: Int): String {
        val expectedTitle = getChapterName(chapterIndex - 1)
        if (!expectedTitle.isBlank() && previewText.startsWith(expectedTitle)) {
            return previewText.substring(expectedTitle.length).trimStart()
        }
        return previewText
    }

    /**
     * Handles a tapped link on the fee page; returns true when the link belonged to this page and
     * false when the reader should handle it.
     */
    fun handleAction(msg: JNIMessageStrs, position: Int): Boolean {
        if (this.reader.layoutCore == null || this.reader.bookHolder == null) {
            return false
        }
        val book = this.reader.bookHolder!!
        // Stored in the field so traceRechargeAction and later taps report the tapped chapter.
        chapterId = position + 1
        val action = msg.str1
        val bookId = book.bookItem.mBookID
        val currentState =
            getOrCreateChapterFee(bookId, chapterId)
        rechargeStarted = false
        // A missing href returns false only after the chapter state has been looked up or created.
        action ?: return false
        if (action.startsWith(FEE_RELOAD_ACTION)) {
            if (APP.isAdUnlockMode()) {
                if (!APP.isAdUnlockMode() && this.reader.pageMode == 0) {
                    this.reader.observeFeeInfo()
                } else {
                    if (APP.isAdUnlockMode()) {
                        val watchInfo = currentState.watchAdInfo
                        // A chapter whose watch-ad answer says no ad is needed and that has a
                        // download URL is downloaded at once.
                        if (watchInfo != null && !watchInfo.watchAd) {
                            val downloadUrl = currentState.watchAdInfo?.downloadInfo?.downloadUrl
                            if (downloadUrl != null && !downloadUrl.isBlank()) {
                                startFeeDownload(downloadUrl, chapterId)
                                return true
                            }
                        }
                    }
                    // Otherwise the controller is told the chapter is ready, so it redraws the fee
                    // page.
                    feeUi?.onFeeChapterReady(chapterId)
                }
            } else {
                // Outside ad-unlock mode the loading page is shown first and the fee page is
                // fetched again.
                this.reader.showChapterLoading(position)
                if (APP.isOnlyShowVip()) {
                    downloader?.reloadFeeInNovelWorld(chapterId)
                } else {
                    downloader?.reloadFeePage(chapterId)
                }
            }
            return true
        } else if (action.startsWith(AUTO_BUY_OFF_ACTION)) {
            autoBuy = true
            reader.refreshFeeContent(intArrayOf(position))
            return true
        } else if (action.startsWith(AUTO_BUY_ON_ACTION)) {
            autoBuy = false
            reader.refreshFeeContent(intArrayOf(position))
            return true
        } else if (action.startsWith(ACTION_BATCH_BUY)) {
            // Hands the position to the reader, which opens the batch-buy flow at that chapter.
            this.reader.setReadPosition(position, 2)
            return true
        } else if (action.startsWith(ACTION_SIGN)) {
            ActivitySign.launch(APP.currentActivity(), "阅读器")
            traceOrderClick("赚福利按钮")
            return true
        } else if (action.startsWith(ACTION_DELAY_UNLOCK)) {
            traceOrderClick("延迟解锁按钮")
            val delayInfo = currentState.delayInfo
            // The wait unlock starts only when the fee answer offers one; the controller keys
            // chapters by zero-based position.
            if (delayInfo != null && delayInfo.status == -1) {
                buyController?.unlockChapter(delayInfo, bookId, position, object : UnlockCallback {
                    override fun onUnlockResult(isSuccess: Boolean) {
                        // The page is redrawn only after a successful unlock and while the
                        // activity is still open.
                        if (isSuccess && !reader.isFinishing) {
                            reader.refreshFeeContent(intArrayOf(position))
                        }
                    }
                })
            }
            return true
        } else if (action.startsWith(ACTION_RECHARGE)) {
            // Opens the recharge screen, then reports the tap with the last built state's price
            // and balances.
            startRecharge()
            traceRechargeAction()
            return true
        } else if (action.startsWith(ACTION_CONTINUE_READ)) {
            // Called without a fee result, doContinueRead returns false here.
            return doContinueRead(bookId, chapterId)
        }
        return false
    }

    /**
     * Records the chosen GaldeLix item and its chapter; traceRechargeAction reads the chapter id
     * back.
     */
    fun setGaldeLixState(chapterId: Int, buyItem: GaldeLixItem?) {
        this.chapterId = chapterId
        galdeLixItem = buyItem
    }

    private fun traceRechargeAction() {
        // Nothing is reported until a page has been built and its state holds fee info.
        val chapterFeeState = this.chapterFee ?: return
        val feeInfo = chapterFeeState.feeInfo ?: return
        val event = ClickReadPageReChargeBlock(
            feeInfo.book_id,
            feeInfo.book_name,
            FromPageHelper.classifyBook(feeInfo.book_id),
            FILE.getExt(feeUi?.fileName) ?: "none"
        )
        event.setIcoins_price(feeInfo.price.toString())
        event.setIvouchers_balance(feeInfo.vouchers_balance.toString())
        event.setIcoins_balance(feeInfo.coin_balance.toString())
        event.setChapter(feeInfo.chapter_name)
        event.setCid(chapterId.toString())
        // No recharge package is chosen on this path, so the amount and recharge fields are sent
        // as "none".
        event.setPay_amount("none")
        event.setRecharge_sub_id("none")
        event.setIcoins_recharge("none")
        event.setIvouchers_recharge("none")
        event.setButton("purchase")
        event.set_auto_buy(autoBuy)
        FromPageHelper.fillFromIntent(event, this.reader.intent)
        EventTracker.trackEvent(event)
    }

    /**
     * The book id is taken from the last built state's fee result; without one the event is sent
     * with a null book id.
     */
    fun traceVipClick(purchaseId: String?) {
        var bookId: String? = null
        if (this.chapterFee != null) {
            val feeResult = this.chapterFee!!.feeResult
            if (feeResult != null && feeResult.fee_info != null) {
                bookId = feeResult.fee_info.book_id
            }
        }
        val event: EventModel = ClickReadpageVipContent(bookId, purchaseId)
        event.setEvent_time(ActivityStack.getJniTimestamp().toString())
        event.setPage_arrive_key(EnterReadPage.s_page_arrive_key)
        EventTracker.trackEvent(event)
    }

    /**
     * A share from the fee page may have earned a reward, so the fee views are asked to reload
     * their fee info; each reloads only for its own chapter.
     */
    fun onShareSuccess(chapterId: Int) {
        ReportHelper.logEventSafe(EventNeedRefreshFeeInfo("share_$chapterId"))
    }

    /**
     * The flag is set and the click reported even when doRecharge is false and no recharge screen
     * opens.
     */
    fun startRecharge(doRecharge: Boolean = true, purchaseId: String? = "0") {
        rechargeStarted = true
        if (doRecharge) {
            RechargeLauncher.launch(this.reader, "orderPlugin", purchaseId)
        }
        traceOrderClick("充值按钮")
    }

    /**
     * Reports a recharge-package tap with the chosen package, payment way and new-user bonus;
     * returns at once when the state has no fee info.
     */
    fun traceRechargeBlock(feeState: ChapterFeeState?, selectedChargeBean: ChargeBean?, rechargeWrap: RechargeWayWrapV2?, includeTopupCard: Boolean, isNewUser: Boolean) {
        val feeInfo = feeState?.feeInfo ?: return
        // Ad-unlock and VIP-only modes take the file name from the controller, other modes from
        // the loader.
        val fileName = if (APP.isAdUnlockMode() || APP.isOnlyShowVip()) {
            this.feeUi?.fileName
        } else {
            this.downloader?.fileName
        }
        val event = ClickReadPageReChargeBlock(
            feeInfo.book_id,
            feeInfo.book_name,
            FromPageHelper.classifyBook(feeInfo.book_id),
            FILE.getExt(fileName) ?: "none"
        )
        val freeInfo = feeState.feeResult
        event.setIcoins_price(freeInfo?.getRealPrice().toString())
        event.setIvouchers_balance(feeInfo.vouchers_balance.toString())
        event.setIcoins_balance(feeInfo.coin_balance.toString())
        event.setChapter(feeInfo.chapter_name)
        event.setCid(feeState.index.toString())
        var topupCardIvouchers = 0
        if (selectedChargeBean != null) {
            event.setPay_amount(selectedChargeBean.mAmoutShow)
            event.setRecharge_sub_id(selectedChargeBean.mID)
            event.setIcoins_recharge(selectedChargeBean.iCoins.toString())
            // Top-up card vouchers count only when requested and allowed: iVouchers 100 plus 50
            // card vouchers reports "150".
            topupCardIvouchers = if (includeTopupCard && selectedChargeBean.canUserTopUpCard()) selectedChargeBean.topupCardIVouchers else 0
            event.setIvouchers_recharge((selectedChargeBean.iVouchers + topupCardIvouchers).toString())
        }
        event.setPayment_method(rechargeWrap?.way?.name)
        // New users report the repository's recharge amount; others report "none".
        event.setNew_user_ivouchers(if (isNewUser) NewUserRechargeRepository.getRechargeAmount().toString() else "none")
        event.setTop_up_card_ivouchers(topupCardIvouchers.toString())
        event.setButton("purchase")
        event.set_auto_buy(autoBuy)
        EventTracker.trackEvent(event)
    }

    /**
     * Sends an order_click event as alternating key and value arguments; returns when the reader
     * has no book.
     */
    fun traceOrderClick(buttonType: String, adStatus: String = "", rechargeAmount: Int = 0, type: String = "") {
        val bookHolder = this.reader.bookHolder ?: return
        // The first paid chapter is the free count plus one: with 10 free chapters it is 11, and
        // is_purchase_id is true while the reader is on chapter 11.
        val freeChapterCount = (chapterFee?.freeChapterCount ?: 0) + 1
        val currentChapterNum = this.reader.layoutCore.chapIndexCur + 1
        SensorDataHelper.trackEvent(
            "order_click",
            "book_id",
            "" + bookHolder.bookItem.mBookID,
            "book_name",
            bookHolder.bookItem.mName,
            "chapter_id",
            currentChapterNum,
            "chapter_name",
            getChapterName(currentChapterNum - 1),
            "is_purchase_id",
            freeChapterCount == currentChapterNum,
            "begin_chapter_id",
            freeChapterCount,
            "type",
            if (chapterFee != null && chapterFee!!.isUnitCoin) "全本" else "单章",
            "button_type",
            buttonType,
            "ad_status",
            adStatus,
            "amount",
            rechargeAmount,
            "recharge_type",
            type,
            "order_version",
            "version3",
            "is_auto_purchase",
            autoBuy
        )
    }

    /**
     * Takes a zero-based index; a missing list or an index past its end gives an empty name.
     */
    fun getChapterName(chapterIndex: Int): String {
        if (chapters == null) {
            chapters = this.reader.bookHolder.getChapters(false)
        }
        return if (chapters != null && chapters!!.size > chapterIndex) {
            chapters!![chapterIndex].mName ?: ""
        } else {
            ""
        }
    }

    @JvmOverloads
    fun doContinueRead(bookId: Int, chapterId: Int, isAutoOrder: Boolean = false, watchAdId: String? = "", feeInfoBean: FeeResultBean? = null): Boolean {
        if (feeInfoBean != null) {
            // Auto-order calls leave the wait timer and the stored auto-buy choice untouched.
            if (!isAutoOrder) {
                buyController?.cancelTimer(bookId, chapterId - 1)
                AutoOrderManager.setAutoOrder(bookId, autoBuy)
            }
            if (APP.isAdUnlockMode()) {
                // A fee unit of 10 requests a download URL; other units request the chapter
                // download.
                if (feeInfoBean.fee_info.fee_unit == 10) {
                    feeUi?.requestDownloadUrl(chapterId, watchAdId)
                } else {
                    feeUi?.requestChapterDownload(chapterId, watchAdId)
                }
            } else if (feeInfoBean.fee_info.fee_unit == 10) {
                downloader?.fetchDownloadUrl(chapterId, watchAdId)
            } else {
                downloader?.requestDownloadUrl(chapterId, watchAdId, "startDownload", null)
            }
            traceOrderClick("继续阅读")
            return true
        }
        return false
    }

    @JvmOverloads
    fun showChapterFee(bookId: Int, chapterId: Int): Boolean {
        val currentState =
            getOrCreateChapterFee(bookId, chapterId)
        if (APP.isAdUnlockMode()) {
            if (feeUi == null) {
                val file = this.reader.bookHolder?.bookItem?.mFile
                if (file != null) {
                    ensureFeeUi(reader.getBookIdValue(), file, currentState)
                }
            }
            // With a fee answer the wait timer is cancelled and the auto-buy choice stored before
            // fetching.
            if (currentState.hasFeeInfo) {
                buyController?.cancelTimer(bookId, chapterId - 1)
                AutoOrderManager.setAutoOrder(bookId, autoBuy)
                if (currentState.isUnitCoin) {
                    feeUi?.requestDownloadUrl(chapterId, "")
                } else {
                    feeUi?.requestChapterDownload(chapterId, "")
                }
                return true
            }
            // Without a fee answer the fetch still starts, but the timer and auto-buy choice are
            // left alone and false is returned.
            if (currentState.isUnitCoin) {
                feeUi?.requestDownloadUrl(chapterId, "")
            } else {
                feeUi?.requestChapterDownload(chapterId, "")
            }
        } else {
            if (downloader == null) {
                val file = this.reader.bookHolder?.bookItem?.mFile
                if (file != null) {
                    ensureDownloader(this.reader.getBookIdValue(), file)
                }
            }
            // Outside ad-unlock mode the loader fetches the chapter in the same way, and the
            // result is always false.
            if (currentState.isUnitCoin) {
                downloader?.fetchDownloadUrl(chapterId, "")
            } else {
                downloader?.requestDownloadUrl(chapterId, "", "downloadChap4Md5")
            }
        }
        return false
    }
}
