/*
 * Shows the books of one category, with a horizontal strip of sibling categories and a bottom
 * dialog of tag and status filters. onCreate reads the arguments and builds the presenter.
 * onCreateView sets the binding, and onViewCreated wires the title bar and list, then loads
 * categories through an activity-scoped view model. A non-empty category result builds the strip
 * and selects one item, an empty result hides the strip, and both then ask the presenter for
 * books. The presenter is handed this fragment and drives setBookList, resetAdapterState,
 * showErrorView and the refresh methods. The selection state in categoryId, selectedTag and
 * selectedFilterStatus is shared by the strip, the dialog and the click handlers.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookdetail3.BookDetailPresenter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.FlowLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.CategoryDetailFragmentLayout2Binding
import com.torbedor.read.kt.adapter.CategoryHorScrollableAdapter
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.CategoryItemBeanWithSelected
import com.torbedor.read.kt.model.FilterStatu
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.view.ScrollViewWithMaxHeight
import com.torbedor.read.kt.viewmodel.AllCategoryViewModel
import app.dialog2.AlertDialogBase
import app.bookstore.loader.CategoryDetailPresenter
import app.tracking.SensorDataHelper
import app.view.dpToPx
import app.view.endDrawable

/**
 * Selection state lives in mutable fields, so any click handler that changes a category, tag or
 * status must update them before calling requestCategoryData.
 */
class CategoryDetailFragment2 : BookStoreFragmentBase() {

    /**
     * Assigned in onCreateView and never cleared, so the posted runnables in stopRefresh and
     * startRefresh check isViewDestroyed rather than the binding.
     */
    private lateinit var _binding: CategoryDetailFragmentLayout2Binding
    val binding: CategoryDetailFragmentLayout2Binding
        get() = _binding
    var errorView: View? = null
    var adapter: MoreListRecyclerAdapter? = null
    /**
     * Starts from the "categoryId" argument, which may be null. buildCategoryItems and
     * selectCategory overwrite it, and it is reported in analytics and in the book-detail source
     * string.
     */
    var categoryId: String? = ""
    private var fromPage: FromPage? = null
    private lateinit var mPresenter2: CategoryDetailPresenter
    private var sourceId: String? = ""
    private var titleName = ""
    /**
     * The same list instance is given to CategoryHorScrollableAdapter, so selectCategory flips
     * isSelected in place and notifyDataSetChanged shows the change.
     */
    private var categoryItems: List<CategoryItemBeanWithSelected>? = null
    /**
     * These four fields are set only by applyItemFilters, and only when the category carries
     * non-blank tags or a non-empty status list.
     */
    var tagList: List<String>? = null
    var selectedTag: String? = ""
    var filterStatusList: List<FilterStatu>? = null
    var selectedFilterStatus: FilterStatu? = null
    private var tagDialog: AlertDialogBase? = null
    /**
     * Scoped to the activity, so the instance is shared with other fragments of the same activity
     * rather than tied to this fragment.
     */
    private val viewModel by viewModels<AllCategoryViewModel>({ requireActivity() })

    /**
     * In showErrorView, normalState hides the category strip and places the error view at the top;
     * errorState leaves the strip and offsets the error view by 123dp.
     */
    val normalState = 1
    val errorState = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId = arguments?.getString("categoryId")

        sourceId = arguments?.getString("id")

        // The safe cast yields null when the argument is missing or of another type, and
        // getFromSource then falls back to "".
        fromPage = arguments?.getSerializable("FROM_PAGE_INFO") as? FromPage

        titleName = arguments?.getString("TITLE_NAME") ?: ""
        // Must exist before onViewCreated, because loadCategories can lead to requestCategoryData,
        // which calls mPresenter2.loadPage.
        mPresenter2 = CategoryDetailPresenter(this)
        BEvent.firebaseEvent("category_click", "category_show", categoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container.
        _binding = CategoryDetailFragmentLayout2Binding.inflate(inflater)
        contentView = _binding.root
        return contentView
    }

