/*
 * Builds and binds one related-book row of the book detail page, drawn by a CommonItemView made in
 * code. bindItem fills the title, author, description, rating, hot count and cover, then registers
 * the row for exposure tracking. onItemClick opens the chosen book and sends click events to two
 * analytics services. Both methods read the book being viewed from the fragment's view model, and
 * its name and id become tracking parameters.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail3.BookDetailPresenter
import app.stats.ExposureTracker
import app.tracking.SensorDataHelper
import app.util3.BitmapHelper
import app.view.dpToPx
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.model.FromPage

class ItemTrendListHolder(val context: Context, val fragment: BookDetailItemFragment,
                          view: CommonItemView) : BaseRVHolder(context, view) {

    fun bindItem(holder: BaseRVHolder, item: BookModelItemRecommend, fragment: BookDetailItemFragment) {
        val bookDetail = fragment.viewModel.bookDetail
        val itemView = this.itemView as CommonItemView
        val bookId = item.bookId
        itemView.bookID = bookId
        itemView.setAuthorNameText(item.author ?: "")
        itemView.bookNameText = item.bookName
        itemView.setBookDescriptionText(item.desc ?: "")
        itemView.setIsShowCover(true)
        // The rating shown is half the score, so a score of 8 gives 4.
        itemView.setRatingNum(item.score / 2)
        // The hot badge appears only when hotCount has text other than "0"; the count itself is
        // set either way.
        itemView.setShowHot(!item.hotCount.isNullOrEmpty() && item.hotCount != "0")
        itemView.setHotCount(item.hotCount)
        SensorDataHelper.trackEvent("book_module", "book_id", item.bookId, "book_name", item.bookName)

        val coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(item.coverUrl)
        val bitmap = VolleyLoader.getInstance().getCachedBitmap(coverPath)
        // Tagging the view with the URL lets the async callback tell whether this recycled view
        // still shows the same book before it draws the cover.
        itemView.setTag(R.id.store_volley_image_tag, item.coverUrl)
        // A cached bitmap that is missing or recycled means the cover must be fetched. Until then
        // the cover is reset, so an image from a previous book does not linger.
        if (bitmap == null || bitmap.isRecycled) {
            itemView.resetCover()
            VolleyLoader.getInstance().get(item.coverUrl, coverPath, object : ImageListener {
                override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                    if (BitmapHelper.isBitmapRecycled(response.bitmap)) {
                        return
                    }
                    val tag = itemView.getTag(R.id.store_volley_image_tag)
                    // A response for a URL that this view no longer holds is dropped.
                    if (tag == null || tag != response.requestUrl) {
                        return
                    }
                    itemView.setCover(response.bitmap)
                }

                // On failure the reset cover stays.
                override fun onErrorResponse(error: ErrorVolley) {
                }
            })
        } else {
            itemView.setCoverNoAnimation(bitmap)
        }

        ExposureTracker.markExposure(holder.itemView, "book_expose")

        // With no book detail loaded, the name and id passed here become the text "null".
        ExposureTracker.setTrackParams(holder.itemView, "first_page", "书籍详情页", "second_page",
                "相关推荐", "module_name", bookDetail?.name.toString(),
                "module_id", bookDetail?.id.toString(), "book_id", item.bookId, "book_name", item.bookName)
    }

    fun onItemClick(item: BookModelItemRecommend) {
        val itemViewModel = fragment.viewModel
        val bookDetail = itemViewModel.bookDetail
        val mBundle = Bundle()
        mBundle.putString("mBookId", item.bookId)
        mBundle.putString("mInfoId", itemViewModel.infoId)
        mBundle.putString("mInfoType", itemViewModel.infoType)
        mBundle.putSerializable("FROM_PAGE_INFO", FromPage("detail", "", bookDetail?.id.toString()))
        SensorDataHelper.setSourceToDetailOrReader("书籍详情页面_相关推荐")
        // The bundle carries the clicked book id plus the current info id and type; it is handed
        // over through the lambda that starts fragment 1.
        BookDetailPresenter.openBookDetailWithType(item.bookName, item.type, item.bookId) { BookStoreFragmentManager.getInstance().startFragment(1, mBundle) }

        val params = hashMapOf(
                "type" to "like",
                "id" to bookDetail?.id.toString(),
                "name" to bookDetail?.name.toString(),
                "clickid" to item.bookId,
                "clickname" to item.bookName)

        BEvent.firebaseEvent("book_detail_click", params)

        SensorDataHelper.trackEvent("book_click", "first_page", "书籍详情页", "second_page",
                "相关推荐", "module_name", bookDetail?.name.toString(),
                "module_id", bookDetail?.id.toString(), "book_id", item.bookId, "book_name", item.bookName)
    }

    companion object {
        fun create(context: Context, fragment: BookDetailItemFragment): ItemTrendListHolder {
            val view = CommonItemView(context)
            view.setBackgroundResource(R.drawable.bg_store_common_item)
            view.layoutParams = (RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Margins are 10 dp at the start and 15 dp at the end inside the parent list.
                marginStart = 10.dpToPx()
                marginEnd = 15.dpToPx()
            })
            return ItemTrendListHolder(context, fragment, view)
        }
    }
}
