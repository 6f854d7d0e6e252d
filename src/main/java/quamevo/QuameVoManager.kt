/*
 * Keeps operation-slot entries (banners with template 8, floating popups with template 9) in
 * memory per page position, picks one item to show in an ImageWithDelete view, and wires its click
 * and close callbacks. reloadData fills cachedDataList, which feeds findDataFor, pickItem,
 * showItem, advanceShowIndex and removeItemAt. loadData fills the separate dataList, which feeds
 * findFirstData, the get*Items getters and removeValidItem. Both loaders set dataLoaded only once
 * their result is stored, and showFloatOrBanner checks it before showing on position 1. Showing an
 * item advances its group's lastShowIndex, so later calls rotate through the items. Closing one
 * marks it deleted, and each change is written back through the repository.
 */
package quamevo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import listener.BannerActionListener
import app.bookshelf.PushJumpRouter
import app.bus.ReportHelper
import app.datastore.NativeRouter
import app.stats.EventTracker
import app.tracking.SensorDataHelper
import app.util3.StringUtils
import app.util2.ImageUtil
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.read.R
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult
import com.torbedor.read.kt.statistic.model.BannerEventModels
import com.torbedor.read.kt.statistic.model.ClickSignBannerEventModel
import com.torbedor.read.kt.statistic.model.ClickWelfareBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel
import com.torbedor.read.kt.statistic.model.EnterMineEventModel
import com.torbedor.read.kt.statistic.model.EnterSignEventModel
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import selteza.QuameVoCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * QuameVoManager 管理浮动广告和横幅广告的数据显示
 * 使用FloatBannerCache处理数据缓存
 */
object QuameVoManager {

    // 数据缓存仓库
    private val repository = QuameVoCache()

    // 数据列表
    private var dataList: List<FloatViewAndBannerLocalData>? = null

    // 缓存数据列表
    private var cachedDataList: List<FloatViewAndBannerLocalData>?=null

    // 数据是否已加载完毕
    var dataLoaded = AtomicBoolean(false)

    // 上次是否显示的键名
    const val LAST_TIME_SHOW_KEY = "is_last_time_show"

    /**
     * Reads cachedDataList through pickItem, so it is true only if a banner for this position is
     * inside its time window and not deleted.
     */
    fun isBannerShowing(index:Int): Boolean {
        //8 banner
        return hasActiveItem(index,8)
    }

    /**
     * 获取可用的数据
     */
    fun getAvailableItems(index: Int): List<FloatViewAndBannerLocalDataItem>? {
        // Reads dataList rather than cachedDataList and does not check time windows, so expired
        // items are still returned; null means loadData has not produced a group for this
        // position.
        return findFirstData(index,17)?.data?.filterNot { it.isDeleted }
    }

    /**
     * 获取可用的数据
     */
    fun getBannerItems(index: Int): List<FloatViewAndBannerLocalDataItem>? {
        //8 banner
        return findFirstData(index,8)?.data?.filterNot { it.isDeleted }
    }
    /**
     * 获取可用的数据
     */
    fun getFloatItems(index: Int): List<FloatViewAndBannerLocalDataItem>? {
        // Like the other dataList getters, only deleted items are dropped; start_time and end_time
        // are ignored here.
        return findFirstData(index,18)?.data?.filterNot { it.isDeleted }
    }

    /**
     * 获取可用的数据
     */
    fun getBannerItemsCopy(index: Int): List<FloatViewAndBannerLocalDataItem>? {
        //8 banner
        return findFirstData(index,8)?.data?.filterNot { it.isDeleted }
    }
    /**
     * 获取当前时间内有效的数据
     */
    fun getPopupItems(index: Int): List<FloatViewAndBannerLocalDataItem>? {
        //8 banner
        return findDataFor(index,8)?.data?.filterNot { it.isDeleted }
    }

    /**
     * 检查是否有有效的item
     */
    fun hasActiveItem(index: Int,popTemplate: Int): Boolean {
        // Applies the same time and deletion filter as showItem, so a true result means showItem
        // would find an item for this slot, given a view.
        return pickItem(index,popTemplate)!=null
    }
    
