package unlock

/** Told whether a chapter was added to the wait-to-read list. */
interface UnlockCallback {
    fun onUnlockResult(isSuccess: Boolean)
}
