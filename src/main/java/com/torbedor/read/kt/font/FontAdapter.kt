/*
 * Renders the font rows as a RecyclerView list. Each row is drawn in its own typeface and gets a
 * check mark when it matches the family configured for the current font index. selectedIndex holds
 * that font index, not a row position, and ActivityFontDialog sets it along with items. A row
 * click saves the family through ConfigChanger, refreshes every row, sends a local font-changed
 * broadcast and records a read-setting event.
 */
package com.torbedor.read.kt.font

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadInfo2
import app.reader.font.BundledFontInstaller
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.read.R
import com.torbedor.read.databinding.FontListItemBinding
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent

class FontAdapter : RecyclerView.Adapter<FontViewHolder>() {
    private val defaultFontName: String = "系统默认"
    /**
     * This is the font index passed to getFontFamily and saveFontSetting; loadFontList replaces
     * the default of 1.
     */
    var selectedIndex = 1
    var items: List<DownloadInfo2>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * LocalBroadcastManager delivers only to receivers in this process that are registered for
     * this action.
     */
    private fun sendFontChangedBroadcast() {
        val intent = Intent("com.torbedor.iReader.read.font_changed")
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent)
    }
    /**
     * Position 0 is the header row and always gets the default typeface. Every other row loads the
     * file at its save path each time it binds, and gets null when the file is missing.
     */
    private fun createTypeface(position: Int): Typeface? {
        if (position == 0) {
            return null
        }
        val fontPath =
            items?.get(position)?.state?.savePath ?: ""
        if (FILE.isExist(fontPath)) {
            return Typeface.createFromFile(fontPath)
        }
        return null
    }

    override fun getItemCount()=items?.size ?: 0



    /**
     * Resolves the family configured for a font index, with a label as fallback when the setting
     * is empty. Index 0 falls back to the default name; all other indexes fall back to the system
     * font label. Index 5 also falls back when it equals the index 0 family (both set to X gives
     * the system font label). Other indexes also fall back when they equal BundledFontInstaller's
     * index 0 family.
     */
    private fun getFontFamily( language: Int): String {
        val cfg = ConfigMgr.getInstance().readConfig
        return when (language) {
            0 -> {
                cfg.mFontFamily.takeIf { it.isNotEmpty() }?: defaultFontName
            }

            5 -> {
                cfg.mFontThFamily.takeIf {
                    it.isNotEmpty() && it != getFontFamily(0)
                } ?: ActivityFontDialog.systemFontName

            }

            1 -> cfg.mFontEnFamily.takeIf { it.isNotEmpty() } ?: ActivityFontDialog.systemFontName

            else -> cfg.mFontOtherFamily.takeIf {
                it.isNotEmpty() && it != BundledFontInstaller.getFontFamily(0)
            } ?: ActivityFontDialog.systemFontName
        }
    }

    /**
     * A row is selected when its name or non-empty label equals the configured family, or when it
     * is the system-font row and the family resolved to the default name.
     */
    private fun isItemSelected(item: DownloadInfo2?, fontIndex: Int): Boolean {
        if (item == null) return false
        val familyName = item.name
        val fileName = item.label
        if (TextUtils.isEmpty(familyName)) return false
        val fontName = getFontFamily(fontIndex)//当前切换到的语言ui选择的字体
        return (
                (ActivityFontDialog.systemFontName == familyName && defaultFontName == fontName) // 系统默认
                        || familyName == fontName
                        || (!TextUtils.isEmpty(fileName) && fileName == fontName)
                )
    }

    /**
     * The setting is saved before the broadcast, so the config already holds the new family when
     * receivers are notified.
     */
    private fun applyFontItem(item: DownloadInfo2?, fontIndex: Int) {
        if (item == null || item.type != 4096) return
        saveFontSetting(item.name,fontIndex)
        sendFontChangedBroadcast()
        traceReadSettingEvent("edit_read_setting_font", item.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val binding =
            FontListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FontViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val item = items?.get(position) ?: return

        holder.binding.apply {
            fontNameTxt.text = item.name
            fontNameTxt.setTextColor(
                ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f)
            )
            fontNameTxt.typeface = createTypeface(position)
            val isSelected = isItemSelected(item, selectedIndex)
            selectId.isVisible = isSelected
            selectId.imageTintList = ColorStateList.valueOf(
                APP.getColor(R.color.app_theme_color)
            )
            dividerId.setBackgroundColor(
                ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f)
            )

            // selectedIndex is read when the row is clicked, not when the row was bound.
            root.setOnClickListener {

                applyFontItem(item, selectedIndex)

            }
        }
    }

    /**
     * Does nothing unless some row shares the item's save path. It then refreshes the position of
     * the passed item, or position 0 when items is null.
     */
    fun refreshItem(item: DownloadInfo2?) {
        if (item == null) return
        items?.find {  it.state.savePath==item.state.savePath }?.let { newItem ->
            notifyItemChanged(items?.indexOf(item) ?: 0)
        }
    }


    /**
     * For index 1 with the system font label, the default name is written first and then the
     * label. Every call ends with a full refresh so the check marks follow the new setting.
     */
    private fun saveFontSetting(fontName: String?, fontIndex: Int) {
        if (TextUtils.isEmpty(fontName)) {
            return
        }
        if (fontIndex == 1 && fontName == ActivityFontDialog.systemFontName) {
            ConfigChanger()
                .setThemeLayout(defaultFontName, fontIndex)
        }
        ConfigChanger().setThemeLayout(fontName, fontIndex)
        notifyDataSetChanged()
    }
}
