/*
 * Builds a bookshelf header ad by inflating a layout, wrapping it in a MaxNativeAdView through a
 * binder that maps the title, body, media and options view ids, and adding that native ad view as
 * this group's child. The media container is clipped to a rounded rectangle. getView() returns
 * this, and the remaining panel and ad-type hooks are empty.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider

import ad.AdTypeView

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookshelfPullHeaderAdLayoutBinding

class BookShelfAdView(context: Context) : AbsAdGroupView(context), AdTypeView {
    lateinit var nativeAdView: MaxNativeAdView
    lateinit var placeHolder: View

    override fun initView(attrs: AttributeSet?, defStyle: Int) {
        super.initView(attrs, defStyle)
        // The layout is inflated with attachToRoot false, so it enters the hierarchy only through
        // nativeAdView, which is built from this same root.
        val root = LayoutInflater.from(context).inflate(R.layout.bookshelf_pull_header_ad_layout, this, false)
        nativeAdView = createNativeAdView(root)
        addView(nativeAdView)

        // Binding the same root object makes the outline apply to the media view that lives inside
        // the native ad view.
        val binding = BookshelfPullHeaderAdLayoutBinding.bind(root)
        binding.viewShelfAdMedia.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is computed from the view's current width and height on each call,
                // so it follows resizes, with a corner radius of 5 dip passed through
                // Util.dipToPixel3.
                outline.setRoundRect(0, 0, view.width, view.height, Util.dipToPixel3(context, 5f))
            }
        }
        // Without this flag the outline would shape only shadows, and the media content would
        // still draw with square corners.
        binding.viewShelfAdMedia.clipToOutline = true
    }

    private fun createNativeAdView(root: View): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(root)
            .setTitleTextViewId(R.id.tv_shelf_ad_title)
            .setBodyTextViewId(R.id.tv_shelf_ad_body)
            .setMediaContentViewGroupId(R.id.view_shelf_ad_media)
            .setOptionsContentViewGroupId(R.id.max_view_id_options_view)
            .build()

        return MaxNativeAdView(binder, context)
    }

    fun onDetached() {
    }

    override fun close() {
    }

    override fun setCollapsed(collapsed: Boolean) {
    }

    override fun setExtras(bundle: Bundle) {
    }

    override fun getView(): View {
        return this
    }

    override fun refresh() {
    }

    override fun release() {
    }

    override fun showAdTypeView(adType: String?) {
    }
}