    /**
     * 重新加载数据
     */
    fun reloadData(isAfterCharge: Boolean = false) {
        // Clearing the memory list first makes showItem return false while the load runs, so stale
        // items are not shown.
        cachedDataList = null
        // Position 1 in showFloatOrBanner reads this flag and falls back to the stored last-show
        // result until the load below finishes.
        dataLoaded.set(false)
        CoroutineScope(Dispatchers.Main).launch {
            repository.loadData(isAfterCharge).let {loadedData->
                withContext(Dispatchers.IO){
                    // The flag is set before the list is stored, so for a short time a caller can
                    // see dataLoaded true while cachedDataList is still null.
                    dataLoaded.set(true)
                    if (loadedData.isNullOrEmpty()) {
                        // With nothing loaded, the persisted flag is reset, so the next early call
                        // for position 1 answers false.
                        SPHelperTemp.getInstance().setBoolean(LAST_TIME_SHOW_KEY, false)
                        // 当没有数据时，确保清除缓存
                        cachedDataList = null
                    } else {
                        // 将加载的数据保存到内存缓存中
                        cachedDataList = loadedData
                    }
                    // 通知数据加载完成
                    ReportHelper.logEventSafe(EventLoadFloatAndBannerResult())
                }
            }
        }
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Unlike reloadData, this does not clear dataList first, so the getters keep returning the
        // previous list until the new load completes.
        dataLoaded.set(false)
        CoroutineScope(Dispatchers.Main).launch {
            // 使用缓存仓库加载数据
            repository.loadData(true).let {loadedData->
                withContext(Dispatchers.IO) {
                    dataLoaded.set(true)
                    if (loadedData.isNullOrEmpty()) {
                        SPHelperTemp.getInstance().setBoolean(LAST_TIME_SHOW_KEY, false)
                        // 当没有数据时，确保清除缓存
                        dataList = null
                    } else {
                        // Only dataList is replaced here; cachedDataList and the showItem path are
                        // not affected by this load.
                        dataList = loadedData
                    }
                }
            }
        }
    }


    /**
     * 删除第一个有效的item
     */
    fun removeValidItem(index:Int,popTemplate: Int) {
        // Uses the first dataList group for this position and template; none of its items are
        // filtered by time.
        val data = findFirstData(index,popTemplate)
        if (data!=null && !data.data.isNullOrEmpty()) {
            // Takes the first item whose id is positive; if there is none, nothing changes and
            // nothing is written.
            val item = data.data.firstOrNull { it.id > 0 }?:return
            item.isDeleted = true

            // Steps the rotation counter back by one so the next item is not skipped after this
            // one leaves the filtered list.
            data.lastShowIndex -= 1

            // 更新缓存 - 写入FloatBannerCache的缓存目录
            repository.writeCache(cachedDataList)
        }
    }

    /**
     * 删除第一个有效位置处的有效item
     */
    fun removeFirstValidItemAt(index:Int,popTemplate: Int) {
        // findDataFor returns a new group object holding only in-window, undeleted items, but
        // those items are the same objects as in cachedDataList.
        val data = findDataFor(index,popTemplate)
        if (data!=null && !data.data.isNullOrEmpty()) {
            val item = data.data.firstOrNull { it.id > 0 }?:return
            // The item is shared with cachedDataList, so the deletion flag is present in the list
            // written by the next call.
            item.isDeleted = true

            data.lastShowIndex -= 1

            // 更新缓存 - 写入FloatBannerCache的缓存目录
            repository.writeCache(cachedDataList)
        }
    }

    /**
     * 显示浮动广告或横幅广告 - 现在使用缓存数据
     * @param index 位置 1 书架 2 书城 4 我的 6 福利 7 充值
     * @param delete 删除视图
     * @param page 页面标识（如："sign" 签到页，"welfare" 福利页，用于区分不同页面的统计逻辑）
     * @return 是否显示成功
     */
    @JvmOverloads
    fun showFloatOrBanner(index:Int, delete: ImageWithDelete?, showIndex:Int= -1, page: String = ""): Boolean {
        // 如果数据还没加载完成，暂时返回上次是否显示的状态（仅对书架页面）
        if (index == 1 && !dataLoaded.get()) {
            // Answers with the result of the previous showing while the data is still loading; no
            // view is changed on this path.
            return SPHelperTemp.getInstance().getBoolean(LAST_TIME_SHOW_KEY, false)
        }
        
        // Banner template 8 is always used; showIndex -1 lets pickItem use the stored rotation
        // counter.
        val result = showItem(8, index, delete,
            showIndex,page)
        if (index == 1) {
            // Only the bookshelf result is saved, and the early return above reads it back while
            // dataLoaded is false.
            SPHelperTemp.getInstance().setBoolean(LAST_TIME_SHOW_KEY, result)
        }
        return result
    }

