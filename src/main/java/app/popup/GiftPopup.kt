/*
 * Shows a gift popup whose cover image, when tapped, opens a link and reports the click. The init
 * block inflates the layout and loads the image. It takes the link from the bean's native_url, or
 * from the first gift entry when that is empty, which also decides whether the gift counts as a
 * book. It then sets tip, popType and popId, wires the clicks and narrows the image in landscape.
 * show() reports the popup and starts downloads for some gift types, and onDismissed clears the
 * view model's popupInfo.
 */
package app.popup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.read.databinding.CommonPopupWindowBinding
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel
import app.util2.ImageUtil
import app.bookshelf.PushJumpRouter
import app.util3.StringUtils
import app.share.DeepLinkBookOpener
import app.tracking.SensorDataHelper
import app.stats.EventTracker
import app.datastore.NativeRouter

class GiftPopup(popup:PopupManager,val bean:PopupBean,private val viewModel:PopupSystemViewModel) : BasePopupHelper(popup)  {
    init {
        val binding = CommonPopupWindowBinding.inflate(LayoutInflater.from(popup.activity), null, false)
        val view = binding.root
        contentView = view
        val bean_imgurl=bean.img_url
        ImageUtil.loadImage(binding.ivCover,bean_imgurl,false)
        var native_url: String? = bean.native_url
        var boo_book=false
        var book_full_name=""
        // The first gift entry is used only when StringUtils reports native_url as empty, so a
        // bean with its own link never reads gift_info.
        if (StringUtils.isNullText(native_url)) {
            val giftInfo = bean.gift_info
            if (giftInfo != null && giftInfo.isNotEmpty()) {
                native_url=giftInfo[0].native_url
                boo_book=giftInfo[0].isBook
                // book_full_name is "none" for non-book gifts and for books whose name is null.
                book_full_name=if(boo_book){giftInfo[0].book_full_name?:"none"}else{"none"}
            }
        }

        // Book gifts use the bean's bookId as tip, and link gifts use the resolved link.
        val tip=if(boo_book){bean.bookId}else{native_url}
        this.tip = tip
        popType = bean.pop_template.toString()
        popId = bean.id
        // the click keeps the link with the appended query for later clicks
        binding.ivCover.setOnClickListener { native_url = onContentClick(popup,native_url,boo_book,book_full_name, it) }


        val displayMetrics=popup.activity?.resources?.displayMetrics
        if (displayMetrics!=null){
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                binding.ivCover.layoutParams?.apply {
                    // In landscape the cover starts at half the screen height, e.g. a 1080 px
                    // height gives 1080*2/4 = 540 px.
                    width = displayMetrics.heightPixels*2 / 4
                }
            }
        }
        // 关闭
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        // 自适应宽度
        binding.root.viewTreeObserver.addOnGlobalLayoutListener { adjustWidth(popup,binding) }
    }

    /**
     * tip is set to bean.bookId here whatever kind the gift is, replacing the link tip that init
     * sets for link gifts.
     */
    override fun bindData() {
        popType = bean.pop_template.toString()
        popId = bean.id
        title = bean.title
        position = HomeActivity.getCurrentTabName()
        tip = bean.bookId
    }

    override fun show() {
        super.show()
        viewModel.reportPopup(bean.id)

        val gift_infos = bean.gift_info
        gift_infos?.forEach {gift->
            with(gift){
                // Only gift types 1 and 4 start a full-book download, with the entry's key, name
                // and book type; a null gift_info skips the loop.
                if ((gift_type==1 || gift_type==4)){
                    DeepLinkBookOpener.getInstance().downloadBookFull(
                        key,
                        book_full_name,
                        book_type,
                        0,
                        false,
                        gift_type, ""
                    )
                }
            }
        }
    }

    override fun onDismissed() {
        viewModel.popupInfo = null
    }

    /**
     * Dismisses the popup, adds tracking parameters to a non-empty link, routes to it with a
     * bundle naming the popup as recharge sub-channel, reports finish and sends a click event. It
     * returns the link with its query added.
     */
    fun onContentClick(popup: PopupManager,_gift_url:String?,isBook:Boolean, book_full_name: String?, it: View): String? {
        SensorDataHelper.setSourceToDetailOrReader("弹窗_${bean.id}_${bean.position}")
        var gift_url = _gift_url
        popup.dismiss()
        val bundle = Bundle().apply {
            putString("recharge_sub_channel", "popup_${popId}")
        }
        // A null or empty link skips the query and goes to openUrl unchanged.
        if (!TextUtils.isEmpty(gift_url)) {
            // The buffer returned for this link gets source and subSource appended and is then
            // joined to the end of the link.
            val stringBuffer = PushJumpRouter.buildQuerySeparator(gift_url)
                .apply {
                    append("source=operationPosition")
                    append("&subSource=popup_${popId}")
                }
            gift_url = gift_url + stringBuffer
        }
        NativeRouter.openUrl(gift_url, "popup", true, bundle)

        reportFinish()
        val clickWindowEventModel = ClickWindowEventModel().apply {
            window_name   = title ?: ""
            window_type   = popType ?: ""
            window_config_id = popId.toString()
            page_key          = popId.toString()
            page_arrive_key   = pageArriveKey ?: "none"
            // Book clicks send the full book name, bookId and "book"; link clicks send the
            // extended link, "none" and "link".
            content = ContentParam.toJsonStr(ContentParam(if (isBook) book_full_name else gift_url,0, if (isBook) bean.bookId else "none", if (isBook) "book" else "link"))
        }
        EventTracker.trackEvent(clickWindowEventModel)
        return gift_url
    }

    private fun onCloseClick(it: View) {
        reportClose()
        val clickWindowEventModel = ClickWindowEventModel().apply {
            window_name   = title ?: ""
            window_type   = popType ?: ""
            window_config_id = popId.toString()
            page_key          = popId.toString()
            page_arrive_key   = pageArriveKey ?: "none"
            content = ContentParam.toJsonStr(ContentParam("close",0,"none","button"))
        }
        EventTracker.trackEvent(clickWindowEventModel)
    }

    /**
     * Runs on each global layout pass, and only in landscape. The cover is capped when its
     * measured width passes half the screen height: with a 1080 px height, a 700 px cover becomes
     * 540 px. The following pass sees 540, which is not above 540, so the layout is not requested
     * again.
     */
    fun adjustWidth(popup: PopupManager, binding: CommonPopupWindowBinding){
        val displayMetrics=popup.activity?.resources?.displayMetrics
        if (displayMetrics!=null){
            // 如果屏幕是横屏（宽 > 高）
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                // 如果 ImageView 的当前宽度（含 wrap_content）超出屏幕高度的一半
                if (binding.ivCover.measuredWidth > displayMetrics.heightPixels / 2) {
                    binding.ivCover.layoutParams?.apply {
                        width = displayMetrics.heightPixels / 2
                    }
                    binding.ivCover.requestLayout() // 触发重新布局
                }
            }
        }
    }
}
