/*
 * Shows books under a row of tag chips, where the checked chip decides which tag the list is
 * loaded for. Tags and books arrive together through showBooksWithTags, which rebuilds the chips
 * once on the UI thread. Each chip gets a generated id that keys chipMap, so a checked id from the
 * ChipGroup maps back to its Chip and its text. Checking a chip stores selectedChipId, sets that
 * text as the presenter's target key and reloads from page 1. A book click reads the checked chip
 * again, so the same map serves tracking and navigation.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail3.BookDetailPresenter
import app.bookstore.BookItemCallback
import app.tracking.SensorDataHelper
import app.util2.StoreNavigator
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.read.R

class MoreBooksTagFragment : MoreListFragment(), BookItemCallback, MoreListRecyclerAdapter.ItemActionListener {

    override fun getFragmentName(): String {
        return MoreBooksTagFragment::class.java.simpleName
    }

    /**
     * Id of the chip whose tag was last loaded, or -1 before any chip exists; onChipChecked
     * compares against it.
     */
    private var selectedChipId = -1
    /**
     * Set once chips are built and never cleared here, so later showBooksWithTags calls (for
     * example after switching tags) keep the existing chips.
     */
    private var dataLoaded = false
    /**
     * Maps generated chip ids to their Chip views; entries are added in showTags and are not
     * removed here.
     */
    private val chipMap = mutableMapOf<Int, Chip>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The section key is the keyword key, and a missing argument leaves the keyword as an
        // empty string.
        sectionKey = KEYWORD_KEY
        arguments?.let {
            keyword = it.getString(KEYWORD_KEY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A cached content view is reused, but it must first be detached from its previous parent
        // because a View can have only one parent.
        val root = contentView
        if (root != null) {
            if (root.parent is ViewGroup) {
                (root.parent as ViewGroup).removeView(contentView)
            }
            return contentView
        }
        contentView = inflater.inflate(R.layout.fragment_more_books_tag, container, false)
        return wrapContentView(contentView)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initList()
        adapter.setListType("tag")
    }

    override fun onShowEmpty() {
        super.onShowEmpty()
        view?.findViewById<RecyclerView>(R.id.more_list_recyclerview)?.visibility =
            View.GONE
    }

    /**
     * The clicked item's tag must hold its BookItemBean; if no checked chip maps to an entry, the
     * click is dropped before any tracking.
     */
    override fun onItemClick(view: View, position: Int) {
        val bookBean = view.tag as BookItemBean
        val chipId =
            requireView().findViewById<ChipGroup>(R.id.chip_group)?.checkedChipId
        val chip = chipMap[chipId] ?: return
        val a = adapter ?: return
        SensorDataHelper.setSourceToDetailOrReader("标签_${chip.text}")
        // The trailing lambda opens the book list page with the adapter's covers, the clicked book
        // id and the current tag text.
        BookDetailPresenter.openBookDetailWithType(
            bookBean.bookName,
            bookBean.type,
            bookBean.bookId
        ) {
            StoreNavigator.openBookListPage(
                a.getBookCovers(),
                bookBean.bookId,
                chip.text.toString(),
                "tag",
                sectionName
            )
        }
        trackBookClick(bookBean, "tag", position)
    }

    override fun showBooksWithTags(books: List<BookItemBean>?, tags: List<String>?) {
        super.showBooksWithTags(books, tags)
        // Chip views are touched, so building them is moved onto the UI thread.
        APP.runOnUiThread { showTags(tags) }
    }

    private fun showTags(tags: List<String>?) {
        // Rebuilding is skipped when the fragment has no host, its activity is finishing or it is
        // detached.
        if (host != null && !dataLoaded) {
            if (activity?.isFinishing == true) return
            if (isDetached) return
            view?.findViewById<RecyclerView>(R.id.more_list_recyclerview)?.visibility =
                View.VISIBLE
            dataLoaded = true

            view?.findViewById<ChipGroup>(R.id.chip_group)?.removeAllViews()
            if (tags != null) {
                for (index in tags.withIndex()) {
                    val text = index.value
                    val chip = layoutInflater.inflate(
                        R.layout.more_book_tag_item,
                        view?.findViewById<ChipGroup>(R.id.chip_group),
                        false
                    ) as Chip
                    chip.text = text
                    // A unique id keeps chipMap keys and the ChipGroup's checked ids in step.
                    chip.id = View.generateViewId()
                    // The first chip is preselected and recorded before any listener fires, so the
                    // later check of child 0 meets selectedChipId == checkedId and does not
                    // trigger a second load.
                    if (index.index == 0) {
                        chip.isChecked = true
                        selectedChipId = chip.id
                    }
                    chipMap[chip.id] = chip
                    view?.findViewById<ChipGroup>(R.id.chip_group)?.apply {
                        addView(chip)
                        // The listener is set on every pass; each one is equivalent, so the last
                        // assignment is the one in effect.
                        setOnCheckedChangeListener { group, checkedId ->
                            onChipChecked(this, group, checkedId)
                        }
                    }
                }
            }
            view?.findViewById<ChipGroup>(R.id.chip_group)?.also {
                if (it.childCount > 0) {
                    it.check(it.getChildAt(0).id)
                }
            }
        }
    }

    /**
     * Keeps exactly one tag selected: if the user unchecks the current chip (checkedId -1) the
     * previous one is re-checked. Re-checking the same id does nothing. A new id records the
     * selection, scrolls to the top and loads page 1 for that tag, unless the text is empty.
     */
    private fun onChipChecked(chipGroup: ChipGroup, group: ChipGroup?, checkedId: Int) {
        if (selectedChipId != -1) {
            if (checkedId == -1) {
                chipGroup.check(selectedChipId)
                return
            } else if (selectedChipId == checkedId) {
                return
            }
        }
        selectedChipId = checkedId
        // A missing map entry yields the string "null" here, not an empty string.
        val tag = chipMap[checkedId]?.text.toString()
        requireView().findViewById<RecyclerView>(R.id.more_list_recyclerview)?.scrollTo(0, 0)
        if (tag.isNotEmpty()) {
            presenter?.setTargetKey(tag)
            presenter.loadPage(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG_KEY = "ARGUMENTS_TAG_INDEX"
    }
}
