/*
 * Builds and shows the new-user benefit popup from the view model's popupInfo: construction
 * inflates the layout, fills the texts and one row per gift, shows the popup and reports its id.
 * Gifts of type 1 or 4 become rows of book covers that open their native URL; other types become
 * coupon or voucher rows whose button either opens the URL or claims the gift. Each click sets tip
 * and sends a finish report plus a window click event carrying the gift's index.
 */
package app.popup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.datastore.NativeRouter
import app.share.DeepLinkBookOpener
import app.stats.EventTracker
import app.tracking.SensorDataHelper
import app.util2.ImageUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel

class NewUserPopupHelper(
    popup: PopupManager,
    val viewModel: PopupSystemViewModel,
    arrive_page:String
) : BasePopupHelper(popup) {
    /**
     * Passed to NativeRouter.openNativeUrl with every URL opened here.
     */
    val tag = "NewUserPopupHelper"
    private var giftListLayout: LinearLayout? = null
    init {
        contentView = View.inflate(popup.activity, R.layout.new_user_benefit_popup_window, null)
        contentView.setOnClickListener{
            onEmptyClick(it)
        }
        // Set before show, which reports pageArriveKey in the tracker event.
        pageArriveKey=arrive_page
        // With no popInfo the constructor stops here: no close listener, no rows and no show.
        viewModel.popupInfo?.popInfo?.apply {
            popType = pop_template.toString()
            popId = id
            contentView.findViewById<View>(R.id.iv_close).setOnClickListener{
                onCloseClick(it)
            }
            // Views are bound before show so the popup appears filled; show then calls bindData
            // for the report fields.
            bindViews(this)
            show()
            viewModel.reportPopup(id)
        }
    }

    /**
     * A fresh params object per row with a 15 dp bottom margin converted to pixels; rows are
     * inflated with a null root, so they carry no params of their own.
     */
    private fun createItemLayoutParams(): ViewGroup.LayoutParams {
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // width
                ViewGroup.LayoutParams.WRAP_CONTENT // height
            )

        layoutParams.bottomMargin = Util.dipToPixel(APP.getAppContext(), 15)
        return layoutParams
    }

    private fun onCloseClick(view: View) {
        // reportClose dismisses the popup and sends the close reports; the event below marks the
        // close button with index 0.
        reportClose()
        val clickWindowEventModel = ClickWindowEventModel()
        clickWindowEventModel.window_name = title?:""
        clickWindowEventModel.window_type = popType?:""
        clickWindowEventModel.window_config_id = popId.toString()
        clickWindowEventModel.page_key = popId.toString()
        clickWindowEventModel.page_arrive_key = pageArriveKey?:"none"
        clickWindowEventModel.content = ContentParam.toJsonStr(ContentParam(
           "close", 0, "none", "button"
        ))
        EventTracker.trackEvent(clickWindowEventModel)
    }

    override fun bindData() {
        viewModel.popupInfo?.popInfo?.let {
            // Refills the shared report fields from popInfo and clears tip, so the exposure and
            // close reports use these values.
            popType = it.pop_template.toString()
            popId = it.id
            title = it.title
            position = HomeActivity.getCurrentTabName()
            tip = ""
        }
    }

    override fun onDismissed() {
        // Runs only when dismissal goes through withDismissListener; after it, the click handlers
        // read a null popupInfo for their source string.
        viewModel.popupInfo = null
    }

    /** 绑定所有UI控件与数据 */
    private fun bindViews(data: PopupBean) {
        contentView.findViewById<TextView>(R.id.tv_title)
            .text = data.title
        contentView.findViewById<TextView>(R.id.tv_sub_title)
            .text = data.sub_title
        contentView.findViewById<TextView>(R.id.tv_tips)
            .text = data.tip

        giftListLayout = contentView.findViewById(R.id.ll_list)
        // Each gift's index is its position in this list and is sent as the click index.
        val giftList = data.transformGiftList()
        giftList
            .takeIf { it.isNotEmpty() }
            ?.forEach { giftInfo ->
                val index = giftList.indexOf(giftInfo)
                // Types 1 and 4 give book rows; every other type gives a voucher row.
                when (giftInfo.gift_type) {
                    1, 4 ->
                        addBookPairItem(giftInfo,index)

                    else ->
                        addVoucherItem(data, giftInfo,index)
                }
            }
    }
    /**
     * 添加「领取券」条目：优惠券 或 书券。
     * 注意：View.inflate 第三个参数为 null，添加时统一附加 LayoutParams。
     */
    private fun addVoucherItem(data: PopupBean, giftInfo: GiftInfo, index: Int) {
        val layoutRes =
            if (giftInfo.isCoupon) R.layout.item_pop_new_user_discount_coupon
            else R.layout.item_pop_new_user_ivoucher

        val item = View.inflate(popup.activity, layoutRes, null)

        // 标题：折扣 or key
        val discountText = if (giftInfo.isCoupon) "${giftInfo.discount}%" else giftInfo.key
        item.findViewById<TextView>(R.id.tv_discount).text = discountText

        // 副标题
        item.findViewById<TextView>(R.id.tv_label).text = giftInfo.content

        // 有效期
        val expText = "${APP.getString(R.string.voucher_expired_time)}${giftInfo.expire_time}"
        item.findViewById<TextView>(R.id.tv_date).text = expText

        val actionView = item.findViewById<TextView>(R.id.tv_action)
        // A gift counts as claimed when the popup's receive_type is 1 or the gift's own receive
        // flag is set.
        actionView.text =
            if (data.receive_type == 1 || giftInfo.receive) giftInfo.btn_receive
            else giftInfo.btn_unreceive

        actionView.setOnClickListener(object : View.OnClickListener {
            // Held per row, so a successful claim turns the next tap into opening the URL.
            var hasClaimed: Boolean = (data.receive_type == 1 || giftInfo.receive)

            override fun onClick(view: View?) {
                // tip is set before reportFinish so the sensor click event carries this gift's
                // URL.
                tip = giftInfo.native_url
                // Read before any dismiss, since dismissing can run onDismissed and clear
                // popupInfo.
                SensorDataHelper.setSourceToDetailOrReader("弹窗_${viewModel.popupInfo?.popInfo?.id}_${viewModel.popupInfo?.popInfo?.position}")
                reportFinish()
                // A claimed gift closes the popup and opens its URL; otherwise the gift is claimed
                // by popup id and gift id, and the result observed on the activity sets
                // hasClaimed, the label and a toast, so a failed claim leaves the row claimable.
                if (hasClaimed) {
                    popup.dismiss()
                    NativeRouter.openNativeUrl(giftInfo.native_url, tag)
                } else {
                    // 触发调起领取
                    viewModel.claimGift(data.id.toString(), giftInfo.id.toString())
                        .observe(popup.activity as LifecycleOwner) { result ->
                            hasClaimed = result
                            actionView.text =
                                if (hasClaimed) giftInfo.btn_receive else giftInfo.btn_unreceive
                            if (hasClaimed) {
                                APP.showToast(R.string.claim_success);
                            } else {
                                APP.showToast(R.string.claim_failed);
                            }
                        }
                }

                // Sent on every tap, claimed or not, with the URL, the row index and type link.
                val clickWindowEventModel = ClickWindowEventModel()
                clickWindowEventModel.window_name = title?:""
                clickWindowEventModel.window_type = popType?:""
                clickWindowEventModel.window_config_id = popId.toString()
                clickWindowEventModel.page_key = popId.toString()
                clickWindowEventModel.page_arrive_key = pageArriveKey?:"none"
                clickWindowEventModel.content = ContentParam.toJsonStr(ContentParam(
                    giftInfo.native_url, index, "none", "link"
                ))
                EventTracker.trackEvent(clickWindowEventModel)
            }
        })

        giftListLayout?.addView(item, createItemLayoutParams())
    }


    /**
     * 添加一行「双书 item」：
     * - 情况A：有配对本（非 sibling）→ 双封面（左/右）。
     * - 情况B：孤本（isSingle）→ 左封面显示，右封面隐藏。
     * 若两者都不满足，不添加该条目。
     */
    private fun addBookPairItem(giftInfo: GiftInfo, index: Int) {
        val item = View.inflate(popup.activity, R.layout.item_pop_new_user_two_books, null)

        // A. 有配对，且当前不是 sibling
        if (giftInfo.sibling != null && !giftInfo.isSibling) {
            bindBookCover(
                item.findViewById(R.id.iv_cover_l),
                giftInfo, index
            )
            bindBookCover(
                item.findViewById(R.id.iv_cover_r),
                giftInfo.sibling!!, index
            )
            giftListLayout?.addView(item, createItemLayoutParams())
            return
        }

        // B. 孤本（isSingle==true），只渲染左侧封面
        if (giftInfo.isSingle) {
            bindBookCover(item.findViewById(R.id.iv_cover_l), giftInfo, index)
            // 隐藏右侧占位
            item.findViewById<View>(R.id.iv_cover_r).visibility = View.INVISIBLE
            giftListLayout?.addView(item, createItemLayoutParams())
        }
        // 其它情况：不添加
    }

    /** 绑定封面并处理点击事件：跳转 native_url，并附带上报 */
    private fun bindBookCover(image: ImageView, info: GiftInfo, index: Int) {
        ImageUtil.loadImageDefault(image, info.img_url)
        // Called when the cover is bound, before any tap, with the gift's key, name, book type and
        // gift type.
        DeepLinkBookOpener.getInstance().downloadBookFull(
            info.key,
            info.book_full_name,
            info.book_type,
            0,
            false,
            info.gift_type,
            ""
        )
        image.setOnClickListener {
            // The source string is set before dismiss, which can clear popupInfo; tip is then set
            // so that reportFinish sends this book's URL.
            SensorDataHelper.setSourceToDetailOrReader("弹窗_${viewModel.popupInfo?.popInfo?.id}_${viewModel.popupInfo?.popInfo?.position}")
            popup.dismiss()
            NativeRouter.openNativeUrl(info.native_url, tag)
            tip = info.native_url
            reportFinish()
            val clickWindowEventModel = ClickWindowEventModel()
            clickWindowEventModel.window_name = title?:""
            clickWindowEventModel.window_type = popType?:""
            clickWindowEventModel.window_config_id = popId.toString()
            clickWindowEventModel.page_key = popId.toString()
            clickWindowEventModel.page_arrive_key = pageArriveKey?:"none"
            // Book clicks report the book name, the row index, the gift id and type book.
            clickWindowEventModel.content = ContentParam.toJsonStr(ContentParam(
                info.book_full_name, index, info.id.toString(), "book"
            ))
            EventTracker.trackEvent(clickWindowEventModel)
        }
    }

    /** 空白区域点击：静默消费 */
    private fun onEmptyClick(view: View) {
    }
}
