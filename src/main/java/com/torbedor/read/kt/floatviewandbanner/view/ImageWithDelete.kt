/*
 * Stacks a center-cropped image and a small delete icon in the top-end corner of one frame,
 * choosing between two arrangements from a layout-mode attribute read once during construction.
 * Each constructor calls setupViews, which creates both children and registers the frame as their
 * click listener, so the late-initialized views exist before any other method runs. Clicks are
 * forwarded to mListener as onClick for the image and onDelete for the icon. In the default mode,
 * onMeasure can also derive the height from the width.
 */
package com.torbedor.read.kt.floatviewandbanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

import listener.BannerActionListener
import util.DimensionUtils

class ImageWithDelete : FrameLayout, View.OnClickListener {
    constructor(context: Context) : super(context) {
        setupViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupViews(context, null)
    }

    /**
     * Assigned in both branches of setupViews; reading it before that call throws.
     */
    private lateinit var _imageSource: ShapeableImageView
    private lateinit var imageViewDel: ImageView

    val imageSource: ShapeableImageView
        get() = _imageSource

    /**
     * Starts as FLAG_ONE and changes only when an attribute set is supplied; both setupViews and
     * onMeasure branch on it.
     */
    private var layoutMode = FLAG_ONE


    var mListener: BannerActionListener? = null

    fun hideDeleteIcon() {
        imageViewDel.visibility = GONE
    }

    override fun onClick(v: View?) {
        mListener?.run {
            // With no listener, or for any view other than the two children, the click is dropped.
            when (v) {
                _imageSource -> {
                    onClick(_imageSource)
                }
                imageViewDel -> {
                    onDelete(imageViewDel)
                }
                else -> {

                }
            }
        }
    }

    fun setupViews(context: Context, attrs: AttributeSet? = null) {
        // Without attributes the layout mode keeps its FLAG_ONE default.
        attrs?.run { //检查是否有效
            val a = context.obtainStyledAttributes(
                this,
                R.styleable.ImageWithDelete
            )
            layoutMode = a.getInt(
                0,
                FLAG_ONE
            )
            // The typed array goes back to its pool here, so it is read only before this line.
            a.recycle()
        }

        // FLAG_ONE fills the frame with an image rounded by 3dp and insets the icon 5dp from the
        // top and right; every other mode insets the image by a margin on all sides, leaves its
        // corners square and puts the icon flush in the corner.
        if (FLAG_ONE == layoutMode) {
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            _imageSource = ShapeableImageView(context)
            _imageSource.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(Util.dipToPixel3(context, 3f)).build()
            _imageSource.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(_imageSource, params)
            _imageSource.setOnClickListener(this)

            imageViewDel = ImageView(context)
            val delParams = LayoutParams(
                DimensionUtils.toPixelSize(resources.getDimension(R.dimen.float_image_view_del_icon_h_w)),
                DimensionUtils.toPixelSize(resources.getDimension(R.dimen.float_image_view_del_icon_h_w))
            )
            delParams.gravity = Gravity.TOP or Gravity.END
            delParams.topMargin = Util.dipToPixel(context, 5f)
            delParams.rightMargin = Util.dipToPixel(context, 5f)
            imageViewDel.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.float_view_def_del_img
                )
            )
            addView(imageViewDel, delParams)
            imageViewDel.setOnClickListener(this)

        } else {
            _imageSource = ShapeableImageView(context)
            _imageSource.scaleType = ImageView.ScaleType.CENTER_CROP
            val margin = DimensionUtils.toPixelSize(resources.getDimension(R.dimen.float_image_view_def_child_margin))
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            params.setMargins(margin, margin, margin, margin)
            params.gravity = Gravity.CENTER
            addView(_imageSource, params)
            _imageSource.setOnClickListener(this)

            imageViewDel = ImageView(context)
            val delParams = LayoutParams(
                DimensionUtils.toPixelSize(resources.getDimension(R.dimen.float_image_view_del_icon_h_w)),
                DimensionUtils.toPixelSize(resources.getDimension(R.dimen.float_image_view_del_icon_h_w))
            )
            delParams.gravity = Gravity.TOP or Gravity.END
            imageViewDel.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.float_view_def_del_img
                )
            )
            addView(imageViewDel, delParams)
            imageViewDel.setOnClickListener(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthSize = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getMode(heightMeasureSpec)

        // Height is forced only in FLAG_ONE when the width is exact and positive and the height is
        // not already exact. For example, an exact width of 1080px with wrap_content height
        // measures at 1080 by 270; otherwise the incoming specs pass through unchanged. widthSize
        // and heightSize hold modes, not sizes.
        if (FLAG_ONE != layoutMode || width <= 0 || MeasureSpec.EXACTLY != widthSize || MeasureSpec.EXACTLY == heightSize) {
            super.onMeasure(
                widthMeasureSpec, heightMeasureSpec
            )
        } else {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(width.quarterOf(), MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Builds a new shape model, replacing the earlier corner setting in either mode.
     */
    fun setRadius(radiusDp: Float) {
        _imageSource.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(Util.dipToPixel3(context, radiusDp)).build()
    }

    /**
     * Integer division truncates, so 1083 gives 270.
     */
    fun Int.quarterOf(): Int {
        return this / 4
    }

    companion object {
        /**
         * Any other value, the two below included, selects the inset layout and skips the height
         * rule in onMeasure.
         */
        const val FLAG_ONE = 0x00000001

        @Suppress("unused")
        const val FLAG_TWO = 0x00000002

        @Suppress("unused")
        const val FLAG_FOUR = 0x00000004
    }
}
