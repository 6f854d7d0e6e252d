package repository

import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody

/**
 * The subscribe page's requests: the page body, and the weekly or monthly VIP right (receiving it,
 * then the text that says what was received).
 */
class SubscribeRepository : BaseRepository() {

    suspend fun reportRight(): Result<SubscribeVipReceive>? = service.receiveVipRight()

    suspend fun reportReceived(): Result<SubscribeVipReceivedDes>? = service.getVipReceivedDesc()

    /** Pay type 2 is Google Play; scene 3 is the subscribe page, as its pay start names it. */
    suspend fun getVipBody(): Result<SubscriptionVipBody>? = service.getVipSubscription(2, 3)
}
