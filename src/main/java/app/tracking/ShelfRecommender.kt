/*
 * Holds at most one recommended shelf book and derives its position, id, holder and count from it.
 * loadRecommend fetches the book on a coroutine, keeps it only if its bookId is not already in the
 * local database, and posts message 90073 when it stores one. clearIfMatches drops the book when
 * the given id or cleaned title matches.
 */
package app.tracking

import api.RecommendRepository
import app.book.CacheKey
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.model.RecommendBookOnShelf
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 书架推荐书籍：负责推荐书籍的拉取与位置计算。
 */
class ShelfRecommender {
    var store = RecommendRepository()

    var recommendBook: RecommendBookOnShelf? = null

    // 并发控制
    var loading = AtomicBoolean(false)

    /**
     * 推荐书籍所在位置（无推荐书籍时返回 -1）。
     */
    fun getPosition(): Int {
        // testPosition is one-based, so 3 gives index 2; a missing book or a null testPosition
        // gives -1.
        return recommendBook?.testPosition?.minus(1) ?: -1
    }

    /**
     * 推荐书籍的 BookHolder（无推荐书籍时返回 null）。
     */
    fun getBookHolder(): CacheKey? = recommendBook?.toBookHolder()

    /**
     * 异步拉取推荐书籍：
     * - 已在请求中直接返回
     * - 仅在推荐书不在书架数据库中时才赋值
     * - 成功/异常都会释放请求标记（finally）
     */
    fun loadRecommend() {
        // 已在请求中直接返回
        if (!loading.compareAndSet(false, true)) return
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val t = store.fetchRecommendBookOnShelf()
                withContext(Dispatchers.IO) {
                    // The database lookup runs on the IO dispatcher, so recommendBook is also
                    // written from that thread.
                    if (t != null && !DBAdapter.getInstance().queryBookIDIsExist(t.bookId)) {
                        recommendBook = t
                        APP.sendEmptyMessage(90073)
                    } else {
                        recommendBook = null
                    }
                }
            } catch (_: Throwable) {
                // 忽略异常，仅释放请求标记
            } finally {
                // Clearing the flag in finally lets later calls fetch again even after a failure.
                loading.set(false)
            }
        }
    }

    /**
     * 推荐书籍的测试 id（默认 0）。
     */
    fun getBookId(): Int = recommendBook?.testId ?: 0

    /**
     * 若命中当前推荐（bookId 或 书名 匹配），则清空并返回 true。
     */
    fun clearIfMatches(bookId: Int, bookName: String): Boolean {
        val rec = recommendBook ?: return false
        if (bookId == rec.bookId || app.util3.StringUtils.stripBookTitleMarks(rec.bookName).equals(
                app.util3.StringUtils.stripBookTitleMarks(bookName),
                ignoreCase = true
            )) {
            recommendBook = null
            return true
        }
        return false
    }

    /**
     * Only one recommendation is held, so the count is 0 or 1.
     */
    fun getRecommendCount(): Int = if (recommendBook == null) 0 else 1

    fun isBeyondPosition(position: Int): Boolean {
        val rp = recommendBook?.testPosition ?: return false
        // With testPosition 3, positions 3 and above return true and 2 returns false.
        return position > rp - 1
    }

    companion object {
        const val retryLimit: Int = 5

        /**
         * Launches the report on a new Main scope with its own repository, without waiting for the
         * result.
         */
        fun updatePosition(recommendPosition: Int, uv: Int) {
            CoroutineScope(Dispatchers.Main).launch {
                val repo = RecommendRepository()
                repo.reportRecommendUV(recommendPosition, uv)
            }
        }
    }
}
