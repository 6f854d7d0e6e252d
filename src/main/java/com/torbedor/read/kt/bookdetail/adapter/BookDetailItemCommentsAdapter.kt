/*
 * Feeds a list of book comments followed by two trailing items: a pull-arrow view and a narrow
 * spacer. Item count and view types are derived from positions, so the last position is always the
 * spacer and the one before it is always the arrow, whatever the comment count. A touch listener
 * attached in init watches the list during drags. The arrow's progress follows how much of the
 * spacer is in view, and releasing while the spacer is the last visible item asks the fragment's
 * view model to show all comments. Each comment row binds user, date, text, avatar and agree
 * count, and sends likes and taps to that same view model.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.BitmapHelper
import app.view.dpToPx
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.CommentBean
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.view.PulledArrowView

class BookDetailItemCommentsAdapter(rv: RecyclerView, val context: Context, val fragment: BookDetailItemFragment) : RecyclerView.Adapter<BaseRVHolder>() {
    /**
     * Every assignment redraws all rows; null counts as no comments.
     */
    var comments: List<BookModelItemComment>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // The count is two fixed trailing rows plus one per comment. For example, 3 comments give
        // 5 items, with the arrow at position 3 and the spacer at 4; null or empty comments give
        // only the arrow and the spacer.
        var i = 2
        i += comments?.size ?: 0
        return i
    }

    /**
     * These hold only the most recently created arrow and spacer views; the touch listener reads
     * them to drive the arrow's progress.
     */
    private var pullArrowView: PulledArrowView? = null
    private var spacerView: View? = null

    companion object {
        private const val TYPE_SPACER = -1
        private const val TYPE_PULL_ARROW = -2
    }

    init {
        attachTouchListener(rv)
    }

    /**
     * The cases are checked in order, so with itemCount 2, position 1 is the spacer and position 0
     * the arrow; every other position is a comment.
     */
    override fun getItemViewType(position: Int) = when (position) {
        itemCount - 1 -> TYPE_SPACER
        itemCount - 2 -> TYPE_PULL_ARROW
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return when (viewType) {
            TYPE_SPACER -> {
                spacerView = View(context)
                BaseRVHolder.createWithParams(context, spacerView, RecyclerView.LayoutParams(dpToPx(15), ViewGroup.LayoutParams.MATCH_PARENT))
            }
            TYPE_PULL_ARROW -> {
                pullArrowView = PulledArrowView(context)
                val layoutParams = RecyclerView.LayoutParams(dpToPx(20), ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.marginStart = dpToPx(5)
                layoutParams.marginEnd = dpToPx(10)
                BaseRVHolder.createWithParams(context, pullArrowView, layoutParams)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(com.torbedor.read.R.layout.book_detail_item_comment_item, parent, false)
                val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                // Each comment card is the display width minus 45 dp and takes the full height of
                // the list.
                layoutParams.width = DeviceInfor.DisplayWidth() - dpToPx(45)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.bottomMargin = 0
                view.layoutParams = layoutParams
                BaseRVHolder.create(context, view)
            }
        }
    }

    // Pulling past the end of the list fills the arrow; releasing on the spacer triggers the view model
    @SuppressLint("ClickableViewAccessibility")
    fun attachTouchListener(rv: RecyclerView) {
        // Returning false at the end leaves every event to the RecyclerView, so scrolling still
        // works while this listener only observes.
        rv.setOnTouchListener { v, event ->
            val layoutManager = rv.layoutManager as LinearLayoutManager
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // If the spacer is the last visible item on release, the pull counts as
                    // complete.
                    val itemViewType = getItemViewType(layoutManager.findLastVisibleItemPosition())
                    if (itemViewType == TYPE_SPACER) {
                        fragment.viewModel.onViewAllClick()
                        pullArrowView?.resetWithAnimation()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    rv.adapter?.let { adapter ->
                        pullArrowView?.let { pullArrowView ->
                            pullArrowView.progress = 0.5f
                            val viewType = adapter.getItemViewType(layoutManager.findLastVisibleItemPosition())
                            when (viewType) {
                                TYPE_PULL_ARROW -> {
                                    pullArrowView.progress = 0f
                                }
                                TYPE_SPACER -> {
                                    val spacerLeft = spacerView?.left ?: 0
                                    val spacerWidth = spacerView?.width ?: 0
                                    // This is the share of the spacer left of rv.right; with
                                    // rv.right 1080, spacer left 1074 and width 15, progress is 6
                                    // / 15 = 0.4.
                                    pullArrowView.progress = (rv.right - spacerLeft) / spacerWidth.toFloat()
                                }
                            }
                        }
                    }
                }
            }
            false
        }
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Nothing is bound while comments is null, and the two trailing rows need no data.
        comments?.let { comments ->
            when (getItemViewType(position)) {
                TYPE_PULL_ARROW, TYPE_SPACER -> {
                }
                else -> {
                    bindComment(holder, comments[position], position)
                }
            }
        }
    }

    private fun bindComment(holder: BaseRVHolder, comment: BookModelItemComment, position: Int) {
        // The tag stores the comment last bound to this row, so a row whose tag equals the comment
        // keeps its texts, listeners and avatar untouched.
        if (holder.itemView.tag == comment)
            return

        holder.itemView.tag = comment
        comments?.let { comments ->
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Only the final comment gets a 15 dp end margin before the arrow; others reset to 0
            // because rows are reused.
            layoutParams.marginEnd = if (position == comments.size - 1) dpToPx(15) else 0
            holder.itemView.layoutParams = layoutParams
        }

        // Shows name when nick is null or empty; with a null user the text is null.
        holder.setText2(R.id.tv_username, comment.user?.let {
            if (TextUtils.isEmpty(it.nick))
                it.name
            else
                it.nick
        })
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_date, Util.getYMD(comment.create_time))
        holder.setText2(com.torbedor.read.storyaholic.R.id.tv_content, comment.content)

        val civ = holder.findView(R.id.civ_avatar) as VipAvatarCircleImageView
        if (!comment.user?.avatar.isNullOrEmpty()) {
            // This hash is the cache key checked in the response, so a bitmap is applied only if
            // it belongs to this avatar and the row, possibly recycled, still shows this comment.
            val downloadFullIconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(comment.user?.avatar)
            VolleyLoader.getInstance().get(comment.user?.avatar, downloadFullIconPathHashCode, object : ImageListener {
                override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                    // A bitmap that is already recycled is never set on the avatar.
                    if (BitmapHelper.isBitmapRecycled(response.bitmap)) {
                        return
                    }
                    if (response.cacheKey == downloadFullIconPathHashCode && holder.itemView.tag == comment) {
                        civ.setImageBitmap(response.bitmap)
                        civ.invalidate()
                    }
                }

                override fun onErrorResponse(error: ErrorVolley) {
                }
            })
        }

        val tvAgree = holder.findView(R.id.tv_zan_num) as TextView
        tvAgree.text = comment.agree.toString()

        val avAgree = holder.findView(R.id.av_agree) as AgreeView
        avAgree.setOnClickListener {
            // One click disables further clicks and raises the shown count locally to agree + 1,
            // for example from 7 to 8, without changing the comment object.
            avAgree.isClickable = false
            tvAgree.text = (comment.agree + 1).toString()
            tvAgree.setTextColor(APP.getColor(com.torbedor.read.R.color.md_text_color))
            avAgree.startAgree()
            fragment.viewModel.likeComment(comment.id)
        }

        holder.itemView.setOnClickListener {
            // Tapping the card converts the comment with CommentBean.parse, opens the comment page
            // through the view model and then logs a click event.
            fragment.viewModel.openCommentPage(CommentBean.parse(comment))
            BEvent.firebaseEvent("book_detail_click", "click_comment")
        }
    }
}
