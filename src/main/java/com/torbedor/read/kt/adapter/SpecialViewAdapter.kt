/*
 * Shows a paged list of topic books followed by a "no more data" footer, driven by Paging's
 * PagingDataAdapter and a DiffUtil callback. getItemViewType returns a layout resource id, which
 * onCreateViewHolder inflates directly. onBindViewHolder sends book rows to bindItem and leaves
 * footers as inflated. bindItem hides the four optional views, lets giftType decide which ones
 * reappear, wires clicks that open the book and send analytics, and then registers the row for
 * exposure tracking. The constructor's subjectId and subjectName feed the FromPageParam, the
 * SensorDataHelper events and the exposure parameters.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.share.DeepLinkBookOpener
import app.stats.ExposureTracker
import app.tracking.SensorDataHelper
import app.util2.ImageUtil
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView
import com.torbedor.read.R
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.repository.SpecialItemsRepository
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.view.CountDownView2
import special.model.SpecialItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import specialitem.SpecialItemEntiy

/**
 * 专题的adapter view
 */
class SpecialViewAdapter(
    val subjectName: String,
    val subjectId: Int,
    private val context: Context
) :
    PagingDataAdapter<SpecialItem, BaseRVHolder>
        (diffCallback) {

    companion object {
        /**
         * Two book rows count as the same item when their bookIds compare equal, and any two
         * footers count as the same item. Contents are compared with equals, so a changed field on
         * an entity only triggers a rebind if that entity's equals covers the field.
         */
        val diffCallback = object : DiffUtil.ItemCallback<SpecialItem>() {
            // Mixed pairs, such as a BookItem2 against a FooterItem, are never the same item.
            override fun areItemsTheSame(oldItem: SpecialItem, newItem: SpecialItem): Boolean =
                (oldItem is SpecialItem.BookItem2 && newItem is SpecialItem.BookItem2 && oldItem.entity.bookId.compareTo(newItem.entity.bookId) == 0)
                        || (oldItem is SpecialItem.FooterItem && newItem is SpecialItem.FooterItem)

            override fun areContentsTheSame(oldItem: SpecialItem, newItem: SpecialItem): Boolean =
                oldItem == newItem
        }
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate viewType
     * without a lookup table. Any other value, including a null placeholder from getItem, maps to
     * -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SpecialItem.BookItem2 -> R.layout.special_detail_item
            is SpecialItem.FooterItem -> R.layout.page_nomore_data_footer_view_item
            else -> -1
        }
    }

    /**
     * 创建vh
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // The view is inflated with APP.getCurrentContext() rather than the constructor's context.
        // attachToRoot is false because RecyclerView attaches the row itself.
        val rootView =
            LayoutInflater.from(APP.getCurrentContext()).inflate(viewType, parent, false)
        return BaseRVHolder.create(APP.getCurrentContext(), rootView)
    }

    /**
     * 绑定
     */
    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        val item = getItem(position)
        // Footer rows need no data, so that branch is intentionally empty and the footer keeps its
        // inflated content.
        if (item is SpecialItem.BookItem2) {
            bindItem(holder, item.entity)
        } else if (item is SpecialItem.FooterItem) {

        }
    }

    /**
     * 包装bookTitle
     */
    private fun wrapBookTitle(bookTitle: String): String {
        // Guillemets are added only where they are missing. For example, "Abc" becomes "《Abc》",
        // "《Abc" becomes "《Abc》", "《Abc》" is unchanged, and an empty title becomes "《》".
        val result = StringBuilder()
        //拼接前缀
        if (!bookTitle.startsWith("《")) {
            result.append("《")
        }
        result.append(bookTitle)
        //拼接后缀
        if (!bookTitle.endsWith("》")) {
            result.append("》")
        }
        return result.toString()
    }

    /**
     * 绑定item
     */
    fun bindItem(holder: BaseRVHolder, item: SpecialItemEntiy?) {
        // Every view below is found by id and cast, so all eight ids must exist in
        // special_detail_item with these view types, or the cast throws.
        val image_view = holder.findView<View>(R.id.image_view_id) as ImageView
        val title_txt = holder.findView<View>(R.id.title_id) as TextView
        val des_txt = holder.findView<View>(R.id.des_id) as TextView
        val text_left_button = holder.findView<View>(R.id.text_left_button_id) as TextView
        val tv_store_item_active_time = holder.findView<View>(R.id.tv_store_item_active_time) as CountDownView2
        val btn_receive = holder.findView<View>(R.id.btn_receive_id) as MaterialButton
        val root_layout = holder.findView<View>(R.id.root_id) as ConstraintLayout
        val tags_scrollview = holder.findView<View>(R.id.tags_horizontal_scrollview) as ZYHorizontalScrollView
        // This colour is applied to the offer label in giftType cases 1 through 6.
        val successColor = ContextCompat.getColor(context, R.color.md_text_color)
        //点击事件
        item?.run {
            // When item is null, the whole block is skipped and the recycled views keep whatever
            // the previous bind put in them. A row tap sends one Firebase event and two
            // SensorDataHelper events, and opens the book with its title wrapped in guillemets.
            root_layout.setOnClickListener {
                //打点
                HashMap<String, String>().run {
                    put("type", "topic_click")
                    put("bookname", item.bookName)
                    put("celltype", item.giftType.toString())
                    BEvent.firebaseEvent("topic_click", this)
                }
                //打开书籍详情
                val pageParam = FromPageParam("none", "none", subjectId.toString())
                // The subject id travels as the third FromPageParam value; the other two are the
                // literal "none".
                DeepLinkBookOpener.getInstance().openBookWithPage(
                    item.bookId,
                    wrapBookTitle(item.bookName),
                    item.bookType,
                    pageParam
                )
                //1、神策打点 列表点击
                SensorDataHelper.trackEvent(
                    "topic_details_click", "topic_id", subjectId.toString(),
                    "topic_name", subjectName
                )
                //神策2
                SensorDataHelper.trackEvent(
                    "book_click",
                    "first_page", "福利",
                    "second_page", "专题功能",
                    "module_name", subjectName,
                    "module_id", subjectId.toString(),
                    "book_id", item.bookId,
                    "book_name", item.bookName
                )
            }
            //lay out
            //图片
            ImageUtil.loadImageResId(image_view, item.picUrl, R.drawable.book_detail_def_cover)
            //标题
            title_txt.text = item.bookName
            //描述
            des_txt.text = item.content
            //隐藏不需要的view
            tv_store_item_active_time.visibility = View.GONE //倒计时
            // Holders are recycled, so everything optional is hidden first. Otherwise a row last
            // bound as giftType 6 would keep its receive button when rebound as giftType 0.
            text_left_button.visibility = View.GONE //折扣
            btn_receive.visibility = View.GONE //领取按钮
            tags_scrollview.visibility = View.GONE //tag的view
            // Each case re-shows only the views it needs. A giftType outside 0–6 leaves all four
            // optional views hidden.
            when (item.giftType) {
                0 -> { //0无优惠 (tag)
                    // The "TAGS" label is only made visible further down, once at least one tag
                    // chip exists.
                    text_left_button.text = "TAGS"
                    text_left_button.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.font_black
                        )
                    )
                    tags_scrollview.isHorizontalScrollBarEnabled = false
                    tags_scrollview.isVerticalScrollBarEnabled = false
                    // A fresh horizontal LinearLayout is built on every bind to hold the tag
                    // chips.
                    val tags_hor_action_layout = LinearLayout(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        orientation = LinearLayout.HORIZONTAL
                    }
                    // Removing the old children first stops chips from an earlier bind of this
                    // holder from piling up.
                    tags_scrollview.removeAllViews()
                    tags_scrollview.addView(tags_hor_action_layout)
                    // The tag string is split on commas and not trimmed. For example, "Romance,
                    // ,Drama" gives "Romance", " " and "Drama"; the blank piece is skipped,
                    // leaving two chips. A null tag adds no chips.
                    item.tag?.split(',')?.forEach { tag_str ->
                        //空就不显示tag
                        if (tag_str == null || tag_str.isBlank()) {
                            return@forEach
                        }
                        // The chip is inflated with a null parent, so its XML root layout params
                        // are dropped. The params given to addView below take their place.
                        val temtagView = LayoutInflater.from(context)
                            .inflate(R.layout.special_item_tag_hor_scrollable_hor_item, null, false)
                        val title_text = temtagView.findViewById<TextView>(R.id.tv_tag)
                        title_text.text = tag_str
                        val parms = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // getDimension returns pixels as a float, which is truncated to an int.
                        // Every chip, including the first, gets this start margin.
                        parms.marginStart = context.resources.getDimension(R.dimen.dp_10).toInt()
                        tags_hor_action_layout.addView(temtagView, parms)
                    }
                    //如果子view的数量>0，则说明有tag
                    if (tags_hor_action_layout.childCount > 0) {
                        tags_scrollview.visibility = View.VISIBLE
                        text_left_button.visibility = View.VISIBLE
                    }
                }
                //1: 批量购买折扣
                1 -> {
                    var disountStr = context.resources.getString(R.string.bulk_discount_off)
                    // The fractional amount is scaled to a percentage, so 0.29 becomes 29. Going
                    // through BigDecimal avoids the Double result 28.999999999999996 that 0.29 *
                    // 100 would give, which toInt would truncate to 28.
                    val giftAmount = item.giftAmount.toBigDecimal().movePointRight(2)
                    // String.format uses the default locale, and the resource string must contain
                    // an integer placeholder such as %d.
                    disountStr = String.format(disountStr, giftAmount.toInt())
                    text_left_button.text = disountStr
                    text_left_button.visibility = View.VISIBLE
                    text_left_button.setTextColor(successColor)
                    //按钮
                    btn_receive.text = context.resources.getString(R.string.read)
                    btn_receive.visibility = View.VISIBLE
                    //按钮是否可点
                    btn_receive.isEnabled = item.clickable == 1
                    btn_receive.setOnClickListener {
                        //打点
                        HashMap<String, String>().run {
                            put("type", "topic_click")
                            put("bookname", item.bookName)
                            put("celltype", item.giftType.toString())
                            BEvent.firebaseEvent("topic_click", this)
                        }
                        //打开书籍详情
                        val pageParam = FromPageParam("none", "none", subjectId.toString())
                        DeepLinkBookOpener.getInstance().openBookWithPage(
                            item.bookId,
                            wrapBookTitle(item.bookName),
                            item.bookType,
                            pageParam
                        )
                        //1、神策打点 列表点击
                        SensorDataHelper.trackEvent(
                            "topic_details_click", "topic_id", subjectId.toString(),
                            "topic_name", subjectName
                        )
                    }
                }
                //2: 定时限免
                2 -> {
                    // Unlike cases 1 and 4, this amount is not scaled. It is truncated toward
                    // zero, so 30.7 shows as 30.
                    var disountStr = context.resources.getString(R.string.chapters_limited_free_per)
                    val giftAmount = item.giftAmount
                    disountStr = String.format(disountStr, giftAmount.toInt())
                    text_left_button.text = disountStr
                    text_left_button.visibility = View.VISIBLE
                    text_left_button.setTextColor(successColor)
                    tv_store_item_active_time.visibility = View.VISIBLE
                    // A null countDown starts the countdown from 0.
                    tv_store_item_active_time.startCountDown(item.countDown?.toLong() ?: 0L)
                }
                //3: 定时100%限免
                3 -> {
                    text_left_button.text = context.resources.getString(R.string.limited_free_100_per)
                    text_left_button.visibility = View.VISIBLE
                    text_left_button.setTextColor(successColor)
                    tv_store_item_active_time.visibility = View.VISIBLE
                    tv_store_item_active_time.startCountDown(item.countDown?.toLong() ?: 0L)
                }
                //4: 定时折扣
                4 -> {
                    var disountStr = context.resources.getString(R.string.limited_off_per)
                    // Same scaling as case 1: an amount of 0.5 shows as 50.
                    val giftAmount = item.giftAmount.toBigDecimal().movePointRight(2)
                    disountStr = String.format(disountStr, giftAmount.toInt())
                    text_left_button.text = disountStr
                    text_left_button.visibility = View.VISIBLE
                    text_left_button.setTextColor(successColor)
                    tv_store_item_active_time.visibility = View.VISIBLE
                    tv_store_item_active_time.startCountDown(item.countDown?.toLong() ?: 0L)
                }
                //5: 定时整本全免
                5 -> {
                    text_left_button.text = context.resources.getString(R.string.limited_time_offer)
                    text_left_button.visibility = View.VISIBLE
                    text_left_button.setTextColor(successColor)
                    tv_store_item_active_time.visibility = View.VISIBLE
                    tv_store_item_active_time.startCountDown(item.countDown?.toLong() ?: 0L)
                }
                //6 : 整本全免
                6 -> {
                    text_left_button.text = context.resources.getString(R.string.free_read_100_per)
                    text_left_button.visibility = View.VISIBLE
                    text_left_button.setTextColor(successColor)
                    //按钮
                    btn_receive.visibility = View.VISIBLE
                    //按钮是否可点
                    btn_receive.isEnabled = item.clickable == 1
                    //按钮是否可点，文字显示的是“领取”还是“已领取”
                    if (btn_receive.isEnabled) {
                        btn_receive.text = context.resources.getString(R.string.receive)
                    } else {
                        btn_receive.text = context.resources.getString(R.string.received)
                    }
                    // Each tap builds a new repository and enqueues the check asynchronously. The
                    // topic_details_click event is sent immediately after enqueueing, whatever the
                    // outcome of the request.
                    btn_receive.setOnClickListener {
                        //领取按钮，检查整本全免
                        val specialItemsRepository = SpecialItemsRepository()
                        specialItemsRepository.checkBookInSpecial(
                            subjectId,
                            item.bookId
                        ).enqueue(object : Callback<Result<SuccessfulInt>> {
                            override fun onResponse(
                                call: Call<Result<SuccessfulInt>?>,
                                response: Response<Result<SuccessfulInt>?>
                            ) {
                                // There are three outcomes: a successful HTTP response whose body
                                // is OK marks the item as received; a successful response that is
                                // not OK toasts the server message; an HTTP error shows a generic
                                // retry toast.
                                if (response.isSuccessful) {
                                    if (response.body()?.isOk() == true) {
                                        //领取成功
                                        item.clickable = 0
                                        btn_receive.isEnabled=false
                                        //文字变成已领取
                                        btn_receive.text = context.resources.getString(R.string.received)
                                    } else {
                                        //领取失败
                                        APP.showToast(response.body()?.msg)
                                    }
                                } else {
                                    APP.showToast(
                                        context.resources
                                        .getString(R.string.receive_failed_please_try_again))
                                }
                            }

                            // Network and conversion failures end here and show the same generic
                            // retry toast as HTTP errors.
                            override fun onFailure(call: Call<Result<SuccessfulInt>?>, t: Throwable) {
                                APP.showToast(
                                    context.resources
                                    .getString(R.string.receive_failed_please_try_again))
                            }
                        })
                        //1、神策打点 列表点击
                        SensorDataHelper.trackEvent(
                            "topic_details_click", "topic_id", subjectId.toString(),
                            "topic_name", subjectName
                        )
                    }
                }
            }
            //实现上报
            //上报
            ExposureTracker.helper.markExposure(holder.itemView, "book_expose")
            // The exposure parameters match the book_click event fields, so impressions and clicks
            // of a row carry the same module and book identifiers.
            ExposureTracker.helper.setTrackParams(
                holder.itemView,
                "first_page", "福利",
                "second_page", "专题功能",
                "module_name", subjectName,
                "module_id", subjectId.toString(),
                "book_id", item.bookId,
                "book_name", item.bookName
            )
        }
    }
}
