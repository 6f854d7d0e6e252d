/*
 * Loads cashier, VIP, subscription and recharge data through the service inherited from
 * BaseRepository. Failures become null or a Result with code -1, and start, ok and fail events are
 * reported along the way. fetchRechargeWayList fetches the payment-way page and wraps each way
 * with a class from classifyRechargeWay and an icon from iconResForWayId. It expands ways 76 and
 * 127 into one row per stored card and keeps a non-empty server list in rechargeWayCache.
 * fetchRechargeList and fetchRechargeListRetry try that cache through buildRechargeResultForWay
 * before calling the network, so they can skip the request only after a way-list fetch has been
 * cached.
 */
package topup

import android.util.Log
import api.BaseRepository
import app.datastore.NativeRouter
import app.deeplink.AppsFlyerManager
import app.fenmeno.FenmeNoStore
import app.stats.EventLogger
import app.subscribe.ProductCache
import app.crypto.LocaleHelper
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.R
import com.torbedor.read.kt.model.SubscribePayTypeInfo
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.statistic.model.tech.traceReadFailEvent
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeAgreementResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribePayResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeResult
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.FenmeNoItem
import com.torbedor.read.kt.topup.model.PayMaxCreditCard
import com.torbedor.read.kt.topup.model.RechargeWayListV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayV2
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RechargeRepository : BaseRepository() {

    /**
     * Last non-empty server way list, with card rows already inserted. It is written only in
     * fetchRechargeWayList and read by buildRechargeResultForWay. While it is null, every
     * recharge-list lookup misses. A default-list response or a failed fetch leaves the previous
     * value in place.
     */
    private var rechargeWayCache: RechargeWayListV2Wrap? = null

    /**
     * Returns the service Result unchanged, so non-ok codes reach the caller, and null only when
     * the call throws. bid fills both the bid and book-id slots, and 1 goes where fetchVipProduct
     * passes its vipProductSpuId.
     */
    suspend fun fetchVipProductResult(from: String, is_vipone: Int = 2, bid: String? = "0"): Result<VipProductInRead>? {
        return try {
            // The sign is computed from the value sent in the book-id slot, as fetchVipProduct
            // signs its bookId.
            val signVip = NativeRouter.encodeParam(bid)
            service.getCashierList(from, is_vipone, 1, bid, bid, signVip)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Sends the order number, payer id and token with the device advertising id. A non-ok code, a
     * null body, a body of another type (the cast throws and is caught) and any other exception
     * all give null.
     */
    suspend fun fetchPaypalPayResult(orderNo: String, payerId: String, token: String, scene: String): PaypalSubscribePayResult? {
        try {
            val aaid = DeviceInfor.getAdvertisingId()
            val result = service.payPaypal(
                orderNo,
                payerId,
                token,
                scene,
                aaid
            )
            return if (result.isOk && result.body != null) {
                result.body as PaypalSubscribePayResult
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Start, ok and fail events all carry src as bookId, is_vipone as scene and bid as sceneKey,
     * so the events of one request can be matched. Returns the body on success and null otherwise;
     * the two failure paths differ only in the msg and code they log.
     */
    suspend fun fetchVipSubscribeInfo(is_vipone: Int, bid: String?, src: String? = "0") : VipSubscribeInfo? {
        try {
            // The stored deeplink source only decides signKey below. A missing store or key leaves
            // it empty.
            val mmkv = MMKV.mmkvWithID("start_flag")
            var iid = ""
            mmkv?.let {
                iid = it.decodeString("KEY_DEEPLINK_SOURCE") ?: ""
            }

            EventLogger.logInfo(
                EventLogger.EventChannel.READ.name,
                "request_vip_recharge_list_start",
                mapOf("bookId" to src.toString(),"scene" to is_vipone.toString(),"sceneKey" to bid.toString())
            )

            // For example, nothing stored or a blank string gives 1, and any non-blank source
            // gives 2.
            val signKey = if (iid.isBlank()) 1 else 2
            val aaid = DeviceInfor.getAdvertisingId()
            // Here the sign is computed from src, which is also sent to the service.
            val signVip = NativeRouter.encodeParam(src)
            val result =
                service.getVipPackageMineV2(signKey, is_vipone, bid, aaid, src, signVip)

            if (result.isOk && result.body != null) {
                EventLogger.logInfo(
                    EventLogger.EventChannel.READ.name,
                    "request_vip_recharge_list_ok",
                    mapOf("bookId" to src.toString(),"scene" to is_vipone.toString(),"sceneKey" to bid.toString())
                )
                return result.body as VipSubscribeInfo
            }
            // Non-ok path: logs the server msg with the server code before returning null.
            EventLogger.logError(
                EventLogger.EventChannel.READ.name,
                "request_vip_recharge_list_fail",
                mapOf("bookId" to src.toString(),"scene" to is_vipone.toString(),"sceneKey" to bid.toString(),"msg" to result.msg),
                result.code.toString()
            )
            return null
        } catch (e: Exception) {

            // Exception path: the stack trace goes in msg and the exception class name in the code
            // slot.
            EventLogger.logError(
                EventLogger.EventChannel.READ.name,
                "request_vip_recharge_list_fail",
                mapOf("bookId" to src.toString(),"scene" to is_vipone.toString(),"sceneKey" to bid.toString(),"msg" to Log.getStackTraceString(e)),
                e.javaClass.name
            )
            return null
        }
    }

    /**
     * Unwraps the cashier list body and returns null on a non-ok code, a null body or an
     * exception. When no bookId is given, the default "0" is both sent and signed.
     */
    suspend fun fetchVipProduct(from: String, is_vipone: Int = 2, vipProductSpuId: Int, bid: String?, bookId: String? = "0"): VipProductInRead? {
        try {
            val signVip = NativeRouter.encodeParam(bookId)
            val result =
                service.getCashierList(from, is_vipone, vipProductSpuId, bid, bookId, signVip)
            if (result.isOk && result.body != null) {
                return result.body as VipProductInRead
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Every failure, including an exception, returns null without logging.
     */
    suspend fun fetchPaypalAgreement(bid: String): PaypalSubscribeAgreementResult?{
        try {
            val result = service.getPaypalAgreementResult(bid)
            return if (result.isOk && result.body != null) {
                result.body as PaypalSubscribeAgreementResult
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * A non-ok code, a null body and an exception all return null.
     */
    suspend fun fetchPaypalSubscribeResult(token: String): PaypalSubscribeResult?{
        try {
            val result = service.checkPaypalPay(token)
            return if (result.isOk && result.body != null) {
                result.body as PaypalSubscribeResult
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Joins the customer id, the app language and each part with underscores. For example, parts
     * "home" and "36" give "<customer>_<language>_home_36".
     */
    private fun buildCacheKey(vararg parts: String): String {
        var key = "${Device.CUSTOMER_ID}_${LocaleHelper.getAppLanguage()}"
        for (item in parts) {
            key += "_$item"
        }
        return key
    }

    /**
     * Answers a recharge-list request from rechargeWayCache without a network call. The Result
     * starts at code -1 and becomes 0 only when a cached way with this id has non-empty items. A
     * null cache, an unknown id and empty items all stay at -1, and callers test isOk to decide.
     */
    fun buildRechargeResultForWay(bid: Int): Result<RechargeListBean> {
        val result = Result<RechargeListBean>()
        result.code = -1
        // Takes the first entry with the id. For 76 and 127, card rows sit before the base entry
        // but copy its items and pricing fields, so the match yields the same lists either way.
        val wrap = rechargeWayCache?.recharge_list?.firstOrNull {
            it.way.id == bid
        }
        if (wrap != null) {
            val items = wrap.way.items
            if (!items.isNullOrEmpty()) {
                val body = RechargeListBean()
                body.items = wrap.way.items
                body.act_time = wrap.way.act_time
                body.is_recharge = wrap.way.is_recharge
                body.renewcoin_items = wrap.way.renewcoin_items
                body.maxDiscountBanner = wrap.way.maxDiscountBanner
                body.vip_product_cashier_list = wrap.way.vip_product_cashier_list
                result.body = body
                result.code = 0
            } else {
                result.body = null
                result.code = -1
            }
        }
        return result
    }

    /**
     * Runs on the IO dispatcher and returns a cache hit at once. Otherwise it returns the network
     * Result whether ok or not, logging one of three outcomes: ok with items, ok without items (co
     * "200", bc "0"), or non-ok (co "200", bc the server code). A request exception is logged with
     * co "-1" and becomes a Result with code -1 and the stack trace as msg.
     */
    suspend fun fetchRechargeList(from: String, bid: Int, bookId: String?): Result<RechargeListBean> =
        withContext(Dispatchers.IO) {
            buildCacheKey(from, bid.toString())
            val cacheResult = buildRechargeResultForWay(bid)
            if (cacheResult.isOk) {
                // Way 36 results go to ProductCache on the cache path as well as the network path.
                if (bid == 36) {
                    ProductCache.cacheRechargeResult(cacheResult, true)
                }
                return@withContext cacheResult
            }
            val signVip = NativeRouter.encodeParam(bookId)
            // One map serves every event of this call. b holds bookId (empty when null) and pw
            // holds bid, and failure branches add co, bc and msg.
            val statisParams = HashMap<String, String>()
            statisParams["b"] = bookId ?: ""
            statisParams["pw"] = bid.toString()

            traceReadEvent("request_recharge_list_start", statisParams)
            return@withContext try {
                // bookId fills two slots and is also the signed value. The fixed 2 and 1 match the
                // pair fetchRechargeWayList sends in its V2 branch.
                val result = service.getRechargeListV2(
                    from,
                    bid,
                    2,
                    1,
                    bookId,
                    bookId,
                    signVip
                )
                if (result.isOk) {
                    val body = result.body as? RechargeListBean
                    // A null body, a body of another type and null items all count as zero items
                    // and log the fail event, yet the Result is still returned.
                    if ((body?.items?.size ?: 0) > 0) {
                        traceReadEvent("request_recharge_list_ok", statisParams)
                    } else {
                        statisParams["co"] = "200"
                        statisParams["bc"] = "0"
                        statisParams["msg"] = "body is null"
                        traceReadFailEvent("request_recharge_list_fail", statisParams)
                    }
                } else {
                    statisParams["co"] = "200"
                    statisParams["bc"] = result.code.toString()
                    statisParams["msg"] = result.msg
                    traceReadFailEvent("request_recharge_list_fail", statisParams)
                }
                // Runs after the events, so ProductCache gets the network Result for way 36 even
                // when it is not ok or has no items.
                if (bid == 36) {
                    ProductCache.cacheRechargeResult(result, true)
                }
                result
            } catch (e: Exception) {
                statisParams["co"] = "-1"
                statisParams["bc"] = "0"
                statisParams["msg"] = Log.getStackTraceString(e)
                app.stats.EventLogger.logError(app.stats.EventLogger.EventChannel.READ.toString(), "request_recharge_list_fail", statisParams, e.javaClass.name)

                Result<RechargeListBean>().apply {
                    this.code = -1
                    this.msg = Log.getStackTraceString(e)
                    this.body = null
                }
            }
        }

    /**
     * Same cache check, events and way-36 caching as fetchRechargeList, but the request sends only
     * from and bid with no sign, so bookId reaches only the stat map.
     */
    suspend fun fetchRechargeListRetry(from: String, bid: Int, bookId: String?): Result<RechargeListBean> =
        withContext(Dispatchers.IO) {
            buildCacheKey(from, bid.toString())
            val cacheResult = buildRechargeResultForWay(bid)
            if (cacheResult.isOk) {
                if (bid == 36) {
                    ProductCache.cacheRechargeResult(cacheResult, true)
                }
                return@withContext cacheResult
            }
            val statisParams = HashMap<String, String>()
            statisParams["b"] = bookId ?: ""
            statisParams["pw"] = bid.toString()
            traceReadEvent("request_recharge_list_start", statisParams)
            return@withContext try {
                val result = service.getRechargeListSimple(from, bid)
                if (result.isOk) {
                    val body = result.body as? RechargeListBean
                    if ((body?.items?.size ?: 0) > 0) {
                        traceReadEvent("request_recharge_list_ok", statisParams)
                    } else {
                        statisParams["co"] = "200"
                        statisParams["bc"] = "0"
                        statisParams["msg"] = "body is null"
                        traceReadFailEvent("request_recharge_list_fail", statisParams)
                    }
                } else {
                    statisParams["co"] = "200"
                    statisParams["bc"] = result.code.toString()
                    statisParams["msg"] = result.msg
                    traceReadFailEvent("request_recharge_list_fail", statisParams)
                }
                if (bid == 36) {
                    ProductCache.cacheRechargeResult(result, true)
                }
                result
            } catch (e: Exception) {
                statisParams["co"] = "-1"
                statisParams["bc"] = "0"
                statisParams["msg"] = Log.getStackTraceString(e)
                app.stats.EventLogger.logError(app.stats.EventLogger.EventChannel.READ.toString(), "request_recharge_list_fail", statisParams, e.javaClass.name)

                Result<RechargeListBean>().apply {
                    this.code = -1
                    this.msg = Log.getStackTraceString(e)
                    this.body = null
                }
            }
        }

    companion object RechargeWayMapper {

        /**
         * Way 45 gives type 3, while way 36 and every other id give type 2; for example, id 60
         * gives 2. The id and content pass through unchanged.
         */
        fun toSubscribePayType(rechargeWay: RechargeWayWrapV2): SubscribePayType {
            val type = when (rechargeWay.way.id) {
                36 -> 2
                45 -> 3
                else -> 2
            }
            return SubscribePayType(
                type,
                rechargeWay.way.id,
                rechargeWay.way.content
            )
        }

        /**
         * Builds a way wrap with the class fixed at 1 and the icon from iconResForWayId. Following
         * the argument order used for the card rows below, recordType becomes the way's name and
         * the tag its content.
         */
        fun toRechargeWayWrap(subscribePayType: SubscribePayTypeInfo): RechargeWayWrapV2 {
            val rechargeType = subscribePayType.rechargeType
            // Only rechargeType 45 gets the first label; every other value gets the second.
            val recordType = if (subscribePayType.rechargeType == 45) {
                "Paypal"
            } else {
                "Google"
            }
            val name = subscribePayType.tag
            // The if gives 0 for a non-blank tag and 1 otherwise, and xor 1 flips it. So a tag
            // with text gives 0 xor 1 = 1, and null or blank gives 1 xor 1 = 0.
            val isHot = (if (name != null && !name.isBlank()) {
                0
            } else {
                1
            }).xor(1)
            val desc = subscribePayType.tag
            val way = RechargeWayV2(1, rechargeType, recordType, isHot, desc, null)

            return RechargeWayWrapV2(way, 1, iconResForWayId(subscribePayType.rechargeType))
        }

        /**
         * 获取支付方式ID图标
         */
        fun iconResForWayId(wayId: Int): Int {
            // Some ids share an icon: 95 and 110; 98 and 119; 103, 118 and 125; 76 and 127; 77,
            // 102, 111 and 120. Any unlisted id returns -1 instead of a resource.
            return when (wayId) {
                36 -> R.drawable.topup_type_googlepay
                45 -> R.drawable.topup_type_paypal
                60 -> R.drawable.topup_type_linepay
                64 -> R.drawable.topup_type_gcash
                66 -> R.drawable.topup_type_grabpay
                57 -> R.drawable.topup_type_gopay
                58 -> R.drawable.topup_type_roduwallet
                68 -> R.drawable.topup_type_paytm
                69 -> R.drawable.topup_type_freecharge
                70 -> R.drawable.topup_type_upi
                73 -> R.drawable.topup_type_truemoveh
                74 -> R.drawable.topup_type_truemoney
                75 -> R.drawable.topup_type_huaweipay

                78 -> R.drawable.pay_way_upi
                79 -> R.drawable.pay_way_phonepe
                80 -> R.drawable.pay_way_mobikwik
                81 -> R.drawable.pay_way_alipayhk
                82 -> R.drawable.pay_way_wechat
                83 -> R.drawable.pay_way_seveneleven
                84 -> R.drawable.pay_way_familymart
                85 -> R.drawable.pay_way_hilife
                86 -> R.drawable.pay_way_ok_mart
                87 -> R.drawable.pay_way_va_ys
                88 -> R.drawable.pay_way_va_fb
                89 -> R.drawable.pay_way_gopay
                90 -> R.drawable.pay_way_ovo
                91 -> R.drawable.pay_way_dana
                92 -> R.drawable.pay_way_dokuwallet
                93 -> R.drawable.pay_way_linkaja
                94 -> R.drawable.pay_way_akulaku
                95, 110 -> R.drawable.pay_way_shopeepay
                96 -> R.drawable.pay_way_bri
                97 -> R.drawable.pay_way_danamon
                98, 119 -> R.drawable.pay_way_maybank_qr_online
                99 -> R.drawable.pay_way_permate
                100 -> R.drawable.pay_way_bank_transfer
                101 -> R.drawable.pay_way_alfamart
                103, 118, 125 -> R.drawable.pay_way_grabpay
                104 -> R.drawable.pay_way_dragonpay
                105 -> R.drawable.pay_way_gcash

                106 -> R.drawable.pay_way_paymaya
                107 -> R.drawable.pay_way_true_money
                108 -> R.drawable.pay_way_prompt_pay

                109 -> R.drawable.pay_way_rabbit_linepay
                112 -> R.drawable.pay_way_scb
                113 -> R.drawable.pay_way_bay
                114 -> R.drawable.pay_way_ktb
                115 -> R.drawable.pay_way_kbank
                116 -> R.drawable.pay_way_boost
                117 -> R.drawable.pay_way_touchngo
                121 -> R.drawable.pay_way_atmonline
                122 -> R.drawable.pay_way_nlwallet
                123 -> R.drawable.pay_way_enets
                124 -> R.drawable.pay_way_paynow
                126 -> R.drawable.pay_way_fpx

                //credit card
                76, 127 -> R.drawable.pay_way_add_card

                128 -> R.drawable.pay_way_pix //pix
                129 -> R.drawable.pay_way_ame //ame
                130 -> R.drawable.pay_way_picpay //picpay
                131 -> R.drawable.pay_way_pagseguro //pagbank
                132 -> R.drawable.pay_way_nupay //nupay
                77, 102, 111, 120 ->
                    R.drawable.pay_way_internetbank_1002 //online bank transfer
                else -> -1
            }
        }
    }

    /**
     * The sign is computed from sceneKey before switching to the IO dispatcher and is sent by both
     * request variants. No exception is caught here, so a failing request reaches the caller,
     * unlike in the recharge-list methods.
     */
    suspend fun fetchRechargeWayList(isV2: Boolean, sceneKey: String?): RechargeWayListV2Wrap? {
        val signVip: String = NativeRouter.encodeParam(sceneKey)
        return withContext(Dispatchers.IO) {
            // Both variants send the attribution source and the stored deeplink source; a missing
            // store or key sends an empty string.
            val appsFlyerSource = AppsFlyerManager.getCurrentSource()
            val startFlagMMKV = MMKV.mmkvWithID("start_flag")
            val deeplinkSource = startFlagMMKV?.decodeString("KEY_DEEPLINK_SOURCE") ?: ""
            traceReadEvent("request_charge_way_start", sceneKey, null)
            // The non-V2 request sends 0, 0 and empty scene strings, and the V2 one sends 2, 1 and
            // sceneKey twice.
            val result = if (!isV2) {
                service.getRechargePageV3(
                    appsFlyerSource,
                    deeplinkSource,
                    0,
                    0,
                    "",
                    "",
                    signVip
                )
            } else {
                service.getRechargePageV3(
                    appsFlyerSource,
                    deeplinkSource,
                    2,
                    1,
                    sceneKey,
                    sceneKey,
                    signVip
                )
            }

            // There are three outcomes: a wrap; null after a "body is null" event when the body is
            // not a RechargeWayListV2; or null after a fail event carrying the server code and
            // msg.
            if (result.isOk && result.body != null) {
                val wrap = (result.body as? RechargeWayListV2)?.let { body ->
                    traceReadEvent("request_charge_way_ok", sceneKey, null)
                    // A null or empty server list is replaced by RechargeWayV2.defaultRechargeWay.
                    // That wrap is returned but not cached, so recharge-list calls then hit the
                    // network unless an earlier list is cached.
                    if (body.recharge_list.isNullOrEmpty()) {
                        //服务端返回列表为空，则构建默认充值列表
                        RechargeWayListV2Wrap(
                            body.show_type,
                            buildWayWrapList(
                                RechargeWayListV2(
                                    3,
                                    RechargeWayV2.defaultRechargeWay.toMutableList(),
                                    null,
                                    body.doubleFold
                                )
                            )
                        )
                    } else {
                        RechargeWayListV2Wrap(
                            body.show_type,
                            buildWayWrapList(body),
                            body.doubleFold
                        ).also {
                            // Only a real server list is cached, already expanded with card rows.
                            rechargeWayCache = it
                        }
                    }
                }
                if (wrap == null) {
                    traceReadFailEvent("request_charge_way_fail", sceneKey, null, "200", "0", "body is null")
                    return@withContext null
                }
                return@withContext wrap
            }
            traceReadFailEvent("request_charge_way_fail", sceneKey, null, "200", result.code.toString(), result.msg ?: "")
            null
        }
    }

    /**
     * when takes the first matching branch. The listed ids give 1, 76 gives 3, 77 to 126 give 2,
     * 127 to 132 give 3, and everything else gives 4. For example, 60 gives 1, 100 gives 2, 130
     * gives 3, and 75, though it has an icon, gives 4.
     */
    fun classifyRechargeWay(id: Int): Int {
        val payway = when (id) {
            36,
            45,
            60,
            64,
            66,
            73,
            57,
            58,
            68,
            69,
            70,
            74 -> 1

            76 -> 3

            in 77 until 127 -> 2

            127 -> 3

            in 128 until 133 -> 3

            else -> 4
        }
        return payway
    }

    /**
     * Keeps the server order, then expands way 76 into stored-card rows and way 127 into the
     * paymentTokenID cards. The 127 index is searched after the 76 rows are added, so those
     * insertions cannot shift it. A null body yields an empty list, on which both injections
     * return early.
     */
    private fun buildWayWrapList(body: RechargeWayListV2?): List<RechargeWayWrapV2> {
        val list = ArrayList<RechargeWayWrapV2>()
        body?.recharge_list?.forEach {
            list.add(
                RechargeWayWrapV2(
                    it,
                    classifyRechargeWay(it.id),
                    iconResForWayId(it.id)
                )
            )
        }
        injectMastCards(list)
        injectCreditCards(list, body?.paymentTokenID)
        return list
    }

    /**
     * 加载MastCard卡列表
     */
    private fun loadMastCards(): List<FenmeNoItem> {
        // Loads the store only when its in-memory list is empty. It returns a new list sorted by
        // time ascending and leaves the store's list unchanged.
        if (FenmeNoStore.cards.isEmpty()) {
            FenmeNoStore.loadCards()
        }
        return FenmeNoStore.cards.sortedBy { it.time }
    }

    private fun injectMastCards(wayWrapList: ArrayList<RechargeWayWrapV2>) {
        // Acts on the first way 76 only. Its title becomes credit_debit_card, or add_new_card when
        // cards exist; in that case is_hot is cleared after the original is saved for the card
        // rows.
        val fenmeNoWayIndex = wayWrapList.indexOfFirst {
            it.way.id == 76
        }
        if (fenmeNoWayIndex < 0) {
            return
        }
        wayWrapList[fenmeNoWayIndex].way.name = APP.getString(R.string.credit_debit_card)
        val mastCards = loadMastCards()
        val origIsHot = wayWrapList[fenmeNoWayIndex].way.is_hot
        val content = wayWrapList[fenmeNoWayIndex].way.content
        if (!mastCards.isNullOrEmpty()) {
            wayWrapList[fenmeNoWayIndex].way.name = APP.getString(R.string.add_new_card)
            wayWrapList[fenmeNoWayIndex].way.is_hot = 0
        }
        // Each card is added at the same index and pushes earlier ones down. With older card A and
        // newer card B, the list goes [A, base], then [B, A, base], newest first. Every card row
        // carries the original is_hot.
        mastCards.forEach { card ->
            var name = card.number
            // Text longer than 8 characters breaks after the eighth, so "ABCDEFGHIJ" becomes
            // "ABCDEFGH\nIJ".
            if (name.length > 8) {
                name = card.number.substring(0, 8) + "\n" + card.number.substring(8)
            }
            // The prefix differs from the one used for way 127 cards, so the token string records
            // which store it came from.
            val paymentTokenID = "fenmeNoToken://${card.token}"
            val rechargeWay = RechargeWayV2(
                0,
                76,
                name,
                origIsHot,
                content,
                paymentTokenID
            )
            // Copies the base way's items and pricing fields, so a cache lookup by 76 returns the
            // same lists whichever row matches.
            rechargeWay.items = wayWrapList[fenmeNoWayIndex].way.items
            rechargeWay.act_time = wayWrapList[fenmeNoWayIndex].way.act_time
            rechargeWay.renewcoin_items = wayWrapList[fenmeNoWayIndex].way.renewcoin_items
            rechargeWay.is_recharge = wayWrapList[fenmeNoWayIndex].way.is_recharge
            rechargeWay.vip_product_cashier_list = wayWrapList[fenmeNoWayIndex].way.vip_product_cashier_list
            rechargeWay.maxDiscountBanner = wayWrapList[fenmeNoWayIndex].way.maxDiscountBanner
            // Class 3 matches classifyRechargeWay(76), and the icon follows the card type.
            wayWrapList.add(
                fenmeNoWayIndex, RechargeWayWrapV2(
                    rechargeWay,
                    3,
                    cardIconRes(card.cardType)
                )
            )
        }
    }

    /**
     * 注入信用卡列表
     */
    private fun injectCreditCards(wayWrapList: ArrayList<RechargeWayWrapV2>, creditCards: List<PayMaxCreditCard?>?) {
        // Acts on the first way 127 only. Its title becomes credit_debit_card even with no cards;
        // with cards it becomes add_new_card and its is_hot is cleared after being saved.
        val cardWayIndex = wayWrapList.indexOfFirst {
            it.way.id == 127
        }
        if (cardWayIndex < 0) {
            return
        }
        wayWrapList[cardWayIndex].way.name = APP.getString(R.string.credit_debit_card)
        if (creditCards.isNullOrEmpty()) {
            return
        }

        val origIsHot = wayWrapList[cardWayIndex].way.is_hot
        val content = wayWrapList[cardWayIndex].way.content
        wayWrapList[cardWayIndex].way.name = APP.getString(R.string.add_new_card)
        wayWrapList[cardWayIndex].way.is_hot = 0

        // Null entries are skipped. Each card goes in at cardWayIndex plus its index, so [c0, c1]
        // gives [c0, base], then [c0, c1, base], keeping server order before the base entry.
        creditCards.forEachIndexed { index, card ->
            if (card == null) return@forEachIndexed
            var name = card.cardInfo
            if (name.length > 8) {
                name = card.cardInfo.substring(0, 8) + "\n" + card.cardInfo.substring(8)
            }
            // Only the card at index 0 inherits the base way's is_hot; later cards get 0.
            val isHot = if (index == 0) {
                origIsHot
            } else {
                0
            }
            val paymentTokenID = "payMaxCardToken://${card.paymentTokenID}"
            val rechargeWay = RechargeWayV2(
                0,
                127,
                name,
                isHot,
                content,
                paymentTokenID
            )
            // Same copy as for way 76 rows, so lookups by 127 stay consistent.
            rechargeWay.items = wayWrapList[cardWayIndex].way.items
            rechargeWay.act_time = wayWrapList[cardWayIndex].way.act_time
            rechargeWay.renewcoin_items = wayWrapList[cardWayIndex].way.renewcoin_items
            rechargeWay.is_recharge = wayWrapList[cardWayIndex].way.is_recharge
            rechargeWay.vip_product_cashier_list = wayWrapList[cardWayIndex].way.vip_product_cashier_list
            rechargeWay.maxDiscountBanner = wayWrapList[cardWayIndex].way.maxDiscountBanner
            wayWrapList.add(
                cardWayIndex + index,
                RechargeWayWrapV2(
                    rechargeWay,
                    3,
                    cardIconRes(card.cardType)
                )
            )
        }
    }

    /**
     * 根据卡类型获取卡图标资源ID
     */
    fun cardIconRes(cardType: Int): Int {
        // Card types 1 to 4 each have their own drawable. Any other type falls back to the
        // add-card drawable, which iconResForWayId also returns for ways 76 and 127.
        return when (cardType) {
            1 -> R.drawable.pay_way_mast_card
            2 -> R.drawable.pay_way_visa
            3 -> R.drawable.pay_way_union_pay
            4 -> R.drawable.pay_way_jcb
            else -> R.drawable.pay_way_add_card
        }
    }

    fun clearState() {

    }

    fun prefetch() {

    }
}
