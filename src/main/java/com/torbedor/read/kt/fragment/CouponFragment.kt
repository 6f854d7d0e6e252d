/*
 * Lists coupons in a RecyclerView in one of two modes, chosen in onCreate from the hosting
 * ActivityCoupon. In browse mode, pages for the argument "type" are requested from
 * CouponPagePresenter, which reports back through showCoupons and setCouponLoading, and tapping a
 * usable coupon opens a book store item or a category. In select mode, the list is the host's own
 * couponBeans with no paging, and a tap toggles a single selection that is written back to the
 * host. onCreate must run before onViewCreated, because the view setup reads type, selectMode and
 * couponActivity.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.CouponCallback
import app.bookstore.list.CouponPagePresenter
import app.share.BookStoreNavigator
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.adapter.CouponAdapter
import com.torbedor.iReader.nativeBookStore.fragment.CategoryDetailFragment
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import com.torbedor.read.R
import com.torbedor.read.kt.view.NoDataView
import java.util.LinkedHashMap

/**
 * 优惠券页面
 */
class CouponFragment : CommonFragmentBase(), CouponCallback {
    /**
     * Read from the "type" argument and passed to every page load; 0 also chooses the coupon_empty
     * text for the empty state, and any other value chooses the generic no-data text.
     */
    private var type = 0
    private var adapter: CouponAdapter? = null
    private var noDataView: NoDataView? = null
    /**
     * Copied from the host's isFromFee; when true, paging is disabled and clicks change the
     * selection instead of navigating.
     */
    var selectMode = false
    var presenter: CouponPagePresenter = CouponPagePresenter(this)
    private var couponActivity: ActivityCoupon? = null

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type") ?: 0
        // The cast throws if the fragment is attached to any activity other than ActivityCoupon.
        couponActivity = activity as ActivityCoupon
        selectMode = couponActivity!!.isFromFee
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.coupon_page_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化无数据布局
        noDataView = view.findViewById<NoDataView>(R.id.no_data_view)
        adapter = CouponAdapter(this)
        adapter!!.setLoadMoreListener(object : BaseRVLoadMoreAdapter.LoadMoreListener {
            override fun onLoadMore() {
                // 非选择模式下加载更多
                if (selectMode) return
                presenter.loadPage(type)
            }

            // Retry uses the same select-mode guard as onLoadMore and requests the same type
            // again.
            override fun onRetry() {
                if (selectMode) return
                presenter.loadPage(type)
            }

            override fun onViewClick(view: View) {
                // Each item view carries its CouponBean as its tag; a tag of any other type makes
                // this cast throw.
                val bean = view.getTag() as CouponBean
                handleCouponClick(bean)
            }
        })
        (getCachedView(R.id.coupon_recycler_view) as RecyclerView).setLayoutManager(LinearLayoutManager(getContext()))
        (getCachedView(R.id.coupon_recycler_view) as RecyclerView).setAdapter(adapter)
        if (selectMode) {
            // -1 from the host means no coupon is preselected; without a host the position falls
            // back to 0.
            val selectedPosition: Int = if (couponActivity == null) 0 else couponActivity!!.selectedPosition
            val couponBeans: ArrayList<CouponBean>? = if (couponActivity == null) null else couponActivity!!.couponBeans
            if (couponBeans != null) {
                // Every flag is cleared first so that at most one coupon ends up selected. For
                // example, position 2 in a list of 5 marks only the third coupon and records it as
                // the host's selectedCoupon, while position 5 in that list selects nothing.
                for (bean in couponBeans) {
                    bean.isSelected = false
                }
                if (selectedPosition != -1 && couponBeans.size > selectedPosition) {
                    if (couponActivity != null) {
                        couponBeans[selectedPosition].isSelected = true
                        couponActivity!!.selectedCoupon = couponBeans[selectedPosition]
                    }
                }
            }
            adapter!!.appendItems(if (couponActivity == null) null else couponActivity!!.couponBeans)
            // The whole list comes from the host, so the load-more footer is dropped and no page
            // is ever requested.
            adapter!!.removeLoadMore()
            if (selectedPosition > -1) (getCachedView(R.id.coupon_recycler_view) as RecyclerView).smoothScrollToPosition(selectedPosition)
        }

