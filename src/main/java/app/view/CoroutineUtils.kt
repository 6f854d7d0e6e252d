package app.view

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun dpToPx(dp: Int) = dipToPixel(dp)

@JvmName("intDpToPx")
internal fun Int.dpToPx() = dipToPixel(this)

internal fun dipToPixel(dipValue: Int) = Util.dipToPixel(APP.getAppContext(), dipValue)

/**
 * Launches [block] in [scope], or in a new scope when none is given.
 * A failure shows the network error toast and is passed to [onError].
 */
internal fun launchSafely(
    scope: CoroutineScope? = null,
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    // Without a scope, each call gets a new one, so the block is not tied to the caller.
    val _scope = scope ?: CoroutineScope(Dispatchers.Main)
    _scope.launch(Dispatchers.Main) {
        try {
            block.invoke(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            APP.showToast(R.string.net_error_toast)
            onError?.invoke(e)
        }
    }
}

/**
 * Launches [block] in [scope]; a failure is passed to [onError] without a toast.
 */
internal fun launchCatching(
    scope: CoroutineScope,
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    scope.launch(Dispatchers.Main) {
        try {
            block.invoke(this)
        } catch (e: Throwable) {
            onError?.invoke(e)
        }
    }
}
