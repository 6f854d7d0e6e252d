package app.repository

import api.ApiService
import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody

/**
 * The reader's blind-box activity: its info, the chapter-end progress report, drawing a box's
 * reward and drawing the double bonus.
 */
class BoxRepository : BaseRepository() {

    suspend fun fetchActivityBody(): Result<OptActivityBody> = getService().getOptActivityInfo()

    /** Reports that chapter [chapterId] of book [bookId] was read to its end. */
    suspend fun fetchBoxDetail(bookId: Int, chapterId: Int): Result<Any?> =
        getService().reportActivityData(bookId, chapterId, DATA_TYPE_CHAPTER_END)

    suspend fun claimRewardRemote(actId: String?, itemKey: String?, boxId: String?): Result<OptActivityRewardBody> =
        getService().drawGift(actId, itemKey, boxId)

    suspend fun claimBox(actId: String?, boxId: String?): Result<Any> = getService().drawDoubleGift(actId, boxId)

    companion object {
        const val DATA_TYPE_CHAPTER_END = 1
    }
}