        // 加载数据
        if (!selectMode) presenter.loadPage(type)
    }

    override fun showCoupons(success: Boolean, hasMore: Boolean, dataList: List<CouponBean>?) {
        // Presenter results can arrive after the activity has gone; they are dropped then.
        if (isActivityGone) {
            return
        }
        adapter?.let {
            it.appendItems(dataList)
            // The empty state appears only after the last page, and only when no page added any
            // item.
            if (!hasMore) {
                it.removeLoadMore()
                if (it.itemCount <= 0) {
                    context?.let { ctx ->
                        noDataView?.setVisibility(View.VISIBLE)
                        noDataView?.setNoDataInfo(
                            ContextCompat.getDrawable(ctx, R.drawable.default_icon_no_coin)!!,
                            APP.getString(if (type == 0) R.string.coupon_empty else R.string.no_data),
                            0.66f, null, false, null
                        )
                    }
                }
            }
        }
    }

    override fun setCouponLoading(loading: Boolean) {
        if (isActivityGone){
            return
        }
        // When loading is true, the footer is removed and the NoDataView is shown with a retry
        // listener that hides it and reloads the same type. When loading is false, the adapter's
        // footer switches to its load-error state.
        if (noDataView != null) {
            if (loading) {
                adapter?.removeLoadMore()
                noDataView!!.visibility = View.VISIBLE
                noDataView!!.setOnRetryClickListener(NoDataView.OnRetryClickListener { v ->  // 点击网络异常布局刷新重试
                    noDataView?.visibility = View.GONE
                    presenter.loadPage(type)
                })
            } else {
                adapter?.showLoadError()
            }
        }
    }

    /**
     * 处理优惠券点击事件
     *
     * @param bean 优惠券bean
     */
    private fun handleCouponClick(bean: CouponBean?) {
        // 选择模式，处理选中状态点击
        if (selectMode) {
            if (bean != null) {
                // Tapping the already selected coupon clears it, and tapping another selects it.
                // All other items are then cleared so the selection stays single, and the tapped
                // bean is passed to the host either way.
                bean.isSelected = !bean.isSelected
            }
            adapter?.let {
                it.items?.let { items ->
                    for (item in items) {
                        if (item != bean) item.isSelected = false
                    }
                }
                it.notifyDataSetChanged()
            }
            if (couponActivity != null) {
                couponActivity!!.setSelectedCoupon(bean)
            }
            return
        }

        // 非选择模式，点击优惠券跳转
        if (bean != null && bean.status == 0) {
            when (bean.voucherLimitType) {
                1 -> {
                    // A value holding a comma uses its second field, so "7,42" opens item 42; a
                    // value without a comma is used whole.
                    var pathIds = bean.voucherLimitValue
                    if (pathIds.contains(",")) {
                        pathIds = bean.voucherLimitValue.split(",").toTypedArray()[1]
                    }
                    BookStoreFragmentManager.getInstance().openBookStoreItem(pathIds, null, null, null, false, "Coupon", null)
                }

                2 -> {
                    // 分类详情
                    val categoryIds = bean.voucherLimitValue.split("_").toTypedArray()
                    var categoryId = 0
                    var i = categoryIds.size - 1
                    while (i >= 0) {
                        categoryId = categoryIds[i].toInt()
                        if (categoryId > 0) {
                            break
                        }
                        i--
                    }
                    val bundle = Bundle()
                    bundle.putInt("categoryId", categoryId)
                    bundle.putBoolean("isFromCoupon", true)
                    bundle.putString("TITLE_NAME", resources.getString(R.string.fee_available_book_category))
                    bundle.putString("PrePageInfo", "CouponPage")
                    BookStoreNavigator.getInstance().startBookStore(CategoryDetailFragment::class.java, bundle)
                }
            }
            BEvent.gaEvent("myaccount", "mycoupon", "click", null) // GA统计
        }
    }

    // Looks up a view of this fragment by id, caching it once found
    fun getCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The cache is emptied so that a view created later does not get views from the destroyed
     * layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
