/*
 * Shows a rule web page in a bottom sheet. The URL comes from the constructor, is written to the
 * saved state and read back in onCreate, then loaded in onCreateView into a web view wired to a
 * listener that ignores its events. The close icon dismisses the dialog, and onDestroyView clears
 * the cache that findCachedView fills.
 */
package com.torbedor.read.kt.rank.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import alipay.PayStatus
import com.torbedor.read.R
import com.torbedor.read.databinding.VipRuleDialogLayoutBinding

class VipRuleDialog(var ruleUrl: String = "") : DialogFragment() {
    /**
     * This listener takes three arguments and does nothing with them, so the web view has a
     * listener attached but never reacts to events.
     */
    private val DialogRuleCallback = PayStatus { _, _, _ -> }

    init {
        // Any failure from dismissing here is ignored
        runCatching { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system with no arguments, the dialog takes its rules back from its state.
        ruleUrl = savedInstanceState?.getString("ruleUrl") ?: ruleUrl
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreate, or the URL is lost on recreation.
        outState.putString("ruleUrl", ruleUrl)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }
        val binding = VipRuleDialogLayoutBinding.inflate(inflater, container, false)
        binding.apply {
            textViewId.setEventListener(DialogRuleCallback)
            // An empty ruleUrl, the constructor default, is passed to loadUrl unchanged.
            textViewId.loadUrl(ruleUrl)
            imageDeleteId.setOnClickListener {
                dismiss()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy, so they are cleared with it.
        clearViewCache()
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }


    fun findCachedView(id: Int): View? {
        // A null lookup is not stored by getOrPut, so a missing id is searched for again on the
        // next call.
        return viewCache.getOrPut(id) {
            view?.findViewById(id)
        }
    }
}
