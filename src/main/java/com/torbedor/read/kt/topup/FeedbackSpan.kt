/*
 * Clickable text span. A tap opens the feedback screen from the activity APP reports as current
 * and plays a left-push transition. The span's text is drawn with md_text_color.
 */
package com.torbedor.read.kt.topup

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.feedback.ActivityFeedBack
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

/**
 * 点击跳转意见反馈页
 */
internal class FeedbackSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // The intent is built against the current activity, not the clicked widget's context.
        val intent = Intent(APP.getCurrActivity(), ActivityFeedBack::class.java)
        APP.getCurrActivity().startActivity(intent)
        Util.overridePendingTransition(
            APP.getCurrActivity(),
            R.anim.push_left_in,
            R.anim.push_left_out
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = APP.getColor(R.color.md_text_color)
        super.updateDrawState(ds)
    }
}
