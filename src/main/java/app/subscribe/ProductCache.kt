package app.subscribe

import app.datastore.PayManager
import app.deeplink.AppsFlyerManager
import app.stats.EventLogger
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import topup.RechargeRepository

/**
 * 商品信息缓存管理类
 * 用于管理充值页面的商品信息缓存，包括SKU详情获取、缓存刷新等
 */
object ProductCache {

    /** SKU详情缓存，Key为商品ID */
    private val skuDetailCache = ConcurrentHashMap<String, SkuDetails>()

    /** 商品详情缓存，Key为商品ID */
    private val productDetailCache = ConcurrentHashMap<String, SkuDetails>()

    /** 最近一次刷新充值缓存的时间戳（毫秒） */
    private var lastUpdateTime: Long = 0L

    /**
     * 获取指定商品的SKU详情
     * 从缓存中获取SKU详情，如果缓存中不存在则返回null
     * @param productId 商品ID
     * @return SKU详情，如果商品ID为空或缓存中不存在则返回null
     */
    fun getSkuDetail(productId: String): SkuDetails? {
        // 检查商品ID是否为空
        if( productId.isBlank()){
            return null
        }
        // 从缓存中查找并返回
        return skuDetailCache[productId]
    }

    /**
     * 存储SKU详情到缓存
     * 将SKU详情存储到缓存中，供后续查询使用
     * @param productId 商品ID，不能为空
     * @param skuDetail SKU详情对象，不能为null
     */
    fun putSkuDetail(productId: String?, skuDetail: SkuDetails?) {
        // 检查参数有效性
        if(!productId.isNullOrBlank() && skuDetail!=null){
            // 存储到缓存中
            skuDetailCache[productId] = skuDetail
        }
    }

    /**
     * 获取商品详情
     * 从商品详情缓存中获取指定商品的详情信息
     * @param productId 商品ID
     * @return 商品详情，如果商品ID为空或缓存中不存在则返回null
     */
    fun getProductDetail(productId: String): SkuDetails? {
        // 检查商品ID是否为空
        if( productId.isBlank()){
            return null
        }
        // 从商品详情缓存中查找并返回
        return productDetailCache[productId]
    }

    /**
     * 存储商品详情到缓存
     * 将商品详情存储到缓存中，供后续查询使用
     * @param productId 商品ID，不能为空
     * @param skuDetail 商品详情对象，不能为null
     */
    fun putProductDetail(productId: String?, skuDetail: SkuDetails?) {
        // 检查参数有效性
        if(!productId.isNullOrBlank() && skuDetail!=null){
            // 存储到缓存中
            productDetailCache[productId] = skuDetail
        }
    }

    /**
     * 清理所有缓存
     * 清空SKU详情缓存和商品详情缓存
     */
    fun clearCache() {
        // Clearing does not reset lastUpdateTime, so refreshIfStale can still skip a refresh for
        // up to five minutes after this call even though both maps are now empty.
        skuDetailCache.clear()
        productDetailCache.clear()
    }

    /**
     * 刷新充值缓存列表
     * 从服务器获取最新的充值商品列表，并更新SKU详情缓存
     */
    fun refreshRechargeCache() {
        // 在IO线程启动协程，避免阻塞主线程
        CoroutineScope(Dispatchers.IO).launch {
            // 捕获所有异常，避免崩溃
            kotlin.runCatching {
                // 检查Google Play Billing服务是否准备就绪
                if(!PayManager.getInstance().isBillingReady) {
                    // Leaving here means no fetch happens and lastUpdateTime stays unchanged, so
                    // the next refreshIfStale call still treats the cache as stale and tries
                    // again.
                    return@launch
                }

                // 获取AppsFlyer ID
                val appsId = AppsFlyerManager.getAppsFlyerId()
                // 从服务器获取充值商品列表
                val result = RechargeRepository().fetchRechargeList(appsId, 36, null)

                // 检查请求是否成功
                if (result.isOk()) {
                    // 记录刷新时间戳
                    lastUpdateTime = System.currentTimeMillis()
                    // 获取充值列表数据
                    val rechargeListBean = result.body
                    // 从充值列表中提取商品ID
                    val inappProductIds = getFeeIds(rechargeListBean)

                    // 查询消耗型商品详情
                    if (inappProductIds.isNotEmpty()) {
                        // "inapp" and "subs" are the Google Play Billing product type strings. The
                        // consumable and subscription queries run independently and write to
                        // separate maps, so their callbacks cannot overwrite each other's entries
                        // whatever order they arrive in.
                        PayManager.getInstance().querySkuDetails(
                            "inapp",
                            inappProductIds
                        ) { result, mutableList ->
                            // 缓存消耗型商品SKU详情
                            cachePurchaseSkuDetails(inappProductIds, result, mutableList)
                        }
                    }

                    // Subscription IDs come from vip_product_cashier_list rather than items. Their
                    // details end up in productDetailCache, which getProductDetail reads back.
                    val subProductIds = getExternalIds(rechargeListBean)
                    // 查询订阅型商品详情
                    if (subProductIds.isNotEmpty()) {
                        PayManager.getInstance().querySkuDetails(
                            "subs",
                            subProductIds
                        ) { result, mutableList ->
                            // 缓存订阅型商品SKU详情
                            cacheSubscribeSkuDetails(subProductIds, result, mutableList)
                        }
                    }

                }
            }
        }
    }

