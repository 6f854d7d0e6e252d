/*
 * Couples two ViewPager2 instances so that a drag on either one moves the other through fake
 * drags. bind stores both pagers and the view model, then hooks a scroll listener onto each
 * pager's inner RecyclerView. Each listener uses its own flag to track whether its RecyclerView is
 * in a drag. Only then does it forward the horizontal scroll delta, scaled by the view model's
 * ratio in one direction and by its inverse in the other. bind must run before any scroll event,
 * because the listeners read the lateinit fields.
 */
package com.torbedor.read.kt.bookdetail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import kotlin.math.abs

class VPScrollLinkage {
    private lateinit var vpHeader: ViewPager2
    private lateinit var vpFragments: ViewPager2

    private lateinit var viewModel: BookDetailViewModel

    /**
     * Each flag turns true at the dragging state and is cleared only at idle, so the settling
     * scroll after release is forwarded as well.
     */
    private var headerScrolling = false
    private var fragmentsScrolling = false

    /**
     * This is the minimum absolute dx in pixels; with 1, only callbacks with no horizontal
     * movement are skipped.
     */
    private val scrollThreshold = 1

    // While the fragments pager is dragged, fake-drags the header pager scaled by the view model's ratio
    private val rvFragmentsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                fragmentsScrolling = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragmentsScrolling = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When the fragments list comes to rest, the header's fake drag is closed so the
                // header pager can snap to a page.
                vpHeader.endFakeDrag()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (fragmentsScrolling && abs(dx) >= scrollThreshold) {
                vpHeader.beginFakeDrag()
                // The delta is negated because fakeDragBy takes a drag offset while dx is a scroll
                // distance; with ratio 0.5, dx = 40 drags the header by -20 px.
                val strategy = -dx * viewModel.ratio
                vpHeader.fakeDragBy(strategy)
            }
        }
    }

    // While the header pager is dragged, fake-drags the fragments pager by the inverse ratio
    private val rvHeaderScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                headerScrolling = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                headerScrolling = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                vpFragments.endFakeDrag()

                // Deferred with post, then the fragments pager is aligned to whichever page the
                // header ended on.
                vpFragments.post {
                    syncFragmentsToHeader(this@VPScrollLinkage)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (headerScrolling && abs(dx) >= scrollThreshold) {
                vpFragments.beginFakeDrag()
                // This is the inverse scale: with ratio 0.5, dx = 20 drags the fragments pager by
                // -40 px, matching the header-to-fragments conversion.
                val strategy = -dx * (1 / viewModel.ratio)
                vpFragments.fakeDragBy(strategy)
            }
        }
    }

    /**
     * Changes the page with setCurrentItem's default smooth scroll only when no fake drag is open
     * on the fragments pager.
     */
    private fun syncFragmentsToHeader(linkage: VPScrollLinkage) {
        if (!linkage.vpFragments.isFakeDragging) {
            linkage.vpFragments.setCurrentItem(linkage.vpHeader.currentItem)
        }
    }

    fun bind(vpHeader: ViewPager2, vpFragments: ViewPager2, viewModel: BookDetailViewModel) {
        this.vpHeader = vpHeader
        this.vpFragments = vpFragments
        this.viewModel = viewModel

        // ViewPager2 holds its RecyclerView as child 0; removing before adding keeps repeated bind
        // calls from registering the same listener twice.
        val headerRv = vpHeader.getChildAt(0) as RecyclerView
        headerRv.removeOnScrollListener(rvHeaderScrollListener)
        headerRv.addOnScrollListener(rvHeaderScrollListener)

        val fragRv = vpFragments.getChildAt(0) as RecyclerView
        fragRv.removeOnScrollListener(rvFragmentsScrollListener)
        fragRv.addOnScrollListener(rvFragmentsScrollListener)
    }
}
