/*
 * Shows a full-screen popup offering a re-sign for a missed sign-in. Building it inflates the
 * layout, wires the clicks and logs the show event right away, before any showAtLocation call.
 * Each close path logs "close", tells the Listener and dismisses. The confirm path logs "sure",
 * opens the recharge screen and calls onConfirm.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.stats.EventTracker
import app.util2.RechargeLauncher
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.SigninNotLayoutBinding
import com.torbedor.read.kt.statistic.model.NotReSignClickEventModel
import com.torbedor.read.kt.statistic.model.NotReSignShowEventModel

class SignInNotPopup(context: Activity) : BasePopupWindow() {
    /**
     * Inflated without a parent; init sets it as the content view.
     */
    val binding: SigninNotLayoutBinding = SigninNotLayoutBinding.inflate(context.layoutInflater, null, false)
    var activity = context
    var enabled = false
    /**
     * 监听事件
     *
     */
    private var listener: Listener? = null
    fun setListener(listener: Listener?) {
        this.listener = listener
    }


    /**
     * This is the same as onCloseClick. Tapping the outer layout and tapping the close icon both
     * count as "close".
     */
    fun onCancelClick(view: View?) {
        EventTracker.trackEvent(NotReSignClickEventModel("close"))
        listener?.onClose()
        dismiss()
    }

    fun onCloseClick(view: View?) {
        EventTracker.trackEvent(NotReSignClickEventModel("close"))
        listener?.onClose()
        dismiss()
    }

    fun onResignClick(v: View?) {
        EventTracker.trackEvent(NotReSignClickEventModel("sure"))
        // Uses the application context, not the host activity, with the "resign" source tag.
        RechargeLauncher.launch(APP.getAppContext(), "resign");
        listener?.onConfirm()
        dismiss()
    }

    /**
     * This is a no-op, so taps on rewardedLayout are handled there.
     */
    fun ignoreClick(v: View?) {

    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

    }

    /**
     * 给控件绑定监听事件
     */
    private fun bindClickListeners(mContext: Context?) {
        binding.layout.setOnClickListener {
            onCancelClick(it)
        }
        binding.rewardedLayout.setOnClickListener {
            ignoreClick(it)
        }
        binding.imageClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.btnNotCheckin.setOnClickListener {
            onResignClick(it)
        }
        // This runs from init, so each new instance logs one show event even if it is never shown.
        EventTracker.trackEvent(NotReSignShowEventModel())
    }

    interface Listener {
        fun  onConfirm()
        fun  onClose()
    }

    fun updateEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindClickListeners(activity)
        // Sets enabled to true. This class does not read that flag.
        updateEnabled(true)
    }
}
