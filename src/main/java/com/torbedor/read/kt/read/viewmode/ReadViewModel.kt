/*
 * Backs the reader's paid-chapter screens: it loads the book price, discount banner and fully
 * subscribed chapter ids, fetches fee templates and fee-page aggregations, runs purchases, and
 * picks the top-right activity entry. Each loader launches a coroutine in viewModelScope and
 * delivers results in one of two ways: by posting to a MutableLiveData field, or by invoking a
 * caller-supplied listener. bookPrice serves as a shared cache. The fee requests read fee_unit
 * from it, and they fetch and post the price themselves when it is still empty. Failures are
 * either swallowed silently or reported as READ trace events. loadBookPrice chains into
 * loadMaxDiscountBanner once the price arrives.
 */
package com.torbedor.read.kt.read.viewmode

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.BookFeeRepository
import api.RetainRepository
import api.ReadRepository
import app.autoorder.AutoOrderManager
import app.readtime.ReadPageRightCornerActivityType
import app.stats.EventLogger
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.ActivityEntryInfo
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.await
import vip.VipStatusHub

class ReadViewModel : ViewModel() {

    /**
     * Holds the last banner from a successful response only; failed or thrown requests leave any
     * earlier value in place.
     */
    var maxDiscountBanner = MutableLiveData<MaxDiscountBanner>()
    /**
     * Shared price cache read through .value by every fee request; because writers use postValue
     * from background coroutines, a request started right after another may still see null and
     * fetch the price again.
     */
    var bookPrice = MutableLiveData<BookPrice>()
    var repository = BookFeeRepository()

    /**
     * Yields an empty string both before any banner has loaded and when the loaded banner has no
     * discount text.
     */
    fun getMaxDiscountStr(): String {
        return maxDiscountBanner.value?.maxDiscountStr ?: ""
    }

    /**
     * Shared by both purchase loaders and returned by each, so an observer sees results of either
     * one; failures post null, so observers must handle a null value.
     */
    var feeResult = MutableLiveData<FeeResultBean>()

    /**
     * 记录批量订阅(全订阅)信息
     */
    var userAssetChapterIds = MutableLiveData<UserAssetChapterIds>()
    var api = ReadRepository()

    /**
     * 获取资产下发的全订阅章节ID
     */
    fun loadUserAssetChapterIds(bookId: String): MutableLiveData<UserAssetChapterIds> {
        // Runs on viewModelScope's default dispatcher and is cancelled with the ViewModel; the
        // LiveData is returned before the value arrives.
        viewModelScope.launch {
            try {
                val value = api.fetchUserAssetChapterIds(bookId)
                // A non-OK response or an exception posts nothing, so observers get no failure
                // signal and keep the previous value.
                if (value.isOk) {
                    userAssetChapterIds.postValue(value.body)
                }
            } catch (tr: Exception) {

            }
        }
        return userAssetChapterIds
    }

    /**
     * 最大优惠金额 活动信息
     */
    fun loadMaxDiscountBanner(bookId: String): MutableLiveData<MaxDiscountBanner> {
        viewModelScope.launch {
            try {
                val value = repository.fetchMaxDiscountBanner(bookId)
                if (value.isOk) {
                    maxDiscountBanner.postValue(value.body)
                }
            } catch (tr: Exception) {

            }
        }
        return maxDiscountBanner
    }

    /**
     * 获取书籍价格
     * @param bookId 书籍ID
     * 上方的 网络请求回调回来后会触发 接下来的网络请求
     *
     * 如果只显示VIP，则不进行 loadMaxDiscountBanner接口调用
     */
    fun loadBookPrice(bookId: String) = bookPrice.also {
        viewModelScope.launch {
            try {
                val value = repository.fetchBookPrice(bookId)
                if (value.isOk) {
                    bookPrice.postValue(value.body)
                    //非只显示VIP才拉取
                    if (!APP.isOnlyShowVip()) {
                        // The banner request starts only after a successful price fetch, as a
                        // separate coroutine, and is skipped entirely in VIP-only mode.
                        loadMaxDiscountBanner(bookId)
                    }
                }
            } catch (tr: Exception) {

            }
        }
    }

