package read.ad.bottom

import ad.max2.NativeManualAd
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.torbedor.read.R
import com.torbedor.read.databinding.AppOpenNativeAdHLayoutBinding
import com.torbedor.read.databinding.AppOpenNativeAdVLayoutBinding
import com.torbedor.read.databinding.ItemLauncherAdCountDownBinding

/**
 * The splash ad's view, reused for every show: a full-screen frame with the native ad in its
 * vertical or horizontal layout (adType "native_manual_v" / "native_manual_h") and the seconds
 * left in a corner label.
 */
class AdView2(context: Context) {

    val view: FrameLayout = FrameLayout(context)

    private val inflater = LayoutInflater.from(context)

    private val countDown = ItemLauncherAdCountDownBinding.inflate(inflater)

    lateinit var verticalNativeAdView: MaxNativeAdView
    lateinit var horizontalNativeAdView: MaxNativeAdView

    /** Shows the native layout the type names and hides the other. */
    var adType: String? = null
        set(value) {
            field = value
            if (::verticalNativeAdView.isInitialized) {
                verticalNativeAdView.visibility = if (value == "native_manual_v") View.VISIBLE else View.GONE
                horizontalNativeAdView.visibility = if (value == "native_manual_h") View.VISIBLE else View.GONE
            }
        }

    init {
        countDown.root.visibility = View.GONE
        view.addView(countDown.root, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** Builds both native layouts for this ad's loader the first time. */
    fun bindAd(context: Context, nativeAd: NativeManualAd) {
        if (::verticalNativeAdView.isInitialized) {
            return
        }
        val from = LayoutInflater.from(context)
        verticalNativeAdView = nativeAd.createNativeAdView(AppOpenNativeAdVLayoutBinding.inflate(from).root)
        horizontalNativeAdView = nativeAd.createNativeAdView(AppOpenNativeAdHLayoutBinding.inflate(from).root)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.addView(verticalNativeAdView, 0, params)
        view.addView(horizontalNativeAdView, 1, FrameLayout.LayoutParams(params))
        adType = adType
    }

    fun setOnClickCallback(callback: () -> Unit) {
        view.setOnClickListener { callback() }
    }

    fun setCountDownSeconds(seconds: Int) {
        countDown.skip.text = seconds.toString()
        countDown.root.visibility = View.VISIBLE
    }

    fun setRootViewBackColor() {
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.white))
    }
}
