package api

import android.text.TextUtils
import app.readtime.ReadTimeTaskLoader
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import java.net.URLEncoder

/**
 * The reader's requests: fee templates and fee pages of a chapter, the chapters the user owns and
 * the reading-time task.
 */
class ReadRepository : BaseRepository() {

    private val readTimeTaskLoader = ReadTimeTaskLoader()

    suspend fun fetchUserAssetChapterIds(bookId: String): Result<UserAssetChapterIds> {
        return getService().getUserAssetChapterIds(bookId)
    }

    /**
     * Fee unit 10 sells the whole book, so the book template is asked for; any other unit asks for
     * the chapter's template. An empty track is sent as null.
     */
    suspend fun fetchFeeTpl(bookId: String, chapterId: String, feeUnit: Int, track: String): Result<FeeResultBean> {
        val encodedTrack = track.takeIf { !TextUtils.isEmpty(it) }?.let { URLEncoder.encode(it) }
        return if (feeUnit == 10) {
            getService().getBookFeeTemplate(bookId, encodedTrack)
        } else {
            getService().getChapterFeeTemplate(bookId, chapterId, 0, encodedTrack)
        }
    }

    /**
     * Same choice as fetchFeeTpl, on the subscription templates.
     */
    suspend fun fetchFeeTplForCallback(bookId: String, chapterId: String, feeUnit: Int, track: String): Result<FeeResultBean> {
        val encodedTrack = track.takeIf { !TextUtils.isEmpty(it) }?.let { URLEncoder.encode(it) }
        return if (feeUnit == 10) {
            getService().getBookSubscriptionFeeTemplate(bookId, encodedTrack)
        } else {
            getService().getChapterSubscriptionFeeTemplate(bookId, chapterId, 0, encodedTrack)
        }
    }

    suspend fun fetchFeeAggregation(
        bookId: String, startChapterId: String, isChapterTpl: Int, chapterCount: Int, isBookUnit: Int
    ): Result<ReadFeePageAggregation> {
        return getService().getChapterPageAggregation(bookId, startChapterId, isChapterTpl, chapterCount, isBookUnit)
    }

    suspend fun fetchFeeAggregationInNovelWorld(
        bookId: String, startChapterId: String, isChapterTpl: Int, chapterCount: Int, isBookUnit: Int
    ): Result<ReadFeePageAggregationInNovelWorld> {
        return getService().getChapterSubPageAggregation(bookId, startChapterId, isChapterTpl, chapterCount, isBookUnit)
    }

    /**
     * The next reading-time task, or null when there is none.
     */
    suspend fun fetchReadTimeTask(): ReadTimeTask? {
        return readTimeTaskLoader.fetchTask()
    }
}
