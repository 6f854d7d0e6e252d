package unlock

/** Told when a wait-to-read countdown of a chapter has run out. */
interface UnlockTimerListener {
    fun onTimerFinish(bookId: Int, chapterId: Int)
}