    /**
     * 在应用可见时刷新充值缓存
     */
    fun refreshWhenVisible() {
        // b is only read for the log line below. The refresh is not gated on it; whether and when
        // refreshRechargeCache runs depends on APP.runWhenVisible.
        var b = APP.isAppVisible()
        LOG.E("http", " ActivityUtil.isAppVisible()  " + b + "  size:" + skuDetailCache.size)
        APP.runWhenVisible {
            refreshRechargeCache()
        }
    }

    /**
     * 若超过阈值时间，则在应用可见时刷新一次缓存
     */
    fun refreshIfStale() {
        // lastUpdateTime starts at 0 and is set only after a successful server fetch. So the first
        // call, and any call after a failed fetch, sees a huge interval and refreshes.
        val now = System.currentTimeMillis()
        val interval = now - lastUpdateTime
        // 5 * 60 * 1000 = 300000 ms. For example, with the last refresh at 1000000 and now at
        // 1250000, the interval is 250000, so nothing happens; at 1300001 the interval is 300001
        // and a refresh starts.
        val shouldRefresh = interval > 5 * 60 * 1000L
        if (shouldRefresh) {
            refreshWhenVisible()
        }
    }

    /**
     * 缓存购买SKU详情（消耗型商品）
     * 将Google Play返回的消耗型商品SKU详情存储到缓存中
     * @param feeIds 请求的商品ID列表，用于埋点记录
     * @param billingResult 计费结果，包含响应码和错误信息
     * @param skuDetailsList SKU详情列表，包含商品的详细信息
     */
    private fun cachePurchaseSkuDetails(
        feeIds: MutableList<String>,
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        // 创建事件参数，用于记录埋点数据
        val eventParams = HashMap<String, String>().apply {
            // Response code 0 is the Billing library's OK code. feeIds.toString() renders the
            // requested IDs as, for example, "[a, b]".
            put("c", billingResult.responseCode.toString())    // 响应码
            put("msg", billingResult.debugMessage)             // 调试信息
            put("ids", feeIds.toString())                      // 请求的商品ID列表
        }

        // 检查请求是否成功
        if (billingResult.responseCode == 0) {
            // 请求成功，检查返回数据
            if ( skuDetailsList != null) {
                // 返回了有效数据，记录成功事件
                eventParams.put("detailIds", skuDetailsList.map { it.sku }.toString())
                // Comparing detailIds with ids shows which requested products Play did not return.
                // For example, ids [a, b] with detailIds [a] means b gets no cache entry, so
                // applyCachedPrices will count it as missing.
                EventLogger.logInfo(EventLogger.EventChannel.PAY.name, "cachePurchaseSkuDetail_ok", eventParams,billingResult.responseCode.toString())

                // 将SKU详情存储到缓存中
                for (skuDetails in skuDetailsList) {
                    // Entries are keyed by the sku Play returned, not by the requested ID.
                    // Existing entries are overwritten, and entries missing from this response
                    // keep their earlier value.
                    skuDetailCache[skuDetails.sku] = skuDetails
                }
            } else {
                // 请求成功但返回数据为空，记录失败事件
                kotlin.runCatching {
                    // runCatching here only swallows an exception thrown by the logger itself; the
                    // cache is not touched on this path.
                    EventLogger.logInfo(EventLogger.EventChannel.PAY.name, "cachePurchaseSkuDetail_fail", eventParams,billingResult.responseCode.toString())
                }
            }
        } else {
            // 请求失败，记录失败事件
            EventLogger.logInfo(EventLogger.EventChannel.PAY.name, "cachePurchaseSkuDetail_fail", eventParams,billingResult.responseCode.toString())
        }
    }

