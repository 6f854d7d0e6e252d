package scrolleffect

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import scrolltarget.ScrollTarget

/**
 * Lets the target's view be dragged past its top or bottom (at a third of the finger's move) and
 * springs it back to 0 on release, reporting offsets and states to the listeners.
 */
class ScrollTargetAdapter(private val target: ScrollTarget) : ReaderOrderView, View.OnTouchListener {

    private var progressListener: ((ReaderOrderView, Int, Float) -> Unit)? = null
    private var stateListener: ((ReaderOrderView, Int, Int) -> Unit)? = null
    private var state = STATE_IDLE
    private var lastY = 0f
    private var animator: ValueAnimator? = null

    override val view: View
        get() = target.getView()

    init {
        target.getView().setOnTouchListener(this)
        target.getView().overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onPullProgressChanged(listener: (ReaderOrderView, Int, Float) -> Unit) {
        progressListener = listener
    }

    override fun onPullStateChanged(listener: (ReaderOrderView, Int, Int) -> Unit) {
        stateListener = listener
    }

    override fun detach() {
        animator?.cancel()
        target.getView().setOnTouchListener(null)
        target.getView().overScrollMode = View.OVER_SCROLL_ALWAYS
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - lastY
                lastY = event.y
                if (state == STATE_IDLE || state == STATE_BOUNCE_BACK) {
                    val newState = when {
                        dy > 0 && target.isAtTop() -> STATE_DRAG_TOP
                        dy < 0 && target.isAtBottom() -> STATE_DRAG_BOTTOM
                        else -> return false
                    }
                    animator?.cancel()
                    setState(newState)
                }
                val offset = v.translationY + dy / DRAG_RATIO
                // Moving back across 0 ends the pull and hands the move to the view's own scrolling.
                if ((state == STATE_DRAG_TOP && offset <= 0) || (state == STATE_DRAG_BOTTOM && offset >= 0)) {
                    moveTo(v, 0f)
                    setState(STATE_IDLE)
                    return false
                }
                moveTo(v, offset)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (state == STATE_DRAG_TOP || state == STATE_DRAG_BOTTOM) {
                    springBack(v)
                    return true
                }
            }
        }
        return false
    }

    private fun moveTo(v: View, offset: Float) {
        v.translationY = offset
        progressListener?.invoke(this, state, offset)
    }

    private fun springBack(v: View) {
        setState(STATE_BOUNCE_BACK)
        animator = ValueAnimator.ofFloat(v.translationY, 0f).apply {
            duration = BOUNCE_BACK_MILLIS
            interpolator = DecelerateInterpolator()
            addUpdateListener { moveTo(v, it.animatedValue as Float) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (state == STATE_BOUNCE_BACK) {
                        setState(STATE_IDLE)
                    }
                }
            })
            start()
        }
    }

    private fun setState(newState: Int) {
        val old = state
        state = newState
        stateListener?.invoke(this, old, newState)
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_DRAG_TOP = 1
        const val STATE_DRAG_BOTTOM = 2
        const val STATE_BOUNCE_BACK = 3
        private const val DRAG_RATIO = 3f
        private const val BOUNCE_BACK_MILLIS = 300L
    }
}
