/*
 * Shows a centred dialog with three controls that report a true/false answer through
 * resultCallback. The paid button reports true; the fail button and the close icon report false.
 * Only the close icon dismisses the dialog, so after the other two the callback's owner decides
 * whether it closes. Outside taps do not cancel it.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeLoadingEndDialogBinding

class SubscribeLoadingEndDialog : DialogFragment() {

    /**
     * While this is null, the fail and paid buttons do nothing, and the close icon only dismisses.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.dialog?.run {
            this.window?.run {
                //0.修改宽度和高度
                val topPadding: Int = 0
                val bottomPadding: Int = 0
                // Horizontal padding on the decor view insets the MATCH_PARENT width by 30dp on
                // each side; top and bottom stay 0.
                this.decorView.setPadding(Util.dipToPixel(this.context, 30), topPadding, Util.dipToPixel(this.context, 30), bottomPadding)
                this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //1.弹窗居中
                this.attributes.gravity = Gravity.CENTER
                //2.背景变暗
                this.attributes.dimAmount = 0.4f// 设置背景窗口透明度（范围：0.0f - 1.0f，0.0f表示窗口完全透明,1.0f表示窗口无透明）
                //4.弹窗出入动画
                this.setWindowAnimations(R.style.dialog_style)
            }
            // Touching outside the dialog does not close it, so the user answers with one of its
            // controls.
            this.setCanceledOnTouchOutside(false)
        }

        val binding = SubscribeLoadingEndDialogBinding.inflate(inflater, container, false)
        binding.subscribeFail.setOnClickListener {
            resultCallback?.invoke(false)
        }

        binding.subscribePaid.setOnClickListener {
            resultCallback?.invoke(true)
        }

        // Reports false before dismissing, so the callback runs while the dialog is still
        // attached.
        binding.imageDeleteId.setOnClickListener {
            resultCallback?.invoke(false)
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "subscribe_loading_end_dialog"
    }

}
