/*
 * Shows every category as a two-column grid of cover images and opens a category when it is
 * tapped. An optional config id from the arguments is stored in the shared view model before
 * loading starts. The LiveData from loadCategories feeds onCategoriesChanged. On null it shows the
 * no-data view; otherwise it builds a fresh adapter and reports an exposure event naming each
 * category. launch builds the argument bundle and starts the fragment through the book store
 * navigator. The adapter passes the config id on to each row's click and falls back to the item's
 * own id.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.ItemSpaceDecor
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.view.NoDataView
import com.torbedor.read.kt.viewmodel.AllCategoryViewModel

import org.json.JSONObject

import app.share.BookStoreNavigator
import app.tracking.SensorDataHelper
import app.util2.ImageUtil
import app.util2.StoreNavigator

class AllCategoryFragment : BaseSingleFragment() {

    /**
     * The view model is scoped to the host activity, so other fragments of that activity share its
     * category and loaded data.
     */
    private val viewModel by viewModels<AllCategoryViewModel>(ownerProducer = { requireActivity() })

    /**
     * Looked up in onCreateView; every use is null-safe in case the layout has no such view.
     */
    var noDataView: NoDataView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(R.layout.fragment_all_category, container, false)
        noDataView = contentView?.findViewById(R.id.no_data_view)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ZYTitleBar>(R.id.zy_title)?.apply {
            applyDefaultStyle()
            titleView.textSize = 17f
            titleView.setTextColor(APP.getColor(R.color.font_black))
            setTitleRes(R.string.all_genre)
            leftIconView.setImageResource(R.drawable.icon_back)
        }
        view.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(ItemSpaceDecor())
        }
        // Set before loading so the view model holds the config id when it fetches; it is null
        // when the fragment is launched without one.
        viewModel.category = arguments?.getString("KEY_ALL_CATEGORIES_CONFIG_ID")
        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed.
        viewModel.loadCategories().observe(viewLifecycleOwner) {
            onCategoriesChanged(it)
        }
    }

    private fun onCategoriesChanged(data: List<CategoryItemBean>?) {
        // Only null counts as no data; an empty list still shows an empty grid and reports an
        // empty category list.
        if (null == data) {
            showNoData()
            return
        }
        noDataView?.visibility = View.GONE

        view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
            visibility = View.VISIBLE
            // A new adapter is created on every change, so each update rebinds the whole grid.
            adapter = AllCategoryAdapter(context, data, viewModel.category)
            reportCategoryExpose(data)
        }
    }

    private fun reportCategoryExpose(data: List<CategoryItemBean>) {
        val categoryName = ArrayList<String>()
        for (d in data) {
            // A null name is reported as an empty string, so the list keeps one entry per category
            // in grid order.
            categoryName.add(d.name ?: "")
        }
        val trackData = JSONObject()
        trackData.put("category_list", categoryName)
        SensorDataHelper.trackEventJson("category_list_expose", trackData)
    }

    private fun showNoData() {
        noDataView?.apply {
            visibility = View.VISIBLE
            setOnRetryListener {
                viewModel.loadCategories()
            }
        }
        // Hides the grid so the no-data view is the only content shown.
        view?.findViewById<ViewGroup>(R.id.rv_container)?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Binds category rows; a non-null configId replaces each item's id as the first argument to
     * openCategory.
     */
    class AllCategoryAdapter(
        val context: Context,
        val datas: List<CategoryItemBean>?,
        val configId: String?,
    ) : RecyclerView.Adapter<BaseRVHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_all_category, parent, false)
            view.setTag(R.id.store_home_page_position_type, 7)
            return BaseRVHolder.create(context, view)
        }

        override fun getItemCount(): Int {
            return datas?.size ?: 0
        }

        override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
            // Leaves the row unbound when the list is null or the position is past its end.
            if (null == datas || datas.size <= position) {
                return
            }
            val d = datas[position]
            holder.setText2(com.torbedor.read.storyaholic.R.id.tv_title, d.name)
            (holder.findView(com.torbedor.read.storyaholic.R.id.tv_title) as TextView).visibility = View.GONE

            ImageUtil.loadImageDefault(holder.findView(com.torbedor.read.storyaholic.R.id.iv_cover) as ImageView?, d.big_pic_url)
            // Position tags: 0 gets 1 and 1 gets 7; after that, even positions get 5 and odd ones
            // 6, so position 4 gets 5 and position 3 gets 6.
            val tag = when (position) {
                0 -> 1
                1 -> 7
                else -> if (position % 2 == 0) 5 else 6
            }

            holder.itemView.apply {
                setTag(R.id.store_home_page_position, tag)
                setOnClickListener {
                    // The item's id is used only when configId is null.
                    StoreNavigator.openCategory(configId
                        ?: d.id.toString(), d.category_ids, d.name, null)
                    SensorDataHelper.trackEvent("category_list_click", "category_name", d.name ?: "")
                }
            }
        }

    }

    companion object {
        @JvmStatic
        fun launch(configId: String?) {
            BookStoreNavigator.getInstance().startBookStore(AllCategoryFragment::class.java, Bundle().apply {
                putString("KEY_ALL_CATEGORIES_CONFIG_ID", configId)
            })
        }
    }

}
