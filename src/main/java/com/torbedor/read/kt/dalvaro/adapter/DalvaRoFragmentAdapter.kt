/*
 * Serves a fixed list of book list fragments to a ViewPager, one page per list entry. destroyItem
 * only delegates to the base class.
 */
package com.torbedor.read.kt.dalvaro.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.torbedor.read.kt.dalvaro.fragment.DalvaRoBookListFragment

class DalvaRoFragmentAdapter(
    private val fragments: MutableList<DalvaRoBookListFragment>,
    private val fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Returns the stored instance itself, so position must lie within the list.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
