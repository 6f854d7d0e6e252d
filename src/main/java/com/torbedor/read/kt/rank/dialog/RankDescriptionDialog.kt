/*
 * Shows the rankings description as a bottom sheet. onCreate picks the dimmed, untitled style.
 * onCreateView pins the dialog window to the bottom at full width, titles the layout and loads a
 * ranking web page into a view one third of the display tall. The close icon dismisses the dialog,
 * and onDestroyView empties the cache that findCachedView fills.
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
import com.torbedor.iReader.app.URL
import com.torbedor.read.R
import com.torbedor.read.databinding.BottomWebviewDialogLayoutBinding

/**
 * 排行Description 底部弹窗
 */
class RankDescriptionDialog : DialogFragment() {
    init {
        // Any failure from dismissing here is ignored
        runCatching { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is built, because DialogFragment reads the style when it
        // creates its dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        // The window is read null-safely, so without a dialog the styling below is skipped and
        // only the content is inflated.
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.4f
            setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            setWindowAnimations(R.style.dialog_style)
        }
        val binding = BottomWebviewDialogLayoutBinding.inflate(inflater, container, false)
        binding.apply {
            titleId.text = APP.getString(R.string.ireader_rankings)
            textViewId.setBackgroundColor(APP.getColor(R.color.white))
            textViewId.webView?.setBackgroundColor(APP.getColor(R.color.white))
            // The debug environment loads the ranking page from a separate host, and every other
            // build loads the live one.
            if (URL.isDebugEnv()) {
                textViewId.loadUrl2("https://act.novelhub-asia.example/ranking")
            } else {
                textViewId.loadUrl2("https://act.novelhub.example/ranking")
            }
            val layoutParams = textViewId.layoutParams
            val displayHeight = DeviceInfor.DisplayHeight()
            // With a 2400 px display the view is 800 px tall. The params object is changed in
            // place, so the height applies when the view is laid out.
            layoutParams.height = displayHeight / 3

            imageDelete.setOnClickListener {
                dismiss()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped here and a later
        // view refills the cache.
        clearViewCache()
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // getOrPut keeps only non-null results, so an id that is not found, or is asked for before
        // the view exists, is looked up again on the next call.
        return viewCache.getOrPut(id) {
            view?.findViewById(id)
        }
    }
}