    /**
     * 缓存订阅SKU详情（订阅型商品）
     * 将Google Play返回的订阅型商品SKU详情存储到缓存中
     * @param feeIds 请求的商品ID列表，用于埋点记录
     * @param billingResult 计费结果，包含响应码和错误信息
     * @param skuDetailsList SKU详情列表，包含商品的详细信息
     */
    private fun cacheSubscribeSkuDetails(
        feeIds: MutableList<String>,
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        // 创建事件参数，用于记录埋点数据
        val eventParams = HashMap<String, String>().apply {
            put("c", billingResult.responseCode.toString())    // 响应码
            put("msg", billingResult.debugMessage)             // 调试信息
            put("ids", feeIds.toString())                      // 请求的商品ID列表
        }

        // 检查请求是否成功
        if (billingResult.responseCode == 0) {
            // 请求成功，检查返回数据
            if ( skuDetailsList != null) {
                // 返回了有效数据，记录成功事件
                eventParams.put("detailIds", skuDetailsList.map { it.sku }.toString())
                EventLogger.logInfo(EventLogger.EventChannel.PAY.name, "cacheSubscribeSkuDetail_ok", eventParams,billingResult.responseCode.toString())

                // 将SKU详情存储到商品详情缓存中（订阅型商品使用商品详情缓存）
                for (skuDetails in skuDetailsList) {
                    // Subscription details go only into productDetailCache. applyCachedPrices and
                    // cacheRechargeResult read skuDetailCache alone, so subscription prices are
                    // not applied to recharge items.
                    productDetailCache[skuDetails.sku] = skuDetails
                }
            } else {
                // 请求成功但返回数据为空，记录失败事件
                kotlin.runCatching {
                    EventLogger.logInfo(EventLogger.EventChannel.PAY.name, "cacheSubscribeSkuDetail_fail", eventParams,billingResult.responseCode.toString())
                }
            }
        } else {
            // 请求失败，记录失败事件
            EventLogger.logInfo(EventLogger.EventChannel.PAY.name, "cacheSubscribeSkuDetail_fail", eventParams,billingResult.responseCode.toString())
        }
    }

    /**
     * 从充值列表中提取商品ID列表
     * 解析充值列表中的商品信息，提取有效的商品ID
     * @param rechargeBean 充值列表数据，可能为null
     * @return 提取到的有效商品ID列表
     */
    private fun getFeeIds(rechargeBean: RechargeListBean?): MutableList<String> {
        // 用于存储提取到的有效商品ID
        val list = mutableListOf<String>()
        
        // 遍历充值列表中的商品项目
        rechargeBean?.items?.forEach { chargeBean ->
            // 检查商品ID是否为空，空值则跳过
            if(!chargeBean.mFeeID.isNullOrBlank()){
                // Only non-blank IDs are added. Duplicate IDs in items are kept as they appear, in
                // item order.
                list.add(chargeBean.mFeeID)
            }
        }
        
        // The list is empty when the bean or its items are null, or when every ID is blank.
        // Callers skip the Play query in that case.
        return list
    }

    /**
     * 从充值列表中提取外部商品ID列表（订阅型商品）
     * 解析充值列表中的外部商品信息，提取有效的外部商品ID
     * @param rechargeBean 充值列表数据，可能为null
     * @return 提取到的有效外部商品ID列表
     */
    private fun getExternalIds(rechargeBean: RechargeListBean?): MutableList<String> {
        // 用于存储提取到的有效外部商品ID
        val list = mutableListOf<String>()
        
        // 遍历充值列表中的外部商品项目
        rechargeBean?.vip_product_cashier_list?.list?.forEach { item ->
            // 检查外部商品ID是否为空，空值则跳过
            if( !item.externalProductId.isNullOrBlank() ){
                list.add(item.externalProductId)
            }
        }

        // The list is empty when the bean, the cashier list or its inner list is null, or when
        // every externalProductId is blank. Callers then skip the "subs" query.
        return list
    }

