/*
 * Declares the binder contract for recharge-way items and, in its RENDERER companion, fills an
 * icon view, a name view and an optional tag view from one RechargeWayWrapV2. The wrapper's
 * drawableId first decides whether an icon can be shown at all. Only when a drawable resolves does
 * showType pick the icon size and the name layout. The singleLine flag controls whether line
 * breaks in the name survive and, for large names, whether the text may wrap to two lines. The
 * method only writes view properties, so the caller owns the views and can call it again on every
 * rebind.
 */
package app.recharge

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.crypto.LocaleHelper
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

interface RechargeWayItemBinder {

    fun getViewType(): Int

    fun bindFeeViewModel(feeViewModel: FeeViewModel<RechargeListBean>)

    fun updateFeeViewModel(feeViewModel: FeeViewModel<RechargeListBean>)

    /**
     * The constants 1 to 4 are compared with RechargeWayWrapV2.showType in bindRechargeWay below.
     */
    companion object RENDERER {
        const val SHOW_TYPE_ICON_ONLY: Int = 1
        const val SHOW_TYPE_ICON_SMALL_NAME = 2
        const val SHOW_TYPE_ICON_LARGE_NAME = 3
        const val SHOW_TYPE_NAME_ONLY = 4

        @SuppressLint("ResourceType")
        fun bindRechargeWay(
            wayWrapV2: RechargeWayWrapV2,
            topUpIcon: ImageView,
            topUpName: TextView,
            singleLine: Boolean,
            tagView: TextView? = null,
        ) {
            topUpIcon.visibility = View.VISIBLE
            // The tag is handled before the drawable check, so it is set even when the method
            // returns early. It shows only when is_hot is exactly 1, and a null or blank content
            // falls back to the tag_more_ivouchers string.
            tagView?.let { tagView ->
                tagView.visibility =
                    if (wayWrapV2.way.is_hot == 1) View.VISIBLE else View.GONE
                tagView.text =
                    if (wayWrapV2.way.content.isNullOrBlank()) {
                        APP.getString(R.string.tag_more_ivouchers)
                    } else {
                        wayWrapV2.way.content
                    }
            }
            // A drawableId of 0 or below is treated as no icon, without calling into resources.
            val drawable =
                if (wayWrapV2.drawableId > 0) AppCompatResources.getDrawable(
                    APP.getAppContext(),
                    wayWrapV2.drawableId
                ) else null
            // With no drawable, the name is the only content. Its line breaks are kept only for a
            // large-name, multi-line layout, so "Top\nUp" with singleLine true becomes "TopUp".
            // Nothing in the when below runs.
            if (drawable == null) {
                //没有充值方式图标，隐藏iv，展示tv
                topUpIcon.visibility = View.GONE
                topUpName.visibility = View.VISIBLE
                topUpName.text =
                    if (wayWrapV2.showType == SHOW_TYPE_ICON_LARGE_NAME && !singleLine) wayWrapV2.way.name else wayWrapV2.way.name?.replace(
                        "\n",
                        ""
                    )
                return
            } else {
                // From here the name starts hidden, and each branch that needs it turns it back
                // on. A showType outside 1 to 4 leaves the icon visible with no drawable set by
                // this call and the name hidden.
                topUpIcon.visibility = View.VISIBLE
                topUpName.visibility = View.GONE
            }
            when (wayWrapV2.showType) {
                //图标特别大，占位当Icon+Name; 文本值不显示
                SHOW_TYPE_ICON_ONLY -> {
                    topUpIcon.setImageDrawable(drawable)
                    topUpIcon.layoutParams?.height = 42.dpToPx()
                    topUpIcon.layoutParams?.width =
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // The name stays GONE in this branch; clearing its text drops any name left by
                    // an earlier bind of the same view.
                    topUpName.text = ""
                }

                //原样展示充值方式图标 + 文本值
                SHOW_TYPE_ICON_SMALL_NAME -> {
                    topUpIcon.visibility = View.VISIBLE
                    topUpIcon.setImageDrawable(drawable)
                    topUpIcon.layoutParams?.height = 20.dpToPx()
                    topUpIcon.layoutParams?.width = 20.dpToPx()
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    // The name is set unchanged, so any line break stays in the text, while
                    // maxLines 1 limits what is drawn to one line.
                    topUpName.text = wayWrapV2.way.name
                    topUpName.maxLines = 1
                }

                //放大展示的充值方式图标 + 文本值
                SHOW_TYPE_ICON_LARGE_NAME -> {
                    topUpIcon.setImageDrawable(drawable)
                    topUpIcon.layoutParams?.height = 20.dpToPx()
                    topUpIcon.layoutParams?.width = 20.dpToPx()
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    topUpName.text = if (singleLine) {
                        wayWrapV2.way.name?.replace("\n", "")
                    } else {
                        wayWrapV2.way.name
                    }
                    topUpName.maxLines = if (singleLine) 1 else 2
                    // Text size is written only here, when needResizeNameView() is true and
                    // wrapping is allowed. The es-es and th-th app languages get 8sp and all
                    // others get 12sp. Every other path leaves the view's current size as it is.
                    if (wayWrapV2.needResizeNameView() && !singleLine) {
                        if ("es-es" == LocaleHelper.getAppLanguage() || "th-th" == LocaleHelper.getAppLanguage()) {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f)
                        } else {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                        }
                    }
                }

                SHOW_TYPE_NAME_ONLY -> {
                    topUpIcon.visibility = View.GONE
                    // Inside this branch showType is SHOW_TYPE_NAME_ONLY, so this test is false
                    // and line breaks are always removed.
                    topUpName.text =
                        if (wayWrapV2.showType == SHOW_TYPE_ICON_LARGE_NAME && !singleLine)
                            wayWrapV2.way.name else
                            wayWrapV2.way.name?.replace("\n", "")
                    topUpName.visibility = View.VISIBLE
                    topUpName.maxLines = 1
                }
            }
        }
    }
}
