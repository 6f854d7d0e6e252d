package com.torbedor.read.kt.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.torbedor.read.kt.ActivityUserPreference

/**
 * A book tag of the reading-preference page: a rounded button that a tap selects or deselects
 * (a selected tag is outlined in its text colour), telling the page each time.
 */
class PreferenceTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var activity: ActivityUserPreference? = null
    private val bg = GradientDrawable()
    private val strokeWidth = dp(2f).toInt()

    init {
        gravity = Gravity.CENTER
        val padH = dp(16f).toInt()
        val padV = dp(8f).toInt()
        setPadding(padH, padV, padH, padV)
        bg.cornerRadius = dp(18f)
        setBackground(bg)
        setOnClickListener {
            isSelected = !isSelected
            bg.setStroke(if (isSelected) strokeWidth else 0, currentTextColor)
            activity?.onTagToggled(isSelected, text.toString())
        }
    }

    fun setActivityUserPreference(activity: ActivityUserPreference) {
        this.activity = activity
    }

    fun setBtnBgColor(color: Int) {
        bg.setColor(color)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
