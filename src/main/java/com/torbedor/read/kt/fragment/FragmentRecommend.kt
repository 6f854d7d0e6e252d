/*
 * Shows one recommended book on a screen reached at the end of a book, with a coupon to claim and
 * buttons to add it to the shelf or read it. onCreateView inflates and wraps the layout, then
 * onViewCreated copies the fragment arguments into RecommendViewModel and observes
 * loadRecommendations. A non-null result makes bindItem draw the item at index 0 and sends two
 * tracking events. Each later tap on "tv_change" redraws the next item. The view model holds the
 * shared state: channel, loading, recommendItems, nameCache and sortOrder, the id of the book
 * being added, which handleMessage checks when message 222 arrives.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.share.DeepLinkBookOpener
import app.tracking.SensorDataHelper
import app.util2.ImageUtil
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.viewmodel.RecommendViewModel
import org.json.JSONArray

class FragmentRecommend : BookStoreFragmentBase() {

    /**
     * Assigned at the start of onViewCreated; every other member that reads it runs after that
     * assignment.
     */
    lateinit var mViewModel: RecommendViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The content stays hidden until bindItem finds a non-empty list, so a null or empty
        // result leaves only the header and status visible.
        requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility = View.GONE
        APP.showDefaultProgressDialog()
        // The class comes from a new instance, but the provider still returns the instance kept
        // for this fragment's scope.
        mViewModel = ViewModelProvider(this).get(RecommendViewModel()::class.java)
        // Channel and loading are set, and recommendations requested, only when arguments exist.
        arguments?.let {
            // A missing "topicId" leaves the channel as an empty string.
            mViewModel.channel = it.getString("topicId") ?: ""
            // This flag also picks the text of tv_status, set later in this method.
            mViewModel.loading = it.getBoolean("isComplete")
            // The observer is bound to the view lifecycle; the progress dialog is hidden for every
            // emission, null included.
            mViewModel.loadRecommendations().observe(viewLifecycleOwner) {
                APP.hideProgressDialog()
                if (it != null) {
                    bindItem()
                    SensorDataHelper.trackEvent(
                        "book_last_expose",
                        "book_id",
                        mViewModel.channel,
                        "book_name",
                        mViewModel.pageToken,
                    )
                    mViewModel.recommendItems?.let { list ->
                        if (list.isNotEmpty()) {
                            // The ids become a JSON array in list order, e.g. items with ids "12"
                            // and "34" give ["12","34"].
                            val bookIds = list.map { item -> item.book_id }
                            SensorDataHelper.trackEvent(
                                "interested_book_expose",
                                "book_id",
                                mViewModel.channel,
                                "book_name",
                                mViewModel.pageToken,
                                "interested_book_list",
                                JSONArray(bookIds),
                            )
                        }
                    }
                }
            }
        }

        requireView().findViewById<ZYTitleBar>(R.id.mZYTitleBar).initStyle()
        // Tapping the title bar scrolls the content back to the top.
        requireView().findViewById<ZYTitleBar>(R.id.mZYTitleBar).setOnClickListener {
            requireView().findViewById<NestedScrollView>(R.id.sv_container).scrollTo(0, 0)
        }
        // This runs after the arguments block, so it shows the "isComplete" value when arguments
        // were passed.
        requireView().findViewById<TextView>(R.id.tv_status).text =
            getString(if (mViewModel.loading) R.string.the_end else R.string.novel_unfinished_desc)
        requireView().findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            DetailCommentFragment.launch(mViewModel.channel, false)
        }
        BEvent.firebaseScreenEvent("read_lastpage")
    }

    /**
     * Redraws every field for the item at position and rebinds all click listeners, so each
     * listener captures that item. With 3 items, tapping "try another" at position 2 gives (2+1)%3
     * = 0 and wraps to the first.
     */
    private fun bindItem(position: Int = 0) {
        val recommendItems = mViewModel.recommendItems
        if (recommendItems.isNullOrEmpty()) return
        // The read button is hidden while the fields are rebound and shown again near the end of
        // this block.
        requireView().findViewById<MaterialButton>(R.id.btn_read).visibility = View.GONE
        mViewModel.recommendItems.let { list ->
            if (list.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility = View.GONE
                return@let
            }
            requireView().findViewById<ConstraintLayout>(R.id.cl_recommend_content).visibility = View.VISIBLE
            val item = list[position]
            requireView().findViewById<TextView>(R.id.tv_change).setOnClickListener {
                bindItem((position + 1) % list.size)
                // The item here is the one being left, because the listener captured it before the
                // redraw.
                BEvent.firebaseEvent("last_page_click", "try_another", item.book_id, item.book_name)
            }
            // 优惠券
            if (item.has_coupon == 1 && !item.is_draw) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_discount_coupon).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_discount).text =
                    getString(R.string.coupon_discount, item.coupon_discount)
                requireView().findViewById<TextView>(R.id.tv_date).text =
                    getString(R.string.validity_period, item.coupon_day)
                updateClaimButton(item.is_draw)
                requireView().findViewById<TextView>(R.id.tv_claim).setOnClickListener {
                    // Each tap starts a new query with the coupon key. Writing the result back to
                    // item.is_draw means a later redraw of the same item hides the coupon block.
                    mViewModel.queryBookStatus(item.coupon_key).observe(viewLifecycleOwner) { success ->
                        item.is_draw = success
                        updateClaimButton(success)
                        APP.showToast(if (success) R.string.claim_success else R.string.claim_failed)
                    }
                    BEvent.firebaseEvent("last_page_click", "claim_coupon", item.book_id, item.book_name)
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_discount_coupon).visibility = View.GONE
            }

            ImageUtil.loadImageResId(
                requireView().findViewById<ImageView>(R.id.iv_cover),
                item.pic_url,
                R.drawable.store_item_book_default_cover,
            )
            requireView().findViewById<TextView>(R.id.tv_book_name).text = item.book_name
            // The score is halved for the star bar, e.g. a score of 8 shows 4.0 stars.
            requireView().findViewById<AppCompatRatingBar>(R.id.rb_book).rating = item.score / 2f
            requireView().findViewById<TextView>(R.id.tv_chapter_count).text =
                getString(R.string.chapter_count, item.chapter_count)
            // Only the value "Y" counts as finished; any other value hides the status text.
            if (item.complete_state == "Y") {
                requireView().findViewById<TextView>(R.id.tv_book_status).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_book_status).text = " | " + getString(R.string.book_status_finished)
            } else {
                requireView().findViewById<TextView>(R.id.tv_book_status).visibility = View.GONE
            }

            // book_id must parse as an Int; toInt throws NumberFormatException otherwise.
            if (DBAdapter.getInstance().queryBookIDIsExist(item.book_id.toInt())) {
                requireView().findViewById<MaterialButton>(R.id.btn_add).text = getString(R.string.book_detail_have_added_bookshelf)
                requireView().findViewById<MaterialButton>(R.id.btn_add).isEnabled = false
            } else {
                requireView().findViewById<MaterialButton>(R.id.btn_add).text = getString(R.string.booklist_detail_add_bookshelf)
                requireView().findViewById<MaterialButton>(R.id.btn_add).isEnabled = true
                requireView().findViewById<MaterialButton>(R.id.btn_add).setOnClickListener {
                    // Stores the pending id so that handleMessage can disable this button when
                    // message 222 reports the same book.
                    mViewModel.sortOrder = item.book_id
                    DeepLinkBookOpener.getInstance().downloadBookWithInfo(item.book_id, item.book_full_name, item.book_type, 0, "")
                    BEvent.firebaseEvent("last_page_click", "add_bookshelf", item.book_id, item.book_name)
                }
            }

            // A cached text is shown as stored; a freshly loaded text has each newline doubled to
            // space out paragraphs.
            if (mViewModel.nameCache.containsKey(item.book_id)) {
                requireView().findViewById<TextView>(R.id.tv_content).text = mViewModel.nameCache[item.book_id]
            } else {
                mViewModel.loadBookName(item.book_id).observe(viewLifecycleOwner) {
                    requireView().findViewById<TextView>(R.id.tv_content).text = it?.replace("\n", "\n\n")
                }
            }
            requireView().findViewById<MaterialButton>(R.id.btn_read).visibility = View.VISIBLE
            // The label depends on isEbk3Book: continue reading when true, read now otherwise.
            requireView().findViewById<MaterialButton>(R.id.btn_read).text =
                getString(if (item.isEbk3Book()) R.string.btn_continue_read else R.string.book_detail_read_now)
            requireView().findViewById<MaterialButton>(R.id.btn_read).setOnClickListener {
                BEvent.iEvent(
                    "click",
                    mViewModel.channel,
                    mapOf(
                        "type" to "last_chapter_read",
                        "bookId" to item.book_id,
                    ),
                )

                DeepLinkBookOpener.getInstance()
                    .openBookWithPageType(
                        item.book_id,
                        item.book_full_name,
                        item.book_type,
                        0,
                        FromPageParam("none", "none", mViewModel.channel),
                    )
                BEvent.firebaseEvent("last_page_click", "continue_reading", item.book_id, item.book_name)
                // The whole host activity closes once the book is opened.
                activity?.finish()
            }
        }
    }

    /**
     * Sets the claim label and makes the claim view tappable only while the coupon is unclaimed.
     */
    private fun updateClaimButton(isDraw: Boolean) {
        if (isDraw) {
            requireView().findViewById<TextView>(R.id.tv_claim).text = getString(R.string.claimed)
            requireView().findViewById<TextView>(R.id.tv_claim).isEnabled = false
        } else {
            requireView().findViewById<TextView>(R.id.tv_claim).text = getString(R.string.claim_now)
            requireView().findViewById<TextView>(R.id.tv_claim).isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // contentView is assigned before wrapping so the base class can refer to the raw layout.
        this.contentView = inflater.inflate(R.layout.fragment_recommend, null)
        return wrapContentView(contentView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host must be a FragmentActivityBase, since the cast on the next line throws
        // otherwise; gestures are re-enabled there after being turned off for this fragment.
        setUseGesture(false)
        (activity as FragmentActivityBase).setGuestureEnable(true)
    }

    override fun handleBackKey(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Back closes the whole activity instead of popping the fragment; other keys go to the
        // base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            return true
        }
        return super.handleBackKey(keyCode, event)
    }

    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            // A book was added to the shelf; mark the add button if it is the pending book
            222 -> {
                // Returns early when isActivityGone reports true, before the view is read.
                if (isActivityGone()) return
                val id = msg.obj.toString()
                // Blank ids are ignored, and only an id equal to the pending sortOrder marks the
                // button as added.
                if (!id.isBlank()) {
                    if (mViewModel.sortOrder == id) {
                        requireView().findViewById<MaterialButton>(R.id.btn_add).setText(R.string.book_detail_have_added_bookshelf)
                        requireView().findViewById<MaterialButton>(R.id.btn_add).isEnabled = false
                    }
                }
            }

            else -> {
                super.handleMessage(msg)
            }
        }
    }

    /**
     * Fixed name this fragment reports as its page name.
     */
    override fun getPageName(): String = "FragmentRecommend"
}
