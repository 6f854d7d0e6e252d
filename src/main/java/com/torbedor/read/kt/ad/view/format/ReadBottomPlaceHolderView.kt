/*
 * Shows a full-size, centered panel holding a placeholder image over a background, picking a dark
 * or light pair of drawables from the night-mode state. The constructor inflates the bound layout
 * into this view and applies the theme once. Each refresh() call from the ReadPanel interface
 * applies it again. The other panel hooks do nothing.
 */
package com.torbedor.read.kt.ad.view.format

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import ad.ReadPanel

import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadBottomAdPlaceholderLayoutBinding

import theme.ThemeBroadcast

class ReadBottomPlaceHolderView(context: Context) : LinearLayout(context), ReadPanel {
    var imageView: AppCompatImageView? = null

    init {
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        // Passing this as the parent attaches the inflated children directly to this layout, and
        // imageView must be set here before updatePlaceholderTheme reads it.
        val binding = ReadBottomAdPlaceholderLayoutBinding.inflate(LayoutInflater.from(context), this)
        imageView = binding.placeholderImage
        updatePlaceholderTheme()
    }

    private fun updatePlaceholderTheme() {
        // The dark pair is used if either the broadcast night flag or the config night flag is
        // true, and the light pair only when both are false.
        if (ThemeBroadcast.isNightMode() || ConfigMgr.getInstance().generalConfig.mEnableNight) {
            imageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_read_bottom_ad_dark_placeholder))
            setBackgroundResource(R.drawable.ad_read_bottom_bg_dark)
        } else {
            imageView?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_read_bottom_ad_placeholder))
            setBackgroundResource(R.drawable.ad_read_bottom_bg)
        }
    }

    override fun refresh() {
        updatePlaceholderTheme()
    }

    /**
     * This check reads the config night flag and the read theme name, and does not consult
     * ThemeBroadcast.
     */
    fun isDarkTheme(): Boolean {
        if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            return true
        }
        // For example, "@string/cheme5" is stripped to "cheme5" and returns true, and "cheme6"
        // matches as it is. Any other name returns false.
        var themeName = ConfigMgr.getInstance().readConfig.mRead_Theme.themeName
        // Theme names may carry a string resource prefix
        if (themeName.startsWith("@string/")) {
            themeName = themeName.substring("@string/".length)
        }
        return themeName == "cheme5" || themeName == "cheme6"
    }

    override fun getView(): ReadBottomPlaceHolderView {
        return this
    }

    override fun release() {
    }

    override fun setExtras(bundle: Bundle) {
    }

    override fun close() {
    }

    override fun setCollapsed(collapsed: Boolean) {
    }
}
