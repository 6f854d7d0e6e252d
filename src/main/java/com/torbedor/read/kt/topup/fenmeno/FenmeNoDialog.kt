/*
 * Shows a web page as a bottom-anchored dialog and updates the stored card for one token when a
 * payment result arrives. show() puts url and token into the fragment arguments, onCreate reads
 * them back, and onCreateView sets up the window and loads the url. An EventPayResult delivered on
 * the main thread refreshes or removes the card through FenmeNoStore, then closes the dialog.
 */
package com.torbedor.read.kt.topup.fenmeno

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.bus.ReportHelper
import app.fenmeno.FenmeNoStore
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.FenmeNoPopWindowBinding
import com.torbedor.read.kt.model.EventPayResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FenmeNoDialog : DialogFragment() {
    companion object {
        const val RECHARGE_DIALOG_TAG = "recharge_dialog"
        const val URL_KEY = "url"
        const val TOKEN_KEY = "token"

        /**
         * The fragment manager restores arguments, unlike fields, so url and token still reach
         * onCreate after the dialog is recreated.
         */
        fun show(
            activity: FragmentActivity,
            url: String?,
            token: String?,
        ) {
            val popWindow = FenmeNoDialog()
            val bundle = Bundle()
            bundle.putString(URL_KEY, url)
            bundle.putString(TOKEN_KEY, token)
            popWindow.setArguments(bundle)
            popWindow.show(activity.supportFragmentManager, RECHARGE_DIALOG_TAG)
        }
    }

    lateinit var binding: FenmeNoPopWindowBinding
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    var token: String? = ""
    var url: String? = ""

    override fun dismiss() {
        super.dismiss()
        ReportHelper.logEventIfLogged(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled) // 调dialog样式
        ReportHelper.logEventIfNew(this)

        // getString with a default returns "" both for a missing key and for a stored null, so a
        // null url passed to show() becomes "" here.
        arguments?.run {
            url = getString(URL_KEY, "")
            token = getString(TOKEN_KEY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val dialog = dialog
        // The window is set up before inflating: full width, content height, anchored to the
        // bottom, with a 0.4 dim behind it.
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.decorView.setPadding(0, 0, 0, 0)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.getAttributes().gravity = Gravity.BOTTOM
                window.getAttributes().dimAmount = 0.4f
                window.setBackgroundDrawableResource(R.drawable.transparent) // 透明背景
                window.setWindowAnimations(R.style.dialog_style)
            }
        }

        binding = FenmeNoPopWindowBinding.inflate(inflater, container, false)

        binding.apply {
            webView.loadUrl2(url)
            webView.setBackgroundColor(APP.getColor(R.color.transparent))
            webView.webView.setBackgroundColor(APP.getColor(R.color.transparent))
            webView.mPtrLayout?.isEnabled = false
        }

        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecallFeeTplEvent(event: EventPayResult) {
        if (event.isSuccess)
            FenmeNoStore.refreshCard(token)
        else if ("EXPIRED_CARD".contains(event.infoJson, true))
            FenmeNoStore.removeCard(token)
        // The dialog closes after every payment result, whatever the outcome.
        dismiss()
    }

    /**
     * Cached views belong to the old view tree, so the cache is emptied to keep getCachedView from
     * returning them after recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(
        @IdRes resId: Int,
    ): View? {
        // A cached view is returned first; otherwise the id is looked up in the current view and
        // stored only when found, so a null result is looked up again on later calls.
        return viewCache[resId] ?: view?.findViewById<View>(resId)?.also {
            viewCache[resId] = it
        }
    }
}