    /**
     * 获取最新价格数据，完成后执行回调
     * 优先使用缓存中的价格数据，如果缓存不足则查询Google Play
     * @param rechargeBean 充值列表数据
     * @param canQueryPrices 是否允许查询Google Play价格（当缓存不足时）
     * @param callback 价格获取完成后的回调函数
     * @return 是否所有价格都从缓存中获取成功
     */
    fun applyCachedPrices(
        rechargeBean: RechargeListBean?,
        canQueryPrices: Boolean,
        callback: (() -> Unit)?
    ): Boolean {
        // 标记所有价格是否都从缓存中获取成功
        var isALLReplace = true

        // 遍历所有商品项目，从缓存中获取价格
        rechargeBean?.items?.forEach { chargeBean ->
            // 根据商品ID从缓存中查找SKU详情
            val cachedSkuDetail = skuDetailCache[chargeBean.mFeeID]
            // Each item is handled on its own. For example, with three items of which two are
            // cached, those two get mAmoutShow from the cached price, the third keeps its current
            // value, and the flag ends up false.
            if (cachedSkuDetail == null) {
                // 缓存中不存在该商品的SKU详情，标记需要重新查询
                isALLReplace = false
            } else {
                // 缓存中存在，使用缓存的价格
                chargeBean.mAmoutShow = cachedSkuDetail.price
            }
        }

        // 如果缓存中的价格不足且允许查询Google Play
        if (!isALLReplace && canQueryPrices) {
            // 提取商品ID列表用于查询
            val inappProductIds = getFeeIds(rechargeBean)
            // Every branch from here invokes callback exactly once: after the Play query returns
            // (whatever its response code), right away when there are no IDs, or right away when
            // no query is needed.
            if (inappProductIds.isNotEmpty()) {
                // 查询Google Play获取最新的商品信息
                PayManager.getInstance().querySkuDetails(
                    "inapp",
                    inappProductIds
                ) { billingResult, mutableList ->
                    // 处理查询结果
                    if(billingResult.responseCode == 0){
                        // 将查询到的SKU详情存储到缓存中
                        mutableList?.forEach {
                            LOG.E( " skudetails" ,"querySkuDetailsAsync 2 "+it)
                            // Results are cached first, then prices are re-applied with
                            // canQueryPrices = false, so this re-entry cannot start another query.
                            // Items still missing keep their old amount. The Boolean already
                            // returned to the caller reflects the cache as it was at call time;
                            // the query result only reaches the caller through callback.
                            skuDetailCache[it.sku] = it
                        }
                        // 重新应用缓存中的价格
                        isALLReplace = ProductCache.applyCachedPrices(rechargeBean, false, null)
                    }
                    // 执行回调函数
                    callback?.invoke()
                }
            } else {
                // 商品ID列表为空，直接执行回调
                callback?.invoke()
            }
        } else {
            // 执行回调函数
            callback?.invoke()
        }

        // 返回缓存使用的成功状态
        return isALLReplace
    }

    /**
     * 为充值结果填充缓存中的价格，缓存不足时在后台查询Google Play
     * @param rechargeResult 充值结果数据
     * @param canQueryPrices 是否允许查询Google Play价格
     * @return 传入的充值结果
     */
    suspend fun cacheRechargeResult(rechargeResult: Result<RechargeListBean>, canQueryPrices: Boolean): Result<RechargeListBean> {
        // 获取充值列表数据
        val rechargeBean = rechargeResult.body
        
        // 切换到IO线程处理价格查询
        withContext(Dispatchers.IO) {
            // The price loop reads the shared skuDetailCache on the IO dispatcher. It changes
            // mAmoutShow in place on the items of the same bean that the caller passed in.
            var allPricesFromCache = true
            
            // 遍历所有商品项目，从缓存中获取价格
            rechargeBean?.items?.forEach { chargeBean ->
                val cachedSkuDetail = skuDetailCache[chargeBean.mFeeID]
                if( cachedSkuDetail == null){
                    // 缓存中不存在，标记需要重新查询
                    allPricesFromCache = false
                }else{
                    // 缓存中存在，使用缓存的价格
                    chargeBean.mAmoutShow = cachedSkuDetail.price
                }
            }

            // 如果缓存中的价格不足且允许查询Google Play
            if (!allPricesFromCache && canQueryPrices) {
                // 提取商品ID列表用于查询
                val inappProductIds = getFeeIds(rechargeBean)
                // No callback is taken here. The Play query's result only changes skuDetailCache
                // and the bean's mAmoutShow values when the query's callback runs.
                if (inappProductIds.isNotEmpty()) {
                    // 查询Google Play获取最新的商品信息
                    PayManager.getInstance().querySkuDetails(
                        "inapp",
                        inappProductIds
                    ) { result, mutableList ->
                        // 处理查询结果
                        if(result.responseCode == 0){
                            // 将查询到的SKU详情存储到缓存中
                            mutableList?.forEach {
                                // The cache is filled before applyCachedPrices runs, so the
                                // re-apply writes the new prices into the same item objects. It
                                // passes canQueryPrices = false, so it does not query again.
                                skuDetailCache[it.sku] = it
                            }
                            // 重新应用缓存中的价格
                            allPricesFromCache = applyCachedPrices(rechargeBean, false, null)
                        }
                    }
                }
            }
        }
        
        // The same Result object is returned, with its body items already updated from the cache.
        // Prices from a Play query started above are written into those items whenever that query
        // completes.
        return rechargeResult
    }
}
