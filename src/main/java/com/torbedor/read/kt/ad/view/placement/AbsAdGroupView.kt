package com.torbedor.read.kt.ad.view.placement

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame holding an ad placement's views. Subclasses build their content in initView, which the
 * constructor calls once.
 */
abstract class AbsAdGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        initView(attrs, defStyle)
    }

    open fun initView(attrs: AttributeSet?, defStyle: Int) {
    }
}