    /**
     * Clearing adapter makes setBookList create and attach a fresh adapter to the next view's
     * RecyclerView. A showing dialog is dismissed because its content was inflated for this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        if (tagDialog?.isShowing == true) {
            tagDialog?.let {
                it.dismiss()
            }
        }
    }

    override fun onViewCreated(viwex: View, savedInstanceState: Bundle?) {
        _binding.titleBar.setDefaultStyle()
        _binding.titleBar.let {
            it.titleView.textSize = 17f
            it.titleView.setTextColor(APP.getColor(R.color.font_black))
            it.setTitleText(titleName)
            it.leftIconView.setImageResource(R.drawable.icon_back)
            // The back icon does not pop this fragment directly; it asks BookStoreFragmentManager
            // to return to the store.
            it.setIconOnClickListener {
                BookStoreFragmentManager.getInstance().setBackToStore(true)
            }
        }
        val refresh = _binding.refreshLayout
        refresh.setColorSchemeColors(APP.getColor(R.color.app_theme_color))
        refresh.setRefreshableView(_binding.booksList)
        refresh.setEnabled(false)
        refresh.setOnRefreshListener {
            requestCategoryData()
        }
        val listView = _binding.booksList
        listView.layoutManager = ExceptionLinearLayoutManager(activity)
        // Stays INVISIBLE until setBookList attaches the first adapter.
        listView.visibility = View.INVISIBLE
        _binding.paramExpandLayout.setOnClickListener {
            showTagDialog()
        }
        _binding.paramExpandLayout.endDrawable?.setTint(APP.getColor(R.color.app_theme_color))
        loadCategories()
        SensorDataHelper.trackEvent(
            "category_details_expose", "category_name", titleName,
            "source", getFromSource()
        )
    }

    private fun getFromSource(): String {
        return fromPage?.from ?: ""
    }

    /**
     * Observed with viewLifecycleOwner, so results only arrive while a view exists. The retry
     * button in showErrorView calls this again.
     */
    private fun loadCategories() = viewModel.loadCategories(sourceId).observe(viewLifecycleOwner, Observer {
        onCategoriesLoaded(it)

    })

