/*
 * Shows a dialog pinned to the bottom of the screen with four sort rows, a close button and an
 * optional list of items. Each row or list-item click dismisses the dialog first, then passes the
 * event to the listeners given to the three-argument constructor. The sort row whose mode matches
 * the stored bookshelf sort mode gets the selected icon. With the no-argument constructor the list
 * and listeners stay unset, so no list items appear and clicks only close the dialog.
 */
package com.torbedor.read.kt.window

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.BottomListDialogItemLayoutBinding
import com.torbedor.read.databinding.BottomListDialogLayoutBinding
import com.torbedor.read.kt.statistic.model.ClickSortEventModel
import app.fee.ui.ListItem
import app.stats.EventTracker

class BottomListDialog : DialogFragment {

    private var onClickListener: View.OnClickListener? = null
    /**
     * Set only by the three-argument constructor and uninitialized otherwise, which onCreateView
     * checks before use.
     */
    private lateinit var listItem: List<ListItem>
    private var itemClickListener: AdapterView.OnItemClickListener? = null

    constructor() : super() {
        // dismiss() may throw while the fragment is not attached; the failure is ignored
        runCatching { dismiss() }
    }

    constructor(
        listItem: List<ListItem>,
        onClick: View.OnClickListener,
        listener: AdapterView.OnItemClickListener?
    ) : super() {
        this.onClickListener = onClick
        this.listItem = listItem
        this.itemClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it happens in
        // onCreate rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window stretches to full width, wraps its height, sits at the bottom and dims the
        // content behind it to 40 percent; nothing is styled if there is no dialog window.
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.attributes.gravity = Gravity.BOTTOM
            val dimAmount = 0.4f // 0.0 to 1.0
            it.attributes.dimAmount = dimAmount
            it.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            it.setWindowAnimations(R.style.dialog_style)
        }

        val binding = BottomListDialogLayoutBinding.inflate(inflater, container, false)
        if (this::listItem.isInitialized) {
            binding.listView.adapter = SortItemAdapter(listItem)
        }
        binding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
            }
        // Only the position and id reach the caller; parent and view are passed as null, and the
        // id is the item's itemId from SortItemAdapter.
        binding.listView.setOnItemClickListener { parent, view, position, id ->
            dismiss()
            itemClickListener?.onItemClick(null, null, position, id)
        }
        // The clicked row itself is passed on, so one shared listener can tell the four sort
        // options apart by view.
        binding.layoutSortRead.setOnClickListener {
            dismiss()
            onClickListener?.onClick(binding.layoutSortRead)
        }
        binding.layoutSortUpdate.setOnClickListener {
            dismiss()
            onClickListener?.onClick(binding.layoutSortUpdate)
        }
        binding.layoutSortTime.setOnClickListener {
            dismiss()
            onClickListener?.onClick(binding.layoutSortTime)
        }
        binding.layoutSortLetter.setOnClickListener {
            dismiss()
            onClickListener?.onClick(binding.layoutSortLetter)
        }
        // Logs a close event and dismisses without calling any caller listener.
        binding.imageDelete.setOnClickListener {
            EventTracker.trackEvent(ClickSortEventModel("none", "close"))
            dismiss()
        }

        // All four icons are reset first so that at most one row is marked; for example, mode 8
        // marks only the time row, and any mode outside 6 to 9 leaves every row unmarked.
        binding.ivSortRead.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        binding.ivSortUpdate.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        binding.ivSortTime.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        binding.ivSortLetter.setImageResource(R.drawable.icon_bookshefl_sort_unselect)
        when(ConfigMgr.getInstance().readConfig.mBookShelfSortMode) {
            6 -> binding.ivSortRead.setImageResource(R.drawable.icon_bookshefl_sort_select)
            7 -> binding.ivSortUpdate.setImageResource(R.drawable.icon_bookshefl_sort_select)
            8 -> binding.ivSortTime.setImageResource(R.drawable.icon_bookshefl_sort_select)
            9 -> binding.ivSortLetter.setImageResource(R.drawable.icon_bookshefl_sort_select)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class SortItemAdapter(val items: List<ListItem>) : BaseAdapter() {

        override fun getItem(i: Int): ListItem {
            return items[i]
        }

        override fun getItemId(i: Int): Long {
            return getItem(i).itemId
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View {
            // A fresh row is inflated on every call with the application context; convertView is
            // not reused.
            val binding = BottomListDialogItemLayoutBinding.inflate(
                LayoutInflater.from(
                    APP.getAppContext()
                ), null, false
            )
            binding.leftImageId.setImageDrawable(getItem(i).LeftIcon)
            binding.textId.text = getItem(i).text
            return binding.root
        }
    }

    companion object {
        const val TAG = "BottomListDialog"
    }
}
