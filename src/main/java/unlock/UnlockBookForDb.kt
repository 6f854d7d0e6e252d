/*
 * Holds a book id, chapter index and state; updateTime defaults to 0.
 */
package unlock

data class UnlockBookForDb(
    val bookId: Int,
    val chapterIndex: Int,
    val state: Int,
    var updateTime : Long = 0L
)
