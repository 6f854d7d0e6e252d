/*
 * Defines the contract a recharge-way list view fulfils: report its view type, render a wrapped
 * list of ways with the current selection and a selection callback, and re-render when either
 * changes. Both list methods take the same three nullable arguments, each defaulting to null, so a
 * caller may pass only what it has. The companion repeats the show-type values 1 to 4 and the same
 * bindRechargeWay rendering, which maps one way onto an icon view, a name view and an optional tag
 * view. RechargeWayListView implements this contract but binds its items through
 * RechargeWayItemBinder's copy of the renderer.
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
import com.torbedor.read.R
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2

interface RechargeWayListContract {

    fun getViewType(): Int

    /**
     * RechargeWayListView implements this by storing the three arguments and rebuilding every item
     * view.
     */
    fun initRechargeWayView(
        wayListWrap: RechargeWayListV2Wrap? = null,
        selectedWay: RechargeWayWrapV2? = null,
        onSelectBlock: ((RechargeWayWrapV2) -> Unit)? = null
    )

    /**
     * Takes the same arguments as initRechargeWayView; in RechargeWayListView a null list clears
     * the rendered ways.
     */
    fun updateSelectRechargeWay(
        wayListWrap: RechargeWayListV2Wrap? = null,
        selectedWay: RechargeWayWrapV2? = null,
        onSelectBlock: ((RechargeWayWrapV2) -> Unit)? = null
    )

    companion object {
        // These values match RechargeWayItemBinder's constants, so a showType means the same
        // layout whichever renderer reads it.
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
            // The icon is made visible up front; the drawable check below hides it again when no
            // icon resolves.
            topUpIcon.visibility = View.VISIBLE
            // tagView is optional. When given, its visibility follows is_hot == 1, and blank or
            // null content shows the tag_more_ivouchers string instead.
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
            // Only a positive drawableId is looked up, and it goes through the application context
            // rather than the views' own context.
            val drawable =
                if (wayWrapV2.drawableId > 0) AppCompatResources.getDrawable(
                    APP.getAppContext(),
                    wayWrapV2.drawableId
                ) else null
            // Early-return path: the icon is hidden and the name shown. Only
            // SHOW_TYPE_ICON_LARGE_NAME with singleLine false keeps newlines, so a name "Top\nUp"
            // reads "TopUp" in every other case.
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
                topUpIcon.visibility = View.VISIBLE
                topUpName.visibility = View.GONE
            }
            when (wayWrapV2.showType) {
                //图标特别大，占位当Icon+Name; 文本值不显示
                SHOW_TYPE_ICON_ONLY -> {
                    topUpIcon.setImageDrawable(drawable)
                    // This branch uses a fixed 42dp height with wrap-content width, larger than
                    // the 20dp square used by the name layouts, and the name view stays hidden.
                    topUpIcon.layoutParams?.height = 42.dpToPx()
                    topUpIcon.layoutParams?.width =
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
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
                    // With singleLine true, newlines are stripped and one line is allowed. With
                    // false, the raw name may wrap to two lines, so "Top\nUp" shows as two lines.
                    topUpName.text = if (singleLine) {
                        wayWrapV2.way.name?.replace("\n", "")
                    } else {
                        wayWrapV2.way.name
                    }
                    topUpName.maxLines = if (singleLine) 1 else 2
                    // Resizing needs both needResizeNameView() and a multi-line layout. The
                    // language check compares getAppLanguage() with es-es and th-th, giving 8sp
                    // for those and 12sp for all others.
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
                    // showType equals SHOW_TYPE_NAME_ONLY here, so this test is false and newlines
                    // are always removed before the single-line name is shown.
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
