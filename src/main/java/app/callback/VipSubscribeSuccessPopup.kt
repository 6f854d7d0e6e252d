/*
 * Shows a full-screen popup for a successful VIP subscription. Init wires three tap targets, and
 * each one dismisses the popup. Only a tap on the outer layout reaches the Listener, and it calls
 * onClose. Nothing in this class calls onConfirm.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.databinding.DialogVipSubscribeSuccBinding

class VipSubscribeSuccessPopup(context: Activity) : BasePopupWindow(){
    val binding: DialogVipSubscribeSuccBinding = DialogVipSubscribeSuccBinding.inflate(context.layoutInflater, null, false)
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
     * The main button uses this. It dismisses without notifying the listener.
     */
    fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * The close icon uses this. Like onCloseClick, it only dismisses.
     */
    fun onLaterClick(view: View?) {
        dismiss()
    }

    /**
     * Despite its name, this reports onClose. The outer layout uses it.
     */
    fun onConfirmClick(v: View?) {
        listener?.onClose()
        dismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * 给控件绑定监听事件
     */
    private fun bindClickListeners(mContext: Context?) {
        // Tapping the backdrop area is the one path that notifies the listener.
        binding.layout.setOnClickListener {
            onConfirmClick(it)
        }
        // 关闭按钮
        binding.closeImageView.setOnClickListener {
            onLaterClick(it)
        }
        binding.buttonTextView.setOnClickListener {
            onCloseClick(it)
        }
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
        // Gives a translucent full-screen backdrop, matching the other popups in this package.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindClickListeners(activity)
        updateEnabled(true)
    }
}
