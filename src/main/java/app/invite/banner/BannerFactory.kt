/*
 * Picks a banner view by slot type 0, 1 or 2, using the cash variant of each pair when the entry
 * reports isCashType.
 */
package app.invite.banner

import android.content.Context
import android.view.ViewGroup
import com.torbedor.read.kt.model.InvitationEntry

object BannerFactory {

    /**
     * Any other type returns null, so callers must handle a missing banner.
     */
    fun create(context: Context, container: ViewGroup, type:Int, entry: InvitationEntry): Banner<InvitationEntry>? {
        return when (type) {
            0 -> if (entry.isCashType) InviteCashBannerView(context, container) else InviteBannerView(context, container)
            1-> if (entry.isCashType) InviteeRechargeBanner2(context, container) else InviteeRechargeBanner(context, container)
            2-> if (entry.isCashType) InviteeOrderCashBanner(context, container) else InviteeOrderBanner(context, container)
            else-> null
        }
    }


}
