/*
 * Shows a full-screen popup whose web view loads the given URL, with both web view layers made
 * transparent and pull-to-refresh turned off. A handler runs on the main thread when an
 * EventPayResult arrives. On success it refreshes the card in FenmeNoStore that matches `token`.
 * On an expired-card reply it removes that card instead. In every case the popup then closes.
 */
package app.fenmeno

import android.app.Activity
import android.view.WindowManager
import app.bus.ReportHelper
import app.popup.FullScreenPopupWindow
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.FenmeNoPopWindowBinding
import com.torbedor.read.kt.model.EventPayResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FenmeNoPopWindow(activity: Activity, url: String) :
    FullScreenPopupWindow(activity) {

    val binding: FenmeNoPopWindowBinding =
        FenmeNoPopWindowBinding.inflate(activity.layoutInflater)
    /**
     * Starts empty, and the store's refresh and remove calls return early on a blank token, so the
     * handler changes no card until a caller sets this.
     */
    var token: String? = ""

    override fun dismiss() {
        super.dismiss()
        ReportHelper.logEventIfLogged(this)
    }

    init {
        isFocusable = true
        setContentView(binding.root)
        binding.webView.loadUrl2(url)
        binding.webView.setBackgroundColor(APP.getColor(R.color.transparent))
        binding.webView.webView.setBackgroundColor(APP.getColor(R.color.transparent))
        binding.webView.mPtrLayout?.isEnabled = false
        ReportHelper.logEventIfNew(this)
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecallFeeTplEvent(eventPayResult: EventPayResult) {
        if (eventPayResult.isSuccess) {
            FenmeNoStore.refreshCard(token)
        } else if (FenmeNoStore.EXPIRED_CARD_CODE.contains(eventPayResult.infoJson, true)) {
            FenmeNoStore.removeCard(token)
        }
        // Runs for every result, including failures that are not expired cards.
        dismiss()
    }
}
