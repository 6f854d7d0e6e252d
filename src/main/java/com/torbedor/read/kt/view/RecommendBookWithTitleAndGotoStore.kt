/*
 * Shows an author-based recommendation block: a title naming the author, a grid of that author's
 * books and a bookstore button that is hidden at init. Every constructor calls initView, which
 * inflates the binding, configures the grid and wires the button. setData must come after
 * construction and can be called again to replace the list; it binds the title, attaches a fresh
 * RecommendItemAdapter and installs the book click handler. A one-time pre-draw listener cuts a
 * wrapped title down to two lines ending in a suffix string. Book clicks open the detail flow and
 * send two analytics events.
 */
package com.torbedor.read.kt.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.google.android.material.imageview.ShapeableImageView
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.RecommendBookOnAuthorbookBinding
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.model.RecommendItemV2

import app.util2.ImageUtil
import app.bookdetail3.BookDetailPresenter
import app.util3.StringUtils
import app.tracking.SensorDataHelper

class RecommendBookWithTitleAndGotoStore: FrameLayout {
    /**
     * Assigned in initView, which every constructor runs, so it is ready before any outside
     * setData call.
     */
    lateinit var binding: RecommendBookOnAuthorbookBinding


    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    fun setData(data: RecommendItemOnAuthorBook) {
        val adapter = RecommendItemAdapter()
        setTitleText(data.author_name)
        binding.recommendBookGridView.apply {
            this.adapter = adapter
            // The grid position indexes data.data, the same list handed to the adapter through
            // setItems below, so the clicked row and the item read here line up.
            setItemClickListener { view, viewHolder, position, blockId ->
                with(data.data!![position]) {
                    // The lambda builds fragment arguments from the id, title and cover path;
                    // openBookDetailWithType decides whether and when it runs.
                    BookDetailPresenter.openBookDetailWithType(this.display_book_name, this.book_type, this.book_id.toString()) {
                        val bundle = Bundle()
                        bundle.putString("mBookId", this.book_id.toString())
                        bundle.putString("TITLE_NAME", this.display_book_name)
                        bundle.putString(BookDetailFragment.COVER_PATH_KEY, this.pic_url)

                        BookStoreFragmentManager.getInstance().startFragment(1, bundle)
                    }

                    // Both analytics calls run on every book click, however the detail screen is
                    // reached.
                    BEvent.firebaseEvent("checkin_click", "like",this.book_id.toString(), this.display_book_name)
                    SensorDataHelper.trackEvent("writer_recommend_click", "button_type", "推荐书", "book_id", this.book_id, "book_name", this.display_book_name)

                }
            }
        }
        // Items are set after the adapter is attached; notifyDataSetChanged makes the grid query
        // getCount and getView again for the new list.
        adapter.setItems(data.data)
        adapter.notifyDataSetChanged()
    }

    fun setTitleText(author: String) {
        with(binding) {
            // The author name fills the placeholder in the localized format string.
            title.text = String.format(resources.getString(R.string.fans_of_author_also_like), author)
        }
    }

    private fun appendLikeSuffix(title: TextView) {
        if(hasWrappedLines(title)) {
            val likeSuffix = resources.getString(R.string.also_like)
            val layout = title.layout
            val result = StringBuilder()
            result.append(title.text.subSequence(layout.getLineStart(0), layout.getLineEnd(0)))

            if(layout.lineCount >= 2) {
                val length = layout.getLineEnd(1) - layout.getLineStart(1)

                if(length <= likeSuffix.length) {
                    result.append(likeSuffix)
                } else {
                    result.append(title.text.subSequence(layout.getLineStart(1), layout.getLineEnd(1) - likeSuffix.length - 1))
                    result.append(likeSuffix)
                }
            }

            title.setText(result.toString())
        }
    }

    /**
     * A zero width means the view has not been laid out, so wrapping is only checked once it has a
     * size.
     */
    private fun hasWrappedLines(title: TextView) = title.width > 0 && title.layout.lineCount >= 2

    private fun initView(context: Context) {
        // attachToRoot is false so that the root can be added below with match-parent width and
        // wrap-content height.
        binding = RecommendBookOnAuthorbookBinding.inflate(LayoutInflater.from(context), this, false)

        binding.recommendBookGridView.apply {
            setGridViewMode(1)
            // The 3 here pairs with the position % 3 checks in getView, which align the first and
            // last item of each group of three.
            setFixedLineCount(3)
            setMinSpacingY(Util.dipToPixel(context, 10))
        }

        binding.goToBookstoreButton.setOnClickListener {
            SensorDataHelper.trackEvent("writer_recommend_click", "button_type", "书城按钮")
            HomeActivity.openStoreTab()
        }

        with(binding) {
            goToBookstoreButton.visibility = View.GONE
        }

        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // The listener removes itself on its first call, so the suffix runs once, just before the
        // first draw, when the title has a layout. Returning true lets that draw go ahead.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)

                appendLikeSuffix(binding.title)


                return true
            }

        })
    }

    /**
     * getItem and getItemId return fixed values; the click handler in setData reads the outer data
     * list by position instead.
     */
    inner class RecommendItemAdapter: BaseAdapter() {
        @JvmField
        var items: List<RecommendItemV2>? = null

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getCount(): Int {
            return items?.size?: 0
        }

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Each call inflates a new item view and does not reuse convertView.
            val item = items!![position]
            val itemView = View.inflate(parent.context, R.layout.sign_guess_like_book_item, null)
            val bookImage = itemView.findViewById<ShapeableImageView>(R.id.iv_sign_book)
            val bookName = itemView.findViewById<TextView>(R.id.tv_sign_book)
            ImageUtil.loadImageDefault(bookImage, item.pic_url)
            bookName.text = StringUtils.stripBookTitleMarks(item.display_book_name)

            val content = itemView.findViewById<View>(R.id.content)
            // The content view's layout params must be FrameLayout params, or this cast fails.
            val params: FrameLayout.LayoutParams = content.layoutParams as LayoutParams
            // Positions 0, 3, 6… align to START and 2, 5, 8… to END, while 1, 4, 7… keep the
            // layout's own gravity. E.g. position 5 gives 5 % 3 = 2, so END.
            if (position % 3 == 0) {
                params.gravity = Gravity.START
                content.layoutParams = params
            } else if (position % 3 == 2) {
                params.gravity = Gravity.END
                content.layoutParams = params
            }

            return itemView
        }

        fun setItems(items: List<RecommendItemV2>?) {
            this.items = items
        }
    }

}
