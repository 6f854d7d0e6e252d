/*
 * Shows a full-screen popup over the reading activity when the reader is about to leave before a
 * reading-time task is done. The popup shows the remaining time, the voucher amount, an
 * elapsed-time progress bar and a step icon. All views are filled once during construction from
 * the constructor values; the countdown text does not update afterwards. The close button and taps
 * outside the content dismiss the popup, log a cancel click and call resetPendingState on the
 * activity. The continue button only logs a click and dismisses. Set sourcePage before showing the
 * popup, because the show event reads it.
 */
package app.readtime

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.stats.EventTracker
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadTimeTaskRetainDialogBinding
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.statistic.model.ReadTimeTaskRetainDialogClick
import com.torbedor.read.kt.statistic.model.ReadTimeTaskRetainDialogShow

/**
 * 阅读进度挽留弹窗
 */
class ReadTimeTaskRetainDialog(
    private val readActivity: Activity_BookBrowser_TXT,
    private val remainingSeconds: Int,
    private val readTimeTask: ReadTimeTask
): BasePopupWindow(){

    /**
     * Must stay declared above the init block, which uses binding through setupViews.
     */
    val binding = ReadTimeTaskRetainDialogBinding.inflate(readActivity.layoutInflater)

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        // Disabling clipping lets the popup extend past the screen edges.
        isClippingEnabled = false
        // A semi-transparent black backdrop dims the page behind the dialog.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // sourcePage is declared after this block, so it is not yet initialized here, and
        // setupViews must not read it.
        setupViews()
    }

    /**
     * 来源
     */
    var sourcePage = ""

    private fun setupViews() {
        binding.apply {
            // The root fills the screen, so a tap that reaches it lands outside the dialog
            // content.
            root.setOnClickListener { onOutsideClick(it) }
            // The content area has its own listener, so taps inside it stop there and do not close
            // the popup through the root.
            dialogRoot.setOnClickListener { onConsumeClick(it) }
            closeButton.setOnClickListener { onLeaveClick(it) }
            continueReadButton.setOnClickListener { onContinueReadClick(it) }
            val readComp = APP.getString(R.string.read_time_task_read)


            // The time is split into minutes and seconds, so 125 seconds shows as "02:05".
            val countDownText = String.format("%02d:%02d", remainingSeconds / 60, remainingSeconds % 60)
            val readCompCountDownStr = "$readComp $countDownText "

            // The highlight starts right after the label and runs to the end, covering the time
            // and the trailing space, at 14 dp.
            readCountDownText.text = readCompCountDownStr.buildHighlightText(readComp.length,14)

            val readGet = APP.getString(R.string.to_get_ivouchers)
            val ivouchers = APP.getString(R.string.read_time_task_iouvcher)
            val readGetStr = "$readGet ${readTimeTask.amount} $ivouchers"
            // The highlight starts after the label and covers the amount and the voucher word, at
            // 18 dp.
            getVouchersText.text = readGetStr.buildHighlightText(readGet.length,18)

            // Shows the elapsed fraction; with a 600-second task and 150 seconds remaining, the
            // value is 450 / 600 = 0.75.
            progressBar.progress = ((readTimeTask.readTimeConfigSec - remainingSeconds).toFloat() / readTimeTask.readTimeConfigSec).toFloat()
            progressBar.setColorProgress(APP.getColor(R.color.color_D8FF9F1A))
            progressBar.setColorBg(APP.getColor(R.color.color_40FF9F1A))

            // Steps other than 1, 2 or 3 keep this default icon.
            var iconid = R.drawable.readtime_task_step_start_4

            // API levels up to 21 use the drawable set without the "ic_" prefix.
            if (Build.VERSION.SDK_INT <= 21) {
                when(readTimeTask.step) {
                    1 -> {
                        iconid = R.drawable.readtime_task_step_start_1
                    }

                    2 -> {
                        iconid = R.drawable.readtime_task_step_start_2
                    }

                    3 -> {
                        iconid = R.drawable.readtime_task_step_start_3
                    }
                }
            }else {
                when(readTimeTask.step) {
                    1 -> {
                        iconid = R.drawable.ic_readtime_task_step_start_1
                    }

                    2 -> {
                        iconid = R.drawable.ic_readtime_task_step_start_2
                    }

                    3 -> {
                        iconid = R.drawable.ic_readtime_task_step_start_3
                    }
                }
            }

            val iconDrawable = ContextCompat.getDrawable(readActivity,iconid)

            readTaskIcon.setImageDrawable(iconDrawable)
        }
    }

    /**
     * The size, bold and colour spans all run from index to the end of the string; index must not
     * exceed the string's length.
     */
    private fun String.buildHighlightText(index : Int,textSize:Int) : SpannableStringBuilder{

        val ssb = SpannableStringBuilder(this)

        ssb.setSpan(AbsoluteSizeSpan(textSize,true),index,this.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(StyleSpan(Typeface.BOLD),index,this.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(APP.getColor(R.color.color_FF5050)),index,this.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return ssb
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The countdown is formatted the same way as in setupViews, so the logged action matches
        // the text on screen.
        val countDownText = String.format("%02d:%02d", remainingSeconds / 60, remainingSeconds % 60)
        EventTracker.trackEvent(
            ReadTimeTaskRetainDialogShow(
                action = String.format("再阅读%s，可获得%d", countDownText, readTimeTask.amount),
                bookId = readActivity.bookIdValue.toString(),
                fromSection = sourcePage
            ))
    }


    // 主弹窗回调函数

    // 残忍离开
    private fun onLeaveClick(view: View) {
        dismiss()
        EventTracker.trackEvent(
            ReadTimeTaskRetainDialogClick(
                cancel = true,
                action = "",
                bookId = readActivity.bookIdValue.toString(),
                fromSection = sourcePage
            )
        )
        // Both leaving paths reset the activity's pending state; the continue path does not.
        readActivity.resetPendingState()
    }

    // 点击窗口外部
    private fun onOutsideClick(view: View) {
        dismiss()
        EventTracker.trackEvent(
            ReadTimeTaskRetainDialogClick(
                cancel = true,
                action = "",
                bookId = readActivity.bookIdValue.toString(),
                fromSection = sourcePage
            )
        )
        readActivity.resetPendingState()
    }

    // 继续阅读
    private fun onContinueReadClick(view: View) {
        // The action here logs remainingSeconds as a plain number, so 125 is logged as "125"
        // rather than "02:05".
        EventTracker.trackEvent(
            ReadTimeTaskRetainDialogClick(
                cancel = false,
                action = String.format("再阅读%d，可获得%d", remainingSeconds, readTimeTask.amount),
                bookId = readActivity.bookIdValue.toString(),
                fromSection = sourcePage
            ))
        dismiss()
    }

    // 拦截弹窗内容区的点击，避免触发外部关闭
    private fun onConsumeClick(view: View) {

    }
}
