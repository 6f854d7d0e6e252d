package scrolleffect

import android.view.View

/**
 * A view pulled past its ends. States: 0 idle, 1 pulled at the top, 2 pulled at the bottom,
 * 3 springing back after release.
 */
interface ReaderOrderView {
    val view: View

    /** Called on each move with the state and the view's offset (negative when pulled up). */
    fun onPullProgressChanged(listener: (ReaderOrderView, Int, Float) -> Unit)

    /** Called on each state change with the old and the new state. */
    fun onPullStateChanged(listener: (ReaderOrderView, Int, Int) -> Unit)

    fun detach()
}
