/*
 * Builds the reader's exit-retention popup from a PopupListConfig by inflating its layout and
 * adding one text button for each entry in bean.list. Each button's click is chosen by gift_type:
 * it dismisses the popup and opens delayed content, opens a native URL, or does both. Every gift
 * click stores the button text in tip before calling reportFinish, so the report says which button
 * was pressed. The background and the close icon only call reportClose, and the feedback button
 * opens the feedback screen and then dismisses. bindData copies popup metadata from config into
 * the base helper and clears tip.
 */
package app.popup

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.content.ContentOpener
import app.datastore.NativeRouter
import app.view.InsetsHelper
import app.view.endDrawable
import com.safedk.android.utils.Logger
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.feedback.ActivityFeedBack
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadExitStayPopupWindowBinding
import com.torbedor.read.databinding.ReadExitStayPopupWindowItemBinding
import com.torbedor.read.kt.model.PopupListConfig

/**
 * 阅读器退出挽留弹窗-礼包按钮列表
 * 点击事件:    gift_type
 - 5 -- 关闭弹窗后延时打开内容(content)
 - 6 -- 跳转到native页面(native_url)
 - 7 -- 跳转到native页面(native_url)并延时打开内容(content)
 - 其他 -- 跳转到native页面(native_url)
 */
class ExitStayPopup(popupManager: PopupManager, bean: PopupListConfig) : BasePopupHelper(popupManager) {

    init {
        val binding = ReadExitStayPopupWindowBinding.inflate(LayoutInflater.from(popupManager.activity), null, false)

        contentView = binding.root
        // The bottom margin equals the navigation bar height, so the button panel sits above the
        // system navigation bar.
        InsetsHelper.applyBottomMargin(binding.containerConstraint, DeviceInfor.getNavigationBarHeight())
        // Clears any children already in the container so only the configured buttons show; a null
        // list leaves it empty.
        binding.linearContainer.removeAllViews()
        bean.list?.forEach { giftInfo ->
            val giftBinding =
                ReadExitStayPopupWindowItemBinding.inflate(
                    LayoutInflater.from(popupManager.activity), binding.linearContainer, false
                )
            val gift = giftBinding.root
            gift.text = giftInfo.btn_content

            if (giftInfo.gift_type != 5) { // 5 以外的按钮加右侧箭头
                gift.endDrawable = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_arrow_blue)
            }
            gift.setOnClickListener {
                // The tip is set before the branch runs so that reportFinish below reports this
                // button's label; a null label becomes an empty string.
                tip = giftInfo.btn_content ?: ""
                when (giftInfo.gift_type) {
                    5 -> { // 关闭后延时打开内容
                        // The popup is dismissed first and the content opens 500 ms later, after
                        // the popup has closed.
                        popupManager.dismiss()
                        APP.runDelayed(500L) {
                            ContentOpener.openContent(giftInfo.content)
                        }
                    }
                    6 -> {  // 跳转到native页面
                        NativeRouter.openNativeUrl(giftInfo.native_url, "read_exit_stay")
                        popupManager.dismiss()
                    }
                    7 -> {  // 跳转内容
                        NativeRouter.openNativeUrl(giftInfo.native_url, "read_exit_stay")
                        // The content opens 800 ms after the native page is requested, so it opens
                        // on top of that page; the dismiss happens right after this is scheduled.
                        APP.runDelayed(800L) {
                            ContentOpener.openContent(giftInfo.content)
                        }
                        popupManager.dismiss()
                    }
                    else -> {
                        NativeRouter.openNativeUrl(giftInfo.native_url, "read_exit_stay")
                        popupManager.dismiss()
                    }
                }
                reportFinish()
            }
            binding.linearContainer.addView(giftBinding.root)
        }
        // A tap on the root area only reports a close; this handler does not call dismiss itself.
        binding.root.setOnClickListener {
            reportClose()
        }
        binding.closeImage.setOnClickListener {
            reportClose()
        }
        binding.feedbackButton.setOnClickListener {
            // If there is no current activity, no screen opens, but the popup is still dismissed.
            if (APP.getCurrActivity() != null) {
                val intent = Intent(APP.getCurrActivity(), ActivityFeedBack::class.java)
                startActivitySafely(APP.getCurrActivity(), intent)
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out)
            }
            popupManager.dismiss()
        }
    }

    /**
     * Keeps the constructor's config for bindData; it is assigned after the init block, which is
     * why that block reads bean directly.
     */
    val config: PopupListConfig = bean

    override fun bindData() {
        popType = config.popType.toString()
        popId = config.popId
        title = config.title
        position = "阅读器"
        tip = ""
    }

    companion object {
        // 启动前记录日志，intent 为空时不启动
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent is logged and then ignored, with no activity started.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
