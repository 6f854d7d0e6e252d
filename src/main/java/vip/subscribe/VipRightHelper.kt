/*
 * Decides whether the VIP rights card may appear today, colours that card, and runs a slide-in
 * toast. For the daily check, recordShownToday stores today's date string through SPHelperTemp
 * under showDateKey, and hasShownToday compares the current date against it. delayUntilNextDay
 * gives the wait until the next day begins. bindCardColors paints one card binding from eight
 * parallel palettes, all read at the same index. showToast, onToastClick and animateOut share the
 * toastShowing flag, which keeps entrance and exit animations from overlapping.
 */
package vip.subscribe

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.stats.EventLogger
import app.util2.DateUtils
import app.view.dpToPx
import app.view.startDrawable
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeToastViewBinding
import com.torbedor.read.databinding.UnsubscribeCardViewBinding
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import java.util.Calendar
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object VipRightHelper {

    /**
     * The palettes are parallel: position 0, 1 or 2 in every list belongs to the same colour
     * theme, so bindCardColors needs an index in 0..2 and throws IndexOutOfBoundsException for
     * anything else.
     */
    private val cardBackgroundColors = listOf(
        R.color.color_ffe1ea,
        R.color.color_dceaff,
        R.color.color_d7d7ff,
    )

    private val iconTintColors = listOf(
        R.color.color_fbced5,
        R.color.color_c6daff,
        R.color.color_ccc8ff,
    )

    private val crownTintColors = listOf(
        R.color.color_b25166,
        R.color.color_005c9d,
        R.color.color_4827c3,
    )

    private val pillBackgroundColors = listOf(
        R.color.color_f7c4d1,
        R.color.color_b5dafe,
        R.color.color_c2baff,
    )

    private val tipTextColors = listOf(
        R.color.color_b25166,
        R.color.color_005c9d,
        R.color.color_4827c3,
    )

    private val starTintColors = listOf(
        R.color.color_d94e6c,
        R.color.color_189bf8,
        R.color.color_6f48ff,
    )

    private val voucherTextColors = listOf(
        R.color.color_7fd94e6c,
        R.color.color_77b7ea,
        R.color.color_a38fff,
    )

    private val buttonBackgroundColors = listOf(
        R.color.color_d94e6c,
        R.color.color_189bf8,
        R.color.color_6f48ff,
    )

    const val tipCount = 3

    /**
     * When set, delayUntilNextDay returns a fixed 65 seconds, hasShownToday always answers false,
     * and recordShownToday stores a date string precise to the minute.
     */
    var testMode = false

    /**
     * Holds the last value written by recordShownToday: "yyyyMMdd", or "yyyyMMdd hh:mm" in test
     * mode.
     */
    const val showDateKey = "subscribe_right_receive_show_date"

    // Milliseconds until the next midnight plus a small random offset
    fun delayUntilNextDay(): Long {
        val date = Calendar.getInstance()
        // Milliseconds of the current second are ignored, so the result can run up to one second
        // past midnight before the random offset is added.
        val hour = TimeUnit.HOURS.toMillis(date[Calendar.HOUR_OF_DAY].toLong())
        val minutes = TimeUnit.MINUTES.toMillis(date[Calendar.MINUTE].toLong())
        val seconds = TimeUnit.SECONDS.toMillis(date[Calendar.SECOND].toLong())
        // nextInt() can be negative, so nextInt() % 20 lies in -19..19 and the offset shifts
        // midnight by up to 19 seconds either way.
        val randomDelay = TimeUnit.SECONDS.toMillis(
            (Random(System.currentTimeMillis())
                .nextInt() % 20).toLong()
        )
        // The test check comes after the real values are computed, so test mode returns 65 000 ms
        // no matter the time of day.
        if(testMode){
            return TimeUnit.SECONDS.toMillis(65)
        }

        // Example: at 22:30:15, 86 400 000 − 79 200 000 − 1 800 000 − 15 000 = 5 385 000 ms (1 h
        // 29 min 45 s), plus the random offset.
        return TimeUnit.DAYS.toMillis(1) - hour - minutes - seconds + randomDelay
    }

    fun hasShownToday(): Boolean {
        val showDate = SPHelperTemp.getInstance().getString(showDateKey, "")
        // Both sides must use the same "yyyyMMdd" pattern as recordShownToday, or a stored date
        // would never match.
        var currentDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")

        if (testMode) {
            currentDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd hh:mm")
        }
        // Test mode always reports not shown, so the card can appear again on every check.
        if (testMode) return false

        // A match is logged with both the current and the stored date string before returning
        // true.
        if (currentDate == showDate) {
            val map = HashMap<String, String>()
            map["cd"] = currentDate
            map["sd"] = showDate
            EventLogger.logInfo("vip", "vip_right_has_show", map)
            return true
        } else {
            return false
        }
    }

    /**
     * Call this once the card has actually been shown. From then until the date string changes,
     * hasShownToday returns true.
     */
    fun recordShownToday() {
        var currentDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        if (testMode) {
            currentDate = DateUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd hh:mm")
        }
        SPHelperTemp.getInstance().setString(showDateKey, currentDate)
        val map = HashMap<String, String>()
        map["d"] = currentDate
        EventLogger.logInfo("vip", "vip_right_showed", map)
    }

    /**
     * These getters return the palette lists themselves. They are read-only List views, indexed in
     * bindCardColors.
     */
    fun getCardBackgroundColors(): List<Int> {
        return cardBackgroundColors
    }

    fun getIconTintColors(): List<Int> {
        return iconTintColors
    }

    fun getPillBackgroundColors(): List<Int> {
        return pillBackgroundColors
    }

    fun getTipTextColors(): List<Int> {
        return tipTextColors
    }

    fun getStarTintColors(): List<Int> {
        return starTintColors
    }

    fun getVoucherTextColors(): List<Int> {
        return voucherTextColors
    }

    fun getButtonBackgroundColors(): List<Int> {
        return buttonBackgroundColors
    }

    fun getCrownTintColors(): List<Int> {
        return crownTintColors
    }

    /**
     * A null binding does nothing. With vip false, only the root background changes to white;
     * every other element still uses the index theme. index defaults to 0.
     */
    fun bindCardColors(itemBinding: UnsubscribeCardViewBinding?, index: Int = 0, vip: Boolean) {
        if (itemBinding != null) {
            itemBinding.root.backgroundTintList = ColorStateList.valueOf(
                APP.getResColor(
                    if (vip) getCardBackgroundColors()[index] else R.color.white
                )
            )
            itemBinding.backTexture.imageTintList = ColorStateList.valueOf(
                APP.getResColor(
                    getIconTintColors()[index]
                )
            )
            // The drawable is mutated before tinting so the tint stays on this instance and does
            // not reach other users of ic_crown.
            val crownDrawable = AppCompatResources.getDrawable(
                APP.getAppContext(),
                R.drawable.ic_crown
            )

            itemBinding.topVoucherTip.startDrawable = (
                crownDrawable?.mutate()
                    ?.apply {
                        setTint(
                            APP.getResColor(
                                getCrownTintColors()[index]
                            )
                        )
                    }
            )
            itemBinding.flagImage.imageTintList = ColorStateList.valueOf(
                APP.getResColor(
                    getPillBackgroundColors()[index]
                )
            )
            itemBinding.topVoucherTip.backgroundTintList = ColorStateList.valueOf(
                APP.getResColor(
                    getPillBackgroundColors()[index]
                )
            )
            itemBinding.topVoucherTip.setTextColor(
                APP.getResColor(
                    getTipTextColors()[index]
                )
            )

            // Blank text is left alone. Otherwise the plain string from toString() is rebuilt by
            // VipProductCashier.getNumberInStrSizeSpan with 18, so any spans from an earlier bind
            // are dropped rather than stacked.
            if (!itemBinding.topVoucherTip.text.isNullOrBlank()) {
                itemBinding.topVoucherTip.text =
                    VipProductCashier.getNumberInStrSizeSpan(itemBinding.topVoucherTip.text.toString(), 18)
            }

            val starDrawable = AppCompatResources.getDrawable(
                APP.getAppContext(),
                R.drawable.ic_subscribe_card_star
            )
            // All three tip rows get the star icon tinted with the same index colour.
            itemBinding.tipText1.startDrawable = (starDrawable?.mutate()?.apply {
                setTint(
                    APP.getResColor(
                        getStarTintColors()[index],
                    )
                )
            })
            itemBinding.tipText2.startDrawable = (starDrawable?.mutate()?.apply {
                setTint(
                    APP.getResColor(
                        getStarTintColors()[index],
                    )
                )
            })
            itemBinding.tipText3.startDrawable = (starDrawable?.mutate()?.apply {
                setTint(
                    APP.getResColor(
                        getStarTintColors()[index],
                    )
                )
            })
            itemBinding.tipText1.setTextColor(
                APP.getResColor(
                    getVoucherTextColors()[index]
                )
            )
            itemBinding.tipText2.setTextColor(
                APP.getResColor(
                    getVoucherTextColors()[index]
                )
            )
            itemBinding.tipText3.setTextColor(
                APP.getResColor(
                    getVoucherTextColors()[index]
                )
            )
            // The numbers in each tip are recoloured with the star tint, so they match their icon
            // while the rest of the text keeps the voucher colour.
            if (!itemBinding.tipText1.text.isNullOrBlank()) {
                itemBinding.tipText1.text = VipProductCashier.getNumberInStrColorSpan(
                    itemBinding.tipText1.text.toString(),
                    APP.getResColor(getStarTintColors()[index])
                )
            }
            if (!itemBinding.tipText2.text.isNullOrBlank()) {
                itemBinding.tipText2.text = VipProductCashier.getNumberInStrColorSpan(
                    itemBinding.tipText2.text.toString(),
                    APP.getResColor(getStarTintColors()[index])
                )
            }
            if (!itemBinding.tipText3.text.isNullOrBlank()) {
                itemBinding.tipText3.text = VipProductCashier.getNumberInStrColorSpan(
                    itemBinding.tipText3.text.toString(),
                    APP.getResColor(getStarTintColors()[index])
                )
            }
            // The button background follows the theme, and its text is set to white for every
            // index.
            itemBinding.subscribeButton.backgroundTintList = ColorStateList.valueOf(
                APP.getResColor(
                    getButtonBackgroundColors()[index],
                )
            )
            itemBinding.subscribeButton.setTextColor(
                APP.getResColor(
                    R.color.white,
                )
            )
        }
    }

    /** True while the VIP toast is coming in. */
    fun isDialogShowing(): Boolean = toastShowing.get()

    fun showToast(toastContainer: ViewGroup, toastStr: String?) {
        // Null or blank text shows nothing.
        if (toastStr.isNullOrBlank()) return
        // Only one entrance can start. While toastShowing is true (entering or exiting), a new
        // call is dropped, not queued.
        if (toastShowing.compareAndSet(false, true)) {
            // The toast layout is inflated into the container only when the container is empty.
            // Later calls reuse it and just replace the text.
            if (toastContainer.childCount <= 0) {
                SubscribeToastViewBinding.inflate(LayoutInflater.from(toastContainer.context), toastContainer, true)
            }
            val toastText: TextView = toastContainer.findViewById<View>(R.id.toast_test_id) as TextView
            toastText.text = toastStr
            toastContainer.visibility = View.VISIBLE
            val set = AnimatorSet()
            // The toast rises from 30 dp below to its place while fading from 0 to 1 alpha, both
            // over 300 ms.
            val translateUp = ObjectAnimator.ofFloat(toastContainer, "translationY", dpToPx(30).toFloat(), 0f)
            val fadeIn = ObjectAnimator.ofFloat(toastContainer, "alpha", 0f, 1f)
            fadeIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The flag is cleared as soon as the entrance ends. The exit is then posted on
                    // the container for 10 seconds later.
                    toastShowing.set(false)
                    // Dismiss automatically after 10 seconds
                    toastContainer.postDelayed({
                        animateOut(toastContainer)
                    }, TimeUnit.SECONDS.toMillis(10))
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            set.play(translateUp).with(fadeIn)
            set.setDuration(300)
            set.start()
            // Each show installs a new listener, bound to this call's AnimatorSet.
            toastContainer.setOnClickListener { clickToastView: View? ->
                onToastClick(set, toastContainer, clickToastView!!)
            }

        }
    }

    /**
     * If the flag is true (the toast is still entering, or animateOut is running), the entrance
     * set is cancelled and the container hidden at once. If it is false (the toast is resting),
     * the exit animation plays.
     */
    private fun onToastClick(set: AnimatorSet, toastContainer: ViewGroup, clickToastView: View) {
        if (toastShowing.get()) {
            toastShowing.set(false)
            set.cancel()
            toastContainer.visibility = View.GONE
        } else {
            toastShowing.set(false)
            animateOut(clickToastView)
        }
    }

    private fun animateOut(view: View) {
        // This uses the same guard as showToast. If an entrance or another exit is running when
        // the delayed call fires, the exit is skipped.
        if (toastShowing.compareAndSet(false, true)) {
            val set = AnimatorSet()
            val translateDown: ObjectAnimator =
                ObjectAnimator.ofFloat(view, "translationY", 0f, dpToPx(30).toFloat())
            val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            fadeOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The flag is cleared before the view is hidden, so a showToast call made
                    // after the exit completes can start again.
                    toastShowing.set(false)
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            set.play(translateDown).with(fadeOut)
            set.setDuration(300)
            set.start()
        }
    }

    /**
     * True during any entrance or exit animation and false while the toast is resting or hidden.
     * It is shared by every toast this object shows.
     */
    private val toastShowing = AtomicBoolean(false)

    /**
     * Returns the live flag rather than a copy, so a caller that sets it also changes the guards
     * in showToast and animateOut.
     */
    fun getToastShowing(): AtomicBoolean = toastShowing
}