    /**
     * A null result means failure and shows the error view. A non-empty result shows the strip,
     * and an empty one shows books without a strip. In both layouts the list sits 44dp under the
     * content area: 124 - 80 when the strip shows, and 44 - 0 when it does not.
     */
    private fun onCategoriesLoaded(result: List<CategoryItemBean>?) {

        APP.hideProgressDialog()
        if (result == null) {
            showErrorView(normalState)
        } else if (result.isNotEmpty()) {
            _binding.categoryList.visibility = View.VISIBLE
            (_binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                dpToPx(80)
            (_binding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                dpToPx(124)
            _binding.paramExpandLayout.visibility = View.VISIBLE
            bindCategories(result)
        } else {
            _binding.categoryList.visibility = View.GONE
            (_binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                0
            (_binding.refreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                dpToPx(44)
            _binding.paramExpandLayout.visibility = View.GONE
            requestCategoryData()
        }
    }

    /**
     * result is non-empty here, so buildCategoryItems always marks one item selected and index is
     * at least 0.
     */
    private fun bindCategories(result: List<CategoryItemBean>?) {
        result?.let {
            val listView = _binding.categoryList
            listView.visibility = View.VISIBLE
            listView.layoutManager = ExceptionLinearLayoutManager(listView.context, LinearLayoutManager.HORIZONTAL, false)
            categoryItems  = buildCategoryItems(result, categoryId)
            if (categoryItems == null) {
                showErrorView(normalState)
            } else {
                val adapter = CategoryHorScrollableAdapter(listView.context, categoryItems!!,object : CategoryHorScrollableAdapter.OnCategoryItemClickListener{
                    override fun onCategoryClick(categoryIds: String, position: Int) {
                        selectCategory(position)
                        // Logged after selectCategory has run, so categoryId is already the newly
                        // clicked category.
                        BEvent.firebaseEvent("category_click", "category_click", categoryId)
                        listView.adapter?.notifyDataSetChanged()
                        // Resetting to the presenter's initial page makes a new category start
                        // from its first page instead of continuing the old one's paging.
                        mPresenter2.currentPage = mPresenter2.initialPage
                        requestCategoryData()
                    }
                })
                listView.adapter = adapter
                // -1 when no item is selected
                val index = categoryItems?.indexOfFirst { it.isSelected } ?: 0
                // The offset centres a 105dp-wide span. For example, at 1080px width and density
                // 3: (1080 - 315) / 2 = 382px from the left edge.
                var remain =
                    (DeviceInfor.DisplayWidth() - Util.dipToPixel(listView.resources, 105f)) / 2
                (listView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, remain)
                requestCategoryData()
            }
        }
    }

    /**
     * Items whose category_ids equals selectedCategoryId are selected, and their filters are
     * applied; if several match, the last match's filters win. A null id matches nothing. With ids
     * [a, b] and selected "c", item a is selected, categoryId becomes a, and the title becomes a's
     * name.
     */
    fun buildCategoryItems(
        result: List<CategoryItemBean>?,
        selectedCategoryId: String?
    ): List<CategoryItemBeanWithSelected>? {
        var isFind = false
        val categoryItems = result?.map { bean ->
            val itemWithSelected = CategoryItemBeanWithSelected(bean, false)
            if (bean.category_ids?.equals(selectedCategoryId) == true) {
                applyItemFilters(bean)
                itemWithSelected.isSelected = true
                isFind = true
            }
            itemWithSelected
        }
        if (!isFind && categoryItems?.isNotEmpty() == true) {
            categoryItems[0].isSelected = true
            val first = result!![0]
            categoryId = first.category_ids
            // Filters are applied only when the first item has an id, although it is still marked
            // selected either way.
            if (first.category_ids != null) {
                applyItemFilters(first)
            }
            // Touches _binding, so this may only be called after onCreateView.
            _binding.titleBar.setTitleText(first.name)
        }
        return categoryItems
    }

    /**
     * Splits on commas without trimming, so "a,b" gives tags [a, b] with a selected, while "a, b"
     * keeps the leading space in " b". The first status in the list becomes the selected one.
     */
    private fun applyItemFilters(it: CategoryItemBean) {
        val tagsString = it.filter_tags
        if (!tagsString.isNullOrBlank()) {
            val tags: List<String> = tagsString.split(",")
            tagList = tags
            selectedTag = tags[0]
        }

        if (!it.filter_status.isNullOrEmpty()) {
            val statusList = it.filter_status
            filterStatusList = statusList
            selectedFilterStatus = statusList?.get(0)
        }
    }

    private fun showTagDialog() {
        // With nothing to filter on, the dialog is never opened.
        if (filterStatusList.isNullOrEmpty() && tagList.isNullOrEmpty()) {
            return
        }
        if (tagDialog == null) {
            tagDialog = AlertDialogBase(context, R.style.DialogYesDimEnabled)
        }
        // The dialog object is reused, but its content is inflated afresh on every open, so the
        // chips always reflect the current selections.
        val root = View.inflate(
            activity,
            R.layout.category_tag_pop_dialog_layout,
            null
        ) as ViewGroup
        tagDialog?.let { dialog ->
            dialog.setContentView(root)
            run {
                val flow = root.findViewById<FlowLayout>(R.id.tag_dialg_status_flow_id)
                bindFilterFlow(flow, filterStatusList)
            }
            run {
                val flow = root.findViewById<FlowLayout>(R.id.tag_dialg_tags_flow_id)
                bindTagFlow(flow, tagList)
            }
            val done = root.findViewById<TextView>(R.id.done_id)
            done.setOnClickListener {
                tagDialog?.dismiss()
            }
            // Caps the scroll area at half the screen minus 60dp. For example, 2400px height at
            // density 3 gives 1200 - 180 = 1020px.
            root.findViewById<ScrollViewWithMaxHeight>(R.id.tag_scroll_view_id).mMaxHeight =
                DeviceInfor.DisplayHeight() / 2 - Util.dipToPixel(root.resources, 60f)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.show()
        }
    }

    private fun bindTagFlow(flow: FlowLayout, dataList: List<String>?) {
        // A null or empty list leaves the flow exactly as the layout inflated it.
        val dataList = dataList ?: return
        if (dataList.isNotEmpty()) {
            flow.removeAllViews()
            for (s in dataList) {
                val selected = if (s == selectedTag) true else false
                val tag = createTagView(s, selected)
                flow.addView(tag)
                tag.setOnClickListener {
                    onTagClick(s, flow, it)
                }
            }
        }
    }

    private fun bindFilterFlow(flow: FlowLayout, dataList: List<FilterStatu>?) {
        val dataList = dataList ?: return
        if (dataList.isNotEmpty()) {
            flow.removeAllViews()
            for (s in dataList) {
                val name = s.name
                // A status with a null status field is never shown as selected, even if it was the
                // one clicked.
                val selected = if (s.status != null && s.status == selectedFilterStatus?.status) true else false
                val tag = createTagView(name, selected)
                flow.addView(tag)
                tag.setOnClickListener {
                    onFilterStatusClick(s, flow, it)
                }
            }
        }
    }

    /**
     * The selection is stored before requestCategoryData so the request sees the new tag.
     */
    private fun onTagClick(tag: String, flow: FlowLayout, mv: View) {
        val map = HashMap<String, String?>()
        map["type"] = "category_click"
        map["id"] = categoryId.toString()
        map["tagname"] = tag
        BEvent.firebaseEvent("category_click", map)
        selectedTag = tag
        updateTagSelection(flow, tag)
        requestCategoryData()
        SensorDataHelper.trackEvent(
            "category_details_tag_click",
            "tagname",
            selectedTag ?: "",
            "source",
            getFromSource()
        )
    }

    private fun onFilterStatusClick(status: FilterStatu, flow: FlowLayout, mv: View) {
        val map = HashMap<String, String?>()
        map["type"] = "category_click"
        map["id"] = categoryId.toString()
        map["tagname"] = status.name
        BEvent.firebaseEvent("category_click", map)
        selectedFilterStatus = status
        // The highlight is matched by displayed name, so statuses that share a name are
        // highlighted together.
        updateTagSelection(flow, status.name)
        requestCategoryData()
        SensorDataHelper.trackEvent(
            "category_details_status_click", "status_name",
            status.name, "source", getFromSource()
        )
    }

    /**
     * Selection is decided by each child's tag_id text. Every child whose text equals tag is
     * selected, and every other child is cleared.
     */
    private fun updateTagSelection(flow: FlowLayout, tag: String?) {
        val count = flow.getChildCount()
        for (i in 0 until count) {
            val childAt = flow.getChildAt(i)
            val tagId = childAt.findViewById<TextView>(R.id.tag_id)
            tagId.isSelected = tagId.text == tag
        }
    }

    private fun createTagView(tag: String?, selected: Boolean = false): ViewGroup {
        val tagView = View.inflate(
            activity,
            R.layout.category_tag_pop_dialog_item,
            null
        ) as ViewGroup
        val tagIdView = tagView.findViewById<TextView>(R.id.tag_id)
        tagIdView.text = tag
        // The selector background is what renders the isSelected state set on the next line.
        tagIdView.background = ContextCompat.getDrawable(
            tagIdView.context,
            R.drawable.bg_category_tag_selector
        )
        tagIdView.isSelected = selected
        return tagView
    }


    /**
     * Positions at or past the end are ignored. Otherwise all flags are cleared before one is set,
     * so exactly one item stays selected.
     */
    private fun selectCategory(position: Int) {
        if (categoryItems == null) {
            return
        }
        if (position >= categoryItems!!.size) {
            return
        }
        categoryItems!!.forEach {
            it.isSelected = false
        }
        categoryItems!![position].isSelected = true
        val item = categoryItems!![position].itemBean
           item?.let {
            categoryId = it.category_ids
            _binding.titleBar.setTitleText(it.name)
            applyItemFilters(it)
        }
    }

    /**
     * onLoadMore and onLoginClick pass true. The category, tag and status clicks and the refresh
     * listener use the default false.
     */
    private fun requestCategoryData(refresh: Boolean = false) {
        mPresenter2.loadPage(refresh)
    }

    /**
     * The error view is inflated from its stub only once, and later calls reuse it, changing only
     * the strip visibility and top margin.
     */
    fun showErrorView(state: Int = normalState) {
        var mv = errorView
        if (mv == null) {
            mv = _binding.loadingErrorStub.inflate()
            errorView = mv
            mv?.let {
                it.setBackgroundColor(APP.getColor(R.color.public_white))
                // consume clicks so they don't reach the views underneath
                it.setOnClickListener { }
                val onLineErrorBtnRetry = it.findViewById<TextView>(R.id.online_error_btn_retry)
                onLineErrorBtnRetry.setOnClickListener {
                    if (errorState == state) {
                        requestCategoryData()
                    } else {
                        loadCategories()
                    }
                }
            }
        }
        if (normalState == state) {
            _binding.categoryList.visibility = View.INVISIBLE
        }
        mv?.let {
            if (errorState == state) {
                (mv.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    Util.dipToPixel(mv.context, 123f)
            } else {
                (mv.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            }
            mv.visibility = View.VISIBLE

        }
    }

    fun hideErrorView(): Int {
        errorView?.visibility = View.INVISIBLE
        // Returns the visibility it has just applied.
        return View.INVISIBLE
    }

    /**
     * With isAssemblyTail true the books are appended as a next page; otherwise they replace the
     * current list. hasMore is set back to true on every delivery, and resetAdapterState sets it
     * to false.
     */
    fun setBookList(categoryBookBeanList: List<BookItemBean>, isAssemblyTail: Boolean = false) {
        _binding.emptyView.visibility = View.GONE
        // The adapter is created on the first delivered page for each view. That is also when the book list
        // becomes visible, since it starts INVISIBLE.
        if (this.adapter == null) {
            adapter =
                MoreListRecyclerAdapter(adapterListener, null, false).let {
                    it.setStatisticParams("分类", "分类详情页面", titleName)
                    _binding.booksList.adapter = it
                    _binding.booksList.visibility = View.VISIBLE
                    this.adapter = it
                    it
                }
        }
        this.adapter?.let {
            // Posting defers the adapter update to the list's message queue instead of running it
            // inside the caller.
            _binding.booksList.post {
                it.hasMore = true
                if (isAssemblyTail) {
                    it.appendBooks(categoryBookBeanList)
                } else {
                    it.setBooks(categoryBookBeanList)
                }
            }
        }
    }

    /**
     * Posted like setBookList, so it runs after any update that setBookList has already posted.
     */
    fun resetAdapterState() {
        _binding.booksList.post {
            adapter?.showEmpty = true
            adapter?.hasMore = false
        }
    }


    /**
     * Shows emptyView, and the empty listener swallows taps on it. The next setBookList hides it
     * again.
     */
    fun showFloatingButton() {
        _binding.emptyView.visibility = View.VISIBLE
        _binding.emptyView.setOnClickListener {
        }
    }

    // The view and its binding are gone after onDestroyView.
    private fun isViewDestroyed() = view == null

    /**
     * The runnable can run after onDestroyView, hence the view check inside it rather than before
     * posting.
     */
    fun stopRefresh() {
        _binding.refreshLayout.post {
            if (!isViewDestroyed()) {
                _binding.refreshLayout.stopRefreshing()
            }
        }
    }

    fun startRefresh() {
        _binding.refreshLayout.post {
            if (!isViewDestroyed()) {
                _binding.refreshLayout.startRefreshing()
            }
        }
    }

    /**
     * Built at construction, before the binding exists, but it touches _binding only inside the
     * callbacks, which run after the adapter is attached.
     */
    val adapterListener: MoreListRecyclerAdapter.ItemActionListener =
        object : MoreListRecyclerAdapter.ItemActionListener {
            override fun onItemClick(v: View?, position: Int) {
                v?.run {
                    val tag = v.tag
                    // Only rows whose view tag is a BookItemBean react to a click.
                    if (tag != null && tag is BookItemBean) {
                        val titleView = _binding.titleBar.titleView
                        SensorDataHelper.setSourceToDetailOrReader(
                            "分类_${titleView?.text?.toString()}"
                        )
                        val itemBean = tag
                        val bookId = itemBean.bookId.toString()
                        // The trailing lambda opens the detail page through
                        // BookStoreFragmentManager, with a source string that embeds the current
                        // categoryId. Whether and when the lambda runs is decided by
                        // openBookDetailWithType.
                        BookDetailPresenter.openBookDetailWithType(
                            itemBean.bookName,
                            itemBean.type,
                            bookId
                        ) {
                            BookStoreFragmentManager.getInstance().openBookDetail(
                                bookId, itemBean.coverUrl,
                                itemBean.bookName,
                                itemBean.author,
                                itemBean.isKrForbid,
                                "pp:categorylist_pt:pt_pi:${categoryId}",
                                this@CategoryDetailFragment2.view
                            )
                        }

                        BEvent.firebaseEventBook(
                            "category_click",
                            "category_click", categoryId, itemBean.bookName
                        )
                        SensorDataHelper.trackEvent(
                            "category_details_book_click", "category_name",
                            titleName, "book_name", itemBean.bookName,
                            "book_id", bookId, "source", getFromSource()
                        )
                    }
                }

            }

            // Asks for the next page with refresh set to true.
            override fun onLoadMore() {
                requestCategoryData(true)
            }

            override fun onLoginClick() {
                // Clears the adapter's loading flag before requesting again with refresh set to
                // true.
                adapter?.loading = false
                requestCategoryData(true)
            }
        }


}
