/*
 * Feeds a load-more RecyclerView that mixes book rows and a recommendation block. The view type is
 * chosen from each bean's class. Book rows are bound from AuthorBookItem fields and tagged for
 * exposure tracking, and a tap opens book detail with cover data gathered from every book in the
 * list. A scroll listener registered at construction keeps isScrolling current for the
 * channel-click helper, and building the recommendation view turns off the end tip.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail3.BookDetailPresenter
import app.stats.ExposureTracker
import app.tracking.SensorDataHelper
import app.util3.StringUtils
import app.util2.ImageUtil
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import com.torbedor.read.R
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.RecommendItemOnAuthorBook
import com.torbedor.read.kt.view.RecommendBookWithTitleAndGotoStore
import com.torbedor.read.storyaholic.R.id as StoryIdRes
import org.json.JSONObject
import org.json.JSONArray

/**
 * If recycleView is null, no scroll listener is attached, so isScrolling stays false and channel
 * events are never dropped.
 */
class AuthorBooksAdapter(
    activity: Activity,         
    recycleView: RecyclerView?
 ) : BaseRVLoadMoreAdapter<LoadMoreBean?>(activity) {

     companion object {
         const val TYPE_BOOK = 1
         const val TYPE_RECOMMEND = 2
     }

     // Channel click events are not reported while the list is scrolling
     private var isScrolling = false

     init {
         // The end tip starts enabled; createContentViewHolder clears it once a recommendation
         // view is built, and nothing in this class turns it back on.
         showEndTip = true
         recycleView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
             override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                 // Both dragging and settling count as scrolling; only SCROLL_STATE_IDLE clears
                 // the flag.
                 isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
             }
         })
     }

     /**
      * Beans that are null or of neither model class fall back to TYPE_BOOK, so they get the book
      * layout, but bindContentViewHolder binds nothing into it.
      */
     override fun getContentItemViewType(i: Int): Int {
         val bean = getItems()[i]
         return if(bean != null && bean is AuthorBookItem) {
             TYPE_BOOK
         } else if (bean != null && bean is RecommendItemOnAuthorBook){
             TYPE_RECOMMEND
         } else {
             TYPE_BOOK
         }     
     }

     override fun getNoMoreTip(): String = super.getNoMoreTip()
     
    override fun createContentViewHolder(viewGroup: ViewGroup?, i: Int): BaseRVHolder {
        val view = if (i == TYPE_RECOMMEND) {
            // Creating this view also hides the end-of-list tip for the whole adapter from then
            // on.
            showEndTip = false
            RecommendBookWithTitleAndGotoStore(activity)
        } else {
            activity.layoutInflater.inflate(R.layout.item_author_books, viewGroup, false)
        }
        return BaseRVHolder.create(activity, view)
    }

    override fun createFooterBean(): AuthorBookItem  = AuthorBookItem()

    override fun bindContentViewHolder(holder: BaseRVHolder?, i: Int) {
        // Returns for positions past the end, and a null list counts as size zero, so the !! below
        // cannot throw.
        if ((items?.size ?: 0) <= i) return
        val bean = items!![i]

        holder?.let { vh ->
            if (bean is AuthorBookItem) {
                vh.setText2(R.id.tv_name, bean.book_name)
                val author = bean.categorys
                // Shows the categories text when it has content and falls back to the author name
                // otherwise.
                vh.setText2(R.id.tv_author, if (StringUtils.isNullText(author)) bean.author_name else bean.categorys)
                vh.setText2(StoryIdRes.tv_desc,bean.desc)
                val hotTv = vh.findView(R.id.tv_hot) as TextView
                val dotTv = vh.findView(R.id.tv_dot) as TextView
                // The read count and its separator dot are hidden together when read_uv is blank
                // or exactly "0"; "1200" shows both, and "00" is not treated as zero.
                if (bean.read_uv.isNullOrBlank() || bean.read_uv == "0") {
                    hotTv.visibility = View.GONE
                    dotTv.visibility = View.GONE
                } else {
                    hotTv.visibility = View.VISIBLE
                    dotTv.visibility = View.VISIBLE
                    hotTv.text = APP.formatString(R.string.hot_num_read, bean.read_uv)
                }
                ImageUtil.loadImageDefault(vh.findView(StoryIdRes.iv_cover) as ImageView, bean.pic_url)
                vh.itemView.setOnClickListener { 
                    onItemClick(bean,it)
                }

                // Exposure is tagged on the row view with the page name, the book id and the book
                // name, using an empty name when book_name is null.
                ExposureTracker.helper.markExposure(vh.itemView,"book_expose", )
                ExposureTracker.helper.setTrackParams(vh.itemView,
                    "first_page", "作者其他书页面",
                    "book_id", "${bean.book_id}",
                     "book_name", bean.book_name?:"",
                )

            } else if (bean is RecommendItemOnAuthorBook){
                val recommendView = vh.itemView as RecommendBookWithTitleAndGotoStore
                recommendView.setData(bean)
                // Any exception while building the tracking JSON is caught and ignored; setData
                // has already run, so the block still shows.
                try{
                    bean.data?.let{
                        ExposureTracker.helper.markExposure(vh.itemView, "writer_recommend_expose")
                        val obj = JSONObject()
                        val ans = JSONArray()
                        // Each recommended book id is added as a string, so ids 12 and 34 produce
                        // ["12","34"] under writer_recommend_list.
                        it.forEach {
                            ans.put(it.book_id.toString())
                        }
                        obj.put("writer_recommend_list", ans)
                        ExposureTracker.helper.setTrackParamsJson(vh.itemView, obj)
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Collects the covers of every AuthorBookItem in the list, not just the tapped one, skipping
     * ids that are zero or negative.
     */
    private fun onItemClick(bean: AuthorBookItem, view: View) {
        val coverResources = ArrayList<BookCover>()
        this@AuthorBooksAdapter.items?.forEach {
            if (it is AuthorBookItem) {
                if (it.book_id > 0) {
                    coverResources.add(BookCover(it.book_id.toString(), it.pic_url ?: ""))
                }
            }
        }


        // The lambda that opens the detail through BookStoreFragmentManager is handed to
        // BookDetailPresenter, which decides whether it runs; it passes the tapped book's id as a
        // string with the full cover list.
        BookDetailPresenter.openBookDetailWithType(bean.book_name, -1, "${bean.book_id}", {
            BookStoreFragmentManager.getInstance().openBookDetail(
                bean.book_id.toString(), coverResources,
                FromPage("read_lastpage", "", "").apply { fromName = bean.book_name ?: "" })
        })

        // The detail source is set before the click event is sent.
        SensorDataHelper.setSourceToDetailOrReader("作者其他书")
        SensorDataHelper.trackEvent("writer_author_click",
            "book_id","${bean.book_id}",
            "book_name",bean.book_name)
    }

    
    private fun trackChannelClick(type: String, celltype: String?, cellstyle: String, showhot: Int, location: Int = 0 ,id: String = "", name: String = "") {
        // Nothing is reported while isScrolling is true.
        if (isScrolling) {
            return
        }
        
        val properties = mutableMapOf<String, String>()
        properties["type"] = type
        properties["celltype"] = celltype ?: ""
        properties["cellstyle"] = cellstyle
        properties["location"] = location.toString()
        properties["id"] = id.toString()
        properties["name"] = name
        properties["showhot"] = showhot.toString()
        BEvent.firebaseEvent("channel_click", properties)
    }
}
