/*
 * Full-screen popup that shows either a plain activity notice or a won reward, and reports button
 * clicks to analytics. The constructor wires up close handling and an ad placement whose result
 * callback calls presenter.claimBonus. dismiss releases that placement. Callers fill the view with
 * bindPopup or bindReward, and each of these shows the window itself. bindReward also sets
 * rewardType, which gates every click report sent by reportClick.
 */
package popup

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.PopupOptActivityBinding
import com.torbedor.read.kt.opt.activity.model.OptActivityPopupBean
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody

import app.util2.ImageUtil

import app.popup.FullScreenPopupWindow

import app.callback3.ResultListener

import ad.splash.ReadAdPlacement

import app.tracking.SensorDataHelper

import app.zentatix.ReadBoxPresenter

class OptActivityPopup(activity: Activity, val presenter: ReadBoxPresenter, private val level: Int) :
    FullScreenPopupWindow(activity) {

    /**
     * Inflated without a parent view and installed as contentView in init.
     */
    val binding = PopupOptActivityBinding.inflate(activity.layoutInflater, null, false)

    /**
     * Analytics label set by bindReward. While it is blank, reportClick sends nothing, so clicks
     * on a popup filled only by bindPopup are never reported.
     */
    var rewardType: String = ""

    /**
     * Created in init and released in dismiss. The double-gift button starts it through refresh.
     */
    private var controller: ReadAdPlacement? = null

    init {
        isFocusable = true
        // Tapping the backdrop or the close icon, or pressing back, all dismiss the popup and
        // report the same close button type.
        binding.root.setOnClickListener {
            dismiss()
            reportClick("关闭")
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            reportClick("关闭")
        }
        // Only KEYCODE_BACK is consumed by returning true; all other keys pass through. Setting
        // isFocusable above is what lets the popup receive key events.
        binding.root.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                reportClick("关闭")
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        contentView = binding.root
        controller = ReadAdPlacement()
        controller?.adHandler = object : ResultListener {
            override fun onResult(code: Int, message: String?, msg: String?) {
                // Only result code 2 claims the bonus; every other code is ignored. The popup is
                // not dismissed from this callback.
                if (code == 2) {
                    presenter.claimBonus()
                }
            }
        }
    }

    /**
     * Every path that closes the popup goes through here, so the ad placement is released together
     * with the window.
     */
    override fun dismiss() {
        super.dismiss()
        controller?.release()
    }

    private fun reportClick(buttonType: String) {
        if (!rewardType.isBlank()) {
            SensorDataHelper.trackEvent(
                "event_box_click",
                "box_click",
                "Lv.$level" + "奖励",
                "reward_type",
                rewardType,
                "button_type",
                buttonType
            )
        }
    }

    /**
     * Every '|' is removed, and the characters before the first '|' are colored font_gray_999.
     * Example: "abc|def" gives index 3 and text "abcdef", with gray over "abc". Without any '|',
     * the text is returned unstyled.
     */
    private fun buildRewardDesc(desc: String): SpannableString {
        val index = desc.indexOf("|")
        return if (index >= 0) {
            val ss = SpannableString(desc.replace("|", ""))
            ss.setSpan(ForegroundColorSpan(APP.getColor(R.color.font_gray_999)), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ss
        } else {
            SpannableString(desc)
        }
    }

    fun bindPopup(popupBean: OptActivityPopupBean) {
        // Resets the button icon and sets gray description text in case this popup was previously
        // bound to a reward. The action button here only dismisses and reports nothing.
        ImageUtil.loadImageDefault(binding.ivCover, popupBean.pic)
        binding.tvTitle.text = popupBean.title
        binding.tvDesc.text = popupBean.content
        binding.tvDesc.setTextColor(APP.getColor(R.color.font_gray_999))
        binding.btnAction.text = popupBean.buttonContent
        binding.btnAction.icon = null
        binding.btnAction.setOnClickListener {
            dismiss()
        }
        showInWindow()
    }


    fun bindReward(reward: OptActivityRewardBody) {
        val resId: Int
        val titleId: Int
        // Maps reward type codes to an icon, a title string and an analytics label. An unknown
        // code falls back to the voucher art but does not set rewardType.
        when (reward.rewardType) {
            1 -> {
                resId = R.drawable.icon_activity_coins
                titleId = R.string.you_have_won_icoins
                rewardType = "阅饼"
            }

            7 -> {
                resId = R.drawable.icon_activity_topup_card
                titleId = R.string.you_have_won_topup_card
                rewardType = "复充券"
            }

            3 -> {
                resId = R.drawable.icon_activity_coupon
                titleId = R.string.you_have_won_coupon
                rewardType = "折扣券"
            }

            2 -> {
                resId = R.drawable.icon_activity_ivouchers
                titleId = R.string.you_have_won_ivouchers
                rewardType = "代金券"
            }

            else -> {
                resId = R.drawable.icon_activity_ivouchers
                titleId = R.string.you_have_won_ivouchers
            }
        }
        binding.ivCover.setImageResource(resId)
        binding.tvDesc.setTextColor(APP.getColor(R.color.font_black))
        // The title string is formatted with rewardValue and then passed through buildRewardDesc.
        // A '|' in the localized string therefore marks where the gray prefix ends and the black
        // text set above begins.
        binding.tvDesc.text = buildRewardDesc(APP.getString(titleId, reward.rewardValue))
        binding.btnAction.text =
            APP.getString(if (reward.hasDoubleGift == 1) R.string.get_2_bonus else R.string.get)
        binding.btnAction.icon =
            if (reward.hasDoubleGift == 1) ContextCompat.getDrawable(activity, R.drawable.icon_ad_btn) else null
        // With a double gift, the click starts the ad through refresh and keeps the popup open;
        // the bonus is claimed later through adHandler. Without a double gift, the click just
        // closes the popup.
        binding.btnAction.setOnClickListener {
            if (reward.hasDoubleGift == 1) {
                controller?.refresh()
                reportClick("翻倍领取")
            } else {
                dismiss()
                reportClick("Get")
            }
        }
        showInWindow()
    }
}
