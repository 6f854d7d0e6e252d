/*
 * Loads the bookshelf recommendation and reports its views, turning failures into a null result or
 * a log line instead of exceptions.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.RecommendBookOnShelf

class RecommendRepository: BaseRepository() {

    suspend fun fetchRecommendBookOnShelf(): RecommendBookOnShelf? {
        val result: Result<RecommendBookOnShelf>
        // A failed request ends here with null; a response that is not OK, or whose check throws,
        // falls through to the final null.
        try {
            result = (getService() as ApiService).getBookshelfRecommend()
        } catch (e: Exception) {
            return null
        }
        try {
            if(result.isOk()){
                return result.body
            }
        } catch (e: Exception) {

        }
        return null
    }

    suspend fun reportRecommendUV(viewType: Int, scene: Int) {
        try {
            // Both outcomes are only logged and the Result is not returned, so the caller learns
            // nothing about success.
            val result = (getService() as ApiService).reportBookshelfRecommend(viewType, scene)
            if (result.isOk()) {
                LOG.E("recommend", " reportUV ${result.msg}")
            } else {
                LOG.E("recommend", " reportUV code ${result.code} ${result.msg}")
            }
        } catch (t: Throwable) {
            LOG.E("recommend", " reportUV error ${t.message}")
        }
    }
}
