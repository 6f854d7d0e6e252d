package app.callback3

import com.applovin.mediation.MaxAd

/**
 * Told of an ad's status changes ("loaded", "show", "displayed", "hide", "display_fail", ...)
 * for an ad unit and placement.
 */
interface AdEventListener {
    fun onStatusChange(adUnit: String, placement: String?, status: String, ad: MaxAd?)

    /** The ad managers report through this name. */
    fun onEvent(adUnit: String, placement: String?, status: String, ad: MaxAd?) =
        onStatusChange(adUnit, placement, status, ad)
}
