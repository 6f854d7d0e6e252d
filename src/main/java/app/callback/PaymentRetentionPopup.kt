/*
 * Shows a full-screen dimmed popup that tells the reader how many sections remain before a paid
 * section and asks them to continue a rewarded task. Construction inflates the layout, wires the
 * taps, fills the texts from the Task and records the dialog as shown. Afterwards showAtLocation
 * can send an exposure event. Each tap calls the listener and then dismisses, and all but the
 * backdrop tap also send a click event, so callers must set listener before the popup can be
 * tapped.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogPaymentRetentionBinding
import com.torbedor.read.kt.model.Task
import com.torbedor.read.kt.statistic.model.RewardedActionClickEventModel
import com.torbedor.read.kt.statistic.model.RewardedActionEventModels
import app.stats.EventTracker

/**
 * currentSection and paymentSection only feed the remaining-section count; taskInfo supplies the
 * texts and the ids sent with every event.
 */
class PaymentRetentionPopup(
    context: Activity,
    private val currentSection: Int,
    private val paymentSection: Int,
    private val taskInfo: Task
) : BasePopupWindow() {

    var activity = context
    val binding: DialogPaymentRetentionBinding =
        DialogPaymentRetentionBinding.inflate(activity.layoutInflater, null, false)
    /**
     * When this is null, taps still dismiss the popup but no one is told.
     */
    var listener: PaymentRetentionListener? = null

    /**
     * Starts false and init turns it on, so exposure is reported by default unless
     * setExposureEnabled(false) runs before showing.
     */
    var shouldReportExposure = false

    init {
        //SetPopupWindow
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        this.contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        // With match-parent size and clipping disabled, this semi-transparent black fills the
        // whole screen behind the content.
        setBackgroundDrawable(ColorDrawable("#66000000".toColorInt()))
        bindClickListeners(activity)
        populateViews()
        shouldReportExposure = true
    }

    private fun populateViews(){
        // Only the first line becomes the title and the second becomes extra text appended to the
        // count. Later lines are ignored. A null text leaves the title as laid out and makes the
        // extra text empty.
        val extraText = taskInfo.readMotivationWindowText?.let { fullText ->
            val split = fullText.split("\n")
            if (split.isNotEmpty()) {
                binding.tvTitle.text = split[0]
                if (split.size > 1) split[1] else ""
            } else {
                ""
            }
        } ?: ""

        // Counts the sections strictly between current and payment, clamped at zero. Current 7 and
        // payment 10 give 2, while current 10 gives -1, which is clamped to 0.
        var leaveSection = paymentSection - currentSection - 1
        if (leaveSection < 0) leaveSection = 0
        // Picks the resource for none, one or several remaining sections, and each gets the count
        // as a string argument.
        val stringContent = when (leaveSection) {
            0 -> {
                APP.getString(R.string.payment_retention_finish_text, leaveSection.toString())
            }
            1 -> {
                APP.getString(R.string.payment_retention_one_text, leaveSection.toString())
            }
            else -> {
                APP.getString(R.string.payment_retention_more_text, leaveSection.toString())
            }
        }
        if (leaveSection == 0){
            // With nothing left, the span below covers the separating space plus the extra text,
            // coloring it red at 18dp.
            val main = "$stringContent $extraText"
            val spannableString = SpannableStringBuilder(main)
            spannableString.setSpan(
                ForegroundColorSpan("#FF5050".toColorInt()),
                stringContent.length,
                main.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(Util.dipToPixel(activity, 18f)),
                stringContent.length,
                main.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvAccount.text = spannableString
        }else{
            // Finds the formatted count by splitting on its digits. If the digits are absent, the
            // split has one piece and tvAccount keeps its layout text. Only the first two pieces
            // are used.
            val stringContentArray = stringContent.split(leaveSection.toString())
            if (stringContentArray.size > 1) {
                val prefix = stringContentArray[0]
                // Trace for count 3 and a text rendered as "A 3 B": prefix "A ", count "3 ",
                // suffix " B", main "A 3  B extra". Red covers 2..4, and red plus 18dp covers
                // 6..12.
                val count = "$leaveSection "
                val suffix = stringContentArray[1]
                val main = prefix + count + suffix + " $extraText"
                val spannableString = SpannableStringBuilder(main)
                spannableString.setSpan(
                    ForegroundColorSpan("#FF5050".toColorInt()),
                    prefix.length,
                    prefix.length + count.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    ForegroundColorSpan("#FF5050".toColorInt()),
                    prefix.length + count.length + suffix.length,
                    main.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(Util.dipToPixel(activity, 18f)),
                    prefix.length + count.length + suffix.length,
                    main.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvAccount.text = spannableString
            }
        }
        binding.btnNextContinue.text = taskInfo.readMotivationButtonText
        // Runs during construction, so the task is marked even if showAtLocation is never called.
        PaymentActivityHelper.markRetentionDialogShown(taskInfo.id)
    }


    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // 上报打点
        if (shouldReportExposure) {
            // Sent only after super.showAtLocation returns. It carries the rendered tvAccount
            // text, then the task id, then the activity id.
            EventTracker.trackEvent(
                RewardedActionEventModels(
                    binding.tvAccount.text.toString(),
                    taskInfo.id.toString(),
                    taskInfo.activityId.toString()
                )
            )
        }
    }

    /**
     * Logs the click with the true flag, then notifies the listener while the popup is still
     * showing, then dismisses.
     */
    private fun onContinueClick(view: View) {
        EventTracker.trackEvent(
            RewardedActionClickEventModel(
                true,
                taskInfo.activityId.toString(),
                taskInfo.id.toString()
            )
        )
        listener?.onContinue()
        dismiss()
    }

    /**
     * Reached from the close icon; logs the same event with false and reports a cancel.
     */
    private fun onSkipClick(view: View) {
        EventTracker.trackEvent(
            RewardedActionClickEventModel(
                false,
                taskInfo.activityId.toString(),
                taskInfo.id.toString()
            )
        )
        listener?.onCancel()
        dismiss()
    }

    /**
     * Reached from the backdrop. It cancels like the close icon but sends no click event.
     */
    private fun onCloseClick(view: View) {
        listener?.onCancel()
        dismiss()
    }

    private fun onNoopClick(view: View) {
        // no-op, 防止点击内容区域关闭弹窗
    }

    interface PaymentRetentionListener {
        fun onContinue()
        fun onCancel()
    }

    /**
     * The backdrop, close icon and button get distinct handlers. rewardedLayout sits over the
     * backdrop and swallows its taps.
     */
    private fun bindClickListeners(context: Context) {
        binding.layout.setOnClickListener(this::onCloseClick)
        binding.rewardedLayout.setOnClickListener(this::onNoopClick)
        binding.imageClose.setOnClickListener(this::onSkipClick)
        binding.btnNextContinue.setOnClickListener(this::onContinueClick)
    }

    /**
     * Only affects showAtLocation calls made after it.
     */
    fun setExposureEnabled(enabled: Boolean) {
        shouldReportExposure = enabled
    }

}