    /**
     * 显示悬浮弹窗 - 现在使用缓存数据
     * @param index 位置 1 书架 2 书城 4 我的 6 福利 7
     * @param delete 删除视图
     * @param page 页面标识（如："sign" 签到页，"welfare" 福利页，用于区分不同页面的统计逻辑）
     * @return 是否显示成功
     */
    fun showFloatPopup(index: Int, delete: ImageWithDelete?, page: String? = ""): Boolean {
        // Popups always use the stored rotation counter, because showIndex is fixed at -1.
        return showItem(9, index, delete,-1,page)
    }


    /**
     * 显示项目逻辑 - 从缓存中获取数据
     * @param popTemplate 模板 8 banner 9 弹窗
     * @param index 位置 1 书架 2 书城  6 福利 7
     * @param delete 删除视图
     * @param showIndex 展示数据索引,-1 则使用缓存索引
     * @param page 页面标识（如："sign" 签到页，"welfare" 福利页，用于区分不同页面的统计逻辑）
     */
    fun showItem(popTemplate:Int, index:Int, delete: ImageWithDelete?, showIndex:Int =-1, page: String? = ""): Boolean {
        // 确保缓存数据已加载
        if (delete == null || cachedDataList.isNullOrEmpty()) {
            // A null view or an empty cache both count as not shown; the view is hidden whenever
            // it exists.
            delete?.visibility = View.GONE
            return false
        }

        // 获取当前位置的显示项
        val item = if (index==7&&popTemplate==8) getBannerItems(7)?.takeIf {it.size>0}?.get(0) else try { pickItem(index,popTemplate, showIndex)!! } catch (e: Exception) { null }
        
        // 曝光埋点
        if(index!=6){
            if(popTemplate==8&&index!=1&&item!=null){
                BannerEventModels.trackBannerEvent ("get_",item, index, "banner")
            }
            if(popTemplate==9&&item!=null&&index!=2&&index!=1){
                PopupWindowEventModel.trackFloatPopupWindow(item, getPageArriveKey(page))
            }
        }

        // Both the router call and sendFirebaseEvent get this type string, which is "float" for
        // template 9 and "banner" for everything else.
        val type = if (popTemplate == 9) "float" else "banner"
        if (item == null) {
            delete.visibility = View.GONE
            return false
        }
        val finalItem = item // 创建一个非空的final变量
        
        // Example: a popup on position 2 gives "9_2" and a banner on the bookshelf gives "8_1";
        // all other banners pass an empty string to the image loader.
        val source=if(popTemplate==9||index==1) "${popTemplate}_$index" else ""
        
        // 加载图片和设置监听器
        delete.apply {
            // The listener captures index, popTemplate, page and finalItem, so each callback acts
            // on the item shown by this call even after the view is refilled.
            mListener = object : BannerActionListener {
                override fun onDelete(delView: ImageView) {
                    // 当用户点击了浮动广告的删除按钮时
                    removeItemAt(index,popTemplate,finalItem)
                    // The tag read here is the item id set at the end of this apply block, so
                    // onDelete needs to run after showItem has finished.
                    val userId = delete.tag as Int
                    ReportHelper.logEventSafe(
                        EventLoadFloatAndBannerRemove(userId, index, popTemplate)
                    )
                    // 客户端埋点：浮标关闭按钮
                    val operationId = finalItem.id.toString()
                    // When no book id can be extracted, the tip field falls back to the full
                    // native URL.
                    val bookId = SensorDataHelper.extractBookIdFromUrl(finalItem.native_url)
                    val posName = positionName(index)
                    val typeName = typeName(popTemplate)
                    SensorDataHelper.trackEvent("operation_click",
                        "position", posName,
                        "name", finalItem.title,
                        "type", typeName,
                        "operation_id", operationId,
                        "button_click", "关闭",
                        "url",finalItem.native_url,
                        "book_id", bookId,
                        "tip", if (StringUtils.isEmpty(bookId)) finalItem.native_url else bookId
                    )
                    // 福利页浮标关闭事件，签到页浮标关闭事件
                    if(index==6&&popTemplate==8){
                        // On position 6 banners, only the "welfare" and "sign" pages send a
                        // page-specific close event; any other page sends no template-based close
                        // event.
                        if("welfare" == page){
                            ClickWelfareBannerEventModel(finalItem?.img_url!!,"close","button").apply {
                                page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
                                EventTracker.trackEvent(this)
                            }
                        }else if ("sign" == page) {
                            ClickSignBannerEventModel(finalItem?.img_url!!,"close","button").apply {
                                page_arrive_key = EnterSignEventModel.s_page_arrive_key
                                EventTracker.trackEvent(this)
                            }

                        }
                    }else{
                        // 统一的关闭点击事件
                        if(popTemplate==8){
                            // The "close" and "sure" values in these two calls tell closes apart
                            // from taps on the item.
                            BannerEventModels.trackBannerEvent ("click_",finalItem,index,"button","close")
                        }else if(popTemplate==9){
                            PopupWindowEventModel.trackFloatClickWindow(finalItem, "close", getPageArriveKey(page))
                        }
                    }

                }

                override fun onClick(imageview: ImageView) {
                    val extraData = Bundle()
                    // The recharge sub-channel is always tagged with the banner prefix, even when
                    // the item is a popup.
                    extraData.putString("recharge_sub_channel", "banner_${finalItem.id}")
                    var nativeUrl = finalItem.native_url
                    if (!TextUtils.isEmpty(finalItem.native_url)) {
                        // Source and subSource are appended to whatever separator the builder
                        // holds. Example: popup id 12 adds
                        // "source=operationPosition&subSource=popup_12". An empty native_url is
                        // opened unchanged.
                        val builder = PushJumpRouter.buildQuerySeparator(finalItem.native_url)
                        builder.append("source=operationPosition")
                        if(popTemplate==9){
                            builder.append("&subSource=popup_${finalItem.id}")
                        }else{
                            builder.append("&subSource=banner_${finalItem.id}")
                        }
                        nativeUrl += builder.toString()
                    }
                    NativeRouter.openNative(nativeUrl, type, true, extraData)
                    // The same click is reported to sendFirebaseEvent and to SensorDataHelper; the
                    // latter marks it with button_click "完成", and the close path uses "关闭".
                    sendFirebaseEvent("operating_click", finalItem.id.toString(), type, index.toString())
                    // 客户端埋点：浮标点击
                    val operationId = finalItem.id.toString()
                    val bookId = SensorDataHelper.extractBookIdFromUrl(finalItem.native_url)
                    val posName = positionName(index)
                    val typeName = typeName(popTemplate)
                    SensorDataHelper.trackEvent("operation_click",
                        "position", posName,
                        "name", finalItem.title,
                        "type", typeName,
                        "operation_id", operationId,
                        "button_click", "完成",
                        "url",finalItem.native_url,
                        "book_id", bookId,
                        "tip", if (StringUtils.isEmpty(bookId)) finalItem.native_url else bookId
                    )
                    // 福利页浮标点击事件，签到页浮标点击事件
                    if(index==6&&popTemplate==8){
                        // Mirrors the close branch: position 6 banners report the item id as the
                        // clicked element instead of "close".
                        if("welfare" == page){
                            ClickWelfareBannerEventModel(finalItem?.img_url!!,finalItem.id.toString(),"banner").apply {
                                page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
                                EventTracker.trackEvent(this)
                            }
                        }else if ("sign" == page) {
                            ClickSignBannerEventModel(finalItem?.img_url!!,finalItem.id.toString(),"banner").apply {
                                page_arrive_key = EnterSignEventModel.s_page_arrive_key
                                EventTracker.trackEvent(this)
                            }
                        }
                    }else{
                        // 统一的点击事件
                        if(popTemplate==8){
                            BannerEventModels.trackBannerEvent ("click_",finalItem,index,"banner")
                        }else if(popTemplate==9){
                            PopupWindowEventModel.trackFloatClickWindow(finalItem, "sure", getPageArriveKey(page))
                        }
                    }
                }
            }
            // The image is loaded into the inner image view, and then the whole component is made
            // visible.
            ImageUtil.loadImageInto(imageSource, finalItem.img_url,0,true,source)
            visibility = View.VISIBLE
            // Storing the item id lets onDelete read it back as an Int.
            tag = finalItem.id
        }

        // The counter moves forward after the view is filled, so the next call for this slot picks
        // the next item in rotation.
        advanceShowIndex(index,popTemplate)
        // sendFirebaseEvent is given a type of "operating_show" here.
        sendFirebaseEvent("operating_show", finalItem.id.toString(), type, index.toString())
        // 客户端埋点：广告位-展示
        delete.setTag(R.id.statistic_mark_view_id, "")
        delete.setTag(R.id.statistic_exposure_event_id, "operation_expose")
        val prop = JSONObject()
        prop.put("position", positionName(index))
        prop.put("type", typeName(popTemplate))
        prop.put("name", finalItem.title)
        prop.put("url",finalItem.img_url)
        prop.put("operation_id", finalItem.id.toString())
        delete.setTag(R.id.statistic_property_id, prop.toString())
        return true
    }

