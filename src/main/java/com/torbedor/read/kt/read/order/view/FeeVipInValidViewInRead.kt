/*
 * Shows an expired-VIP tip panel over a paid chapter in the reader, tinted to match the current
 * page. refresh() reads the render config from the host activity, tints the lock icon and the two
 * top masks, writes the expired tip for the order's pay type, then reports an exposure event.
 * onChapterChanged() only repeats that report. The report is sent only when the host's order
 * helper says this order's chapter index is the current chapter.
 */
package com.torbedor.read.kt.read.order.view

import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.RechargeVipInvalidInReadViewBinding
import com.torbedor.read.kt.model.VipInfo
import com.torbedor.read.kt.statistic.model.GetReadingVipPanelContent

import reader.fee.ChapterFeeState
import app.clock.PaymentIconProvider
import app.reader.order.FeeReadView
import app.stats.EventTracker

import kotlin.jvm.JvmOverloads

class FeeVipInValidViewInRead @JvmOverloads constructor(
    override var activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override var bookId: String? = null,
    override var chapterId: Int = 0,
    override var readOrder: ChapterFeeState? = null,
) : ConstraintLayout(
    activityTxt, attrs, defStyleAttr, defStyleRes
), FeeReadView {
    /**
     * Holds views looked up by id through findCachedView; cleared only by clearViewCache.
     */
    private var viewCache = mutableMapOf<Int, View>()


    /**
     * Inflated with this view as parent during construction, so every method can use the binding
     * right away.
     */
    var binding: RechargeVipInvalidInReadViewBinding =
        RechargeVipInvalidInReadViewBinding.inflate(LayoutInflater.from(context), this)


    private fun refreshExpiredTip() {
        // When readOrder or its payType is null, 2 is passed as the pay type.
        binding.invalidContent.text = VipInfo.getExpiredTip(
            readOrder?.payType ?: 2, true, APP.getColor(R.color.white)
        )
    }

    override fun refresh() {
        val activityTxt = activityTxt
        if (activityTxt != null) {
            val renderConfig = activityTxt.configChanger.renderConfig
            // Integer.toHexString gives the ARGB int without padding: 0xFFF5F0E6 becomes
            // "fff5f0e6", so this string reads "#fff5f0e6", while textColor below carries no "#".
            val backgroundColor =
                "#" + Integer.toHexString(activityTxt.bookOpenHelper.resolveBackgroundColor(renderConfig))

            val textColor = Integer.toHexString(renderConfig.color)
            val iconAlpha = "A6"
            val iconColorIdle = PaymentIconProvider.parseColorWithAlpha(textColor, iconAlpha)
            // Any exception while tinting, such as mask1's background not being a
            // GradientDrawable, is ignored, so the tip and exposure report below still run.
            try {
                binding.lockIcon.setColorFilter(iconColorIdle)
                val flyPageBackgroundColorUp = PaymentIconProvider.parseColorWithAlpha(
                    backgroundColor,
                    "FF"
                )
                val flyPageBackgroundColorDown = PaymentIconProvider.parseColorWithAlpha(
                    backgroundColor,
                    "00"
                )
                // mask0 is filled with the opaque page colour, and mask1 fades from that colour
                // ("FF" alpha) to the same colour fully transparent ("00" alpha).
                binding.mask0.setBackgroundColor(flyPageBackgroundColorUp);
                (binding.mask1.background as GradientDrawable).colors = intArrayOf(
                    flyPageBackgroundColorUp,
                    flyPageBackgroundColorDown,
                )
            } catch (_: Exception) {
            }
        }
        refreshExpiredTip()
        reportVipPanelExposure()
    }

    override fun onChapterChanged(currentRenderMode: Int, currentRenderFlag: Int) {
        reportVipPanelExposure()
    }

    private fun reportVipPanelExposure() {
        // A null readOrder falls back to index 0, and a null helper result counts as not current.
        val isCurrentChapter = activityTxt?.orderHelper?.isCurrentChapter(readOrder?.index ?: 0) == true
        if (!isCurrentChapter) {
            return
        }
        // Each call sends a new event, so every refresh and chapter change on the current chapter
        // reports again, with the title text as the panel identifier.
        EventTracker.trackEvent(
            GetReadingVipPanelContent(
                bookId = activityTxt.bookIdValue.toString(),
                panelIdentifier = binding.title.text.toString(),
                vip = true
            )
        )
    }

    override fun getViewType(): Int = 2
    override fun getView(): View = this
    override fun clear() {

    }


    /**
     * A missing id returns null through the non-local return without storing anything, so the
     * lookup is tried again on the next call.
     */
    fun findCachedView(@IdRes id: Int): View? = viewCache.getOrPut(id) {
        findViewById<View?>(id) ?: return null
    }

    fun clearViewCache() = viewCache.clear()

}
