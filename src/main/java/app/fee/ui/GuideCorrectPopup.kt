/*
 * Shows a full-screen, non-focusable guide overlay built from the guide_correct layout, and routes
 * both click and long click to dismissGuide. On the first tap the tv_tips_1 view is hidden, the
 * other children are shown and has_shown_correct_guide is saved as true. From the second tap on,
 * the popup is also dismissed. tapCount carries this state between taps.
 */
package app.fee.ui

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.torbedor.iReader.DB.SPHelper
import com.torbedor.read.R

class GuideCorrectPopup(val activity: Activity) : PopupWindow(activity) {
    var tapCount = 0

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // setAttachedInDecor only exists from API 22, hence the version check.
            setAttachedInDecor(false)
        }
        isFocusable = false
        isOutsideTouchable = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(null)

        contentView = View.inflate(activity, R.layout.guide_correct, null)

        val tvGuide = contentView.findViewById<View>(R.id.tv_tips_1)
        contentView.setOnClickListener { handleClick(tvGuide, it) }
        contentView.setOnLongClickListener { handleLongClick(tvGuide, it) }
    }

    private fun handleClick(guideView: View?, v: View) {
        dismissGuide(guideView)
    }

    private fun handleLongClick(guideView: View?, v: View): Boolean {
        return dismissGuide(guideView)
    }

    // First tap hides the guide view and reveals the other children; a later tap dismisses the popup
    private fun dismissGuide(guideView: View?): Boolean {
        // While the activity is finishing, nothing changes and false leaves a long click
        // unconsumed.
        if (activity.isFinishing) return false

        if (tapCount > 0) {
            dismiss()
        }

        // A content view that is not a ViewGroup never increments tapCount, so taps never dismiss
        // the popup.
        if (contentView is ViewGroup) {
            val root = contentView as ViewGroup
            val count = root.childCount
            guideView?.visibility = View.GONE

            for (i in 0..count) {
                if (root.getChildAt(i) != guideView) {
                    root.getChildAt(i)?.visibility = View.VISIBLE
                    SPHelper.getInstance().setBoolean("has_shown_correct_guide", true)
                }
            }
            tapCount++
        }
        return true
    }

    /**
     * Centres the popup over parent with no offset.
     */
    fun showAtCenter(parent: ViewGroup) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }
}