    /**
     * 根据当前序号选择要展示的item
     */
    private fun pickItem(index:Int,popTemplate: Int,showIndex:Int=-1): FloatViewAndBannerLocalDataItem? {
        // Returns null when no cached group for this slot has an in-window, undeleted item.
        val data = findDataFor(index,popTemplate) ?: return null
        val availableList = data.data?.filter {
            isWithinTime(it.start_time, it.end_time)&&!it.isDeleted
        }
        if(availableList.isNullOrEmpty()) return null
        // An explicit showIndex takes priority. Example: with 3 available items, showIndex 4 picks
        // 4 % 3 = 1; with showIndex -1 and lastShowIndex 7, it picks 7 % 3 = 1.
        val currentIndex = if(showIndex>-1) showIndex%availableList.size else data.lastShowIndex%availableList.size
        // dataIndex records the position inside the filtered list, not inside the full group.
        return availableList[currentIndex].apply { dataIndex=currentIndex }
    }

    /**
     * 删除指定位置的item
     * @param index 位置 1 书架 2 书城
     * @param popTemplate 模板
     * @param item 要删除的item
     */
    private fun removeItemAt(index:Int,popTemplate: Int,item: FloatViewAndBannerLocalDataItem) {
        // Matches by id, not by object identity, so an equal-id item in the cached group is the
        // one marked.
        val data = findDataFor(index,popTemplate)
        if(data!=null &&!data.data.isNullOrEmpty()){
            // 查找指定id的item进行删除
            val targetItem = data.data.find { it.id == item.id }
            if (targetItem != null) {
                targetItem.isDeleted = true
                 // The decrement is made on the group object returned by findDataFor.
                 data.lastShowIndex -= 1

                // 更新缓存
                repository.writeCache(cachedDataList)
            }
        }
    }
    /**
     * UI上面显示后，把计数+1，用于展示下一条
     * @param index 位置 1 书架 2 书城
     * @param popTemplate 模板
     */
    private fun advanceShowIndex(index:Int,popTemplate: Int){
        // This is only used as a guard and to read the current counter; the write below goes to
        // the original cached group.
        val data = findDataFor(index,popTemplate)
        if(data!=null &&!data.data.isNullOrEmpty()){
            // Example: lastShowIndex 4 becomes 5, so with 2 available items the next pick moves
            // from index 0 to index 1.
            cachedDataList?.firstOrNull { it.pop_template == popTemplate && it.position == index }?.lastShowIndex = data.lastShowIndex + 1
            // 更新缓存
            repository.writeCache(cachedDataList)
        }
    }

