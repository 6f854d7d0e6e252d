/*
 * Shows a dialog confirming a successful subscription. onCreate sets a dimmed, untitled style, and
 * onCreateView sizes and centres the window before inflating the layout. voucherText must be set
 * before the view is created, because it is read only once there. Both the close icon and the
 * action button simply dismiss the dialog.
 */
package com.torbedor.read.kt.subscribe.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.view.dpToPx
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribePaySuccessDialogBinding

class SubscribeSuccessTip : DialogFragment() {

    var voucherText: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        window?.let {
            // The 30dp side padding, together with MATCH_PARENT width, keeps the card inset from
            // the screen edges.
            it.decorView.setPadding(dpToPx(30), 0, dpToPx(30), 0)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.attributes.gravity = Gravity.CENTER
            it.attributes.dimAmount = 0.4f
            it.setWindowAnimations(R.style.dialog_style)
        }


        val mView = SubscribePaySuccessDialogBinding.inflate(inflater, container, false)
        // Black text is forced only in day mode. Night mode keeps the colours from the layout.
        if (!APP.isNightMode()) {
            mView.title.setTextColor(APP.getColor(R.color.font_black))
            mView.receiveIvoucher.setTextColor(APP.getColor(R.color.font_black))
            mView.receiveVisitTip.setTextColor(APP.getColor(R.color.font_black))
        }
        mView.imageDeleteId.setOnClickListener {
            dismiss()
        }
        mView.actionButton.setOnClickListener {
            dismiss()
        }
        mView?.receiveIvoucher?.let {
            // A null or blank voucherText hides the voucher line and clears it. Otherwise the text
            // is formatted into the received-vouchers string.
            it.visibility = if (!voucherText.isNullOrBlank()) View.VISIBLE else View.GONE
            it.text = if (!voucherText.isNullOrBlank()) {
                String.format(APP.getString(R.string.subscribe_received_vouchers), voucherText)
            } else {
                ""
            }
        }

        return mView.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
