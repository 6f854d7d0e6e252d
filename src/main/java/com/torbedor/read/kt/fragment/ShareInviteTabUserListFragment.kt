/*
 * Shows a pull-to-refresh, paged list of users for an invite id, which is read from the fragment
 * arguments into a fragment-scoped ShareInviteViewModel. onViewCreated connects the swipe refresh
 * and the adapter's load-more and retry callbacks to viewModel.loadInviteUsers, then observes what
 * the first call returns. Each emission goes through onDataChanged, which picks between a loading
 * state, an empty-text state and the list. updateAdapterData then appends or replaces rows based
 * on the view model's page state. View lookups go through a per-fragment cache that is cleared in
 * onDestroyView.
 */
package com.torbedor.read.kt.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.CircleImageView
import com.torbedor.read.R
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.viewmodel.ShareInviteViewModel
import app.util2.ImageUtil

class ShareInviteTabUserListFragment : BaseListFragment() {

    /**
     * Created lazily on first access through viewModel and scoped to this fragment's lifecycle.
     */
    private val viewModelLazy = viewModels<ShareInviteViewModel>()
    private var adapter: ShareInviteTabUserListRvAdapter? = null
    /**
     * Keyed by view id, and only holds views that were actually found.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    private val viewModel get() = viewModelLazy.value

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        return ShareInviteTabUserListRvAdapter(activity ?: APP.getCurrActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing Bundle or a missing key both leave inviteId at 0.
        viewModel.inviteId = arguments?.getInt("key_parameter_id", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_share_invite_user_list, container, false)
        mRootView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.getCachedView(R.id.home_pull_loading) as SlowSwipeRefresh?)?.apply {
            refreshLayout = this
            setColorSchemeColors(APP.getColor(R.color.app_theme_color))
            // A pull calls loadInviteUsers with no argument, the same call used for the first
            // load.
            setOnRefreshListener { viewModel.loadInviteUsers() }
            // The spinner starts 80dp above the top edge and settles 100dp below it.
            setProgressViewOffset(false, -Util.dipToPixel(context, 80), Util.dipToPixel(context, 100))
        }

        adapter = ShareInviteTabUserListRvAdapter(activity ?: APP.getCurrActivity()).apply {
            setLoadMoreListener(object : BaseRVLoadMoreAdapter.LoadMoreListener {
                override fun onLoadMore() {
                    viewModel.loadInviteUsers(true)
                }

                override fun onRetry() {
                    setRefreshing(false)
                    // Retry asks for the next page when past the first page; otherwise it reloads
                    // the first page.
                    viewModel.loadInviteUsers(viewModel.isNotFirstPage())
                }

                override fun onViewClick(view: View?) {}
            })
        }

        (view.getCachedView(R.id.rv_container) as RecyclerView?)?.apply {
            recyclerView = this
            layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@ShareInviteTabUserListFragment.adapter
        }
        setRefreshing(false)
        // The refresh spinner is turned off before observing, so only data changes drive the views
        // from here on.
        viewModel.loadInviteUsers().observe(viewLifecycleOwner) { onDataChanged(it) }
    }

    private fun onDataChanged(newData: List<InviteUserBean>?) {
        onLoadFinish()
        // A null result hides both the list and the empty text and passes the page state to
        // setLoading. An empty list shows the empty text. Any other list shows the rows and
        // updates the adapter.
        when {
            newData == null -> {
                view?.getCachedView(R.id.tv_no_data)?.apply { visibility = View.GONE }
                view?.getCachedView(R.id.rv_container)?.apply { visibility = View.GONE }
                setLoading(viewModel.isNotFirstPage())
            }
            newData.isEmpty() -> {
                view?.getCachedView(R.id.tv_no_data)?.apply { visibility = View.VISIBLE }
                view?.getCachedView(R.id.rv_container)?.apply { visibility = View.GONE }
                onLoadStart()
            }
            else -> {
                view?.getCachedView(R.id.tv_no_data)?.apply { visibility = View.GONE }
                view?.getCachedView(R.id.rv_container)?.apply { visibility = View.VISIBLE }
                onLoadStart()
                updateAdapterData(newData)
            }
        }
    }

    override fun onRetry() {
        setRefreshing(viewModel.isNotFirstPage())
        viewModel.loadInviteUsers(viewModel.isNotFirstPage())
    }

    private fun updateAdapterData(newData: List<InviteUserBean>?) {
        val adapterTemp = adapter ?: return
        // For example, a second-page result is appended to the rows already shown, while a
        // first-page result replaces them.
        if (viewModel.isNotFirstPage()) {
            adapterTemp.appendItems(newData)
        } else {
            adapterTemp.replaceItems(newData)
        }
        // Once the last page is loaded, the footer is dropped, so no further onLoadMore is asked
        // for.
        if (viewModel.isLastPage()) {
            adapterTemp.removeFooter()
        }
    }

    class ShareInviteTabUserListRvAdapter(activity: Activity) : BaseRVLoadMoreAdapter<InviteUserBean>(activity) {

        /**
         * The footer row carries empty strings and zeros, since only its position matters.
         */
        override fun createFooterBean(): InviteUserBean = InviteUserBean("", "", "", 0, "", 0)

        override fun getContentItemViewType(position: Int) = 1

        /**
         * Counts only the loaded items and gives 0 while items is null.
         */
        override fun getItemCount(): Int = items?.size ?: 0

        override fun createContentViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = LayoutInflater.from(activity).inflate(R.layout.invite_friend_item, parent, false)
            return BaseRVHolder.create(activity, view)
        }

        override fun bindContentViewHolder(holder: BaseRVHolder?, position: Int) {
            // Guards against a position outside the current items before indexing.
            if (position < 0 || position >= itemCount) return
            val bean = items?.get(position) ?: return
            holder?.setText2(R.id.tv_name, bean.nick)
            holder?.setText2(com.torbedor.read.storyaholic.R.id.tv_date, bean.create_time)
            ImageUtil.loadImageResId(
                holder?.findView(R.id.iv_avatar) as CircleImageView?,
                bean.avatar,
                R.drawable.user_profile_default_avatar
            )
            holder?.findView<View>(R.id.v_divider)?.run {
                // With 5 items, the row at position 4 hides its divider and rows 0 to 3 show it.
                visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            }
        }
    }

    // Finds a view by id, remembering found views until the view hierarchy is destroyed.
    private fun View.getCachedView(@IdRes id: Int): View? {
        // On a miss where findViewById returns null, the function returns before storing, so
        // absent ids are looked up again next time.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops views of the destroyed hierarchy, so a recreated view never gets
        // stale references from the cache.
        clearViewCache()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }
}