    /**
     * 根据所在的index和模板，获取有效的数据
     * @param popTemplate 模板
     * @param index 位置 1 书架 2 书城
     */
    private fun findDataFor(index:Int,popTemplate:Int):FloatViewAndBannerLocalData?{
        // Only the first group matching both position and template is used; later duplicates are
        // ignored.
        cachedDataList?.let { dataList ->
            val lists = dataList.filter { it.pop_template == popTemplate&&it.position==index }
            if(lists.isNotEmpty()){
                // 取第一个
                val data = lists[0]
                //data中的有效item
                val validList = data.data.filter {
                    isWithinTime(it.start_time, it.end_time)&&!it.isDeleted
                }
                // The copy holds only items that pass the time and deletion filter, with the
                // group's counter, template and position copied in.
                val result = FloatViewAndBannerLocalData(validList, data.lastShowIndex, data.pop_template, data.position)
                // A group whose items have all expired or been deleted counts as absent.
                if(result.data.isEmpty()) return null
                return result
            }
        }
        return null
    }
    /**
     * 获取当前所在的位置和模板中的第一个数据
     */
    private fun findFirstData(index:Int,popTemplate: Int):FloatViewAndBannerLocalData?{
        // Same matching as findDataFor, but on dataList, with no item filtering and the original
        // group returned.
        dataList?.let { dataList ->
            val lists =  dataList.filter { it.pop_template == popTemplate&&it.position==index}
            return if(lists.isNullOrEmpty()){
                null
            }else{
                lists[0]
            }
        }
        return null
    }


