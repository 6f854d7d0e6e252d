/*
 * Shows plain rule text in a bottom sheet whose height follows the text. onCreateView sets the
 * text and measures the rule layout at display width. It then caps the bottom layout for long text
 * or raises it to a quarter of the display for short text. The text survives recreation through
 * the saved state, the close icon dismisses the dialog, and onDestroyView clears the
 * findCachedView cache.
 */
package com.torbedor.read.kt.rank.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.WelfareSignRuleDialogLayoutBinding

class WelfareRuleDialog(var ruleStr: String = "") : DialogFragment() {
    init {
        // Any failure from dismissing here is ignored
        runCatching { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system with no arguments, the dialog takes its rules back from its state.
        ruleStr = savedInstanceState?.getString("ruleStr") ?: ruleStr
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate.
        outState.putString("ruleStr", ruleStr)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val windows = dialog?.window
        windows?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }


        val binding = WelfareSignRuleDialogLayoutBinding.inflate(inflater, container, false)
        binding.apply {
            titleId.text = APP.getString(R.string.rule_title)
            // Text must be set before measuring, since the measured height depends on it. An empty
            // string gives an empty body that the quarter-height floor below still sizes.
            textViewId.text = ruleStr

            //计算布局高度
            // Measured at the sheet's full width, so long rule lines wrap as they will on screen.
            val width = View.MeasureSpec.makeMeasureSpec(DeviceInfor.DisplayWidth(), View.MeasureSpec.EXACTLY)
            // UNSPECIFIED lets the layout report the full height of its content with no cap.
            val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            layoutRulue.measure(width, height)
            val measuredHeight = layoutRulue.measuredHeight
            // Above 1000 px the bottom layout is fixed at three quarters of the display minus the
            // pixels for 50 dp. For example, a 2000 px display at 3 px per dp gives 1500 - 150 =
            // 1350 px.
            if (measuredHeight > 1000) {
                val layoutParams = bottomLayout.layoutParams
                val dipToPixel = Util.dipToPixel(APP.getAppContext(), 50)
                layoutParams.height = DeviceInfor.DisplayHeight() * 3 / 4 - dipToPixel
            }
            // This runs after the long-text check, so it wins when both hold, which happens only
            // on displays taller than 4000 px. On a 2000 px display, heights from 500 to 1000 px
            // keep the layout's own height.
            if (measuredHeight < DeviceInfor.DisplayHeight() / 4) {
                bottomLayout.layoutParams.height = DeviceInfor.DisplayHeight() / 4
            }


            imageDeleteId.setOnClickListener {
                dismiss()
            }
        }


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache holds views of the destroyed hierarchy, so it is emptied here.
        clearViewCache()
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Only non-null views are stored, so an id that is not found is looked up again on each
        // call.
        return viewCache.getOrPut(id) {
            view?.findViewById(id)
        }
    }
}
