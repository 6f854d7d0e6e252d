/*
 * Supplies ViewPager2 with one BookDetailItemFragment page per BookCover. Each page is wired
 * directly to the parent fragment, its view model and its header pager, and gets the book id and
 * the info id and type as arguments. Covers only grow, through addCovers. Every created page is
 * also appended to fragments, which grows again whenever the pager creates a page.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailFragmentV2
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.BookCover

class BookDetailVPFragmentAdapter(fragment: BookDetailFragmentV2) : FragmentStateAdapter(fragment) {
    val fragment = fragment
    var covers = mutableListOf<BookCover>()
    var fragments = mutableListOf<BookDetailItemFragment>()
    override fun createFragment(position: Int): Fragment {
        val fragment = BookDetailItemFragment()
        // These references are set as plain fields rather than arguments, so only the Bundle below
        // travels with the page.
        fragment.parentDetailFragment = this.fragment
        fragment.detailViewModel = this.fragment.viewModel
        fragment.viewPager = this.fragment.binding.headerPager
        val args = Bundle()
        args.putString("bookId", covers[position].book_id)
        args.putString("infoId", this.fragment.viewModel.infoId)
        args.putString("infoType", this.fragment.viewModel.infoType)
        args.putBoolean("from_detail_in_read", this.fragment.isFromDetailInRead())
        fragment.arguments = args
        fragments.add(fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        return covers.size
    }

    fun addCovers(book_covers: List<BookCover?>?) {
        book_covers?.run {
            // The cast does not check elements, so null entries in the input are not removed
            // before they reach covers.
            covers.addAll(this as List<BookCover>)
            // Any exception from the refresh is swallowed, and the appended covers stay in the
            // list either way.
            try {
                notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }
    }
}