    /**
     * 检查当前时间是否在指定的时间范围内
     */
    private fun isWithinTime(startTime: String, endTime: String): Boolean {
        // Both bounds are exclusive, so an item is hidden at exactly its start or end second.
        val currentTime = Date()
        return try {
            // A new formatter is created on every call, so no formatter is shared between threads.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val start = format.parse(startTime)
            val end = format.parse(endTime)
            // If either time string fails to parse, the exception lands in the catch below and the
            // item is treated as inside its window.
            currentTime.after(start) && currentTime.before(end)
        } catch (e: Exception) {
            // 解析错误时默认显示
            true
        }
    }

    /**
     * 上传自定义日志
     */
    private fun sendFirebaseEvent(type: String, id: String = "", cellstyle: String = "", location: String = "") {
        // A LinkedHashMap keeps the four keys in insertion order.
        val permanentKeyToShow = LinkedHashMap<String, String>()
        permanentKeyToShow["type"] = type
        permanentKeyToShow["id"] = id
        permanentKeyToShow["cellstyle"] = cellstyle
        permanentKeyToShow["location"] = location
        // The event name passed here is "operating_click", and the type argument is sent as a map
        // value.
        BEvent.firebaseEvent("operating_click", permanentKeyToShow)
    }

    /**
     * 根据页面标识获取 pageArriveKey
     * @param page 页面标识（如："welfare" 福利页，"bookshelf" 书架，"bookmall" 商城，"mine_user_center" 我的）
     * @return pageArriveKey
     */
    private fun getPageArriveKey(page: String?): String {
        // An empty or null page maps to "none", the same as an unknown page.
        if (TextUtils.isEmpty(page)) {
            return "none"
        }
        // Pages without a case, such as "sign", also fall back to "none" for popup tracking.
        return when (page) {
            "welfare" -> WelfareHomeEventModel.s_page_arrive_key
            "bookshelf" -> EnterBookShelfEventModel.s_page_arrive_key
            "bookmall" -> EnterBookMallEventModel.s_page_arrive_key
            "mine_user_center" -> EnterMineEventModel.s_page_arrive_key
            else -> "none"
        }
    }

    // 类型名映射（banner / 浮标）
    private fun typeName(popTemplate: Int): String {
        // Every template other than 8, including popup template 9, is reported as "浮标".
        return if (popTemplate == 8) "banner" else "浮标"
    }

    // 位置名映射：1 书架、2 书城、4 我的、7 充值
    private fun positionName(index: Int): String {
        // Positions 6 and 8 also have names here; an unknown position gives an empty string.
        return when (index) {
            1 -> "书架"
            2 -> "书城"
            4 -> "我的"
            6 -> "福利"
            7 -> "充值页"
            8 -> "充值弹框"
            else -> ""
        }
    }
}