    /**
     * 获取当前章节价格
     * @param bookId 书籍ID
     * @param chapterId 章节ID
     * 此处 用 via作为 打点字段
     */
    fun requestFeeTpl(
        bookId: String, chapterId: String, via: String,
        listener: ((com.torbedor.iReader.nativeBookStore.model.Result<FeeResultBean>?) -> Unit)?
    ) {
        // Runs on IO, and the listener is invoked on that IO thread, so callers touching views
        // must switch to the main thread themselves.
        viewModelScope.launch(Dispatchers.IO) {
            // A cached price with a null fee_unit leaves feeUnit null here; the call below then
            // falls back to 20.
            var feeUnit: Int? = bookPrice.value?.fee_unit
            // The price is fetched only when nothing is cached; a cached price is never refreshed
            // by this method.
            if (bookPrice.value == null) {
                try {
                    val value = repository.fetchBookPrice(bookId)
                    if (value.isOk) {
                        bookPrice.postValue(value.body)
                        // If the fetch is not OK or throws, feeUnit stays null and becomes 20 at
                        // the request.
                        feeUnit = value.body?.fee_unit ?: 20
                    }
                } catch (e: Exception) {

                }
            }
            val result = try {
                traceReadEvent(
                    "request_feetpl_start",
                    bookId = bookId,
                    chapterId = chapterId,
                    searchKey = via
                )
                // apply returns the Result itself, so the listener receives it whether or not it
                // is OK; only the logging depends on the outcome.
                api.fetchFeeTpl(bookId, chapterId, feeUnit ?: 20, "").apply {
                    val map = HashMap<String, String>()
                    map["b"] = bookId
                    map["c"] = chapterId

                    if (this.isOk && this.body != null) {
                        map["ft"] = body?.run {
                            when {
                                // Event code for ft: a free chapter gives -1, one needing a top-up
                                // gives 3, and anything else counts as purchasable and gives 2.
                                this.isFree == true -> { //免费章节
                                    "-1"
                                }
                                this.isNeedRecharge == true -> {// 需要充值
                                    "3"
                                }
                                else -> {// 可购买
                                    "2"
                                }
                            }
                        } ?: "-1"
                        // bookId.toInt() throws on a non-numeric id; the catch below then turns
                        // even a successful response into a null result and a fail event.
                        map["auto"] = AutoOrderManager.isAutoOrderFast(bookId.toInt()).toString()
                        traceReadEvent("request_feetpl_ok", map, searchKey = via)
                    } else {
                        // The fail event carries the server's code and msg, with a fixed "0" in
                        // the fourth position.
                        traceReadFailEvent(
                            "request_feetpl_fail",
                            bookId,
                            chapterId,
                            "0",
                            this.code.toString(),
                            this.msg,
                            via
                        )
                    }
                }
            } catch (e: Exception) {
                // The exception path logs code "0" and the full stack trace as the message.
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId,
                    chapterId,
                    "0",
                    "0",
                    Log.getStackTraceString(e),
                    via
                )
                // null tells the listener an exception occurred, as distinct from a non-OK Result,
                // which is passed through unchanged.
                null
            }
            listener?.invoke(result)
        }
    }

    /**
     * Identical to requestFeeTpl in price caching, fallback unit and event logging, except that it
     * calls fetchFeeTplForCallback; changes to one usually need mirroring in the other.
     */
    fun requestFeeTplCallback(
        bookId: String, chapterId: String, via: String,
        listener: ((com.torbedor.iReader.nativeBookStore.model.Result<FeeResultBean>?) -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var feeUnit: Int? = bookPrice.value?.fee_unit
            if (bookPrice.value == null) {
                try {
                    val value = repository.fetchBookPrice(bookId)
                    if (value.isOk) {
                        bookPrice.postValue(value.body)
                        feeUnit = value.body?.fee_unit ?: 20
                    }
                } catch (e: Exception) {

                }
            }
            val result = try {
                traceReadEvent(
                    "request_feetpl_start",
                    bookId = bookId,
                    chapterId = chapterId,
                    searchKey = via
                )
                // Same arguments as in requestFeeTpl: the resolved fee unit, defaulting to 20, and
                // an empty last argument.
                api.fetchFeeTplForCallback(bookId, chapterId, feeUnit ?: 20, "").apply {
                    val map = HashMap<String, String>()
                    map["b"] = bookId
                    map["c"] = chapterId

                    if (this.isOk && this.body != null) {
                        map["ft"] = body?.run {
                            when {
                                this.isFree == true -> { //免费章节
                                    "-1"
                                }
                                this.isNeedRecharge == true -> {// 需要充值
                                    "3"
                                }
                                else -> {// 可购买
                                    "2"
                                }
                            }
                        } ?: "-1"
                        map["auto"] = AutoOrderManager.isAutoOrderFast(bookId.toInt()).toString()
                        traceReadEvent("request_feetpl_ok", map, searchKey = via)
                    } else {
                        traceReadFailEvent(
                            "request_feetpl_fail",
                            bookId,
                            chapterId,
                            "0",
                            this.code.toString(),
                            this.msg,
                            via
                        )
                    }
                }
            } catch (e: Exception) {
                traceReadFailEvent(
                    "request_feetpl_fail",
                    bookId,
                    chapterId,
                    "0",
                    "0",
                    Log.getStackTraceString(e),
                    via
                )
                null
            }
            // Receives the Result, or null after an exception, on the IO thread.
            listener?.invoke(result)
        }
    }

    /**
     * 新世界
     * 获取 章节价格  带章节金额、免费提示  用于付费页面
     * @param bookId String 书籍ID
     * @param chapterIndex Int 书籍目录
     * @param curIndex Int 当前章节
     * @param source String? 来源页面 打点字段使用
     * @param listener Function1<Result<ReadFeePageAggregationInNovelWorld?>?, Unit>? datamodel
     */
    fun requestFeeAggregationInNovelWorld(
        bookId: String,
        chapterIndex: Int, curIndex: Int, source: String? = null,
        listener: ((com.torbedor.iReader.nativeBookStore.model.Result<ReadFeePageAggregationInNovelWorld>?) -> Unit)?
    ) {
        // Fee-page aggregation for the NovelWorld model; apart from the endpoint and body type it
        // matches requestFeeAggregation.
        viewModelScope.launch(Dispatchers.IO) {
            var feeUnit: Int? = bookPrice.value?.fee_unit
            if (bookPrice.value == null) {
                // Unlike the fee-template methods, the default of 20 is set before fetching, so a
                // failed fetch leaves 20 rather than null.
                feeUnit = 20
                try {
                    val value = repository.fetchBookPrice(bookId)
                    if (value.isOk) {
                        bookPrice.postValue(value.body)
                        feeUnit = value.body?.fee_unit ?: 20
                    }
                } catch (e: Exception) {

                }
            }
            // One map feeds the start, ok and fail events, so later events carry b, c and curC
            // plus the keys added along the way.
            val map = HashMap<String, String>()
            map["b"] = bookId
            // Here c is the chapter index, not a chapter id as in the fee-template events.
            map["c"] = chapterIndex.toString()
            map["curC"] = curIndex.toString()
            val list = try {
                EventLogger.logInfo(
                    EventLogger.EventChannel.READ.name,
                    "request_feetpl_aggregation_start",
                    map,
                    eventId = source,
                )
                // 最后一个参数：价格单位为 10 时传 1，否则传 0
                api.fetchFeeAggregationInNovelWorld(
                    bookId,
                    chapterIndex.toString(),
                    1,
                    1,
                    if (feeUnit == 10) 1 else 0
                ).apply {
                    if (this.isOk && this.body != null) {
                        // ft comes from the nested chapter fee template, not from the aggregation
                        // itself.
                        val list = body?.getChapterFeeTpl
                        map["ft"] = list?.run {
                            when {
                                this.isFree == true -> { //免费章节
                                    "-1"
                                }
                                this.isNeedRecharge == true -> {// 需要充值
                                    "3"
                                }
                                else -> {// 可购买
                                    "2"
                                }
                            }
                        } ?: "2"
                        map["auto"] = AutoOrderManager.isAutoOrderFast(bookId.toInt()).toString()
                        EventLogger.logInfo(
                            EventLogger.EventChannel.READ.name,
                            "request_feetpl_aggregation_ok",
                            map,
                            eventId = source,
                        )
                    } else {
                        // Response failures record the server code under bc; the exception path
                        // instead records -1 under co.
                        map["bc"] = this.code.toString()
                        map["msg"] = this.msg
                        EventLogger.logError(
                            EventLogger.EventChannel.READ.name,
                            "request_feetpl_aggregation_fail",
                            map,
                            eventId = source,
                        )
                    }
                }
            } catch (e: Exception) {
                map["co"] = "-1"
                map["msg"] = Log.getStackTraceString(e)
                EventLogger.logError(
                    EventLogger.EventChannel.READ.name,
                    "request_feetpl_aggregation_fail",
                    map,
                    eventId = source,
                )
                null
            }
            // The listener gets the Result, or null when an exception was thrown, on the IO
            // thread.
            listener?.invoke(list)
        }
    }

    /**
     * 获取 章节价格  带章节金额、免费提示  用于付费页面
     * @param bookId String 书籍ID
     * @param chapterIndex Int 书籍目录
     * @param curIndex Int 当前章节
     * @param source String? 来源页面 打点字段使用
     * @param listener Function1<Result<ReadFeePageAggregation?>?, Unit>? datamodel
     */
    fun requestFeeAggregation(
        bookId: String,
        chapterIndex: Int, curIndex: Int, source: String? = null,
        listener: ((com.torbedor.iReader.nativeBookStore.model.Result<ReadFeePageAggregation>?) -> Unit)?
    ) {
        // Same flow as requestFeeAggregationInNovelWorld, but calling fetchFeeAggregation and
        // returning ReadFeePageAggregation.
        viewModelScope.launch(Dispatchers.IO) {
            var feeUnit: Int? = bookPrice.value?.fee_unit
            if (bookPrice.value == null) {
                feeUnit = 20
                try {
                    val value = repository.fetchBookPrice(bookId)
                    if (value.isOk) {
                        bookPrice.postValue(value.body)
                        feeUnit = value.body?.fee_unit ?: 20
                    }
                } catch (e: Exception) {

                }
            }
            val map = HashMap<String, String>()
            map["b"] = bookId
            map["c"] = chapterIndex.toString()
            map["curC"] = curIndex.toString()
            val list = try {
                EventLogger.logInfo(
                    EventLogger.EventChannel.READ.name,
                    "request_feetpl_aggregation_start",
                    map,
                    eventId = source,
                )
                // 最后一个参数：价格单位为 10 时传 1，否则传 0
                api.fetchFeeAggregation(
                    bookId,
                    chapterIndex.toString(),
                    1,
                    1,
                    if (feeUnit == 10) 1 else 0
                ).apply {
                    // Non-OK or empty-body responses skip ft and auto and go to the fail event.
                    if (this.isOk && this.body != null) {
                        val list = body?.getChapterFeeTpl
                        map["ft"] = list?.run {
                            when {
                                this.isFree == true -> { //免费章节
                                    "-1"
                                }
                                this.isNeedRecharge == true -> {// 需要充值
                                    "3"
                                }
                                else -> {// 可购买
                                    "2"
                                }
                            }
                        } ?: "2"
                        map["auto"] = AutoOrderManager.isAutoOrderFast(bookId.toInt()).toString()
                        EventLogger.logInfo(
                            EventLogger.EventChannel.READ.name,
                            "request_feetpl_aggregation_ok",
                            map,
                            eventId = source,
                        )
                    } else {
                        map["bc"] = this.code.toString()
                        map["msg"] = this.msg
                        EventLogger.logError(
                            EventLogger.EventChannel.READ.name,
                            "request_feetpl_aggregation_fail",
                            map,
                            eventId = source,
                        )
                    }
                }
            } catch (e: Exception) {
                map["co"] = "-1"
                map["msg"] = Log.getStackTraceString(e)
                EventLogger.logError(
                    EventLogger.EventChannel.READ.name,
                    "request_feetpl_aggregation_fail",
                    map,
                    eventId = source,
                )
                null
            }
            listener?.invoke(list)
        }
    }

    /**
     *  购买 整本
     *  @param bookId 书籍ID
     *  @param payChapterId 当前章节ID
     *  @return MutableLiveData<FeeResultBean>
     */
    fun loadFeeResult(bookId: String, payChapterId: String?): MutableLiveData<FeeResultBean> {
        viewModelScope.launch {
            try {
                // Normal mode calls purchaseBook, while VIP-only mode calls fetchFeeResult; in
                // both cases a null payChapterId is sent as an empty string.
                val value = if (!APP.isOnlyShowVip()) repository.purchaseBook(
                    bookId,
                    payChapterId ?: ""
                ) else repository.fetchFeeResult(
                    bookId,
                    payChapterId ?: ""
                )
                if (value.isOk) {
                    feeResult.postValue(value.body)
                } else {
                    // Posting null for a non-OK response lets observers tell a finished failure
                    // apart from no reply yet.
                    feeResult.postValue(null)
                }
            } catch (tr: Exception) {
                feeResult.postValue(null)
            }
        }
        return feeResult
    }

    /**
     *  购买 多章
     *  @param bookId 书籍ID
     *  @param payChapterId 当前章节ID
     *  @param chapterCount 购买章节数量
     *  @param prePageInfo 数据上报相关
     *  @return MutableLiveData<FeeResultBean>
     */
    fun loadFeeResultForPage(
        bookId: String,
        payChapterId: String,
        chapterCount: Int,
        prePageInfo: String
    ): MutableLiveData<FeeResultBean> {
        viewModelScope.launch {
            try {
                // Normal mode calls purchaseBookChapter and VIP-only mode calls purchaseChapters,
                // both with the same four arguments.
                val body = if (!APP.isOnlyShowVip()) repository.purchaseBookChapter(
                    bookId,
                    payChapterId,
                    chapterCount,
                    prePageInfo
                ) else repository.purchaseChapters(
                    bookId,
                    payChapterId,
                    chapterCount,
                    prePageInfo
                )
                if (body.isOk) {
                    feeResult.postValue(body.body)
                } else {
                    feeResult.postValue(null)
                }
            } catch (tr: Exception) {
                // Exceptions also post null, so each call ends in exactly one post.
                feeResult.postValue(null)
            }
        }
        return feeResult
    }


    /**
     * Carries the selected corner entry. Its type codes are set in loadActivityEntry: 5 VIP, 1
     * read-time task, 2 lucky draw, 3 reward video, 4 nothing to show.
     */
    val activityEntryLiveData: MutableLiveData<ReadPageRightCornerActivityType> = MutableLiveData()

    /**
     * A plain field rather than LiveData, written and read directly by callers with no thread
     * hand-off.
     */
    private var popupShowing = false

    /** Set while a reader popup (e.g. the rewarded-video dialog) is showing. */
    fun setPopupShowing(showing: Boolean) {
        popupShowing = showing
    }

    fun isPopupShowing(): Boolean = popupShowing

    /** Whether the read-time task prompt shows; false once the task's countdown has finished. */
    val promptVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun setPromptVisible(visible: Boolean) {
        // Uses postValue, so the change reaches observers asynchronously and may be called from
        // any thread.
        promptVisibleLiveData.postValue(visible)
    }

    /***
     *  只显示VIP时不请求阅读任务，不请求抽奖活动
     *  当年请求执行优先级 ：阅读任务 =》抽奖活动 =》视频激励
     */
    fun loadActivityEntry(isDelay: Boolean) {
        // Each branch posts at most one entry and then returns, which is what enforces the
        // priority order; an exception anywhere posts nothing at all.
        viewModelScope.launch {
            try {
                //只显示VIP，只请求会员入口
                if (APP.isOnlyShowVip()) {
                    // In VIP-only mode neither the task nor the activity request is made, and type
                    // 5 carries the current VIP info.
                    activityEntryLiveData.postValue(
                        ReadPageRightCornerActivityType(
                            5,
                            VipStatusHub.getVipInfo()
                        )
                    )
                    return@launch
                }
                //有阅读任务时直接返回，不再请求后续活动
                val readTimeTask = api.fetchReadTimeTask()
                // A non-null task ends the chain whether the post is immediate or delayed, so
                // activities are never fetched while a task exists.
                readTimeTask?.let {
                    if (isDelay) {
                        // Delays the post by 8 seconds through APP.runDelayed; the coroutine
                        // returns at once without waiting.
                        APP.runDelayed(8 * 1000L) {
                            activityEntryLiveData.postValue(
                                ReadPageRightCornerActivityType(
                                    1,
                                    readTimeTask
                                )
                            )
                        }
                    } else {
                        activityEntryLiveData.postValue(
                            ReadPageRightCornerActivityType(
                                1,
                                readTimeTask
                            )
                        )
                    }
                    return@launch
                }
                //请求抽奖活动
                val value = (RetainRepository().activityEntry as Call<Result<ActivityEntryInfo>>).await()
                // When both activities are present, the lucky draw wins over the reward video.
                if (value.isOk && value.body?.luck_draw_activity != null) {
                    activityEntryLiveData.postValue(
                        ReadPageRightCornerActivityType(
                            2,
                            value.body?.luck_draw_activity
                        )
                    )
                    return@launch
                }
                //请求视频激励活动
                if (value.isOk && value.body?.reward_video_activity != null) {
                    activityEntryLiveData.postValue(
                        ReadPageRightCornerActivityType(
                            3,
                            value.body?.reward_video_activity
                        )
                    )
                    return@launch
                }

                // Reached when the response is not OK or carries neither activity, giving
                // observers an explicit empty entry instead of silence.
                activityEntryLiveData.postValue(ReadPageRightCornerActivityType(4, null))
            } catch (tr: Exception) {

            }
        }
    }

}
