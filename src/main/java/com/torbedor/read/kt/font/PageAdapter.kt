/*
 * Lists the page-turn options in a RecyclerView and marks the one the reading config currently
 * uses. When a row is tapped, it records the choice and closes the hosting dialog. Assigning
 * `pages` refreshes every row. Each bound row takes its text and colours from ConfigMgr's reading
 * config. A tap goes through onPageSelected, which records a tracking event, and then through
 * broadcastAndFinish, which sends the chosen Aliquot in a local broadcast and finishes `dialog`.
 * `dialog` must therefore be set before any row can be tapped.
 */
package com.torbedor.read.kt.font

import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.View.box.Aliquot
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.PageListItemBinding
import com.torbedor.read.kt.pageMode.ActivityPageDialog
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent

class PageAdapter : RecyclerView.Adapter<PageViewHolder>() {
    /**
     * Assigning a new list redraws all rows, and null makes the adapter show zero items.
     */
    var pages: List<Aliquot>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Must be non-null before any row is clicked, because broadcastAndFinish finishes it through a
     * non-null assertion.
     */
    var dialog: ActivityPageDialog? = null

    // Maps the configured page-turn effect to the matching aliquot id.
    private fun flipModeId() = when (ConfigMgr.getInstance().readConfig.mBookEffectMode) {
        // Effect modes 0 to 3 map to ids 3 to 6; any other mode gives 0, which matches only a row
        // whose id is 0.
        0 -> 3
        1 -> 4
        2 -> 5
        3 -> 6
        else -> 0
    }

    override fun getItemCount(): Int {
        return pages?.size ?: 0
    }

    private fun broadcastAndFinish(aliquot: Aliquot) {
        // The local broadcast reaches only receivers registered in this app process for this
        // action, and the chosen Aliquot travels as the "Page" extra.
        Intent("com.torbedor.iReader.read.page_changed").also {
            it.putExtra("Page", aliquot)
            LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(it)
        }
        dialog!!.finish()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = PageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Binding runs only while the list is non-null; the text is drawn in the font colour at
        // 0.7 and the divider at 0.1 of it.
        pages?.get(position)?.run {
            holder.binding.fontNameText.setText(mContent)
            holder.binding.fontNameText.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
            // Only the row whose id equals the current effect's id shows the select image.
            if (flipModeId() == mAliquotId) {
                holder.binding.selectImage.visibility = View.VISIBLE
            }
            holder.binding.selectImage.imageTintList = ColorStateList.valueOf(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
            holder.binding.selectImage.imageTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
            holder.binding.divider.setBackgroundColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f))
            holder.binding.root.setOnClickListener {
                // `this` is the Aliquot bound by run, so the click reports the row's own item.
                onPageSelected(this)
            }
        }
    }

    private fun onPageSelected(aliquot: Aliquot) {
        // Ids 3 to 6 become short labels for the tracking event, and other ids send an empty
        // label; for example, effect mode 2 gives id 5, which is sent as "ov".
        val mode = when (aliquot.mAliquotId) {
            3 -> "no"
            4 -> "si"
            5 -> "ov"
            6 -> "sc"
            else -> ""
        }
        // The event is traced first; the choice is then broadcast and the dialog closed.
        traceReadSettingEvent("edit_read_setting_flip_mode", mode)
        broadcastAndFinish(aliquot)
    }

}
