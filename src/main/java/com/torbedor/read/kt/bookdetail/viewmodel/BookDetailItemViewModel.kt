/*
 * Builds the rows of a book detail page and runs its network calls. loadDetail fetches the book
 * and hands the result to buildItems, which splits the rows into items2 (summary, tags, comments,
 * trial tab and pager) and bottomItems (a loading row, divider, info title and status row); both
 * lists are kept in the view model and reused on later loads. loadRecommend fetches the author's
 * recommendations, then addRecommendItems puts them at the head of bottomItems, and
 * removeLoadingItem can drop the head row afterwards. The remaining methods open the comment page,
 * send comment likes and log click events.
 */
package com.torbedor.read.kt.bookdetail.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.bookdetail4.BookDetailApi
import app.http.HttpTask
import app.tracking.SensorDataHelper
import app.util3.StringUtils
import api.BookRepository
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.model.CommentBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemCommentList
import com.torbedor.read.kt.bookdetail.model.BookModelItemDivider
import com.torbedor.read.kt.bookdetail.model.BookModelItemNoComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTabBar
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitleComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemViewPager
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.viewmodel.BaseViewModel
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailItemViewModel : BaseViewModel<IBookModelItem, BookDetailApi>() {

    /**
     * Holds the last list built by buildItems, so a repeat loadDetail reposts it without a new
     * request.
     */
    var items2: MutableList<IBookModelItem> //原始数据
    /**
     * Replaced with a fresh list on every buildItems call, so recommendations added earlier are
     * lost when the detail is rebuilt.
     */
    var bottomItems: MutableList<IBookModelItem> //底部列表
    /**
     * One shared instance: buildItems resets its index on each build, and the recommend callbacks
     * set its isError flag.
     */
    var loadingItem = BookModelItemRecommendLoading(0, false) // 底部loading item

    var isTabBarShown: Boolean = false

    lateinit var infoType: String
    lateinit var infoId: String

    private val recommendRepository: BookRepository = BookRepository()

    val recommendLiveData = MutableLiveData<List<RecommendItem>>()
    var fragment: BookDetailItemFragment? = null
    var topicId = "" //书籍ID
    var bookDetail: BookDetail? = null //当前书籍数据
    var recommendList: List<RecommendItem>? = null
    private var titleCommentItem: BookModelItemTitleComment? = null
    var recommendLoaded = false
    /**
     * When set, buildItems blanks trial_content before checking it, which forces the plain title
     * row and no tab bar.
     */
    var clearTrialContent = false

    init {
        items2 = mutableListOf()
        bottomItems = mutableListOf()
    }

    override fun createRepository(): BookDetailApi {
        return BookDetailApi()
    }

    /**
     * 加载书籍详情
     */
    fun loadDetail(): MutableLiveData<List<IBookModelItem>> {
        // With no topicId nothing is requested or posted, and the caller gets the LiveData
        // unchanged.
        if (topicId.isEmpty()) {
            return items
        }
        if (items2.isNotEmpty()) {
            items.postValue(items2)
            return items
        }
        repository.getBookDetail(topicId, "3").enqueue(object : Callback<Result<BookDetail>> {
            override fun onResponse(call: Call<Result<BookDetail>>, response: Response<Result<BookDetail>>) {
                val result = response.body()
                if (result != null && result.isOk) {
                    // The rows are built and posted 300 ms after the response, not at once; the
                    // same posting path also delivers the null results below.
                    APP.postDelayed(300) {
                        val data = result.body
                        val newItems = buildItems(data)
                        items.postValue(newItems)
                    }
                } else {
                    // A null post tells observers the load failed, and the exposure event records
                    // the server code, or null when there was no body.
                    items.postValue(null)
                    SensorDataHelper.trackEvent("book_details_expose", "book_id", topicId, "is_normal_expose", false, "error_code", result?.code?.toString())
                }
            }

            override fun onFailure(call: Call<Result<BookDetail>>, t: Throwable) {
                items.postValue(null)
            }
        })
        return items
    }

    /**
     * 获取推荐数据
     */
    fun loadRecommend(): MutableLiveData<List<RecommendItem>> {
        // A non-empty cached list (set by addRecommendItems) is reposted as is; a null or empty
        // list triggers a new request.
        if (recommendList.isNullOrEmpty()) {
            recommendRepository.getAuthorRecommend(topicId).enqueue(object : Callback<Result<RecommendBody>> {
                override fun onResponse(call: Call<Result<RecommendBody>>, response: Response<Result<RecommendBody>>) {
                    val result = response.body()
                    if (null == result || !result.isOk) {
                        // On failure or a bad result the shared loading row is flagged as an error
                        // before null is posted.
                        loadingItem.isError = true
                        recommendLiveData.postValue(null)
                    } else {
                        val body = result.body
                        // A good result with no body or data posts an empty list, not null, so
                        // observers can tell "none" apart from "failed".
                        recommendLiveData.postValue(body?.data ?: emptyList())
                    }
                }

                override fun onFailure(call: Call<Result<RecommendBody>>, t: Throwable) {
                    loadingItem.isError = true
                    recommendLiveData.postValue(null)
                }
            })
        } else {
            recommendLiveData.postValue(recommendList)
        }
        return recommendLiveData
    }

    /**
     * 是否已有推荐项
     */
    private fun hasRecommendItem(): Boolean {
        val recommend = items2.find { it.type == 16 }
        return null != recommend
    }

    /**
     * 添加底部的推荐数据
     */
    @Synchronized
    fun addRecommendItems(fromList: List<RecommendItem>): Int {
        //确保只添加一次
        if (fromList.isNotEmpty() && !hasRecommendItem()) {
            recommendList = fromList
            val items = fromList.map {
                BookModelItemRecommend(it.book_id, it.book_name, it.author, it.desc, it.score, it.pic_url, it.popular_count)
            }
            // Inserted at index 0, so the recommendations come before the loading row that
            // buildItems placed first. The returned value is the new total size of bottomItems.
            bottomItems.addAll(0, items)
            recommendLoaded = true
            return bottomItems.size
        }
        return 0
    }

    fun removeLoadingItem(): Int {
        // Removes the head of bottomItems only when its type is 15 and returns 1; otherwise
        // returns -1. Once recommendations have been inserted ahead of it, the loading row is no
        // longer at the head.
        if (bottomItems.isNotEmpty() && bottomItems[0].type == 15) {
            bottomItems.removeAt(0)
            return 1
        }
        return -1
    }

    fun buildItems(it: BookDetail?): List<IBookModelItem>? {
        // Rejects a missing book, a non-positive id or an empty name with null, leaving bookDetail
        // and both lists untouched.
        if (it == null || it.id <= 0 || StringUtils.isNullText(it.name)) return null
        bookDetail = it
        val items = ArrayList<IBookModelItem>()
        var idx = 0
        items.add(BookModelItemSummary(it.name, it.authors, "", it.popular_count, it.description, it.chapter_count, it.score, it.is_complete(), it.delay_info))
        idx++
        if (!it.tags.isNullOrEmpty()) {
            items.add(BookModelItemDivider(idx++))
            items.add(BookModelItemTag(it.tags))
            idx++
        }
        items.add(BookModelItemDivider(idx++))
        // Exactly one of three comment layouts is used: listed comments, a title plus divider when
        // comments exist but none were sent, or a plain title with an empty-comments row.
        val commentList = it.comment?.data
        if (!commentList.isNullOrEmpty()) {
            val comment = BookModelItemTitleComment(APP.getString(R.string.label_top_reviews), APP.getString(R.string.book_detail_all_comment))
            titleCommentItem = comment
            items.add(comment)
            if (items.size == 1) {
                items.add(commentList[0])
            } else {
                items.add(BookModelItemCommentList(commentList))
            }
            idx++
        } else if (it.comment?.has_comment == true) {
            val comment = BookModelItemTitleComment(APP.getString(R.string.label_top_reviews), APP.getString(R.string.book_detail_all_comment))
            titleCommentItem = comment
            items.add(comment)
            idx++
            items.add(BookModelItemDivider(idx))
        } else {
            items.add(BookModelItemTitle(APP.getString(R.string.label_top_reviews)))
            idx++
            items.add(BookModelItemNoComment())
        }
        idx++
        if (clearTrialContent) {
            it.trial_content = ""
        }
        if (it.trial_content.isNullOrEmpty()) {
            isTabBarShown = false
            //无内容
            items.add(BookModelItemTitle(APP.getString(R.string.label_trending_stories)))
        } else {
            isTabBarShown = true
            items.add(BookModelItemTabBar())
            idx++
        }
        // The pager row receives this view model, so it can read the shared state.
        items.add(BookModelItemViewPager(this))
        bottomItems = mutableListOf()
        loadingItem.setIndex(idx) //标记当前的Loading项位置
        bottomItems.add(loadingItem)
        bottomItems.add(BookModelItemDivider(idx))
        bottomItems.add(BookModelItemTitle(APP.getString(R.string.book_detail_bookinfo)))
        val priceInfo = it.priceInfo
        val time = APP.getString(R.string.book_detail_up_time) + it.put_away_date
        // priceInfo must hold at least two entries, or this line throws.
        bottomItems.add(BookModelItemStatus(priceInfo[0], priceInfo[1], it.endTime, it.status, it.getWordCount(), time))
        items2 = items
        return items
    }

    fun openCommentPage(commentBean: CommentBean?) {
        val bundle = Bundle()
        bundle.putString("topicId", topicId)
        // The bean may be null; it is passed on unchanged under "commentBean" next to the topicId.
        bundle.putSerializable("commentBean", commentBean)
        BookStoreFragmentManager.getInstance().startFragment(2, bundle)
    }

    /** Without a tab bar above it, the pager is the view the detail page scrolls with. */
    fun shouldExposeViewPager(): Boolean = !isTabBarShown

    fun onViewAllClick() {
        val bundle = Bundle()
        bundle.putString("topicId", topicId)
        BookStoreFragmentManager.getInstance().startFragment(2, bundle)
        BEvent.firebaseEvent("book_detail_click", "viewall")
    }

    fun likeComment(commentId: String) {
        val params = HashMap<String, String>()
        params["comment_id"] = commentId
        params["topic_id"] = topicId
        // The liked comment's id is sent as both the comment and the root comment.
        params["root_comment_id"] = commentId
        RequestUtil.onPostData("https://api.bookapp.example/store/comment/like", params, ::onLikeResponse)
        BEvent.firebaseEvent("book_detail_click", "comment_like", commentId)
    }


    companion object {
        // 点赞结果无需处理
        @JvmStatic
        fun onLikeResponse(task: HttpTask?, subAction: Int, msg: Any?) {
        }
    }
}
