/*
 * Shows one subscription package passed in as a serialized VipItem and lets the user pay for it
 * through the shared PayManager. It also renders a terms line whose two pipe-marked phrases open
 * the legal and privacy screens. The item comes from the launch intent, or from saved state when
 * the intent has none, and is written back to saved state so it survives recreation. onCreate
 * registers a payment-result callback on the PayManager singleton and onDestroy clears it, so the
 * callback lasts only as long as this screen.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import app.bus.ReportHelper
import app.datastore.PayManager

import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.ActivityLegalProvision
import com.torbedor.iReader.app.ui.ActivityPolicy
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPackPaySuccess
import com.torbedor.read.kt.model.VipItem

@Deprecated(message = "废弃，此界面不再使用")
class ActivityRechargePackDesc : FragmentActivityBase() {

    companion object {
        /**
         * Key used both for the launch-intent extra and for the saved-state entry.
         */
        const val VIP_DATA_EXTRA_KEY = "P_VIP_DATA"

        fun start() {
            // The intent carries no extras, so a screen opened this way has no VipItem unless
            // saved state supplies one.
            val intent = Intent(APP.getAppContext(), ActivityRechargePackDesc::class.java)
            // If APP reports no current activity, nothing is started.
            APP.getCurrActivity()?.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the right-slide exit animation replaces the default close
        // transition.
        Util.overridePendingTransition(
            this,
            R.anim.push_right_in,
            R.anim.push_right_out
        )
    }

    private var vipItem: VipItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = false
        mIsForceHideScreenFilter = true
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.act_recharge_pack_desc)
        // The nullable cast means a missing extra leaves vipItem null rather than throwing.
        vipItem = intent.getSerializableExtra(VIP_DATA_EXTRA_KEY) as VipItem?
        if (vipItem == null && savedInstanceState != null) {
            vipItem = savedInstanceState.getSerializable(VIP_DATA_EXTRA_KEY) as VipItem?
        }
        // When a payment result arrives, the screen returns RESULT_OK with shouldRefresh set to
        // true, closes, and logs a pack-payment success event. Both callback arguments are
        // ignored.
        PayManager.getInstance().setResultCallback { _, _ ->
            val intent = Intent()
            intent.putExtra("shouldRefresh", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
            ReportHelper.logEventSafe(EventPackPaySuccess())
        }
        bindViews()
    }

    fun bindViews() {
        val ibClose: AppCompatImageButton = findViewById(R.id.mIbClose)
        ibClose.setOnClickListener { finish() }
        val tvLater: TextView = findViewById(R.id.mTvLater)
        tvLater.setOnClickListener { finish() }
        setupTermsText()
        // Close, later and the terms text are wired before this point, so they work even without
        // an item. The item's fields fill the views only when one is present.
        val data = vipItem ?: return
        val tvName: TextView = findViewById(R.id.mTvName)
        tvName.text = data.name
        val tvSubName: TextView = findViewById(R.id.mTvSubName)
        tvSubName.text = data.sub_name
        val vipItemTvContent: TextView = findViewById(R.id.mTvContent)
        vipItemTvContent.text = data.content
        // 订阅按钮
        val btnSubscribe: MaterialButton = findViewById(R.id.mBtnSubscribe)
        btnSubscribe.text = data.botton
        btnSubscribe.setOnClickListener {
            // The outcome of this payment comes back through the callback registered in onCreate.
            PayManager.getInstance().startPay(true, data.fee_id, data.amount)
        }
    }

    private fun setupTermsText() {
        // Expects four pipes marking two phrases. The pipes are stripped before the spans are
        // placed, so each index is shifted left by the number of pipes that come before it.
        val tips = APP.getString(R.string.tips_terms_privacy)
        val first1 = tips.indexOf("|")
        val last1 = tips.indexOf("|", first1 + 1) - 1
        val first2 = tips.indexOf("|", last1 + 2) - 2
        val last2 = tips.lastIndexOf("|") - 3
        // For "a|bc|d|ef|": first1=1, last1=4-1=3, first2=6-2=4 and last2=9-3=6. In "abcdef" the
        // spans therefore cover [1,3) "bc" and [4,6) "ef".
        val spannableString = SpannableString(tips.replace("\\|".toRegex(), ""))
        val span1 = ActivityLinkSpan(ActivityLegalProvision::class.java)
        val span2 = ActivityLinkSpan(ActivityPolicy::class.java)
        try {
            // With too few pipes the indices come out invalid and setSpan throws. The method then
            // returns without touching the bottom TextView, which keeps its layout text.
            spannableString.setSpan(span1, first1, last1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(span2, first2, last2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        findViewById<TextView>(R.id.mTvBottomTips).text = spannableString
        // LinkMovementMethod routes taps to the ClickableSpans; without it the phrases render but
        // do not respond.
        findViewById<TextView>(R.id.mTvBottomTips).movementMethod =
            LinkMovementMethod.getInstance()
        // Removes the colored background that would otherwise flash behind a tapped phrase.
        findViewById<TextView>(R.id.mTvBottomTips).highlightColor = Color.TRANSPARENT
    }

    /**
     * Opens the given activity from whichever activity APP reports as current, using a left-slide
     * transition.
     */
    class ActivityLinkSpan(private val targetActivity: Class<out Activity>) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(APP.getCurrActivity(), targetActivity)
            APP.getCurrActivity().startActivity(intent)
            Util.overridePendingTransition(
                APP.getCurrActivity(),
                R.anim.push_left_in,
                R.anim.push_left_out
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(APP.getAppContext(), R.color.md_text_color)
            super.updateDrawState(ds)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback so the singleton no longer holds a lambda that references this
        // activity.
        PayManager.getInstance().setResultCallback(null)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so it replaces vipItem without re-running bindViews. It sets
        // vipItem to null if nothing was saved.
        vipItem = savedInstanceState.getSerializable(VIP_DATA_EXTRA_KEY) as VipItem?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val vipItem = vipItem
        if (vipItem != null) {
            // Only a non-null item is stored, which matches the null-tolerant reads in onCreate
            // and onRestoreInstanceState.
            outState.putSerializable(VIP_DATA_EXTRA_KEY, vipItem)
        }
        super.onSaveInstanceState(outState)
    }
}
